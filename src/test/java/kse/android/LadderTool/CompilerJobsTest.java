/*
 * Checks LadderData's compiler jobs against the DL06 map that setUp parses into the shared
 * LadderData instance. Build is the common path: it loads mnemonic lines into vInstList and runs
 * FwdCompiler, so each test starts from object code the program itself produced. That code is then
 * compiled back into mnemonics, word addresses and a rung grid, converted both ways through
 * CompilerMnemonic, or wrapped in a KPG file and read back. The KPG test writes its files under
 * LadderData.EXTERNAL_STORAGE_PATH and removes them afterwards.
 */
package kse.android.LadderTool;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Context;

/**
 * The compiler-side jobs: reverse and forward compile, mnemonic conversion, the PLC's INI and
 * KPG program files, each through LadderData as the screens call it.
 */
@RunWith(RobolectricTestRunner.class)
public class CompilerJobsTest
{
	static final List<String> PROGRAM = Arrays.asList("STR I0", "AND M1", "OUT Q0", "STR I1", "TMR T0 K100", "END");

	Context m_oCtx;
	LadderData m_pLadData;

	@Before
	public void setUp()
	{
		m_oCtx = RuntimeEnvironment.getApplication();
		// LadderData is one shared instance, so each test resets it and parses the map again; the
		// assert stops the test if parsing fails.
		m_pLadData = LadderData.GetInstance();
		m_pLadData.DataReset(false);
		assertTrue(m_pLadData.ParseMap(m_pLadData.ReadINI(m_oCtx, (byte)65)));	// DL06
	}

	/** Object code of the lines, built by the program's own forward compiler. */
	byte[] Build(List<String> a_lines, int[] a_iLen, int[] a_iErrIdx)
	{
		m_pLadData.vInstList.clear();
		m_pLadData.vInstList.addAll(a_lines);
		// Cleared first so the array returned is the one this build wrote.
		m_pLadData.pObjCode = null;
		// a_iLen goes in as the line count and comes back as the word count (PROGRAM's 6 lines
		// give 8 words). a_iErrIdx receives the index of a refused line.
		a_iLen[0] = a_lines.size();
		int iErr = new FwdCompiler(m_pLadData).ByteCodeBuilder(a_iLen, a_iErrIdx);
		// A nonzero result means a refused line, and then null is returned.
		return iErr == 0 ? m_pLadData.pObjCode : null;
	}

	List<String> Trimmed(List<String> a_lines)
	{
		// Strips surrounding whitespace from each line, so the reverse-compiled list compares with
		// PROGRAM as plain text.
		List<String> out = new ArrayList<String>();
		for (String s : a_lines)
			out.add(s.trim());
		return out;
	}

	@Test
	public void reverseCompileGivesMnemonicsAddressesAndGrid()
	{
		int[] iLen = {0};
		byte[] code = Build(PROGRAM, iLen, new int[1]);
		assertEquals(8, iLen[0]);	// TMR takes three words

		// Emptied so the mnemonics checked next can only come from CompileProgram.
		m_pLadData.vInstList.clear();
		assertEquals(0, m_pLadData.CompileProgram(code, iLen[0]));

		assertEquals(PROGRAM, Trimmed(m_pLadData.vInstList));
		// The TMR at word 4 spans words 4 to 6, so END sits at 7, and the last entry, 8, equals
		// the word count.
		assertEquals(Arrays.asList((short)0, (short)1, (short)2, (short)3, (short)4, (short)7, (short)8), m_pLadData.vAddNum);
		// rung 1: STR I0, AND M1 in series, coil OUT Q0; rung 2: STR I1 into the TMR box; then END
		assertEquals(3, m_pLadData.vArrGrid.size());
		CGridCol row0 = m_pLadData.vArrGrid.get(0);
		assertEquals(3, row0.size());
		assertEquals(19, row0.get(0).m_shInstIdx);
		assertEquals(1, row0.get(1).m_shInstIdx);
		assertEquals(86, row0.get(2).m_shInstIdx);
		// The coil's m_shListIdx is 2, the position of OUT Q0 in PROGRAM.
		assertEquals(2, row0.get(2).m_shListIdx);
		assertEquals(133, m_pLadData.vArrGrid.get(1).get(1).m_shInstIdx);
		assertEquals(59, m_pLadData.vArrGrid.get(2).get(0).m_shInstIdx);
	}

	@Test
	public void forwardCompileRoundTripsAndReportsRefusedLine()
	{
		int[] iLen = {0};
		byte[] code = Build(PROGRAM, iLen, new int[1]);
		// Only the first four words are compared, three bytes each, as Hex prints them.
		assertEquals("01E000 83F001 27E800 81E001", Hex(code, 4));
		m_pLadData.CompileProgram(code, iLen[0]);

		// the reverse-compiled list compiles back to the same object code
		int[] iLen2 = {0};
		// A copy is passed because Build clears vInstList before adding a_lines, and passing
		// vInstList itself would leave nothing to compile.
		byte[] code2 = Build(new ArrayList<String>(m_pLadData.vInstList), iLen2, new int[1]);
		assertArrayEquals(code, code2);

		// Q2000 lies outside DL06's outputs (Q0-Q777): the grammar check refuses line 1
		int[] iErrIdx = {-1};
		assertNull(Build(Arrays.asList("STR I0", "OUT Q2000", "END"), new int[1], iErrIdx));
		assertEquals(1, iErrIdx[0]);
	}

	@Test
	public void mnemonicConversionBothWays()
	{
		CompilerMnemonic compiler = new CompilerMnemonic();
		CRawMnemonic raw = new CRawMnemonic();
		CRawOpCode rawOp = new CRawOpCode();
		COpCodeRung rung = new COpCodeRung();
		CCompiler_Error errors = new CCompiler_Error();
		// OnCompile returns 1 when the program is accepted and -1 when it is refused, as the
		// asserts in this test show.
		assertEquals(1, compiler.OnCompile(0, new ArrayList<String>(PROGRAM), raw, rawOp, rung, errors, true, false));
		assertEquals(0, errors.size());
		int[] iLen = {0};
		byte[] code = Build(PROGRAM, iLen, new int[1]);
		// usOpCodeSize counts words, so the byte length is three times it; only the first
		// code.length bytes of cOpCode are compared.
		assertEquals(code.length, rung.usOpCodeSize * 3);
		assertArrayEquals(code, Arrays.copyOf(rung.cOpCode, code.length));

		// opcodes back to raw mnemonics
		CPLCOpCode[] plc = {new CPLCOpCode()};
		plc[0].SetSCode(code, code.length);
		CRawMnemonic raw2 = new CRawMnemonic();
		CCompiler_Error errors2 = new CCompiler_Error();
		assertEquals(1, new CompilerMnemonic().OnCompile(0, raw2, new CRawOpCode(), errors2, plc));
		assertEquals(0, errors2.size());
		assertEquals(6, raw2.size());
		assertEquals("TMR", raw2.get(4).strInstruction);
		assertEquals("T0 K100", raw2.get(4).strOperand);
		// The line after TMR is at address 7, after TMR's three words.
		assertEquals(7, raw2.get(5).usAddress);

		// an output coil on an input is refused, with its line
		CCompiler_Error errors3 = new CCompiler_Error();
		assertEquals(-1, new CompilerMnemonic().OnCompile(0, new ArrayList<String>(Arrays.asList("STR I0", "OUT I1", "END")),
				new CRawMnemonic(), new CRawOpCode(), new COpCodeRung(), errors3, true, false));
		assertEquals(1, errors3.size());
		assertEquals(CompilerMnemonic.COMPILE_INVALID_MEMORY, errors3.get(0).nErrorType);
		// nRow is counted from zero, so OUT I1, the second line, is row 1.
		assertEquals(1, errors3.get(0).nRow);
	}

	@Test
	public void iniFillsTablesAndChecksAddresses()
	{
		// The asserts through 292 hold the DL06 tables that the INI filled in setUp; index 182 is
		// left empty by it.
		assertNotNull(m_pLadData.MapPLCMem.get(19));
		assertNotNull(m_pLadData.m_pInstTable[19]);
		assertEquals(1, m_pLadData.m_pInstTable[19].m_arrMemArray.size());
		assertNull(m_pLadData.m_pInstTable[182]);
		assertEquals(19, m_pLadData.vMemInfo.get(0).MemIdx);
		assertEquals(0777, m_pLadData.vMemInfo.get(0).MemMax);
		assertEquals(0, m_pLadData.m_mapMemoryMap.get(0).byMemIdx);
		assertEquals(-1, m_pLadData.m_mapMemoryMap.get(0).byW2B);

		// CheckValidMem gives an index into the valid memory types, or -1 when the address is
		// refused. I777 is the top of the octal range, and I1000 is one past it.
		assertEquals(4, m_pLadData.CheckValidMem("I777", false, true));	// I is arr_iValidMemoryIndex[4]
		assertEquals(0, m_pLadData.CheckValidMem("R2000", false, true));
		assertEquals(-1, m_pLadData.CheckValidMem("I1000", false, true));
		assertEquals(-1, m_pLadData.CheckValidMem("R40000", false, true));
	}

	@Test
	public void kpgFileIsReadAndBrokenOneRefused() throws Exception
	{
		int[] iLen = {0};
		byte[] code = Build(PROGRAM, iLen, new int[1]);
		byte[] kpg = Kpg(code, iLen[0]);

		File dir = new File(LadderData.EXTERNAL_STORAGE_PATH);
		// True only when this test made the folder, so cleanup removes it and its parent only
		// then.
		boolean bMadeDir = !dir.exists() && dir.mkdirs();
		File good = new File(dir, "jobtest.kpg");
		File shortFile = new File(dir, "jobtest_short.kpg");
		try
		{
			Write(good, kpg);
			// The second file is cut by two bytes, and GetKPGByteCode must refuse it.
			Write(shortFile, Arrays.copyOf(kpg, kpg.length - 2));

			int[] iProgLen = {0};
			byte[] byType = {0};
			byte[] read = m_pLadData.GetKPGByteCode(m_oCtx, iProgLen, byType, "jobtest.kpg", false);
			assertArrayEquals(code, read);
			assertEquals(iLen[0], iProgLen[0]);
			assertEquals('W', byType[0]);
			assertNotNull(m_pLadData.MapPLCMem.get(19));	// D2-260's INI parsed

			assertNull(m_pLadData.GetKPGByteCode(m_oCtx, iProgLen, byType, "jobtest_short.kpg", false));
			assertNull(m_pLadData.GetKPGByteCode(m_oCtx, iProgLen, byType, "missing.kpg", false));
		}
		finally
		{
			good.delete();
			shortFile.delete();
			if (bMadeDir)
			{
				dir.delete();
				dir.getParentFile().delete();
			}
		}
	}

	/** A KPG file of a D2-260 holding a_iWords words of a_code: the 106-byte header, then the code. */
	static byte[] Kpg(byte[] a_code, int a_iWords)
	{
		// The 106 header bytes stay zero except for the two fields set below, and the code follows
		// them.
		byte[] kpg = new byte[106 + a_code.length];
		kpg[26] = 0x0D;					// PLC type: D2-260
		kpg[98] = (byte)(a_iWords - 1);	// program steps 0 .. length-1
		System.arraycopy(a_code, 0, kpg, 106, a_code.length);
		return kpg;
	}

	static void Write(File a_file, byte[] a_data) throws Exception
	{
		FileOutputStream out = new FileOutputStream(a_file);
		out.write(a_data);
		out.close();
	}

	static String Hex(byte[] a_code, int a_iWords)
	{
		StringBuilder sb = new StringBuilder();
		// Each word is three bytes, and a space goes before every word after the first, so two
		// words print as six hex pairs split 3 and 3.
		for (int i = 0; i < a_iWords * 3; i++)
		{
			if (i > 0 && i % 3 == 0)
				sb.append(' ');
			// %02X prints a byte as unsigned, e.g. -125 as 83.
			sb.append(String.format("%02X", a_code[i]));
		}
		return sb.toString();
	}
}
