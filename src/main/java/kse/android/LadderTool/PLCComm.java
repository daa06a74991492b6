package kse.android.LadderTool;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

/**
 * The link to the PLC: one connection at a time, Ethernet (UDP to the PLC's IP on m_iUDPPort) or
 * Bluetooth (the RFCOMM stream of BTComm). Both carry the same frames, all numbers little endian:
 *
 * Request: command (1 byte), sequence (1), area (2), address (4), count (2), data length n (2),
 *          data (n bytes).
 * Reply:   sequence (1, the request's), status (1, 0 = done), data length n (2), data (n bytes).
 *
 * Commands:
 *  CMD_READ      area 0x100 = word memory, address = word, count in words, 2 bytes a word low
 *                first; area 0x200B = configuration bytes, address = byte, count in bytes.
 *  CMD_WRITE     the same areas, the data to write.
 *  CMD_PROG_LEN  reply data: the program length in bytes (4).
 *  CMD_PROG_READ address = byte offset in the program, count in bytes.
 *  CMD_PROG_WRITE address = byte offset, count in bytes, the data.
 *  CMD_PROG_END  address = the new program length; ends a program write.
 *  CMD_CPU_TYPE  reply data: the CPU type byte (the byPLCType of LadderData.g_pPLC_Model).
 *  CMD_GET_MODE  reply data: one byte, MODE_PROGRAM or MODE_RUN.
 *  CMD_SET_MODE  address = MODE_PROGRAM or MODE_RUN.
 *  CMD_DISCOVER  reply data: the CPU type byte; QueryDevices lists who answers.
 *
 * Status: 0 done, STATUS_BAD_COMMAND, STATUS_BAD_ADDRESS, STATUS_REFUSED (program written while
 * in RUN mode). Every method returning int gives 0 on success, ERR_COMM when no reply came (no
 * connection, timeout) and otherwise the PLC's status.
 */
public class PLCComm
{
	static final byte CMD_READ = 1;
	static final byte CMD_WRITE = 2;
	static final byte CMD_PROG_LEN = 3;
	static final byte CMD_PROG_READ = 4;
	static final byte CMD_PROG_WRITE = 5;
	static final byte CMD_PROG_END = 6;
	static final byte CMD_CPU_TYPE = 7;
	static final byte CMD_GET_MODE = 8;
	static final byte CMD_SET_MODE = 9;
	static final byte CMD_DISCOVER = 10;

	static final int STATUS_BAD_COMMAND = 1;
	static final int STATUS_BAD_ADDRESS = 2;
	static final int STATUS_REFUSED = 3;
	static final int ERR_COMM = -1;

	static final byte MODE_PROGRAM = 0;
	static final byte MODE_RUN = 1;

	static final int REQ_HEADER_SIZE = 12;
	static final int REPLY_HEADER_SIZE = 4;
	/** Program bytes carried by one request. */
	static final int PROG_CHUNK = 512;

	/** UDP port of the PLC. */
	public static int m_iUDPPort = 28784;
	/** Where QueryDevices sends its discovery datagram; runs and tests set 127.0.0.1. */
	public static String m_strQueryAddress = "255.255.255.255";

	private static PLCComm m_oInstance = null;

	private DatagramSocket m_oUDPSocket = null;
	private BTComm m_oBTComm = null;
	private boolean m_bEthernet = true;
	/** 0 uses the timeouts of the settings, otherwise ChangeTimeout's value in ms. */
	private int m_iTimeout = 0;
	private byte m_bySequence = 0;
	private byte[] m_byReplyData = new byte[0];

	private PLCComm()
	{
	}

	public static synchronized PLCComm GetCommInstance()
	{
		if (m_oInstance == null)
		{
			m_oInstance = new PLCComm();
		}
		return m_oInstance;
	}

	public static int MAKEWORD_INT(byte a_byLow, byte a_byHigh)
	{
		return ((a_byHigh & 0xFF) << 8) | (a_byLow & 0xFF);
	}

	/**
	 * Opens the link and asks the PLC its CPU type to see that it answers; returns 0 when it does.
	 * An existing link is closed first.
	 */
	public synchronized int ConnectToDevice(String a_strIPOrMAC, boolean a_bEthernet)
	{
		LadderData pLadderData = LadderData.GetInstance();
		CloseConnection();
		m_bEthernet = a_bEthernet;
		int iRet = ERR_COMM;
		if (a_strIPOrMAC == null || a_strIPOrMAC.length() == 0)
		{
			return iRet;
		}
		if (a_bEthernet)
		{
			try
			{
				m_oUDPSocket = new DatagramSocket();
				m_oUDPSocket.connect(new InetSocketAddress(InetAddress.getByName(a_strIPOrMAC), m_iUDPPort));
				iRet = 0;
			}
			catch (IOException e)
			{
				CloseConnection();
			}
		}
		else
		{
			m_oBTComm = new BTComm();
			if (m_oBTComm.OpenSocket(a_strIPOrMAC, pLadderData.m_iReadTimeout_Serial) == 0 && m_oBTComm.IsConnectedToDevice())
			{
				iRet = 0;
			}
			else
			{
				m_oBTComm = null;
			}
		}
		if (iRet == 0)
		{
			iRet = Request(CMD_CPU_TYPE, 0, 0, 0, null, GetReadTimeout());
			if (iRet != 0)
			{
				CloseConnection();
			}
		}
		return iRet;
	}

	public synchronized boolean IsConnectedToDevice()
	{
		return m_oUDPSocket != null || (m_oBTComm != null && m_oBTComm.IsConnectedToDevice());
	}

	public synchronized void CloseConnection()
	{
		if (m_oUDPSocket != null)
		{
			m_oUDPSocket.close();
			m_oUDPSocket = null;
		}
		if (m_oBTComm != null)
		{
			m_oBTComm.CloseExistingConnection();
			m_oBTComm = null;
		}
	}

	/**
	 * a_iTimeoutInMilliSecs for every later request; 0 restores the timeouts of the settings.
	 */
	public synchronized int ChangeTimeout(int a_iTimeoutInMilliSecs)
	{
		m_iTimeout = a_iTimeoutInMilliSecs;
		return 0;
	}

	/**
	 * Reads a_shCount words (area 0x100) or bytes (area 0x200B) from a_iAddr into a_byBuf.
	 */
	public synchronized int ReadFromPLC(int a_iArea, int a_iAddr, byte[] a_byBuf, short a_shCount)
	{
		int iRet = Request(CMD_READ, a_iArea, a_iAddr, a_shCount, null, GetReadTimeout());
		if (iRet == 0)
		{
			System.arraycopy(m_byReplyData, 0, a_byBuf, 0, Math.min(m_byReplyData.length, a_byBuf.length));
		}
		return iRet;
	}

	/**
	 * Writes a_shCount words (area 0x100, 2 bytes a word from a_byBuf) or bytes (area 0x200B).
	 */
	public synchronized int WriteDataToPLC(int a_iArea, int a_iAddr, byte[] a_byBuf, short a_shCount)
	{
		int iSize = (a_iArea == 0x100) ? a_shCount * 2 : a_shCount;
		byte[] byData = new byte[iSize];
		System.arraycopy(a_byBuf, 0, byData, 0, Math.min(iSize, a_byBuf.length));
		return Request(CMD_WRITE, a_iArea, a_iAddr, a_shCount, byData, GetWriteTimeout());
	}

	/**
	 * The CPU type byte in a_byType[0].
	 */
	public synchronized int ReadCPUType(byte[] a_byType)
	{
		int iRet = Request(CMD_CPU_TYPE, 0, 0, 0, null, GetReadTimeout());
		if (iRet == 0)
		{
			a_byType[0] = m_byReplyData.length > 0 ? m_byReplyData[0] : -1;
		}
		return iRet;
	}

	/**
	 * MODE_PROGRAM or MODE_RUN in a_byMode[0].
	 */
	public synchronized int GetPLCMode(byte[] a_byMode)
	{
		int iRet = Request(CMD_GET_MODE, 0, 0, 0, null, GetReadTimeout());
		if (iRet == 0)
		{
			a_byMode[0] = m_byReplyData.length > 0 ? m_byReplyData[0] : -1;
		}
		return iRet;
	}

	public synchronized int SetPLCMode(byte a_byMode)
	{
		int iTimeout = (m_iTimeout != 0) ? m_iTimeout : LadderData.GetInstance().m_iModeChangeTimeout;
		return Request(CMD_SET_MODE, 0, a_byMode, 0, null, iTimeout);
	}

	/**
	 * The PLC's object code, its length in a_iProgLen[0]; null when it could not be read.
	 */
	public synchronized byte[] ReadProgramFromPLC(int[] a_iProgLen)
	{
		if (Request(CMD_PROG_LEN, 0, 0, 0, null, GetReadTimeout()) != 0 || m_byReplyData.length < 4)
		{
			return null;
		}
		int iLen = (m_byReplyData[0] & 0xFF) | ((m_byReplyData[1] & 0xFF) << 8)
				| ((m_byReplyData[2] & 0xFF) << 16) | ((m_byReplyData[3] & 0xFF) << 24);
		byte[] byProgram = new byte[iLen];
		for (int iOffset = 0; iOffset < iLen; iOffset += PROG_CHUNK)
		{
			int iCount = Math.min(PROG_CHUNK, iLen - iOffset);
			if (Request(CMD_PROG_READ, 0, iOffset, iCount, null, GetReadTimeout()) != 0)
			{
				return null;
			}
			System.arraycopy(m_byReplyData, 0, byProgram, iOffset, Math.min(iCount, m_byReplyData.length));
		}
		a_iProgLen[0] = iLen;
		return byProgram;
	}

	/**
	 * Writes the first a_iProgLen bytes of a_byProgram as the PLC's program (the PLC must be in
	 * PROGRAM mode).
	 */
	public synchronized int WriteProgramToPLC(byte[] a_byProgram, int a_iProgLen)
	{
		int iRet = 0;
		for (int iOffset = 0; iOffset < a_iProgLen && iRet == 0; iOffset += PROG_CHUNK)
		{
			int iCount = Math.min(PROG_CHUNK, a_iProgLen - iOffset);
			byte[] byData = new byte[iCount];
			System.arraycopy(a_byProgram, iOffset, byData, 0, iCount);
			iRet = Request(CMD_PROG_WRITE, 0, iOffset, iCount, byData, GetWriteTimeout());
		}
		if (iRet == 0)
		{
			iRet = Request(CMD_PROG_END, 0, a_iProgLen, 0, null, GetWriteTimeout());
		}
		return iRet;
	}

	/**
	 * Sends one discovery datagram to m_strQueryAddress and returns the IP of each PLC that
	 * answers within the Ethernet read timeout; null when nothing could be sent.
	 */
	public synchronized String[] QueryDevices()
	{
		ArrayList<String> arrDevices = new ArrayList<String>();
		DatagramSocket oSocket = null;
		try
		{
			oSocket = new DatagramSocket();
			oSocket.setBroadcast(true);
			byte[] byFrame = MakeFrame(CMD_DISCOVER, 0, 0, 0, null);
			oSocket.send(new DatagramPacket(byFrame, byFrame.length, InetAddress.getByName(m_strQueryAddress), m_iUDPPort));
			long lEnd = System.currentTimeMillis() + GetReadTimeout(true);
			byte[] byReply = new byte[256];
			while (true)
			{
				int iLeft = (int)(lEnd - System.currentTimeMillis());
				if (iLeft <= 0)
					break;
				oSocket.setSoTimeout(iLeft);
				DatagramPacket oPacket = new DatagramPacket(byReply, byReply.length);
				try
				{
					oSocket.receive(oPacket);
				}
				catch (SocketTimeoutException e)
				{
					break;
				}
				if (oPacket.getLength() >= REPLY_HEADER_SIZE && byReply[0] == byFrame[1] && byReply[1] == 0)
				{
					String strIP = oPacket.getAddress().getHostAddress();
					if (!arrDevices.contains(strIP))
						arrDevices.add(strIP);
				}
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
			if (arrDevices.isEmpty())
				arrDevices = null;
		}
		finally
		{
			if (oSocket != null)
				oSocket.close();
		}
		return arrDevices == null ? null : arrDevices.toArray(new String[arrDevices.size()]);
	}

	private int GetReadTimeout()
	{
		if (m_iTimeout != 0)
			return m_iTimeout;
		return GetReadTimeout(m_bEthernet);
	}

	private static int GetReadTimeout(boolean a_bEthernet)
	{
		LadderData pLadderData = LadderData.GetInstance();
		return a_bEthernet ? pLadderData.m_iReadTimeout_ECOM : pLadderData.m_iReadTimeout_Serial;
	}

	private int GetWriteTimeout()
	{
		return (m_iTimeout != 0) ? m_iTimeout : LadderData.GetInstance().m_iWriteTimeout;
	}

	private byte[] MakeFrame(byte a_byCmd, int a_iArea, int a_iAddr, int a_iCount, byte[] a_byData)
	{
		int iDataLen = (a_byData == null) ? 0 : a_byData.length;
		byte[] byFrame = new byte[REQ_HEADER_SIZE + iDataLen];
		m_bySequence++;
		byFrame[0] = a_byCmd;
		byFrame[1] = m_bySequence;
		byFrame[2] = (byte)a_iArea;
		byFrame[3] = (byte)(a_iArea >> 8);
		byFrame[4] = (byte)a_iAddr;
		byFrame[5] = (byte)(a_iAddr >> 8);
		byFrame[6] = (byte)(a_iAddr >> 16);
		byFrame[7] = (byte)(a_iAddr >> 24);
		byFrame[8] = (byte)a_iCount;
		byFrame[9] = (byte)(a_iCount >> 8);
		byFrame[10] = (byte)iDataLen;
		byFrame[11] = (byte)(iDataLen >> 8);
		if (iDataLen != 0)
			System.arraycopy(a_byData, 0, byFrame, REQ_HEADER_SIZE, iDataLen);
		return byFrame;
	}

	/**
	 * One request, tried 1 + m_iRetryCount times while no reply comes; the reply's data is left
	 * in m_byReplyData.
	 */
	private int Request(byte a_byCmd, int a_iArea, int a_iAddr, int a_iCount, byte[] a_byData, int a_iTimeout)
	{
		m_byReplyData = new byte[0];
		if (!IsConnectedToDevice())
			return ERR_COMM;
		int iTries = 1 + Math.max(0, LadderData.GetInstance().m_iRetryCount);
		byte[] byFrame = MakeFrame(a_byCmd, a_iArea, a_iAddr, a_iCount, a_byData);
		int iRet = ERR_COMM;
		for (int iTry = 0; iTry < iTries && iRet == ERR_COMM; iTry++)
		{
			iRet = m_bEthernet ? RequestUDP(byFrame, a_iTimeout) : RequestBT(byFrame, a_iTimeout);
		}
		return iRet;
	}

	private int RequestUDP(byte[] a_byFrame, int a_iTimeout)
	{
		try
		{
			m_oUDPSocket.send(new DatagramPacket(a_byFrame, a_byFrame.length));
			long lEnd = System.currentTimeMillis() + a_iTimeout;
			byte[] byReply = new byte[REPLY_HEADER_SIZE + 65536];
			while (true)
			{
				int iLeft = (int)(lEnd - System.currentTimeMillis());
				if (iLeft <= 0)
					return ERR_COMM;
				m_oUDPSocket.setSoTimeout(iLeft);
				DatagramPacket oPacket = new DatagramPacket(byReply, byReply.length);
				m_oUDPSocket.receive(oPacket);
				// A late reply to an earlier try carries another sequence number.
				if (oPacket.getLength() >= REPLY_HEADER_SIZE && byReply[0] == a_byFrame[1])
				{
					int iLen = Math.min(MAKEWORD_INT(byReply[2], byReply[3]), oPacket.getLength() - REPLY_HEADER_SIZE);
					m_byReplyData = new byte[iLen];
					System.arraycopy(byReply, REPLY_HEADER_SIZE, m_byReplyData, 0, iLen);
					return byReply[1] & 0xFF;
				}
			}
		}
		catch (IOException e)
		{
			// Timeout, or nobody listening on the port.
			return ERR_COMM;
		}
	}

	private int RequestBT(byte[] a_byFrame, int a_iTimeout)
	{
		m_oBTComm.Flush();
		if (m_oBTComm.SendMessage(a_byFrame) != 0)
			return ERR_COMM;
		m_oBTComm.ChangeTimeout(a_iTimeout);
		byte[] byHeader = new byte[REPLY_HEADER_SIZE];
		int[] iSize = new int[] { REPLY_HEADER_SIZE };
		if (m_oBTComm.ReceivedMessage(byHeader, iSize) != 0 || byHeader[0] != a_byFrame[1])
			return ERR_COMM;
		int iLen = MAKEWORD_INT(byHeader[2], byHeader[3]);
		byte[] byData = new byte[iLen];
		if (iLen != 0)
		{
			iSize[0] = iLen;
			if (m_oBTComm.ReceivedMessage(byData, iSize) != 0)
				return ERR_COMM;
		}
		m_byReplyData = byData;
		return byHeader[1] & 0xFF;
	}
}
