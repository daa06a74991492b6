package kse.android.LadderTool;

/**
 * One device list entry split by DeviceListActivity.GetDeviceEntry: the link name (null when the
 * entry has none) and the IP or MAC address.
 */
class DeviceEntry
{
	String strLink;
	String strIP;
}
