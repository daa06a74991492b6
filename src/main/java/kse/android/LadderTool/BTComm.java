/*
 * Runs a Bluetooth RFCOMM serial link to one device. OpenSocket connects by address, pauses for
 * LadderData's Bluetooth delay, then takes the socket's streams. The streams stay null until then,
 * so OpenSocket must come before SendMessage, Flush or the wait methods. ReceivedMessage and
 * SleepInIntervals poll available() in steps of at most 10 ms until enough bytes arrive or
 * m_iTimeout passes. CloseExistingConnection releases everything and nulls the references so a
 * later OpenSocket can connect again.
 */
package kse.android.LadderTool;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.UUID;

public class BTComm {

    private InputStream m_oInStream;     // create input and output streams objects
    private OutputStream mmOutStream;
    private BluetoothSocket m_oSocket; // socket to be used for bluetooth communication
    private String LOG_TAG = "BTComm";
    /**
     * The standard Serial Port Profile UUID, used for RFCOMM serial devices.
     */
    private final static UUID SerialPortServiceClass_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /**
     * The total wait, in ms, for each ReceivedMessage or SleepInIntervals call. OpenSocket and
     * ChangeTimeout overwrite it.
     */
    private int m_iTimeout; // timeout in milli seconds
    private LadderData m_pLadderData;

    public BTComm() {
        m_oSocket = null;
        m_pLadderData = null;
        m_iTimeout = 1000; // 1 sec default timeout

    }

    /**
     * Returns 0 on success, 1 if the write or flush throws; needs the streams from OpenSocket. The
     * flush hands the request on at once, since the reply is awaited next.
     */
    public int SendMessage(byte[] a_bySendData) {
        int iRet = 0;
        try {
            mmOutStream.write(a_bySendData);
            mmOutStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
            iRet = 1;
        }
        return iRet;
    }

    /**
     * Discards whatever is buffered right now, so stale bytes are not taken as the next reply.
     * Bytes that arrive after the available() check stay in the stream.
     */
    void Flush() {
        int iSize;
        try {
            iSize = m_oInStream.available();
            if (iSize > 0) {
                byte[] byData = new byte[iSize];
                m_oInStream.read(byData);
            }
        } catch (IOException e) {
            e.printStackTrace();

        }
    }

    // reads a_pusResponseSize[0] bytes into a_byRecvBuf, returns 0 on success and 1 on timeout
    int ReceivedMessage(byte[] a_byRecvBuf, int[] a_pusResponseSize)
    {
        int iRet = 1;
        int iOffSet = 0;
        boolean bReadCompleted = false;

        Date Time = new Date();
        // The cap on each sleep, so arriving data is checked at least every 10 ms.
        int iSleepIntervals = 10;
        int iLength = a_pusResponseSize[0];
        int iSleepTime = m_iTimeout;
        int iTimeElapsed;
        int iBytesToBeReceived = iLength;

        do {
            try {
                int iBytesAvailable = m_oInStream.available();

                if (iBytesAvailable != 0) {
                    // Reads no more than is still owed, so bytes of a following message stay in
                    // the stream.
                    if (iBytesAvailable - iBytesToBeReceived > 0)
                        iBytesAvailable = iBytesToBeReceived;

                    byte[] byData = new byte[iBytesAvailable];
                    iBytesAvailable = m_oInStream.read(byData);
                    // read returns -1 at end of stream. Treating it as 0 keeps the offset from
                    // moving backwards.
                    if (iBytesAvailable < 0)
                        iBytesAvailable = 0;

                    System.arraycopy(byData, 0, a_byRecvBuf, iOffSet, iBytesAvailable);
                    iOffSet += iBytesAvailable;
                    iBytesToBeReceived -= iBytesAvailable;
                }
                if (iOffSet == iLength)
                    bReadCompleted = true;
            } catch (IOException e1) {
                // An I/O error is only printed, and polling goes on until the timeout.
                e1.printStackTrace();
            }
            if (!bReadCompleted) {
                if (iSleepTime > iSleepIntervals)
                    iSleepTime = iSleepIntervals;
                try {
                    Thread.sleep(iSleepTime);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Date newDate = new Date();
                // Elapsed time is measured from the method's start, so m_iTimeout limits the whole
                // message, not the gap between bytes.
                iTimeElapsed = (int) (newDate.getTime() - Time.getTime());
                if (iTimeElapsed >= m_iTimeout) {
                    Log.i(LOG_TAG, " Sleep Timeout " + iTimeElapsed);
                    break;
                }

                // Sleeps for the time left, capped to 10 ms on the next pass. Example with a 1000
                // ms timeout: at 995 ms elapsed the next sleep is 5 ms.
                iSleepTime = m_iTimeout - iTimeElapsed;
            }
        } while (!bReadCompleted);
        // On timeout, the bytes already copied stay in a_byRecvBuf, but 1 is returned.
        if (bReadCompleted)
            iRet = 0;

        return iRet;
    }

    /**
     * Returns true once at least a_iSize bytes are buffered, without consuming them, and false
     * after m_iTimeout ms. It uses the same sleep pacing as ReceivedMessage.
     */
    boolean SleepInIntervals(int a_iSize) {
        boolean bReadCompleted = false;
        Date Time = new Date();
        int iSleepIntervals = 10;
        int iTimeElapsed;
        int iSleepTime = m_iTimeout;

        do {
            try {
                int iBytesAvailable = m_oInStream.available();

                if (iBytesAvailable >= a_iSize)
                    bReadCompleted = true;
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            if (!bReadCompleted) {
                if (iSleepTime > iSleepIntervals)
                    iSleepTime = iSleepIntervals;
                try {
                    Thread.sleep(iSleepTime);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Date newDate = new Date();
                iTimeElapsed = (int) (newDate.getTime() - Time.getTime());

                if (iTimeElapsed >= m_iTimeout)
                    break;

                iSleepTime = m_iTimeout - iTimeElapsed;
            }
        } while (!bReadCompleted);

        return bReadCompleted;
    }

    /**
     * Nulls each reference after closing it, so IsConnectedToDevice turns false and OpenSocket
     * will build a new socket. If a close throws, the later closes are skipped and their
     * references stay set.
     */
    void CloseExistingConnection() {
        try {
            if (m_oInStream != null) {
                m_oInStream.close();
                m_oInStream = null;
            }
            if (mmOutStream != null) {
                mmOutStream.close();
                mmOutStream = null;
            }
            if (m_oSocket != null) {
                m_oSocket.close();
                m_oSocket = null;
            }

        } catch (IOException e) {
            e.printStackTrace();

        }

    }

    /**
     * Closes only the socket and keeps every reference, so IsConnectedToDevice still returns true.
     * OpenSocket will not reconnect until CloseExistingConnection has run.
     */
    void CloseConnection() {
        try {
            if (m_oSocket != null) {
                m_oSocket.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 1 if either getter throws. The fields are still assigned, so one or both may then be
     * null.
     */
    int CreateIOStreams() {
        // Get the input and output streams, using temp objects
        int iRet = 0;
        InputStream tmpIn = null;
        OutputStream tmpOut = null;
        try {
            tmpIn = m_oSocket.getInputStream();
            tmpOut = m_oSocket.getOutputStream();
        } catch (IOException e) {
            iRet = 1;
            e.printStackTrace();
        }
        m_oInStream = tmpIn;
        mmOutStream = tmpOut;
        return iRet;
    }

    boolean IsConnectedToDevice() {
        return (m_oSocket != null);
    }

    /**
     * Returns 0 without connecting when a socket already exists or there is no adapter; only the
     * timeout is updated then. It returns 1 on a socket creation, connect or stream failure.
     */
    int OpenSocket(String a_address, int a_iTimeout) {

        m_pLadderData = LadderData.GetInstance();

        int iRet = 0;
        m_iTimeout = a_iTimeout;

        if (m_oSocket == null && (BluetoothAdapter.getDefaultAdapter() != null)) {

            BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(a_address);
            BluetoothSocket tmp = null;
            try {
                tmp = device.createRfcommSocketToServiceRecord(
                        SerialPortServiceClass_UUID);
            } catch (IOException e) {
                iRet = 1;
                e.printStackTrace();
            }

            if (iRet != 1) {
                m_oSocket = tmp;
                try {
                    // Connect the device through the socket. This will block
                    // until it succeeds or throws an exception
                    m_oSocket.connect();
                } catch (IOException e) {
                    iRet = 1;
                    try {
                        // After a failed connect the socket is closed and dropped, so the next
                        // call starts fresh.
                        m_oSocket.close();
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                    m_oSocket = null;
                }
            }

            if (iRet != 1) {
                try {
                    // Pauses for LadderData's Bluetooth connection delay, in ms, before taking the
                    // streams.
                    Thread.sleep(m_pLadderData.m_iConnectionTimeout_BT);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                iRet = CreateIOStreams();

                if (iRet != 0) {
                    CloseExistingConnection();
                }
            }
        }

        return iRet;

    }

    /**
     * Always returns 0; it applies to waits that start afterwards.
     */
    int ChangeTimeout(int a_iTimeoutInMilliSecs) {
        m_iTimeout = a_iTimeoutInMilliSecs;
        return 0;
    }

    int GetTimeout() {
        return m_iTimeout;
    }

}
