/*
 * A bare name and value pair of strings, both null until assigned.
 */
package kse.android.LadderTool;

class OPRINFO
{
	String MName;
	String MValue;
}
