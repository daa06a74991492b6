package stubs;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;

/**
 * The stand-in PLC. It stands in for the real PLC, which is not rebuilt here: it only holds word
 * memory (65536 words), configuration bytes, a program (object code bytes), a CPU type and a
 * RUN/PROGRAM mode, and answers PLCComm's frames (see PLCComm's header comment) with them. It
 * computes nothing else: it runs no program and does no PID maths.
 *
 * It answers over UDP on 127.0.0.1 only, and over a pair of streams (serve) for the Bluetooth path.
 *
 * Start: java stubs/StandInPlc.java <port> <cpuType> [dataFile]
 *        e.g. java stubs/StandInPlc.java 28784 65        (65 = DL06)
 *
 * dataFile (optional), one item a line, numbers decimal or 0x hex, '#' starts a comment:
 *   W <word address> <value>        a word of memory
 *   C <byte address> <value>        a configuration byte
 *   P <byte> <byte> ...             bytes appended to the program
 *   M RUN | PROGRAM                 the mode
 *   N <slot request> <name>         a module's name, given when the request is written to
 *                                   configuration byte 1088 (answer at 1089..1112)
 */
public class StandInPlc
{
	static final int CMD_READ = 1;
	static final int CMD_WRITE = 2;
	static final int CMD_PROG_LEN = 3;
	static final int CMD_PROG_READ = 4;
	static final int CMD_PROG_WRITE = 5;
	static final int CMD_PROG_END = 6;
	static final int CMD_CPU_TYPE = 7;
	static final int CMD_GET_MODE = 8;
	static final int CMD_SET_MODE = 9;
	static final int CMD_DISCOVER = 10;

	static final int STATUS_OK = 0;
	static final int STATUS_BAD_COMMAND = 1;
	static final int STATUS_BAD_ADDRESS = 2;
	static final int STATUS_REFUSED = 3;

	public static final int AREA_WORDS = 0x100;
	public static final int AREA_CONFIG = 0x200B;
	public static final byte MODE_PROGRAM = 0;
	public static final byte MODE_RUN = 1;

	public final short[] m_shWords = new short[65536];
	public final byte[] m_byConfig = new byte[8192];
	public byte[] m_byProgram = new byte[65536];
	public int m_iProgLen = 0;
	public byte m_byCPUType;
	public byte m_byMode = MODE_RUN;
	/** Module names by slot request (0x80 | base << 4 | slot). */
	final java.util.HashMap<Integer, String> m_mapSlotNames = new java.util.HashMap<Integer, String>();
	static final int SLOT_REQUEST = 1088;

	private volatile DatagramSocket m_oSocket = null;

	public StandInPlc(int a_iCPUType)
	{
		m_byCPUType = (byte)a_iCPUType;
	}

	public static void main(String[] a_args) throws Exception
	{
		if (a_args.length < 2)
		{
			System.err.println("usage: java stubs/StandInPlc.java <port> <cpuType> [dataFile]");
			System.exit(2);
		}
		StandInPlc oPlc = new StandInPlc(Integer.parseInt(a_args[1]));
		if (a_args.length > 2)
			oPlc.LoadData(a_args[2]);
		int iPort = oPlc.StartUdp(Integer.parseInt(a_args[0]));
		System.out.println("stand-in PLC, CPU type " + (oPlc.m_byCPUType & 0xFF) + ", on 127.0.0.1:" + iPort);
		Thread.currentThread().join();
	}

	/**
	 * Binds 127.0.0.1:a_iPort (0 = any free port), answers on a daemon thread; returns the port.
	 */
	public int StartUdp(int a_iPort) throws SocketException
	{
		final DatagramSocket oSocket = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), a_iPort));
		m_oSocket = oSocket;
		Thread oThread = new Thread(new Runnable()
		{
			public void run()
			{
				byte[] byBuf = new byte[65536];
				while (!oSocket.isClosed())
				{
					try
					{
						DatagramPacket oPacket = new DatagramPacket(byBuf, byBuf.length);
						oSocket.receive(oPacket);
						byte[] byReply = Answer(byBuf, oPacket.getLength());
						if (byReply != null)
							oSocket.send(new DatagramPacket(byReply, byReply.length, oPacket.getSocketAddress()));
					}
					catch (IOException e)
					{
						// closed by Stop, or a bad datagram: go on until closed
					}
				}
			}
		}, "StandInPlc-udp");
		oThread.setDaemon(true);
		oThread.start();
		return oSocket.getLocalPort();
	}

	public void Stop()
	{
		if (m_oSocket != null)
			m_oSocket.close();
		m_oSocket = null;
	}

	/**
	 * Answers the frames read from a_oIn on a_oOut until a_oIn ends (the Bluetooth path).
	 */
	public void serve(InputStream a_oIn, OutputStream a_oOut) throws IOException
	{
		byte[] byHeader = new byte[12];
		while (true)
		{
			try
			{
				ReadFully(a_oIn, byHeader, 12);
			}
			catch (EOFException e)
			{
				return;
			}
			int iDataLen = Word(byHeader, 10);
			byte[] byFrame = new byte[12 + iDataLen];
			System.arraycopy(byHeader, 0, byFrame, 0, 12);
			byte[] byData = new byte[iDataLen];
			ReadFully(a_oIn, byData, iDataLen);
			System.arraycopy(byData, 0, byFrame, 12, iDataLen);
			byte[] byReply = Answer(byFrame, byFrame.length);
			if (byReply != null)
			{
				a_oOut.write(byReply);
				a_oOut.flush();
			}
		}
	}

	private static void ReadFully(InputStream a_oIn, byte[] a_byBuf, int a_iLen) throws IOException
	{
		int iOff = 0;
		while (iOff < a_iLen)
		{
			int iRead = a_oIn.read(a_byBuf, iOff, a_iLen - iOff);
			if (iRead < 0)
				throw new EOFException();
			iOff += iRead;
		}
	}

	private static int Word(byte[] a_by, int a_iOff)
	{
		return (a_by[a_iOff] & 0xFF) | ((a_by[a_iOff + 1] & 0xFF) << 8);
	}

	/**
	 * The reply to one request frame; null when the frame is too short to answer.
	 */
	public synchronized byte[] Answer(byte[] a_byFrame, int a_iLen)
	{
		if (a_iLen < 12)
			return null;
		int iCmd = a_byFrame[0] & 0xFF;
		int iArea = Word(a_byFrame, 2);
		int iAddr = Word(a_byFrame, 4) | (Word(a_byFrame, 6) << 16);
		int iCount = Word(a_byFrame, 8);
		int iDataLen = Math.min(Word(a_byFrame, 10), a_iLen - 12);
		int iStatus = STATUS_OK;
		byte[] byData = new byte[0];
		switch (iCmd)
		{
			case CMD_READ:
				if (iArea == AREA_WORDS && iAddr >= 0 && iAddr + iCount <= m_shWords.length)
				{
					byData = new byte[iCount * 2];
					for (int i = 0; i < iCount; i++)
					{
						byData[i * 2] = (byte)m_shWords[iAddr + i];
						byData[i * 2 + 1] = (byte)(m_shWords[iAddr + i] >> 8);
					}
				}
				else if (iArea == AREA_CONFIG && iAddr >= 0 && iAddr + iCount <= m_byConfig.length)
				{
					byData = new byte[iCount];
					System.arraycopy(m_byConfig, iAddr, byData, 0, iCount);
				}
				else
					iStatus = STATUS_BAD_ADDRESS;
				break;
			case CMD_WRITE:
				if (iArea == AREA_WORDS && iAddr >= 0 && iAddr + iCount <= m_shWords.length && iDataLen >= iCount * 2)
				{
					for (int i = 0; i < iCount; i++)
						m_shWords[iAddr + i] = (short)Word(a_byFrame, 12 + i * 2);
				}
				else if (iArea == AREA_CONFIG && iAddr >= 0 && iAddr + iCount <= m_byConfig.length && iDataLen >= iCount)
				{
					System.arraycopy(a_byFrame, 12, m_byConfig, iAddr, iCount);
					// a slot request at 1088 is answered with that slot's name at 1089..1112
					if (iAddr == SLOT_REQUEST)
					{
						byte[] byName = new byte[24];
						String strName = m_mapSlotNames.get(a_byFrame[12] & 0xFF);
						if (strName != null)
							System.arraycopy(strName.getBytes(), 0, byName, 0, Math.min(24, strName.length()));
						System.arraycopy(byName, 0, m_byConfig, SLOT_REQUEST + 1, 24);
					}
				}
				else
					iStatus = STATUS_BAD_ADDRESS;
				break;
			case CMD_PROG_LEN:
				byData = new byte[] { (byte)m_iProgLen, (byte)(m_iProgLen >> 8), (byte)(m_iProgLen >> 16), (byte)(m_iProgLen >> 24) };
				break;
			case CMD_PROG_READ:
				if (iAddr >= 0 && iAddr + iCount <= m_iProgLen)
				{
					byData = new byte[iCount];
					System.arraycopy(m_byProgram, iAddr, byData, 0, iCount);
				}
				else
					iStatus = STATUS_BAD_ADDRESS;
				break;
			case CMD_PROG_WRITE:
			case CMD_PROG_END:
				if (m_byMode != MODE_PROGRAM)
					iStatus = STATUS_REFUSED;
				else if (iCmd == CMD_PROG_WRITE && iAddr >= 0 && iAddr + iCount <= m_byProgram.length && iDataLen >= iCount)
					System.arraycopy(a_byFrame, 12, m_byProgram, iAddr, iCount);
				else if (iCmd == CMD_PROG_END && iAddr >= 0 && iAddr <= m_byProgram.length)
					m_iProgLen = iAddr;
				else
					iStatus = STATUS_BAD_ADDRESS;
				break;
			case CMD_CPU_TYPE:
			case CMD_DISCOVER:
				byData = new byte[] { m_byCPUType };
				break;
			case CMD_GET_MODE:
				byData = new byte[] { m_byMode };
				break;
			case CMD_SET_MODE:
				if (iAddr == MODE_PROGRAM || iAddr == MODE_RUN)
					m_byMode = (byte)iAddr;
				else
					iStatus = STATUS_BAD_ADDRESS;
				break;
			default:
				iStatus = STATUS_BAD_COMMAND;
		}
		byte[] byReply = new byte[4 + byData.length];
		byReply[0] = a_byFrame[1];
		byReply[1] = (byte)iStatus;
		byReply[2] = (byte)byData.length;
		byReply[3] = (byte)(byData.length >> 8);
		System.arraycopy(byData, 0, byReply, 4, byData.length);
		return byReply;
	}

	/**
	 * Loads starting memory, configuration, program and mode from a data file (format above).
	 */
	public synchronized void LoadData(String a_strFile) throws IOException
	{
		try (BufferedReader oReader = new BufferedReader(new FileReader(a_strFile)))
		{
			String strLine;
			while ((strLine = oReader.readLine()) != null)
			{
				int iHash = strLine.indexOf('#');
				if (iHash >= 0)
					strLine = strLine.substring(0, iHash);
				String[] strParts = strLine.trim().split("\\s+");
				if (strParts.length < 2)
					continue;
				String strKind = strParts[0].toUpperCase();
				if (strKind.equals("W"))
					m_shWords[Num(strParts[1])] = (short)Num(strParts[2]);
				else if (strKind.equals("C"))
					m_byConfig[Num(strParts[1])] = (byte)Num(strParts[2]);
				else if (strKind.equals("P"))
				{
					for (int i = 1; i < strParts.length; i++)
						m_byProgram[m_iProgLen++] = (byte)Num(strParts[i]);
				}
				else if (strKind.equals("N"))
					m_mapSlotNames.put(Num(strParts[1]), strLine.trim().split("\\s+", 3)[2]);
				else if (strKind.equals("M"))
					m_byMode = strParts[1].equalsIgnoreCase("RUN") ? MODE_RUN : MODE_PROGRAM;
			}
		}
	}

	private static int Num(String a_str)
	{
		return a_str.startsWith("0x") || a_str.startsWith("0X") ? Integer.parseInt(a_str.substring(2), 16) : Integer.parseInt(a_str);
	}
}
