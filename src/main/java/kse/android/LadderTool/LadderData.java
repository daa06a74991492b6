/*
 * Holds, in one shared instance, the tables and state a ladder-program editor works from: an
 * instruction table with two mnemonic spellings per entry, two parallel memory-name sets, I/O
 * module and PLC model tables, per-PLC memory ranges, and the grid of program cells.
 * GetKPGByteCode reads a program file, strips its 106-byte header, maps the PLC type byte to a
 * code and parses the matching .ini asset with ParseMap into MapPLCMem, m_pInstTable, vMemInfo and
 * m_mapMemoryMap. CompileProgram passes the object code to RevCompiler and, on success, Normalize
 * reshapes the grid rung by rung. Operand checks and mnemonic conversions read those parsed tables
 * and byMemoryType, so they depend on an .ini having been parsed first.
 */
package kse.android.LadderTool;

import android.content.Context;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;
import android.graphics.Color;
import android.text.method.NumberKeyListener;
import android.util.Log;
import android.widget.Toast;
import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import java.io.File;
public class LadderData {

	/**
	 * Same text as the SharedPreferences file name that SaveOrRetriveData opens with MODE_PRIVATE,
	 * so renaming one without the other splits the settings across two files.
	 */
	private static final String AppSettings = "AppSettings";
	/**
	 * Same text as the preference key under which SaveOrRetriveData stores and reloads
	 * m_bCommType, defaulting to true when the key is absent.
	 */
	private static final String COMM_TYPE = "CommType";
	/**
	 * Same text as the preference key for m_iTrialCounter; on load a missing key yields 25, while
	 * a fresh object starts the field at 0.
	 */
	private static final String FreeTrial = "FreeTrial";
	public static final String DAT_EXTENSION = ".dv";
	public static final String DATA_VIEW_NAMES = "Data_View_Names";
	/**
	 * Same directory prefix that SaveDataViewElements, SavePageMonElements and GetDataFromFile
	 * join to a bare file name when internal storage is not chosen; the name is appended directly,
	 * so the trailing slash must stay.
	 */
	public static final String EXTERNAL_STORAGE_PATH = "/sdcard/LadderTool/";
	public static final int FILE_NOT_FOUND = 2;
	/**
	 * Asset-relative image paths. The same strings also appear as literals in the PLCIOINFO and
	 * PLC_Image_Info entries built in IntializeInstInfo, so renaming or moving an asset means
	 * changing both the constant and every matching literal.
	 */
	static final String IDB_PLC_DL_05	  = "IO/PLC_DL05.png";
	static final String IDB_PLC_DL_06	  = "IO/PLC_DL06.png";
	static final String IDB_PLC_IO05_NO_BMP = "IO0506/PLC_IO05_NO_BITMAP.png";
	static final String IDB_PLC_IO06_NO_BMP = "IO0506/PLC_IO06_NO_BITMAP.png";
	static final String IDB_PLC_F2_04THM = "IO205/PLC_F2_04THM.png";
	static final String IDB_PLC_F2_08AD_2 = "IO205/PLC_F2_08AD_2.png";
	static final String IDB_PLC_F2_08DA_1 = "IO205/PLC_F2_08DA_1.png";
	static final String IDB_PLC_F2_CP128  = "IO205/PLC_F2_CP128.png";
	static final String IDB_PLC_F2_DEVMSTR = "IO205/PLC_F2_DEVMSTR.png";
	static final String IDB_PLC_F2_DEVNETS_1 = "IO205/PLC_F2_DEVNETS_1.png";
	static final String IDB_PLC_PZ1		  = "IO/PLC_PZ1.png";
	static final String IDB_PLC_PZ2		  = "IO/PLC_PZ2.png";
	static final String IDB_PLC_PZ3		  = "IO/PLC_PZ3.png";
	static final String IDB_PLC_SJ_J_04TRS = "IOSJ/C0-04TRS.png";
	static final String IDB_PLC_SJ_J_08CDR = "IOSJ/C0-08CDR.png";
	static final String IDB_PLC_SJ_J_08NA = "IOSJ/C0-08NA.png";
	static final String IDB_PLC_SJ_J_08ND3 = "IOSJ/C0-08ND3.png";
	static final String IDB_PLC_SJ_J_08ND3_1 = "IOSJ/C0-08ND3-1.png";
	static final String IDB_PLC_SJ_J_08NE3 = "IOSJ/C0-08NE3.png";
	static final String IDB_PLC_SJ_J_08TA = "IOSJ/C0-08TA.png";
	static final String IDB_PLC_SJ_J_08TD1 = "IOSJ/C0-08TD1.png";
	static final String IDB_PLC_SJ_J_08TD2 = "IOSJ/C0-08TD2.png";
	static final String IDB_PLC_SJ_J_08TR = "IOSJ/C0-08TR.png";
	static final String IDB_PLC_SJ_J_16CDD1 = "IOSJ/C0-16CDD1.png";
	static final String IDB_PLC_SJ_J_16CDD2 = "IOSJ/C0-16CDD2.png";
	static final String IDB_PLC_SJ_J_16ND3 = "IOSJ/C0-16ND3.png";
	static final String IDB_PLC_SJ_J_16NE3 = "IOSJ/C0-16NE3.png";
	static final String IDB_PLC_SJ_HIGHT  = "IO/PLC_SJ_High.png";
	static final String IDB_PLC_IO05_F0_08NA_1 = "IO0506/PLC_IO05_F0_08NA_1.png";
	static final String IDB_PLC_IO05_F0_04THM = "IO0506/PLC_IO05_F0_04THM.png";
	static final String IDB_PLC_IO06_F0_08NA_1 = "IO0506/PLC_IO06_F0_08NA_1.png";
	static final String IDB_PLC_IO06_F0_04THM = "IO0506/PLC_IO06_F0_04THM.png";
	static final String IDB_PLC_IO05_FO_04AD_1 = "IO0506/PLC_IO05_F0_04AD_1.png";
	static final String IDB_PLC_IO06_F0_04AD_1 = "IO0506/PLC_IO06_F0_04AD_1.png";
	static final String IDB_PLC_IO05_D0_DCM = "IO0506/PLC_IO05_D0_DCM.png";
	static final String IDB_PLC_IO06_D0_DCM = "IO0506/PLC_IO06_D0_DCM.png";
	static final String IDB_PLC_IO05_CUnet = "IO0506/PLC_IO05_CUnet.png";
	static final String IDB_PLC_IO06_CUnet = "IO0506/PLC_IO06_CUnet.png";
	static final String IDB_PLC_IO05_D0_MLINK = "IO0506/PLC_IO05_D0_MLINK.png";
	static final String IDB_PLC_IO06_D0_MLINK = "IO0506/PLC_IO06_D0_MLINK.png";
	static final String IDB_PLC_IO05_Eternet = "IO0506/PLC_IO05_Eternet.png";
	static final String IDB_PLC_IO06_Eternet = "IO0506/PLC_IO06_Eternet.png";
	static final String IDB_PLC_IO05_D0_01MC  = "IO0506/PLC_IO05_D0_01MC.png";
	static final String IDB_PLC_IO05_D0_08TR  = "IO0506/PLC_IO05_D0_08TR.png";
	static final String IDB_PLC_IO05_D0_10ND3 = "IO0506/PLC_IO05_D0_10ND3.png";
	static final String IDB_PLC_IO05_D0_10TD1 = "IO0506/PLC_IO05_D0_10TD1.png";
	static final String IDB_PLC_IO05_D0_10TD2 = "IO0506/PLC_IO05_D0_10TD2.png";
	static final String IDB_PLC_IO05_D0_16ND3 = "IO0506/PLC_IO05_D0_16ND3.png";
	static final String IDB_PLC_IO05_D0_16TD1 = "IO0506/PLC_IO05_D0_16TD1.png";
	static final String IDB_PLC_IO06_D0_01MC  = "IO0506/PLC_IO06_D0_01MC.png";
	static final String IDB_PLC_IO06_D0_08TR  = "IO0506/PLC_IO06_D0_08TR.png";
	static final String IDB_PLC_IO06_D0_10ND3 = "IO0506/PLC_IO06_D0_10ND3.png";
	static final String IDB_PLC_IO06_D0_10TD1 = "IO0506/PLC_IO06_D0_10TD1.png";
	static final String IDB_PLC_IO06_D0_10TD2 = "IO0506/PLC_IO06_D0_10TD2.png";
	static final String IDB_PLC_IO06_D0_16ND3 = "IO0506/PLC_IO06_D0_16ND3.png";
	static final String IDB_PLC_IO06_D0_16TD1 = "IO0506/PLC_IO06_D0_16TD1.png";
	static final String IDB_PLC_D2_205_BASE8 = "IO/PLC_D2_205_Base8.png";
	static final String IDB_PLC_D2_230_SZ_3 = "IO/PLC_D2_230_SZ_3.png";
	static final String IDB_PLC_D2_240_SZ_4 = "IO/PLC_D2_240_SZ_4.png";
	static final String IDB_PLC_D2_250_SZ_4M = "IO/PLC_D2_250_SZ_4M.png";
	static final String IDB_PLC_D2_260 = "IO/PLC_D2_260.png";
	static final String IDB_PLC_D2_265 = "IO/PLC_D2_265.png";
	static final String IDB_PLC_D2_405_BASE8 = "IO/PLC_D4_405_Base8.png";
	static final String IDB_PLC_D4_430_SU_5E = "IO/PLC_D4_430_SU_5E.png";
	static final String IDB_PLC_D4_440_SU_6B = "IO/PLC_D4_440_SU_6B.png";
	static final String IDB_PLC_D4_450_SU_5M = "IO/PLC_D4_450_SU_5M.png";
	/**
	 * Unlike its neighbours this path has no folder prefix; g_ArrplcSeriesD2 entry 71 uses the
	 * same bare name, so the file is looked up at the asset root.
	 */
	static final String IDB_PLC_D2_CM	  = "PLC_D2_CM.png";
	static final String IDB_PLC_SJ_ANALOG = "IO/PLC_SJ_Analog.png";
	static final String IDB_PLC_H4_OTHER  = "IO405/PLC_H4_CTRIO.png";
	static final String IDB_PLC_H4_ECOM   = "IO405/PLC_H4_ECOM.png";
	static final String IDB_PLC_D4_INPUT  = "IO405/PLC_D4_INPUT.png";
	static final String IDB_PLC_D4_INPUT_COVER = "IO405/PLC_U_05N.png";
	static final String IDB_PLC_D4_INPUT2CONNECTER = "IO405/PLC_D4_INPUT2.png";
	static final String IDB_PLC_D4_NO_BMP = "IO405/PLC_D4_NO_BITMAP.png";
	static final String IDB_PLC_D4_OUTPUT = "IO405/PLC_D4_OUTPUT.png";
	static final String IDB_PLC_D4_OUTPUT2CONNECTER = "IO405/PLC_D4_OUTPUT2.png";
	static final String IDB_PLC_D4_OUTPUT_COVER = "IO405/PLC_U_55T.png";
	static final String IDB_PLC_D2_01AS   = "IO205/PLC_D2_01AS.png";
	static final String IDB_PLC_D2_04TD1  = "IO205/PLC_D2_04TD1.png";
	static final String IDB_PLC_D2_08ND1  = "IO205/PLC_D2_08ND1.png";
	static final String IDB_PLC_D2_08ND3  = "IO205/PLC_D2_08ND3.png";
	static final String IDB_PLC_D2_08TD1  = "IO205/PLC_D2_08TD1.png";
	static final String IDB_PLC_D2_08TR   = "IO205/PLC_D2_08TR.png";
	static final String IDB_PLC_D2_16ND3_1 = "IO205/PLC_D2_16ND3_1.png";
	static final String IDB_PLC_D2_16ND3_2 = "IO205/PLC_D2_16ND3_2.png";
	static final String IDB_PLC_D2_16TD   = "IO205/PLC_D2_16TD.png";
	static final String IDB_PLC_D2_16TD1  = "IO205/PLC_D2_16TD1.png";
	static final String IDB_PLC_D2_16TD2_2 = "IO205/PLC_D2_16TD2_2.png";
	static final String IDB_PLC_D2_32ND3  = "IO205/PLC_D2_32ND3.png";
	static final String IDB_PLC_D2_64TD1  = "IO205/PLC_D2_64TD1.png";
	static final String IDB_PLC_D2_8AD4DA_1 = "IO205/PLC_D2_8AD4DA_1.png";
	static final String IDB_PLC_D2_CTRINT = "IO205/PLC_D2_CTRINT.png";
	static final String IDB_PLC_D2_DCM    = "IO205/PLC_D2_DCM.png";
	static final String IDB_PLC_D2_HSIO   = "IO205/PLC_D2_HSIO.png";
	static final String IDB_PLC_D2_MLINK  = "IO205/PLC_D2_MLINK.png";
	static final String IDB_PLC_D2_RMSM   = "IO205/PLC_D2_RMSM.png";
	static final String IDB_PLC_D2_NO_BMP = "IO205/PLC_D2_NO_BITMAP.png";
	static final String IDB_PLC_H2_CTRIO  = "IO205/PLC_H2_CTRIO.png";
	static final String IDB_PLC_H2_CTRINT = "IO205/PLC_H2_CTRINT.png";
	static final String IDB_PLC_H2_ECOM   = "IO205/PLC_H2_ECOM.png";
	public static final boolean Classic_Ver = true;

	// D4
	static final int D4_16SIM = 33;
	/**
	 * Several names share one value here (D4_430, D4_440 and D4_450 are all 1), so these constants
	 * cannot tell such models apart by value, and two of them cannot both be case labels of one
	 * switch.
	 */
	static final int D4_430 = 1;
	static final int D4_440 = 1;
	static final int D4_450 = 1;
	// H0
	static final int H0_CTRIO = 146;
	/**
	 * H0_ECOM and H0_ECOM100 are both 144; the values 144, 145 and 146 reappear as the first two
	 * constructor arguments of the last entries of g_ArrplcSeriesD05 and g_ArrplcSeriesD06.
	 */
	static final int H0_ECOM = 144;
	static final int H0_ECOM100 = 144;
	static final int H0_PSCM = 145;
	// H2
	static final int H2_CTRIO = 81;
	/**
	 * 238 is shared by H2_ECOM, H2_ECOM100 and H2_ECOM_F, and also by F2_CP128 and D2_DCM (both
	 * 0xEE); g_ArrplcSeriesD2 entries 59, 60, 69 and 74 all carry 238 with different images.
	 */
	static final int H2_ECOM = 238;
	static final int H2_ECOM100 = 238;
	static final int H2_ECOM_F = 238;
	static final int H2_ECOM_FA = 255;
	static final int H2_ERM = 82;
	static final int H2_ERM100 = 18;
	static final int H2_PBC = 76;
	// H4
	static final int H4_CTRIO = 255;
	/**
	 * Every H4_ constant except H4_CTRIO is 17, the value held in the first two fields of
	 * g_ArrplcSeriesSU entries 59 to 65.
	 */
	static final int H4_EBC = 17;
	static final int H4_EBC_F = 17;
	static final int H4_ECOM = 17;
	static final int H4_ECOM_F = 17;
	static final int H4_ERM = 17;
	static final int H4_ERM_F = 17;
	// D2
	static final int D2_230   = 4;
	static final int D2_240   = 4;
	static final int D2_CM = 8;
	static final int D2_250   = 85;
	static final int D2_250_1   = 85;
	static final int D2_260   = 87;
	static final int D2_265   = 89;
	/**
	 * 0xee is 238, the same value as H2_ECOM and F2_CP128, so a switch over these constants can
	 * list only one of them as a separate case.
	 */
	static final int D2_DCM = 0xee;
	static final int D2_MLINK = 0xbc;
	static final int D2_HSIO = 0x49;
	static final int D2_CTRINT = 0x4a;
	static final int D2_RMSM = 0xbe;
	/**
	 * 0x1A is 26, the cell id that NormalizeBB, Normalize and AdjstSize write as a literal into a
	 * cell vacated when an element is moved one column right.
	 */
	static final int HORIZON = 0x1A;
	static final int EXCLUDED_INST = 1;
	static final int HLINE   = 0x1C;
	// F2
	static final int F2_CP128 = 0xEE;
	static final int F2_02DAS_1 = 58;
	static final int F2_02DAS_2 = 58;
	static final int F2_02DA_1 = 54;
	static final int F2_02DA_1L = 54;
	static final int F2_02DA_2 = 54;
	static final int F2_02DA_2L = 54;
	static final int F2_04AD_1 = 55;
	static final int F2_04AD_1L = 55;
	static final int F2_04AD_2 = 55;
	static final int F2_04AD_2L = 55;
	static final int F2_04RTD = 56;
	static final int F2_04THM = 56;
	static final int F2_08AD_1 = 60;
	static final int F2_08AD_2 = 60;
	static final int F2_08DA_1 = 61;
	static final int F2_08DA_2 = 61;
	static final int F2_08TA = 32;
	static final int F2_08TR = 32;
	static final int F2_08TRS = 32;
	static final int F2_4AD2DA = 57;
	static final int F2_8AD4DA_1 = 62;
	static final int F2_8AD4DA_2 = 62;
	static final int F2_DEVMSTR = 76;
	static final int F2_DEVNETS_1 = 76;
	// F4
	static final int F4_04ADS = 63;
	static final int F4_04DAS_1 = 48;
	static final int F4_04DAS_2 = 48;
	static final int F4_04DA_1 = 48;
	static final int F4_04DA_2 = 48;
	static final int F4_08DA_1 = 48;
	static final int F4_08DA_2 = 48;
	static final int F4_08NE3S = 33;
	static final int F4_08RTD = 63;
	static final int F4_08TD1S = 32;
	static final int F4_08THM = 63;
	static final int F4_08TRS_1 = 32;
	static final int F4_08TRS_2 = 32;
	static final int F4_16AD_1 = 63;
	static final int F4_16AD_2 = 63;
	static final int F4_16DA_1 = 48;
	static final int F4_16DA_2 = 48;
	static final int F4_16PID = 255;
	static final int F4_DAS_1 = 48;
	// F0
	static final int F0_CP128 = 0xA1;
	static final int F0_04TRS   = 0x16;
	static final int F0_08NA_1  = 0x1B;
	static final int F0_4AD2DA_1_OLD = 0x41;
	static final int F0_4AD2DA_2_OLD = 0x01;
	static final int F0_2AD2DA_2_OLD = 0x00;

	static final int F0_4AD2DA_1_NEW = 0x23;
	static final int F0_4AD2DA_2_NEW = 0x23;
	static final int F0_2AD2DA_2_NEW = 0x23;

	static final int F0_04THM_OLD = 0x71;
	static final int F0_04RTD_OLD = 0x71;
	static final int F0_04DAH_1_OLD = 0xd4;
	static final int F0_04DAH_2_OLD = 0x94;
	static final int F0_08DAH_1_OLD = 0xd8;
	static final int F0_08DAH_2_OLD = 0x98;
	static final int F0_04AD_1_OLD = 0x41;
	static final int F0_04AD_2_OLD = 0x01;

	static final int F0_04THM_NEW = 0x21;
	static final int F0_04RTD_NEW = 0x25;
	static final int F0_04DAH_1_NEW = 0x22;
	static final int F0_04DAH_2_NEW = 0x22;
	static final int F0_08DAH_1_NEW = 0x22;
	static final int F0_08DAH_2_NEW = 0x22;
	static final int F0_04AD_1_NEW = 0x21;
	static final int F0_04AD_2_NEW = 0x21;

	static final int F0_08ADH_1_OLD = 0xd2;
	static final int F0_08ADH_2_OLD = 0x92;
	static final int F0_08ADH_1_NEW = 0x21;
	static final int F0_08ADH_2_NEW = 0x21;

	static final int F0_08SIM = 0x17;

	static final int BOX = 17;
	static final int BOX2 = 18;
	static final int BOX3 = 19;
	static final int BOX4 = 20 ;

	/**
	 * Equals the byMemoryType value that selects the second memory-name set and the m_strPnemA
	 * mnemonics; MemConversion declares its own local ADC with the same value.
	 */
	static final byte ADC = 1;
	static final int DOUBLE_WORD = 4;
	static final int BCD = 16;
	static final int DEC = 10;
	static final int BLD = 11;
	static final int BLDN = 12;
	static final int ANDLD = 15;
	static final int COIL = 16;
	/**
	 * Each BEGIN/END pair bounds a block of numbers: 300 to 399, 400 to 499, 700 to 799 and 2100
	 * to 2199 each hold 100 values inclusive, while 1000 to 1999 holds 1000.
	 */
	static final int DISC_IBOX_BEGIN = 300;
	static final int DISC_IBOX_END = 399;
	static final int ANA_IBOX_BEGIN = 400;
	static final int ANA_IBOX_END = 499;
	static final int COMM_IBOX_BEGIN = 700;
	static final int COMM_IBOX_END = 799;
	static final int CTRIO_IBOX_BEGIN = 1000;
	static final int CTRIO_IBOX_END = 1999;
	static final int FLNET_IBOX_BEGIN = 2100;
	static final int FLNET_IBOX_END = 2199;

	/**
	 * Points to the same file as IDB_PLC_D4_430_SU_5E; stPLCImageInfo entries 7 and 10 also both
	 * use that image.
	 */
	static final String IDB_PLC_D4_425_SU_5 = "IO/PLC_D4_430_SU_5E.png";
	static final String IDB_PLC_D4_435_SU_6 = "IO/PLC_D4_435_SU_6.png";

	/**
	 * 0xbe is 190, the same as D2_RMSM; g_ArrplcSeriesD2 entries 72 and 73 both carry 190 but name
	 * different images.
	 */
	static final int D2_01AS = 0xbe;
	static final int D2_04TD1 = 35;
	static final int D2_04TRS = 35;
	static final int D2_08ND3 = 33;
	static final int D2_08NA_1 = 33;
	static final int D2_08NA_2 = 33;
	static final int D2_08TD1 = 32;
	static final int D2_08TD2 = 32;
	/**
	 * Defined through F2_08TR so the two stay equal (both 32) if F2_08TR changes.
	 */
	static final int D2_08TR = F2_08TR;
	static final int D2_12TA = 40;
	static final int D2_12TR = 40;
	static final int D2_16NA = 0x2b;
	static final int D2_16ND3_1 = 0x2b;
	static final int D2_16ND3_2 = 0x2b;
	/**
	 * 0x42 (66) and 0x41 (65) appear as the first two fields of g_ArrplcSeriesD2 entries 33 and
	 * 21; 0x3f (63) appears in entries 18 and 20.
	 */
	static final int D2_64TD1 = 0x42;
	static final int D2_64ND3 = 0x41;
	static final int D2_32ND3 = 0x3f;
	static final int D2_32ND3_2 = 0x3f;
	static final int D2_32TD1 = 48;
	static final int D2_32TD2 = 48;
	static final int D2_16TD1_1 = 40;
	static final int D2_16TD1_2 = 40;
	static final int D2_16TD2_2 = 40;

	/**
	 * All eight constants below are 3, as are the first two fields of g_ArrplcSeriesD2 entries 0
	 * to 7.
	 */
	static final int D2_03B_1  = 3;
	static final int D2_04B_1  = 3;
	static final int D2_06B_1  = 3;
	static final int D2_09B_1  = 3;
	static final int D2_03BDC1_1  = 3;
	static final int D2_04BDC1_1  = 3;
	static final int D2_06BDC1_1  = 3;
	static final int D2_09BDC1_1  = 3;
	static final int D2_08CDR =		36;

	static final int D0_01MC = 1;
	static final int D0_05DD = 1;
	static final int D0_05DD_D = D0_05DD;
	/**
	 * The _OLD values in this group are all 6 and the _D_OLD values below are all 7, while the
	 * _NEW values differ per name, so a lookup by value alone cannot tell the _OLD names apart.
	 */
	static final int D0_06DD1_OLD = 6;
	static final int D0_06DD2_OLD = 6;
	static final int D0_06DR_OLD = 6;
	static final int D0_06DA_OLD = 6;
	static final int D0_06AR_OLD = 6;
	static final int D0_06AA_OLD = 6;
	static final int D0_06DD1_NEW = 1;
	static final int D0_06DD2_NEW = 3;
	static final int D0_06DR_NEW = 9;
	static final int D0_06DD1_D_NEW = 1;
	static final int D0_06DD2_D_NEW = 3;

	static final int D0_06DD1_D_OLD = 7;
	static final int D0_06DD2_D_OLD = 7;
	static final int D0_06DR_D_OLD = 7;
	static final int D0_06DR_D_NEW = 9;
	static final int D0_05DR_D = 9;

	/**
	 * These three equal D0_05DA, D0_05AR and D0_05AA below (0x11, 0x29, 0x31).
	 */
	static final int D0_06DA_NEW = 0x11;
	static final int D0_06AR_NEW = 0x29;
	static final int D0_06AA_NEW = 0x31;

	static final int D0_05DR   = 0x09;
	static final int D0_05DA   = 0x11;
	static final int D0_05AR   = 0x29;
	static final int D0_05AA   = 0x31;
	static final int D0_05AD   = 0x21;

	static final int D0_07CDR = HLINE;
	/**
	 * The values 17 to 29 here match the first field of g_ArrplcSeriesD05 entries: D0_08TR 17 is
	 * entry 9, D0_10ND3 24 is entry 16, D0_16ND3 25 is entry 17 and D0_08CDD1 29 is entry 21;
	 * D0_MLINK 71, D0_HSIO 73 and D0_DCM 128 match entries 28, 27 and 29.
	 */
	static final int D0_08CDD1 = 29;
	static final int D0_10ND3 = 24;
	static final int D0_10ND3F = 26;
	static final int D0_16ND3 = 25;
	static final int D0_08TR   = 17;
	static final int D0_10TD1 = 18;
	static final int D0_10TD2 = 19;
	static final int D0_16TD1 = 20;
	static final int D0_16TD2 = 21;
	static final int D0_DCM = 128;
	static final int D0_DEVNETS = 65;
	static final int D0_HSIO = 73;
	static final int D0_MLINK = 71;

	/**
	 * 0x10c is 268, the pInstInfo index of the RSIN entry and the value of INSTN_RSIN.
	 */
	static final int END_NON_DISP_INST = 0x10c;
	static final int END_OF_BM_2OP = 0xf7;
	/**
	 * 0x117 is 279, the pInstInfo index of the MOVEW entry and the value of INSTN_MEMORY_BEGIN and
	 * INSTN_MOVEW.
	 */
	static final int IBOX_INST_BEGIN = 0x117;

	/**
	 * Same character sets that CheckValidMem, MemConversion and SavePageMonElements pass as
	 * literals to FindOneOf when splitting a memory name from its address.
	 */
	static final String ALPHABETS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	static final String DIGITS_DEC = "0123456789";
	static final String DIGITS_OCT = "01234567";
	static final int ALIAS2BASE = 0;
	static final int BASE2ALIAS = 1;

	/**
	 * These defaults equal the initial values of m_iRetryCount, m_iWriteTimeout,
	 * m_iModeChangeTimeout and m_iConnectionTimeout_BT and the defaults SaveOrRetriveData passes
	 * to GetIntPrefernce for them.
	 */
	static final int DEFAULT_RETRIES = 1;
	static final int DEFAULT_WRITE_TIMEOUT = 3000;
	static final int DEFAULT_MODE_CHANGE_TIMEOUT = 5000;
	static final int DEFAULT_CONNECTION_BT = 1000;

	/**
	 * Same labels GetFormatString appends for format 16 and format 10.
	 */
	private static final String Hex = "Hex/BCD";
	private static final String Decimal = "Decimal";
	static final int EVEN_PARITY = 0;


	/*
	 * Constant declarations of the LadderData class: image resource paths,
	 * string and integer resource identifiers for PLC models and status labels,
	 * and instruction codes.
	 */

	static final String IDS_PLC_PZ1 = "PZ1";
	static final String IDS_PLC_PZ2 = "PZ2";
	static final String IDS_PLC_PZ3 = "PZ3";

	static final String IDS_PLC_DL05 = "DL-05";
	static final String IDS_PLC_DL06 = "DL-06";

	static final String IDS_PLC_SU_5 = "SU-5";
	static final String IDS_PLC_SU_5M = "SU-5M";
	static final String IDS_PLC_SU_6 = "SU-6";
	static final String IDS_PLC_SU_6B = "440";
	static final String IDS_PLC_SU_6H = "SU-6H";
	static final String IDS_PLC_SU_6M = "SU-6M";

	static final String IDS_PLC_230 = "230";
	static final String IDS_PLC_240 = "240";
	static final String IDS_PLC_250 = "250";
	static final String IDS_PLC_250_1 = "250(-1)";
	static final String IDS_PLC_260 = "260";
	static final String IDS_PLC_265 = "265";
	static final String IDS_PLC_350 = "350";
	static final String IDS_PLC_430 = "430";

	static final String IDS_PLC_PU_50 = "PU-50";
	static final String IDS_PLC_PU_51 = "PU-51";

	static final String IDS_PLC_SG_8 = "SG-8";
	static final String IDS_PLC_SG_8B = "SG-8B";
	static final String IDS_PLC_SL4 = "SL4";

	static final String IDS_PLC_DZ2000 = "DZ2000";

	static final String IDS_PLC_SJ = "SJ";

	static final String IDS_F_ROM = "F-ROM";

	/**
	 * These texts are the same ones used as the third PLC_Model argument in g_pPLC_Model, which
	 * repeats them as literals rather than using the constants.
	 */
	static final String IDS_MODEL_05 = "05";
	static final String IDS_MODEL_06 = "06";

	static final String IDS_MODEL_230 = "230";
	static final String IDS_MODEL_240 = "240";
	static final String IDS_MODEL_250_1 = "250(-1)";
	static final String IDS_MODEL_260 = "260";
	static final String IDS_MODEL_265 = "265";
	static final String IDS_MODEL_425 = "425";
	static final String IDS_MODEL_430 = "430";
	static final String IDS_MODEL_435 = "435";
	static final String IDS_MODEL_440 = "440";
	static final String IDS_MODEL_450 = "450";

	static final String IDS_MODEL_SC_4X = "SC-4X";

	static final String IDS_MODEL_SG_4 = "SG-4";
	static final String IDS_MODEL_SG_8 = "SG-8";
	static final String IDS_MODEL_SG_8B = "SG-8B";

	static final String IDS_MODEL_PZ1 = "PZ1";
	static final String IDS_MODEL_PZ2 = "PZ2";
	static final String IDS_MODEL_PZ3 = "PZ3";

	static final String IDS_MODEL_SJ = "SJ";

	static final String IDS_MODEL_SU_5E = "SU-5E";
	static final String IDS_MODEL_SU_5M = "SU-5M";

	static final String IDS_MODEL_SU_6B = "SU-6B";
	static final String IDS_MODEL_SU_6H = "SU-6H";
	static final String IDS_MODEL_SU_6M = "SU-6M";

	static final String IDS_MODEL_TJ_435_AS = "TJ-435-AS";
	static final String IDB_PLC_SJ_STANDARD = "IO/PLC_SJ_Standard.png";
	static final String IDB_PLC_SJ_SOUND = "IO/PLC_SJ_Sound.png";
	static final String IDB_PLC_SU_6M = "IO/PLC_SU_6M.png";

	//IOSJ
	static final String IDB_PLC_SJ_J_16TD1 = "IOSJ/C0-16TD1.png";
	static final String IDB_PLC_SJ_J_16TD2 = "IOSJ/C0-16TD2.png";
	static final String IDB_PLC_SJ_NO_BMP =	"IOSJ/PLC_SJ_NO_BITMAP.png";

	static final String IDB_PLC_U_01DM = "IO405/PLC_U_01DM.png";

	static final int IDS_TMR_ACCMLTR = 1;
	static final int IDS_VARIABLE_WRD = 2;
	static final int IDS_SYS_STATUS_WRD = 3;
	static final int IDS_CNT_ACCMLTR = 4;
	static final int IDS_GLOBAL_INPUT = 5;
	static final int IDS_GLOBAL_OUTPUT = 6;
	static final int IDS_INPUT = 7;
	static final int IDS_OUTPUT = 8;
	static final int IDS_STG_STATUS = 9;
	static final int IDS_TMR_STATUS = 10;
	static final int IDS_VARIABLE_BIT = 11;
	static final int IDS_SYS_STATUS_BIT = 12;
	static final int IDS_CNT_STATUS = 13;
	static final int IDS_PROGRAM_MEMORY = 14;
	static final int IDS_POINTER_MEMORY = 15;
	static final int IDS_BIT_MEMORY = 16;
	static final int IDS_POINTER_BIT_MEMORY = 17;

	static final int IDI_NOT = 225;
	static final int IDI_LD = 216;
	static final int IDI_LDEQ = 217;
	static final int IDI_LDNEQ = 218;
	static final int IDI_LDGE = 219;
	static final int IDI_LDNGE = 220;
	static final int IDI_LDPD = 227;
	static final int IDI_LDND = 226;
	static final int IDI_LDNDI = 229;
	static final int IDI_LDDI = 228;
	static final int IDI_LDN = 215;

	static final int IDI_COIL = 224;
	static final int IDI_SQUARE = 230;
	static final int IDI_BOX1 = 221;
	static final int IDI_BOX2 = 222;
	static final int IDI_BOX3 = 223;

	/**
	 * Each INSTN_ value is the pInstInfo index of the entry built for that instruction in
	 * IntializeInstInfo, e.g. INSTN_LD is 19 and pInstInfo[19] carries the string "LD"; some
	 * indices (48, 49, 80 to 86 and others) have table entries but no constant.
	 */
	static final int INSTN_ANDI = 0;
	static final int INSTN_ANDGE = 2;
	static final int INSTN_AND = 1;
	static final int INSTN_ANDEQ = 3;
	static final int INSTN_AND_LDGE = 4;
	static final int INSTN_ANDN = 5;
	static final int INSTN_ANDNGE = 6;
	static final int INSTN_ANDN_LDGE = 7;
	static final int INSTN_ANDND = 8;
	static final int INSTN_ANDNI = 9;
	static final int INSTN_ANDNEQ = 10;
	static final int INSTN_ANDPD = 11;
	static final int INSTN_BAND = 12;
	static final int INSTN_BANDN = 13;
	static final int INSTN_BLD = 14;
	static final int INSTN_BLDN = 15;
	static final int INSTN_BOR = 16;
	static final int INSTN_BORN = 17;
	static final int INSTN_LDNDI = 18;
	static final int INSTN_LD = 19;
	static final int INSTN_LDGE = 20;
	static final int INSTN_LDN = 21;
	static final int INSTN_LDNGE = 22;
	static final int INSTN_LDN_LDGE = 23;
	static final int INSTN_LDDI = 24;
	static final int INSTN_LDEQ = 25;
	static final int INSTN_LD_LDGE = 26;
	static final int INSTN_LDND = 27;
	static final int INSTN_LDNEQ = 28;
	static final int INSTN_LDPD = 29;
	static final int INSTN_ORDI = 30;
	static final int INSTN_OREQ = 31;
	static final int INSTN_NOT = 32;
	static final int INSTN_OR = 33;
	static final int INSTN_ORND = 34;
	static final int INSTN_ORNDI = 35;
	static final int INSTN_ORNEQ = 36;
	static final int INSTN_ORPD = 37;
	static final int INSTN_ORN = 38;
	static final int INSTN_ORGE = 39;
	static final int INSTN_OR_LDGE = 40;
	static final int INSTN_ORNGE = 41;
	static final int INSTN_ORN_LDGE = 42;
	static final int INSTN_ANDLD = 43;
	static final int INSTN_ORLD = 44;
	static final int INSTN_AHTMR = 45;
	static final int INSTN_ATMR = 46;
	static final int INSTN_CNT = 47;
	static final int INSTN_BEND = 50;
	static final int INSTN_BOUT = 51;
	static final int INSTN_BREAK = 52;
	static final int INSTN_BREQ = 53;
	static final int INSTN_BRST = 54;
	static final int INSTN_BSET = 55;
	static final int INSTN_CAL = 56;
	static final int INSTN_CEND = 57;
	static final int INSTN_CVJMP = 58;
	static final int INSTN_END = 59;
	static final int INSTN_FOR = 60;
	static final int INSTN_GOTO = 61;
	static final int INSTN_IEND = 62;
	static final int INSTN_INE = 63;
	static final int INSTN_INH = 64;
	static final int INSTN_JMP = 65;
	static final int INSTN_MLR = 66;
	static final int INSTN_MLS = 67;
	static final int INSTN_NEXT = 68;
	static final int INSTN_NJMP = 69;
	static final int INSTN_NOP = 70;
	static final int INSTN_OUT = 71;
	static final int INSTN_OUTDI = 72;
	static final int INSTN_RETI = 73;
	static final int INSTN_PD = 74;
	static final int INSTN_RET = 75;
	static final int INSTN_PAUSE = 76;
	static final int INSTN_RST = 77;
	static final int INSTN_RSTDI = 78;
	static final int INSTN_RSTTC = 79;
	static final int INSTN_BSTART = 87;
	static final int INSTN_CLBL = 88;
	static final int INSTN_CV = 89;
	static final int INSTN_DLBL = 90;
	static final int INSTN_GLBL = 91;
	static final int INSTN_ILBL = 92;
	static final int INSTN_ISG = 93;
	static final int INSTN_ACON = 95;
	static final int INSTN_ACOS = 96;
	static final int INSTN_ADD = 97;
	static final int INSTN_ADDC = 98;
	static final int INSTN_ADDD = 99;
	static final int INSTN_ANDC = 101;
	static final int INSTN_ANDD = 102;
	static final int INSTN_ANDMOV = 104;
	static final int INSTN_ANDW = 105;
	static final int INSTN_ASIN = 106;
	static final int INSTN_ATAN = 107;
	static final int INSTN_ATH = 108;
	static final int INSTN_ATT = 109;
	static final int INSTN_BADD = 110;
	static final int INSTN_BADDC = 111;
	static final int INSTN_BADDD = 112;
	static final int INSTN_BADDS = 113;
	static final int INSTN_BCD = 114;
	static final int INSTN_BCDCPL = 115;
	static final int INSTN_BDEC = 116;
	static final int INSTN_BDIV = 117;
	static final int INSTN_BDIVS = 118;
	static final int INSTN_BIN = 119;
	static final int INSTN_BITRST = 120;
	static final int INSTN_BITSET = 121;
	static final int INSTN_BMUL = 122;
	static final int INSTN_BMULS = 123;
	static final int INSTN_BSRCH = 124;
	static final int INSTN_BSUB = 125;
	static final int INSTN_BSUBC = 126;
	static final int INSTN_BSUBD = 127;
	static final int INSTN_BSUBS = 128;
	static final int INSTN_CLASS = 129;
	static final int INSTN_CMPR = 130;
	static final int INSTN_CMPRC = 131;
	static final int INSTN_CMPRD = 132;
	static final int INSTN_COS = 134;
	static final int INSTN_DATE = 135;
	static final int INSTN_DECO = 136;
	static final int INSTN_DECR = 137;
	static final int INSTN_DEG = 138;
	static final int INSTN_DIV = 139;
	static final int INSTN_DIVD = 140;
	static final int INSTN_DIVF = 141;
	static final int INSTN_DIVS = 142;
	static final int INSTN_DOIO = 143;
	static final int INSTN_ENCO = 144;
	static final int INSTN_FALT = 145;
	static final int INSTN_FILL = 146;
	static final int INSTN_FRD = 147;
	static final int INSTN_FWT = 148;
	static final int INSTN_GCNT = 149;
	static final int INSTN_GRAY = 150;
	static final int INSTN_HISTRY = 151;
	static final int INSTN_HTA = 152;
	static final int INSTN_HTMR = 153;
	static final int INSTN_INCR = 154;
	static final int INSTN_INV = 156;
	static final int INSTN_LDC = 157;
	static final int INSTN_LDD = 158;
	static final int INSTN_LDIX = 161;
	static final int INSTN_LDLBL = 162;
	static final int INSTN_LDR = 163;
	static final int INSTN_LDS = 164;
	static final int INSTN_LDSIX = 165;
	static final int INSTN_LDDW = 166;
	static final int INSTN_LDW = 167;
	static final int INSTN_MOVAS = 168;
	static final int INSTN_MOVE = 169;
	static final int INSTN_MOVMC = 170;
	static final int INSTN_MUL = 171;
	static final int INSTN_MULD = 172;
	static final int INSTN_MULS = 174;
	static final int INSTN_NCON = 175;
	static final int INSTN_ORC = 176;
	static final int INSTN_ORD = 177;
	static final int INSTN_ORMOV = 179;
	static final int INSTN_ORW = 180;
	static final int INSTN_OUTD = 181;
	static final int INSTN_OUTDW = 183;
	static final int INSTN_OUTIX = 185;
	static final int INSTN_OUTL = 186;
	static final int INSTN_OUTM = 187;
	static final int INSTN_OUTW = 188;
	static final int INSTN_POP = 189;
	static final int INSTN_RAD = 190;
	static final int INSTN_RADD = 191;
	static final int INSTN_RADDC = 192;
	static final int INSTN_RCMPR = 193;
	static final int INSTN_RCMPRC = 194;
	static final int INSTN_RD = 195;
	static final int INSTN_RDIV = 196;
	static final int INSTN_RDIVC = 197;
	static final int INSTN_REAL = 198;
	static final int INSTN_RFB = 199;
	static final int INSTN_RFT = 200;
	static final int INSTN_RLDC = 201;
	static final int INSTN_RLDD = 202;
	static final int INSTN_RMUL = 203;
	static final int INSTN_RMULC = 204;
	static final int INSTN_ROTL = 205;
	static final int INSTN_ROTR = 206;
	static final int INSTN_RSUB = 207;
	static final int INSTN_RSUBC = 208;
	static final int INSTN_RX = 209;
	static final int INSTN_SADD = 210;
	static final int INSTN_SAND = 211;
	static final int INSTN_SBADD = 212;
	static final int INSTN_ACRB = 277;

	static final int INSTN_ADDF = 237;
	static final int INSTN_ANDF = 238;
	static final int INSTN_CMPRF = 239;
	static final int INSTN_LDDF = 240;
	static final int INSTN_LDF = 241;
	static final int INSTN_MULF = 242;
	static final int INSTN_ORF = 243;
	static final int INSTN_OUTDF = 244;
	static final int INSTN_OUTF = 245;

	/**
	 * BEGIN/END pairs are inclusive pInstInfo index bounds of instruction groups: MATH spans 294
	 * to 306, the entries MATHBIN through RTOBCDD.
	 */
	static final int INSTN_MATH_BEGIN = 294;
	static final int INSTN_MATHBCD = 297;
	static final int INSTN_BCDTORD = 305;
	static final int INSTN_BCDTOR = 303;
	static final int INSTN_MATHR = 300;
	static final int INSTN_RTOBCDD = 306;
	static final int INSTN_RTOBCD = 304;
	static final int INSTN_MATHBIN = 294;
	static final int INSTN_MATH_END = 306;
	static final int INSTN_RSIN = 268;
	static final int INSTN_RCOS = 269;
	static final int INSTN_RTAN = 270;
	static final int INSTN_RACOS = 272;
	static final int INSTN_RASIN = 271;
	static final int INSTN_RATAN = 273;
	static final int INSTN_RDEG = 275;
	static final int INSTN_RRAD = 274;
	static final int INSTN_RSQRT = 276;
	static final int INSTN_FILTERB = 286;
	static final int INSTN_FILTER = 289;
	static final int INSTN_BINC = 278;
	static final int INSTN_ANSCL = 290;
	static final int INSTN_ANLGIN = 291;
	static final int INSTN_ANLGOUT = 292;
	static final int INSTN_ANLGCMB = 293;
	static final int INSTN_HILOALB = 285;
	static final int INSTN_HILOAL = 288;
	static final int INSTN_ANSCLB = 287;
	static final int INSTN_CMPV = 262;
	static final int INSTN_AEX = 261;
	static final int INSTN_AFIND = 258;
	static final int INSTN_AIN_VARIABLE = 260;
	static final int INSTN_AIN_FIXED = 259;
	static final int INSTN_RTOB = 263;
	static final int INSTN_PRINT = 256;
	static final int INSTN_LCD = 255;
	static final int INSTN_PRINTV = 264;
	static final int INSTN_LCDV = 265;
	static final int INSTN_DRUM = 251;
	static final int INSTN_MWX = 266;
	static final int INSTN_MRX = 267;
	static final int INSTN_EDRUM = 252;
	static final int INSTN_DEF = 250;
	static final int INSTN_ONESHOT = 284;
	static final int INSTN_ONDTMR = 282;
	static final int INSTN_OFFDTMR = 283;
	/**
	 * DISC spans entries 281 to 284, PONOFF through ONESHOT.
	 */
	static final int INSTN_DISC_BEGIN = 281;
	static final int INSTN_DISC_END = 284;
	static final int INSTN_MDRMD = 253;
	static final int INSTN_MDRMW = 254;
	static final int INSTN_MOVEW = 279;
	static final int INSTN_MOVED = 280;
	/**
	 * MEMORY spans only entries 279 and 280, MOVEW and MOVED.
	 */
	static final int INSTN_MEMORY_BEGIN = 279;
	static final int INSTN_PONOFF = 281;
	static final int INSTN_MEMORY_END = 280;
	/**
	 * ANA spans entries 285 to 293, HILOALB through ANLGCMB.
	 */
	static final int INSTN_ANA_BEGIN = 285;
	static final int INSTN_ANA_END = 293;
	static final int INSTN_FL_NPR = 380;
	static final int INSTN_ML_PRRD = 346;
	static final int INSTN_ML_PRWR = 347;
	static final int INSTN_ML_SVON = 360;
	static final int INSTN_FL_WBW = 379;
	static final int INSTN_ECWX = 331;
	static final int INSTN_ML_SVOF = 361;
	static final int INSTN_ECIPSUP = 314;
	static final int INSTN_FL_WBR = 378;
	static final int INSTN_ML_PSET = 353;
	static final int INSTN_ML_HOLD = 358;
	/**
	 * MLINK spans entries 345 to 375, ML_NOP through ML_IP43; INSTN_MLINK_END below equals
	 * INSTN_ML_IP43.
	 */
	static final int INSTN_MLINK_BEGIN = 345;
	static final int INSTN_ML_EPOS = 364;
	static final int INSTN_ML_ALCL = 350;
	static final int INSTN_ML_BROF = 355;
	static final int INSTN_ML_PPRD = 351;
	static final int INSTN_ECRDNAM = 319;
	static final int INSTN_ECEMSUP = 312;
	static final int INSTN_ML_CONF = 348;
	static final int INSTN_ECRX = 330;
	static final int INSTN_ML_IP31 = 371;
	static final int INSTN_FL_BBW = 377;
	static final int INSTN_ECDHCPE = 328;
	static final int INSTN_ECOM100 = 310;
	static final int INSTN_ECRDIP = 317;
	static final int INSTN_ML_IP22 = 370;
	static final int INSTN_NETCFG = 307;
	static final int INSTN_ML_PPWR = 352;
	static final int INSTN_ECRDGWA = 323;
	static final int INSTN_ECRDDES = 321;
	static final int INSTN_NETWX = 309;
	static final int INSTN_ECDHCPD = 329;
	static final int INSTN_ML_TQCT = 367;
	static final int INSTN_ECRDMID = 315;
	static final int INSTN_ECWRNAM = 320;
	/**
	 * COMM spans entries 307 to 331, NETCFG through ECWX, and INSTN_COMM_END below is 331.
	 */
	static final int INSTN_COMM_BEGIN = 307;
	static final int INSTN_ECWRIP = 318;
	static final int INSTN_ECEMRDS = 313;
	static final int INSTN_MLINK_END = 375;
	static final int INSTN_ECRDSNM = 325;
	static final int INSTN_ML_IP11 = 368;
	static final int INSTN_ML_ALRD = 349;
	static final int INSTN_ECDHCPQ = 327;
	static final int INSTN_ML_VLCT = 366;
	static final int INSTN_ECWRGWA = 324;
	static final int INSTN_NETRX = 308;
	static final int INSTN_CTRIO = 332;
	static final int INSTN_ECWRMID = 316;
	static final int INSTN_ML_FEED = 363;
	static final int INSTN_ML_IP21 = 369;
	/**
	 * CTRIO spans entries 332 to 344, CTRIO through CTRRDER, and CTRIO_BEGIN equals INSTN_CTRIO.
	 */
	static final int INSTN_CTRIO_BEGIN = 332;
	static final int INSTN_ML_IP43 = 375;
	static final int INSTN_FL_BBR = 376;
	static final int INSTN_ECEMAIL = 311;
	static final int INSTN_ML_IP41 = 373;
	static final int INSTN_FLNET_END = 382;
	static final int INSTN_ECWRDES = 322;
	static final int INSTN_ML_POSI = 362;
	static final int INSTN_ML_NOP = 345;
	static final int INSTN_ML_BRON = 354;
	static final int INSTN_ECWRSNM = 326;
	static final int INSTN_ML_SMON = 359;
	static final int INSTN_ML_ZRET = 365;
	static final int INSTN_ML_SEON = 356;
	static final int INSTN_ML_IP42 = 374;
	/**
	 * FLNET spans entries 376 to 382, FL_BBR through FL_LDC.
	 */
	static final int INSTN_FLNET_BEGIN = 376;
	static final int INSTN_FL_LDR = 381;
	static final int INSTN_ML_SEOF = 357;
	static final int INSTN_FL_LDC = 382;
	/**
	 * 382 is the last index of pInstInfo, which has 383 entries; the loops that search the table
	 * use 383 as their bound.
	 */
	static final int INSTN_IBOX_END = 382;
	static final int INSTN_ML_IP32 = 372;
	static final int INSTN_COMM_END = 331;
	static final int INSTN_CTREDRL = 334;
	static final int INSTN_CTREDPT = 335;
	static final int INSTN_CTRLDPR = 333;
	static final int INSTN_CTRWFTR = 338;
	static final int INSTN_CTRINPT = 336;
	static final int INSTN_CTRADPT = 337;
	static final int INSTN_CTRRDER = 344;
	static final int INSTN_CTRCLRT = 339;
	static final int INSTN_CTRVELO = 343;
	static final int INSTN_CTRINTR = 340;
	static final int INSTN_CTRRTPM = 342;
	static final int INSTN_CTRIO_END = 344;
	static final int INSTN_CTRRTLM = 341;


// finds the position of any one character in a string in the source string.

    static int FindOneOf(String a_strSource, String a_strCompare) {
        // Scans a_strSource left to right and returns the position of the first character that
        // occurs anywhere in a_strCompare, or -1 if none does, including when either string is
        // empty. Example: FindOneOf("TA17", "0123456789") returns 2, and callers use that position
        // to split the memory name "TA" from the address "17".
        int iIdx;
        char a;
        int iRet = -1;

        // iRet is overwritten on every pass, so when nothing matches it keeps the -1 from the last
        // indexOf call, and an empty source never enters the loop and keeps the initial -1.
        for (iIdx = 0; iIdx < a_strSource.length(); iIdx++) {
            a = a_strSource.charAt(iIdx);
            iRet = a_strCompare.indexOf(a);
            if (iRet != -1) {
                iRet = iIdx;
                break;
            }
        }
        return iRet;
    }
// finds the index of the instruction in the instruction table

    int FindInstIndex(String a_strInst) {
        // Linear search of all 383 pInstInfo entries for an exact, case-sensitive match on
        // m_strPnemA, returning the first matching index or -1. Several entries repeat a mnemonic
        // (entries 1 and 4 carry the same pair of strings), so the lowest index always wins and 4
        // is never returned for that text.
        int iIdx;
        int iRet = -1;

        for (iIdx = 0; iIdx < 383; iIdx++)
        {
            if (a_strInst.compareTo(pInstInfo[iIdx].m_strPnemA) == 0) {
                iRet = iIdx;
                break;
            }
        }

        return iRet;
    }
//////////////////////////////////////////////////////////////////////////////////////////
//
//    Routine Description :    Tells you whether Text passed matches with any of the 
//                            memory types in the strigns array based on memory Type(5,9,D,p3..)
//                            Also, it will check for beyond range too.
//
//    Arguments                    :    1. a_strSrchText - Name to be searched for.
//
//    Return value                :    bValid - true/false
//
//////////////////////////////////////////////////////////////////////////////////////////

    boolean IsValidMem(String a_strSrchText) {
        // The prefix before the first decimal digit must be one or two characters and match one of
        // the first 25 names of the set byMemoryType selects; the tail must be octal digits, at
        // most 5 of them, or up to 8 characters for B and PB, where a '.' also passes the octal
        // test. Under set 0, "R2000" passes, "R2008" fails on the 8 and "RGI0" fails the length
        // rule.
        int iIdx;

        int iRange;
        boolean bValid = false;
        boolean bBBMem = false;
        String strMemSymbl;
        String strMemRange;

        // The text must contain a decimal digit; without one iRange is -1 and substring(0, -1)
        // below throws StringIndexOutOfBoundsException.
        iRange = FindOneOf(a_strSrchText, "0123456789");

        strMemSymbl = a_strSrchText.substring(0, iRange);

        // B and PB are detected without regard to case here, and they alone get the longer tail
        // and the '.' allowance below; the name match that follows is case-sensitive.
        if (strMemSymbl.compareToIgnoreCase("B") == 0
                || strMemSymbl.compareToIgnoreCase("PB") == 0)
            bBBMem = true;

        do {
            if (strMemSymbl.length() > 0 && strMemSymbl.length() <= 2) {
                // Only indices 0 to 24 are searched, so two-letter names from index 25 on (such as
                // SP, K and A) are rejected, and the length check above already rules out
                // three-letter names such as RGI and RSP.
                for (iIdx = 0; iIdx < 25; iIdx++) {
                    if (strMemSymbl.compareTo(m_arrStrMemTypes[byMemoryType].strMemTypes[iIdx]) == 0) {
                        break;
                    }
                }
                if (iIdx < 25) {
                    strMemRange = a_strSrchText.substring(iRange);

                    // Tail limits: fewer than 9 characters for B and PB, fewer than 6 otherwise,
                    // so "R40000" with a five-character tail passes this test and "R400000" does
                    // not.
                    if ((bBBMem && strMemRange.length() < 9)
                            || (!bBBMem && strMemRange.length() < 6)
                            ) {
                        bValid = true;
                        for (int iCharIdx = 0; iCharIdx < strMemRange.length(); iCharIdx++) {
                            if (strMemRange.charAt(iCharIdx) < '0'
                                    || strMemRange.charAt(iCharIdx) > '7') {
                                if (!bBBMem || strMemRange.charAt(iCharIdx) != '.') {
                                    bValid = false;
                                    break;
                                } else {
                                    for (int nIdx = iCharIdx + 1; nIdx < strMemRange.length(); nIdx++) {
                                        if (strMemRange.charAt(nIdx) < '0'
                                                || strMemRange.charAt(nIdx) > '9') {
                                            bValid = false;
                                            break;
                                        }
                                    }
                                    if (bValid == false) {
                                        break;
                                    }
                                }
                            }

                        }
                    }
                }
            }
        } while (false);
        return bValid;
    }
//////////////////////////////////////////////////////////////////////////////////////////
//
//    Routine Description :    Tells you whether Text passed matches with any of the 
//                            instructions in instruction table
//
//    Arguments                    :    1. a_strSrchInst - Name to be searched for.
//
//    Return value                :    bValid - true/false
//
//////////////////////////////////////////////////////////////////////////////////////////

    boolean IsValidInst(String a_strSrchInst) {
        // Takes the text before the first space as the instruction name and compares it,
        // case-sensitively, with m_strPnemA of each entry when byMemoryType is 1 and with
        // m_strPnemK otherwise. Operands after the space are not examined; "OUT" is present as the
        // first string of one entry and the second string of another, so "OUT Q0" is valid in
        // either mode.
        int iIdx;
        int iRange;
        String strKoyoADC;
        boolean bValid = false;

        // take only instruction name from the string passed and ignore parameters(if any).
        String strInstName;

        iRange = a_strSrchInst.indexOf(" ");

        if (iRange != (-1))    // found space
        {
            strInstName = a_strSrchInst.substring(0, iRange);
        } else {
            strInstName = a_strSrchInst;
        }
        for (iIdx = 0; iIdx < 383/*MAX_INST*/; iIdx++) {
            if (byMemoryType == 1)
            {
                strKoyoADC = pInstInfo[iIdx].m_strPnemA;
            } else {
                strKoyoADC = pInstInfo[iIdx].m_strPnemK;
            }

            if (strInstName.compareTo(strKoyoADC) == 0) {
                break;
            }
        }
        // Reaching 383 means the loop found no match and the text is not an instruction.
        if (iIdx < 383/*MAX_INST*/) {
            bValid = true;
        }
        return bValid;
    }

    void OpenKPGFileFromIS(Context a_oContext) {
        int[] iLength = new int[1];
        byte[] byPLCType = new byte[1];
        byte[] arr = ReadKPGFromIS(a_oContext, iLength, byPLCType);

        if (arr != null) {

        }
    }

    /**
     * Reads the app-private file "TempKPGData": its first four bytes are a little-endian length,
     * written to a_iProglen[0] and used to size the array that the rest of the file is read into.
     * The one-element arrays act as out-parameters. Example: bytes 0x10 0x02 0x00 0x00 give 16 +
     * (2 << 8) = 528. A missing file gives null; a read failure after the array is allocated still
     * returns that array as far as it was filled.
     */
    static byte[] ReadKPGFromIS(Context a_oContext, int[] a_iProglen, byte[] a_byPLCType) {
        FileInputStream fIn;
        byte[] byLength = new byte[4];
        byte[] byArr = null;


        try {
            fIn = a_oContext.openFileInput("TempKPGData");
            try {
                fIn.read(byLength);
                // GetINT turns each signed byte into 0 to 255 before shifting, so a byte 0xF0 adds
                // 240 rather than -16 to the length.
                a_iProglen[0] = GetINT(byLength[0]);
                a_iProglen[0] += (GetINT(byLength[1]) << 8);
                a_iProglen[0] += (GetINT(byLength[2]) << 16);
                a_iProglen[0] += (GetINT(byLength[3]) << 24);
                byArr = new byte[a_iProglen[0]];
                fIn.read(byArr);
                fIn.close();
            } catch (IOException e) {
                e.printStackTrace();
                try {
                    fIn.close();
                } catch (IOException e2) {
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        return byArr;

    }

    /**
     * Parses one [INST_TABLE] line of the form "key,{a,b,...},{c,d,...}": the number before the
     * first '{' is the key, the first brace list becomes stMemRange.Opr1 and the second Opr2, then
     * the range is stored in MapPLCMem and copied into m_pInstTable by FillInInstTable. Example:
     * "182,{3,5},{7}" gives key 182, Opr1 [3, 5] and Opr2 [7]. A line with no braces leaves both
     * lists null; any non-numeric token throws NumberFormatException out to ParseMap.
     */
    void ParseMemMap(String a_strToken) {
        StringTokenizer Tok;
        String str;
        int iLoop;
        int nIdx = 0;
        int iKey = 0;
        // Scratch buffer reused for each brace list, so one list can hold at most 100 numbers; a
        // longer list throws ArrayIndexOutOfBoundsException.
        int[] iArray = new int[100];
        MEMRANGE stMemRange = new MEMRANGE();
        int iSize = 0;
        iSize = 0;
        a_strToken.trim();
        Tok = new StringTokenizer(a_strToken, ",");
        while (Tok.hasMoreElements()) {
            str = (String) Tok.nextElement();
            str = str.trim();
            // A '{' opens the next list: nIdx becomes 1 for the first and 2 for the second, iSize
            // restarts at 0 and the buffer is refilled with -1. Tokens inside a third or later
            // list reach none of the branches below and are passed over.
            if (str.indexOf("{") != -1) {
                str = str.replace("{", "");
                iSize = 0;
                nIdx += 1;
                for (iLoop = 0; iLoop < iArray.length; iLoop++) {
                    iArray[iLoop] = -1;
                }
            }
            if (nIdx == 0) {
                iKey = Integer.parseInt(str);
            } else if (nIdx == 1) {
                // The token carrying '}' is the last of its list, so the numbers gathered so far
                // are copied into an array of exactly that length.
                if (str.indexOf("}") != -1) {
                    str = str.replace("}", "");
                    iArray[iSize] = Integer.parseInt(str);
                    iSize += 1;
                    stMemRange.Opr1 = new int[iSize];
                    System.arraycopy(iArray, 0, stMemRange.Opr1, 0, iSize);
                } else {
                    iArray[iSize] = Integer.parseInt(str);
                }
                iSize += 1;
            } else if (nIdx == 2) {
                if (str.indexOf("}") != -1) {
                    str = str.replace("}", "");
                    iArray[iSize] = Integer.parseInt(str);
                    iSize += 1;
                    stMemRange.Opr2 = new int[iSize];
                    System.arraycopy(iArray, 0, stMemRange.Opr2, 0, iSize);
                } else {
                    iArray[iSize] = Integer.parseInt(str);
                }
                iSize += 1;
            }
        }
        // A later line with the same key replaces the earlier range in MapPLCMem and the earlier
        // m_pInstTable entry.
        MapPLCMem.put(iKey, stMemRange);
        FillInInstTable(iKey, stMemRange);
    }

    /**
     * Parses one [MEM_INFO] line "key,{MemIdx,ValType,Min,Max}" and inserts the MEMINFO at
     * position key of vWxMemInfo when bWxMemTab is set, else of vMemInfo. ValType picks the radix
     * of Min and Max: 4 hexadecimal, 1 octal, anything else decimal. Example: "01,{0,1,0400,0677}"
     * gives MemIdx 0, ValType 1, MemMin 256 and MemMax 447. Missing fields throw
     * NoSuchElementException from nextElement.
     */
    void ParseMemTable(String a_strToken, boolean bWxMemTab) {

        MEMINFO stMemInfo = new MEMINFO();
        StringTokenizer Tok;
        String str;
        int iKey = 0;
        Tok = new StringTokenizer(a_strToken, ",");
        if (Tok.hasMoreElements()) {
            str = (String) Tok.nextElement();
            str = str.trim();
            iKey = Integer.parseInt(str);
            str = (String) Tok.nextElement();
            str = str.trim();
            str = str.replace("{", "");
            // The byte cast keeps the low 8 bits, so a field above 127 is stored as a negative
            // number.
            stMemInfo.MemIdx = (byte) Integer.parseInt(str);
            str = (String) Tok.nextElement();
            str = str.trim();
            stMemInfo.ValType = (byte) Integer.parseInt(str);
            // A negative ValType leaves MemMin and MemMax unread; a value written as 200 becomes
            // -56 after the byte cast and is treated the same way. ValType 8, as in
            // "57,{26,8,0,99999999}", falls to the decimal default.
            if (stMemInfo.ValType >= 0) {
                int iRadix = 10;
                if (stMemInfo.ValType == 4) {
                    iRadix = 16;
                } else if (stMemInfo.ValType == 1) {
                    iRadix = 8;
                }
                str = (String) Tok.nextElement();
                str = str.trim();
                stMemInfo.MemMin = Long.parseLong(str, iRadix);
                str = (String) Tok.nextElement();
                str = str.trim();
                str = str.replace("}", "");
                stMemInfo.MemMax = Long.parseLong(str, iRadix);
            }
        }
        if (iKey >= 0) {
            if (bWxMemTab) {
                // ArrayList.add(index, element) needs index no greater than the current size, so
                // keys must arrive as 0, 1, 2 and so on; each then appends, while a key equal to
                // an existing position shifts the later entries up by one, and a key beyond the
                // size throws IndexOutOfBoundsException.
                vWxMemInfo.add(iKey, stMemInfo);
            } else {
                vMemInfo.add(iKey, stMemInfo);
            }
        }
    }

    /**
     * Creates a fresh INST_TABLE at m_pInstTable[a_iKey] and adds one MemArray per non-null
     * operand list, Opr1 first, so the table ends up with 0, 1 or 2 MemArrays in operand order.
     * Each number is narrowed to byte. a_iKey must lie in 0 to 382 because m_pInstTable has 383
     * slots; a larger key throws ArrayIndexOutOfBoundsException.
     */
    void FillInInstTable(int a_iKey, MEMRANGE a_stMemRange) {
        INST_TABLE instTable = new INST_TABLE();
        int i;
        m_pInstTable[a_iKey] = instTable;
        if (a_stMemRange.Opr1 != null) {
            MemArray memArray = new MemArray();
            for (i = 0; i < a_stMemRange.Opr1.length; i++) {
                memArray.m_arrMemInfoIdx.add((byte) a_stMemRange.Opr1[i]);
            }
            instTable.m_arrMemArray.add(memArray);
        }
        if (a_stMemRange.Opr2 != null) {
            MemArray memArray = new MemArray();
            for (i = 0; i < a_stMemRange.Opr2.length; i++) {
                memArray.m_arrMemInfoIdx.add((byte) a_stMemRange.Opr2[i]);
            }
            instTable.m_arrMemArray.add(memArray);
        }
    }

    /**
     * Parses a whole .ini text. Null or empty input returns false with nothing cleared. Otherwise
     * the current ranges are cleared with ResetPLCMemRange first, and the first line must then be
     * exactly [INST_TABLE], else false is returned with the ranges already cleared. Lines up to
     * [MEM_INFO] go to ParseMemMap, lines up to [MEMORY_MAP] to ParseMemTable for vMemInfo, and
     * the rest to ParseMemoryMap; true is returned once all lines are consumed, even if a section
     * is absent.
     */
    boolean ParseMap(String a_strINIContent) {
        boolean z = false;
        int iLoop;
        StringTokenizer Tok;
        String str;
        if (a_strINIContent != null && a_strINIContent.length() != 0) {
            ResetPLCMemRange();
            String strINI = a_strINIContent;
            // StringTokenizer skips empty lines, and splitting on "\n" leaves a '\r' on each line
            // of a CRLF file, which the trim calls remove before the header comparisons.
            Tok = new StringTokenizer(strINI, "\n");
            if (Tok.hasMoreElements()) {
                str = (String) Tok.nextElement();
                str = str.trim();
                if (str.compareTo("[INST_TABLE]") != 0) {
                    return z;
                }
            }
            // sections in order: instruction table, memory info, memory map
            for (iLoop = 0; iLoop < 3; iLoop++) {
                // The header that ends a section is consumed by the break, so the next pass starts
                // on that section's first data line. Either header ends whichever section is being
                // read, so an out-of-order header still advances to the next pass.
                while (Tok.hasMoreElements()) {
                    str = (String) Tok.nextElement();
                    str = str.trim();
                    if ((str.compareTo("[MEM_INFO]") == 0) || (str
                            .compareTo("[MEMORY_MAP]") == 0)) {
                        break;
                    }
                    switch (iLoop) {
                        case 0:
                            ParseMemMap(str);
                            break;
                        case 1:
                            ParseMemTable(str, false);
                            break;
                        case 2:
                            ParseMemoryMap(str);
                            break;
                        default:
                            break;
                    }
                }
            }
            z = true;
        }
        return z;
    }

    /**
     * Parses one [MEMORY_MAP] line of seven comma-separated decimal numbers, key, byMemIdx,
     * lMemMin, lMemMax, byAlias, byW2B and byIDS, into a MEMORYMAP stored in m_mapMemoryMap under
     * the key. Unlike ParseMemTable, no braces are stripped and no radix is chosen. The entry is
     * put into the map before its fields are parsed, so a line that throws part-way still leaves a
     * partly filled entry under its key.
     */
    void ParseMemoryMap(String a_str) {
        String str;
        StringTokenizer Tok = new StringTokenizer(a_str, ",");
        int iKey = 0;
        if (Tok.hasMoreElements()) {
            MEMORYMAP memmap = new MEMORYMAP();
            str = (String) Tok.nextElement();
            str = str.trim();
            iKey = (int) Long.parseLong(str);
            m_mapMemoryMap.put(iKey, memmap);
            str = (String) Tok.nextElement();
            str = str.trim();
            // The byte fields are narrowed with a cast, so a value such as 200 is stored as -56.
            memmap.byMemIdx = (byte) (int) Long.parseLong(str);

            str = (String) Tok.nextElement();
            str = str.trim();
            memmap.lMemMin = Long.parseLong(str);

            str = (String) Tok.nextElement();
            str = str.trim();
            memmap.lMemMax = Long.parseLong(str);

            str = (String) Tok.nextElement();
            str = str.trim();
            memmap.byAlias = (byte) (int) Long.parseLong(str);

            str = (String) Tok.nextElement();
            str = str.trim();
            memmap.byW2B = (byte) (int) Long.parseLong(str);

            str = (String) Tok.nextElement();
            str = str.trim();
            memmap.byIDS = (byte) (int) Long.parseLong(str);
        }
    }

    // the KPG header takes the first 106 bytes of the data
    byte[] GetDataAndKPGHeader(byte[] a_byData, int[] a_iProglen, byte[] a_byPLCType) {
        // Decodes the header with FillKpgHeader, returns the PLC type through a_byPLCType[0] and
        // the program length nPrgEnd - nPrgStart + 1 through a_iProglen[0], then copies the bytes
        // after the header only if the input is exactly length * 3 + 106 bytes and the length is 1
        // to 0x7E00 (32256). Example: nPrgStart 0 and nPrgEnd 99 give length 100, so the data must
        // be 406 bytes and the result is its last 300. Otherwise null, with the outputs already
        // written; null or shorter input leaves them untouched.
        KPGHEADER oKpgHeader;
        byte[] byNewData = null;
        if ((a_byData != null) && (a_byData.length >= 106)) {
            oKpgHeader = new KPGHEADER();
            FillKpgHeader(a_byData, oKpgHeader);
            a_byPLCType[0] = (byte) oKpgHeader.nPlcType;
            a_iProglen[0] = oKpgHeader.nPrgEnd - oKpgHeader.nPrgStart + 1;
            if ((a_byData.length == (a_iProglen[0] * 3 + 106)) && ((a_iProglen[0] != 0) && (a_iProglen[0] <= 0x7E00))) {
                byNewData = new byte[(a_iProglen[0] * 3)];
                System.arraycopy(a_byData, 106, byNewData, 0, a_iProglen[0] * 3);
            }
        }
        return byNewData;
    }

    /**
     * Fills a KPGHEADER from fixed offsets: 16-bit little-endian fields at bytes 0, 24, 26, 92,
     * 94, 96, 98, 100, 102 and 104, a 22-byte ID at 2 to 23 and a 64-byte comment at 28 to 91. The
     * last byte read is 105, so a_pData needs at least 106 bytes, which GetDataAndKPGHeader
     * checks. Example: bytes 0x2C and 0x01 at offsets 96 and 97 give nPrgStart 44 + 256 = 300.
     */
    void FillKpgHeader(byte[] a_pData, KPGHEADER a_oKpgHeader) {
        a_oKpgHeader.nSize = GetINT(a_pData[0]);
        a_oKpgHeader.nSize += (a_pData[1] << 8);
        for (int iIdx = 0; iIdx < 22; iIdx++) {
            a_oKpgHeader.ID[iIdx] = a_pData[iIdx + 2];
        }
        a_oKpgHeader.nCode = GetINT(a_pData[24]);
        a_oKpgHeader.nCode += (a_pData[25] << 8);
        a_oKpgHeader.nPlcType = GetINT(a_pData[26]);
        a_oKpgHeader.nPlcType += (a_pData[27] << 8);
        //        comment bytes [28 .. 91]
        for (int iIdx = 0; iIdx < 64; iIdx++) {
            a_oKpgHeader.cComment[iIdx] = a_pData[iIdx + 28];
        }
        a_oKpgHeader.nSubSize = GetINT(a_pData[92]);
        a_oKpgHeader.nSubSize += (a_pData[93] << 8);
        a_oKpgHeader.nMemSize = GetINT(a_pData[94]);
        a_oKpgHeader.nMemSize += (a_pData[95] << 8);
        a_oKpgHeader.nPrgStart = GetINT(a_pData[96]);
        a_oKpgHeader.nPrgStart += (a_pData[97] << 8);
        a_oKpgHeader.nPrgEnd = GetINT(a_pData[98]);
        a_oKpgHeader.nPrgEnd += (a_pData[99] << 8);
        a_oKpgHeader.nRegStart = GetINT(a_pData[100]);
        a_oKpgHeader.nRegStart += (a_pData[101] << 8);
        a_oKpgHeader.nRegEnd = GetINT(a_pData[102]);
        a_oKpgHeader.nRegEnd += (a_pData[103] << 8);
        a_oKpgHeader.nRegSize = GetINT(a_pData[104]);
        a_oKpgHeader.nRegSize += (a_pData[105] << 8);
    }

    /**
     * Translates the header's PLC type byte into the code GetKPGByteCode stores back into
     * a_byPLCType[0] and ReadINI passes to GetPLCFileName; each of the 15 listed types yields a
     * code that GetPLCFileName has a case for. Unlisted types give -1, which makes GetKPGByteCode
     * skip loading an .ini. Example: 0x0F maps to 'a', which is 97, and 0x04 maps to 0x0E, which
     * is 14.
     */
    static byte GetPLCCFromPLCType(byte a_byPLCType) {
        byte byRet;
        switch (a_byPLCType) {
            case 0x0F:
                byRet = (byte) 'a';
                break;
            case 0x10:
                byRet = (byte) 'b';
                break;
            case 0x11:
                byRet = (byte) 'c';
                break;
            case 0x0C:
                byRet = (byte) 'U';
                break;
            case 0x08:
                byRet = (byte) 'S';
                break;
            case 0x0D:
                byRet = (byte) 'W';
                break;
            case 0x0E:
                byRet = (byte) 'k';
                break;
            case 0x07:
                byRet = (byte) 'R';
                break;
            case 0x0A:
                byRet = (byte) 'z';
                break;
            case 0x0B:
                byRet = (byte) 'Z';
                break;
            case 0x04:
                byRet = (byte) 0x0E;
                break;
            case 0x06:
                byRet = (byte) 0x0A;
                break;
            case 0x12:
                byRet = (byte) '{';
                break;
            case 0x13:
                byRet = (byte) '@';
                break;
            case 0x14:
                byRet = (byte) 'A';
                break;
            default:
                byRet = (byte) -1;
                break;
        }
        return byRet;

    }

    /**
     * Widens a signed byte to its unsigned value 0 to 255: (byte)0xF0, which Java holds as -16,
     * becomes 240. The header and length decoders rely on this so high bytes do not turn the sums
     * negative.
     */
    static final int GetINT(byte a_byVal) {

        return 0x000000FF & a_byVal;    // to ensure that for 8th bit is set, remaining 24 bits becomes 0.

    }

    /**
     * Same widening for 16-bit values: (short)0x8001, held as -32767, becomes 32769.
     */
    static final int GetINT(short a_shVal) {
        return 0x0000FFFF & a_shVal;
    }


    ///////////////////////////////////////////////////////////////////////////////
    //
    // Routine description:- This routine returns the viewID
    //
    // Arguments :-
    //    1.    (IN) iID - unsigned short value which contains viewID & vert bit
    //
    // Return value :
    //    returns viewID
    //
    ///////////////////////////////////////////////////////////////////////////////
    short GET_VIEWID(short a_iID) {
        // The low five bits of a cell id hold the view id (0 to 31) and bit 0x20 is the vertical
        // flag that GET_GC_VERT tests, so 0x35 gives view id 0x15, which is 21.
        return (short) (a_iID & 0x001F);
    }

    /**
     * The int overloads throughout this group exist because arithmetic on shorts yields int in
     * Java, so a call such as GET_ROW_SIZE(nIdx + 1) picks the int version without an explicit
     * cast; both versions compute the same result.
     */
    short GET_VIEWID(int a_iID) {
        return (short) (a_iID & 0x001F);
    }

    ///////////////////////////////////////////////////////////////////////////////
    //
    // Routine description:- This routine returns size of given row
    //
    // Arguments :-
    //    1. (IN) a_iRow - row index
    //
    // Return value :
    //    returns size of row
    //
    ///////////////////////////////////////////////////////////////////////////////
    short GET_ROW_SIZE(short a_iRow) {
        // Callers often use GET_ROW_SIZE(r) - 1 as the last column, so for an empty row that
        // expression is -1.
        return (short) vArrGrid.GetNew(a_iRow).size();
    }

    short GET_ROW_SIZE(int a_iRow) {
        return (short) vArrGrid.GetNew(a_iRow).size();
    }

    ///////////////////////////////////////////////////////////////////////////////
    //
    // Routine description:- This routine returns maximum of gridded rows
    //
    // Arguments :-
    //
    // Return value :
    //    returns maximum of gridded rows
    //
    ///////////////////////////////////////////////////////////////////////////////
    short GET_MAX_GD_ROWS() {
        // Number of grid rows; Normalize and GetRungMaxY keep their row index below this value.
        return (short) vArrGrid.size();
    }

    ///////////////////////////////////////////////////////////////////////////////
    //
    // Routine description:- This routine returns selected row
    //
    // Arguments :-
    //    1. (IN) a_iRow : row index
    //
    // Return value :
    //    returns row
    //
    ///////////////////////////////////////////////////////////////////////////////
    CGridCol GET_ROW(short a_iRow) {
        return (vArrGrid.GetNew(a_iRow));
    }

    CGridCol GET_ROW(int a_iRow) {
        return (vArrGrid.GetNew(a_iRow));
    }

    ///////////////////////////////////////////////////////////////////////////////
    //
    // Routine description:- This routine returns page number of row
    //
    // Arguments :-
    //    1. (IN) a_iRow : row index
    //
    // Return value :
    //    returns page number of row
    //
    ///////////////////////////////////////////////////////////////////////////////
    short GET_ROW_PAGE(short a_iRow) {
        return (vArrGrid.GetNew(a_iRow).m_shPage);
    }

    short GET_ROW_PAGE(int a_iRow) {
        return (vArrGrid.GetNew(a_iRow).m_shPage);
    }

    ///////////////////////////////////////////////////////////////////////////////
    //
    // Routine description:- This routine returns last index of row
    //
    // Arguments :-
    //    1. (IN) a_iRow - row index
    //
    // Return value :
    //    returns last index of row
    //
    ///////////////////////////////////////////////////////////////////////////////
    short GET_LAST_IDX_OF_ROW(short a_iRow) {
        // Size minus one, so an empty row gives -1 rather than 0.
        return (short) (vArrGrid.GetNew(a_iRow).size() - 1);
    }

    short GET_LAST_IDX_OF_ROW(int a_iRow) {
        return (short) (vArrGrid.GetNew(a_iRow).size() - 1);
    }

    /**
     * Same result as GET_ROW_SIZE; both spellings are kept for callers.
     */
    short GET_ROW_SZ(short a_iRow) {
        return ((short) (vArrGrid.GetNew(a_iRow).size()));
    }

    short GET_ROW_SZ(int a_iRow) {
        return ((short) (vArrGrid.GetNew(a_iRow).size()));
    }

    ///////////////////////////////////////////////////////////////////////////////
    //
    // Routine description:- This routine returns selected gridded cell
    //
    // Arguments :-
    //    1. (IN) a_iRow : row index
    //    2. (IN) a_iCol : column index
    //
    // Return value :
    //    returns gridded cell
    //
    ///////////////////////////////////////////////////////////////////////////////
    GridCell GET_GC(short a_iRow, short a_iCol) {
        return (vArrGrid.GetNew(a_iRow).GetNew(a_iCol));
    }

    GridCell GET_GC(int a_iRow, int a_iCol) {
        return (vArrGrid.GetNew(a_iRow).GetNew(a_iCol));
    }

    ///////////////////////////////////////////////////////////////////////////////
    //
    // Routine description:- This routine returns gridded cell ID
    //
    // Arguments :-
    //    1. (IN) a_iRow : row index
    //    2. (IN) a_iCol : column index
    //
    // Return value :
    //    returns cell ID
    //
    ///////////////////////////////////////////////////////////////////////////////
    short GET_GC_ID(short a_iRow, short a_iCol) {
        // Callers mask the result with 0x1F for the view id and test 0x20 for the vertical flag,
        // as NormalizeND and Normalize do.
        return ((short) (vArrGrid.GetNew(a_iRow).GetNew(a_iCol).m_byID));
    }

    short GET_GC_ID(int a_iRow, int a_iCol) {
        return ((short) (vArrGrid.GetNew(a_iRow).GetNew(a_iCol).m_byID));
    }

    ///////////////////////////////////////////////////////////////////////////////
    //
    // Routine description:- This routine returns GC vert
    //
    // Arguments :-
    //    1.    (IN) a_iRow - row index
    //    2.    (IN) a_iCol - column index
    //
    // Return value :
    //    returns gc vert (TRUE/FALSE)
    //
    ///////////////////////////////////////////////////////////////////////////////
    boolean GET_GC_VERT(short a_iRow, short a_iCol) {
        // True when bit 0x20 is set, e.g. id 0x33 is vertical and has view id 0x13, which is 19.
        return (vArrGrid.GetNew(a_iRow).GetNew(a_iCol).m_byID & 0x0020) != 0;
    }

    boolean GET_GC_VERT(int a_iRow, int a_iCol) {
        return (vArrGrid.GetNew(a_iRow).GetNew(a_iCol).m_byID & 0x0020) != 0;
    }

    ///////////////////////////////////////////////////////////////////////////////
    //
    // Routine description:- This routine returns view id of gridded cell
    //
    // Arguments :-
    //    1. (IN) a_iRow : row index
    //    2. (IN) a_iCol : column index
    //
    // Return value :
    //    returns view id of gridded cell
    //
    ///////////////////////////////////////////////////////////////////////////////
    short GET_GC_VIEWID(short a_iRow, short a_iCol) {
        // Returns the view id of the cell without its vertical bit, e.g. 0x2D gives 0x0D.
        return (short) (vArrGrid.GetNew(a_iRow).GetNew(a_iCol).m_byID & 0x001F);
    }

    short GET_GC_VIEWID(int a_iRow, int a_iCol) {
        return (short) (vArrGrid.GetNew(a_iRow).GetNew(a_iCol).m_byID & 0x001F);
    }

    ///////////////////////////////////////////////////////////////////////////////
    //
    // Routine description:- This routine masks the cell ID with 0x1F
    //
    // Arguments :-
    //    1.    (IN) iID - unsigned short value which contains viewID & vert bit
    //
    // Return value :
    //    returns the low five bits of the cell ID
    //
    ///////////////////////////////////////////////////////////////////////////////
    short GET_VERT(short a_iID) {
        return (short) ((a_iID & 0x001F));
    }

    short GET_VERT(int a_iID) {
        return (short) ((a_iID & 0x001F));
    }

    ///////////////////////////////////////////////////////////////////////////////
    //
    // Routine description:- This routine returns mnemonic
    //
    // Arguments :-
    //    1.    (IN) a_iRow - row index
    //    2.    (IN) a_iCol - column index
    //
    // Return value :
    //    returns mnemonic
    //
    ///////////////////////////////////////////////////////////////////////////////
    String GET_MNEMONIC(short a_iRow, short a_iCol) {
        // Looks up the cell's m_shListIdx in vInstList, the same list of mnemonic lines that
        // GET_MNEMO_LST and GET_MNEMO_SIZE read.
        return (vInstList.GetNew(GET_GC(a_iRow, a_iCol).m_shListIdx));
    }

    String GET_MNEMONIC(int a_iRow, int a_iCol) {
        return (vInstList.GetNew(GET_GC(a_iRow, a_iCol).m_shListIdx));
    }

    ///////////////////////////////////////////////////////////////////////////////
    //
    // Routine description:- This routine returns instruction index
    //
    // Arguments :-
    //    1.    (IN) a_iRow - row index
    //    2.    (IN) a_iCol - column index
    //
    // Return value :
    //    returns instruction index
    //
    ///////////////////////////////////////////////////////////////////////////////
    short GET_INST_IDX(short a_iRow, short a_iCol) {
        // m_shInstIdx is an index into pInstInfo; MneListConversion uses it the same way to fetch
        // the instruction's mnemonics.
        return ((short) (vArrGrid.GetNew(a_iRow).GetNew(a_iCol).m_shInstIdx));
    }

    short GET_INST_IDX(int a_iRow, int a_iCol) {
        return ((short) (vArrGrid.GetNew(a_iRow).GetNew(a_iCol).m_shInstIdx));
    }

    ///////////////////////////////////////////////////////////////////////////////
    //
    // Routine description:- This routine returns instruction information structure
    //
    // Arguments :-
    //    1.    (IN) a_iIdx - instruction index
    //
    // Return value :
    //    returns instruction information structure
    //
    ///////////////////////////////////////////////////////////////////////////////
    INSTINFO GET_INST_INFO(short a_iIdx) {
        // Valid for 0 to 382, since pInstInfo has 383 entries.
        return (pInstInfo[a_iIdx]);
    }

    INSTINFO GET_INST_INFO(int a_iIdx) {
        return (pInstInfo[a_iIdx]);
    }

    ///////////////////////////////////////////////////////////////////////////////
    //
    // Routine description:- This routine returns mnemonic at given list index
    //
    // Arguments :-
    //    1.    (IN) a_iListIdx - list index
    //
    // Return value :
    //    returns mnemonic
    //
    ///////////////////////////////////////////////////////////////////////////////
    String GET_MNEMO_LST(short a_iListidx) {
        return (vInstList.GetNew(a_iListidx));
    }

    String GET_MNEMO_LST(int a_iListidx) {
        return (vInstList.GetNew(a_iListidx));
    }

    ///////////////////////////////////////////////////////////////////////////////
    //
    // Routine description:- This routine returns list index of gridded cell
    //
    // Arguments :-
    //    1.    (IN) a_iRow - row index
    //    2.    (IN) a_iCol - column index
    //
    // Return value :
    //    returns list index
    //
    ///////////////////////////////////////////////////////////////////////////////
    short GET_LST_IDX(short a_iRow, short a_iCol) {
        return (vArrGrid.GetNew(a_iRow).GetNew(a_iCol).m_shListIdx);
    }

    short GET_LST_IDX(int a_iRow, int a_iCol) {
        return (vArrGrid.GetNew(a_iRow).GetNew(a_iCol).m_shListIdx);
    }

    ///////////////////////////////////////////////////////////////////////////////
    //
    // Routine description:- This routine returns size of mnemonic list
    //
    // Arguments :-
    //
    // Return value :
    //    returns size of mnemonic list
    //
    ///////////////////////////////////////////////////////////////////////////////
    short GET_MNEMO_SIZE() {
        return ((short) (vInstList.size()));
    }

    ///////////////////////////////////////////////////////////////////////////////
    //
    // Routine description:- This routine checks weather object is input i.e
    //                       has view id between 1 to 13
    //
    // Arguments :-
    //    1.    (IN) iID - unsigned short value which contains viewID & vert bit
    //
    // Return value :
    //    returns TRUE / FALSE
    //
    ///////////////////////////////////////////////////////////////////////////////
    boolean IS_INPUT(short a_iID) {
        // View ids 1 to 13 (0x01 to 0x0D) are inputs; 0 and 14 to 31 are not. The vertical bit is
        // masked off first, so 0x2D, view id 13, is an input.
        return ((a_iID & 0x001F) >= 0x01) && ((a_iID & 0x001F) <= 0x0D);
    }

    boolean IS_INPUT(int a_iID) {
        return ((a_iID & 0x001F) >= 0x01) && ((a_iID & 0x001F) <= 0x0D);
    }

    ///////////////////////////////////////////////////////////////////////////////
    //
    // Routine description:- This routine checks object passed is OUTPUT or not.
    //
    // Arguments :-
    //    1. iID - object view id
    //
    // Return value :
    //    returns TRUE/FALSE
    //
    ///////////////////////////////////////////////////////////////////////////////
    boolean IS_OUTPUT(short a_iID) {
        // View ids 16 to 25 (0x10 to 0x19) are outputs; 14, 15 and 26 to 31 are neither inputs nor
        // outputs.
        return ((a_iID & 0x001F) >= 0x10) && ((a_iID & 0x001F) <= 0x19);
    }

    boolean IS_OUTPUT(int a_iID) {
        return ((a_iID & 0x001F) >= 0x10) && ((a_iID & 0x001F) <= 0x19);
    }

    ///////////////////////////////////////////////////////////////////////////////
    //
    // Routine description:- This routine checks object passed is OUTPUT and not square.
    //
    // Arguments :-
    //    1. iID - object view id
    //
    // Return value :
    //    returns TRUE/FALSE
    //
    ///////////////////////////////////////////////////////////////////////////////
    boolean IS_OUTPUT_WO_SQR(short a_iID) {
        // Excludes view id 0x15 (21), the id IS_OUTPUT_SQR tests for; AdjstSize also leaves rows
        // ending in id 21 unmoved.
        return (IS_OUTPUT((short) (a_iID & 0x001F)) && ((a_iID & 0x001F) != 0x15));
    }

    boolean IS_OUTPUT_WO_SQR(int a_iID) {
        return (IS_OUTPUT((short) (a_iID & 0x001F)) && ((a_iID & 0x001F) != 0x15));
    }
// returns weather the first cell of the row is a square output or not

    boolean IS_OUTPUT_SQR(short a_iRow) {
        // Looks only at column 0 of the row, so a row whose id-21 cell sits further right is not
        // counted.
        return (GET_GC_VIEWID(a_iRow, (short) 0) == 0x15);
    }

    boolean IS_OUTPUT_SQR(int a_iRow) {
        return (GET_GC_VIEWID(a_iRow, 0) == 0x15);
    }

    boolean IS_NOT_SQR_OUTPUT(short a_iRow) {
        return !IS_OUTPUT_SQR(a_iRow);
    }

    boolean IS_NOT_SQR_OUTPUT(int a_iRow) {
        return !IS_OUTPUT_SQR(a_iRow);
    }


	/**
	 * Lines in the "key,{MemIdx,ValType,Min,Max}" form, built by IntializeInstInfo; ParseMemTable
	 * can turn such a line into a MEMINFO.
	 */
	public String[] strWxMemInfo;
	/**
	 * 49 entries built by IntializeInstInfo in index order.
	 */
	public SRCH_TBL[] g_pSrchTable;
	
	/**
	 * Per-family I/O module tables; the stPLCImageInfo entries of a family reference one of them,
	 * so these must be filled before that table.
	 */
	public PLCIOINFO[] g_ArrplcSeriesD05;
	public PLCIOINFO[] g_ArrplcSeriesD06;
	public PLCIOINFO[] g_ArrplcSeriesD2;
	public PLCIOINFO[] g_ArrplcSeriesSU;
	public PLCIOINFO[] g_ArrplcSeriesSJ;
	public PLC_Image_Info[] stPLCImageInfo;
	public PLC_Model[] g_pPLC_Model;
	
	/**
	 * Builds every fixed table once, in order: g_KOnlyInst, pInstInfo, strWxMemInfo, g_pSrchTable,
	 * the five PLCIOINFO series arrays, stPLCImageInfo and g_pPLC_Model. stPLCImageInfo holds
	 * references to the series arrays, so those are built first. Called only from the private
	 * constructor.
	 */
	private void IntializeInstInfo() {
		/*
		 * 우선 g_KOnlyInst 인스턴스를 채운다. 
		 */
		g_KOnlyInst[0] = 0x85;
		// Indices 0 to 77 are each set once, filling the 78-slot array that the constructor
		// allocates just before this method runs; some values repeat, e.g. indices 26 and 27 both
		// hold 0xA4.
		g_KOnlyInst[1] = 0x2F;
		g_KOnlyInst[2] = 0x99;
		g_KOnlyInst[3] = 0x2E;
		g_KOnlyInst[4] = 0x2D;
		g_KOnlyInst[5] = 0x31;
		g_KOnlyInst[6] = 0x95;
		g_KOnlyInst[7] = 0x13;
		g_KOnlyInst[8] = 0x15;
		g_KOnlyInst[9] = 0x01;
		g_KOnlyInst[10] = 0x05;
		g_KOnlyInst[11] = 0x21;
		g_KOnlyInst[12] = 0x26;
		g_KOnlyInst[13] = 0x19;
		g_KOnlyInst[14] = 0x1C;
		g_KOnlyInst[15] = 0x03;
		g_KOnlyInst[16] = 0x0A;
		g_KOnlyInst[17] = 0x1F;
		g_KOnlyInst[18] = 0x24;
		g_KOnlyInst[19] = 0x14;
		g_KOnlyInst[20] = 0x16;
		g_KOnlyInst[21] = 0x02;
		g_KOnlyInst[22] = 0x06;
		g_KOnlyInst[23] = 0x27;
		g_KOnlyInst[24] = 0x29;
		g_KOnlyInst[25] = 0x9D;
		g_KOnlyInst[26] = 0xA4;
		g_KOnlyInst[27] = 0xA4;
		g_KOnlyInst[28] = 0x62;
		g_KOnlyInst[29] = 0x6F;
		g_KOnlyInst[30] = 0x71;
		g_KOnlyInst[31] = 0xE6;
		g_KOnlyInst[32] = 0x7E;
		g_KOnlyInst[33] = 0x80;
		g_KOnlyInst[34] = 0xAE;
		g_KOnlyInst[35] = 0x7B;
		g_KOnlyInst[36] = 0x8E;
		g_KOnlyInst[37] = 0x76;
		g_KOnlyInst[38] = 0x83;
		g_KOnlyInst[39] = 0x65;
		g_KOnlyInst[40] = 0xB0;
		g_KOnlyInst[41] = 0xB8;
		g_KOnlyInst[42] = 0x92;
		g_KOnlyInst[43] = 0xF1;
		g_KOnlyInst[44] = 0xF0;
		g_KOnlyInst[45] = 0xF5;
		g_KOnlyInst[46] = 0xF4;
		g_KOnlyInst[47] = 0xED;
		g_KOnlyInst[48] = 0xF6;
		g_KOnlyInst[49] = 0xF2;
		g_KOnlyInst[50] = 0x8D;
		g_KOnlyInst[51] = 0xEF;
		g_KOnlyInst[52] = 0xEE;
		g_KOnlyInst[53] = 0xF3;
		g_KOnlyInst[54] = 0xF7;
		g_KOnlyInst[55] = 0xDD;
		g_KOnlyInst[56] = 0xCE;
		g_KOnlyInst[57] = 0xDC;
		g_KOnlyInst[58] = 0xCD;
		g_KOnlyInst[59] = 0xE2;
		g_KOnlyInst[60] = 0xE4;
		g_KOnlyInst[61] = 0x6D;
		g_KOnlyInst[62] = 0x81;
		g_KOnlyInst[63] = 0xAF;
		g_KOnlyInst[64] = 0x0E;
		g_KOnlyInst[65] = 0x0F;
		g_KOnlyInst[66] = 0x0C;
		g_KOnlyInst[67] = 0x0D;
		g_KOnlyInst[68] = 0x10;
		g_KOnlyInst[69] = 0x11;
		g_KOnlyInst[70] = 0x33;

		g_KOnlyInst[71] = 0x37;
		g_KOnlyInst[72] = 0x36;

		g_KOnlyInst[73] = 0xC0;
		g_KOnlyInst[74] = 0xD0;
		g_KOnlyInst[75] = 0xCC;
		g_KOnlyInst[76] = 0xC5;
		g_KOnlyInst[77] = 0xC9;

		/*
		 *  우선 pInstInfo 인스턴스의 Container부터 만든다.
		 */
		pInstInfo = new INSTINFO[383];
		
		/*
		 * pInstInfo 인스턴스의 내용을 채운다.
		 */
		pInstInfo[0] = new INSTINFO("ANDI","ANDDI",    0x09,1,1,   1,       2,0,3 );
		// Entries are written in index order 0 to 382 with none skipped. The index is what
		// GET_INST_INFO, m_pInstTable, the INSTN_ constants and the 383 loop bounds use, so
		// inserting a row would shift every later instruction number and all of those would have
		// to follow.
		pInstInfo[1] = new INSTINFO("AND","AND",	   0x03,1,1,   1,       2,0,1 );
	    // Entries 2 and 4 differ only in their second string; 6 and 7, 20 and 26, 22 and 23, 39
	    // and 40, and 41 and 42 pair the same way, so a lookup by the shared first string finds
	    // only the lower index. Entry 4's second string also repeats entry 1's.
	    pInstInfo[2] = new INSTINFO("AND","ANDGE",	   0x21,2,1,   0x10,    2,0,2 );
	    pInstInfo[3] = new INSTINFO("ANDE","ANDEQ",	   0x1B,2,1,   0x10,    2,0,4 );
	    pInstInfo[4] = new INSTINFO("AND","AND",	   0x21,2,1,   0x10,    2,0,2 );
	    pInstInfo[5] = new INSTINFO("ANDN","ANDN",	   0x04,1,1,   1,       2,0,5 );
	    pInstInfo[6] = new INSTINFO("ANDN","ANDNGE",   0x22,2,1,   0x10,    2,0,6 );
	    pInstInfo[7] = new INSTINFO("ANDN","ANDN",     0x22,2,1,   0x10,    2,0,6 );
	    pInstInfo[8] = new INSTINFO("ANDND","ANDND",   0x15,1,1,   1,       2,0,7  );
	    pInstInfo[9] = new INSTINFO("ANDNI","ANDNDI",  0x0A,1,1,   1,       2,0,8  );
	    pInstInfo[10] = new INSTINFO("ANDNE","ANDNEQ",  0x1C,2,1,   0x10,    2,0,9  );
	    pInstInfo[11] = new INSTINFO("ANDPD","ANDPD",   0x0E,1,1,   1,       2,0,10 );
	    pInstInfo[12] = new INSTINFO("ANDB","BAND",     0xAE,1,1,   0x0E,    2,0,11 );
	    pInstInfo[13] = new INSTINFO("ANDNB","BANDN",   0xAF,1,1,   0x0E,    2,0,12 );
	    pInstInfo[14] = new INSTINFO("STRB","BLD",      0x89,1,1,   0x0E,    1,0,11 );
	    pInstInfo[15] = new INSTINFO("STRNB","BLDN",    0x8C,1,1,   0x0E,    1,0,12 );
	    pInstInfo[16] = new INSTINFO("ORB","BOR",       0xB1,1,1,   0x0E,    5,0,11 );
	    pInstInfo[17] = new INSTINFO("ORNB","BORN",     0xC3,1,1,   0x0E,    5,0,12 );
	    pInstInfo[18] = new INSTINFO("STRNI","LDNDI",   0x08,1,1,   1,       1,0,8  );
	    pInstInfo[19] = new INSTINFO("STR","LD",        0x01,1,1,   1,       1,0,1  );
	    pInstInfo[20] = new INSTINFO("STR","LDGE",      0x1F,2,1,   0x10,    1,0,2  );
	    pInstInfo[21] = new INSTINFO("STRN","LDN",      0x02,1,1,   1,       1,0,5  );
	    pInstInfo[22] = new INSTINFO("STRN","LDNGE",    0x20,2,1,   0x10,    1,0,6  );
	    pInstInfo[23] = new INSTINFO("STRN","LDN",      0x20,2,1,   0x10,    1,0,6  );
	    pInstInfo[24] = new INSTINFO("STRI","LDDI",     0x07,1,1,   1,       1,0,3  );
	    pInstInfo[25] = new INSTINFO("STRE","LDEQ",     0x19,2,1,   0x10,    1,0,4  );
	    pInstInfo[26] = new INSTINFO("STR","LD",        0x1F,2,1,   0x10,    1,0,2  );
	    pInstInfo[27] = new INSTINFO("STRND","LDND",    0x13,1,1,   1,       1,0,7  );
	    pInstInfo[28] = new INSTINFO("STRNE","LDNEQ",   0x1A,2,1,   0x10,    1,0,9  );
	    pInstInfo[29] = new INSTINFO("STRPD","LDPD",    0x0D,1,1,   1,       1,0,10 );
	    pInstInfo[30] = new INSTINFO("ORI","ORDI",      0x0B,1,1,   1,       5,0,3  );
	    pInstInfo[31] = new INSTINFO("ORE","OREQ",      0x1D,2,1,   0x10,    5,0,4  );
	    pInstInfo[32] = new INSTINFO("NOT","NOT",       0xFD,0,1,   0x28,    2,1,13 );
	    pInstInfo[33] = new INSTINFO("OR","OR",         0x05,1,1,   1,       5,0,1  );
	    pInstInfo[34] = new INSTINFO("ORND","ORND",     0x17,1,1,   1,       5,0,7  );
	    pInstInfo[35] = new INSTINFO("ORNI","ORNDI",    0x0C,1,1,   1,       5,0,8  );
	    pInstInfo[36] = new INSTINFO("ORNE","ORNEQ",    0x1E,2,1,   0x10,    5,0,9  );
	    pInstInfo[37] = new INSTINFO("ORPD","ORPD",     0x11,1,1,   1,       5,0,10 );
	    pInstInfo[38] = new INSTINFO("ORN","ORN",       0x06,1,1,   1,       5,0,5  );
	    pInstInfo[39] = new INSTINFO("OR","ORGE",       0x23,2,1,   0x10,    5,0,2  );
	    pInstInfo[40] = new INSTINFO("OR","OR",         0x23,2,1,   0x10,    5,0,2  );
	    pInstInfo[41] = new INSTINFO("ORN","ORNGE",     0x24,2,1,   0x10,    5,0,6  );
	    pInstInfo[42] = new INSTINFO("ORN","ORN",       0x24,2,1,   0x10,    5,0,6  );
	    pInstInfo[43] = new INSTINFO("ANDSTR","ANDLD",  0x82,0,0,  0x28,    3,0, 15 );
	    pInstInfo[44] = new INSTINFO("ORSTR","ORLD",    0x83,0,0,  0x28,    4,0, 14 );
	    pInstInfo[45] = new INSTINFO("TMRAF","AHTMR",   0x5F,2,2,   0x0F,    8,6, 18 );
	    pInstInfo[46] = new INSTINFO("TMRA","ATMR",     0x5E,2,2,   0x0F,    8,6, 18 );
	    pInstInfo[47] = new INSTINFO("CNT","CNT",       0x60,2,2,   0x0F,    8,2, 18 );
	    pInstInfo[48] = new INSTINFO("SR","SR",         0x39,2,3,   0x0D,    8,0, 18 );
	    pInstInfo[49] = new INSTINFO("UDC","UDCNT",     0x62,2,3,   0x0F,    8,6, 18 );
	    pInstInfo[50] = new INSTINFO("BEND","BEND",     0xEF,0,1,   0x28,   7,1, 16 );
	    pInstInfo[51] = new INSTINFO("OUTB","BOUT",     0xC9,1,1,   0x0E,    6,0, 16 );
	    pInstInfo[52] = new INSTINFO("BREAK","BREAK",   0xC6,0,1,   0x28,   6,1, 16 );
	    pInstInfo[53] = new INSTINFO("BCALL","BREQ",    0x5B,1,1,   1,       6,0, 16 );
	    pInstInfo[54] = new INSTINFO("RSTB","BRST",     0xE0,1,1,   0x0E,   6,0, 16 );
	    pInstInfo[55] = new INSTINFO("SETB","BSET",     0xDF,1,1,   0x0E,    6,0, 16 );
	    pInstInfo[56] = new INSTINFO("GTS","CAL",       0x63,1,1,   0x15,    6,0, 16 );
	    pInstInfo[57] = new INSTINFO("RT","CEND",       0xE9,0,1,   0x28,   7,1, 16 );
	    pInstInfo[58] = new INSTINFO("CVJMP","CVJMP",   0x5C,1,1,   1,       6,0, 16 );
	    pInstInfo[59] = new INSTINFO("END","END",       0x81,0,1,   0x28,   7,1, 16 );
	    pInstInfo[60] = new INSTINFO("FOR","FOR",       0x14,1,1,   0x15,    6,0, 16 );
	    pInstInfo[61] = new INSTINFO("GOTO","GOTO",     0x64,1,1,   0x15,   6,0, 16 );
	    pInstInfo[62] = new INSTINFO("IRT","IEND",      0xEC,0,1,   0x28,   7,1, 16 );
	    pInstInfo[63] = new INSTINFO("ENI","INE",       0xD6,0,1,   0x28,   6,1, 16 );
	    pInstInfo[64] = new INSTINFO("DISI","INH",      0xD5,0,1,   0x28,   6,1, 16 );
	    pInstInfo[65] = new INSTINFO("JMP","JMP",       0x28,1,1,   1,       6,0, 16 );
	    pInstInfo[66] = new INSTINFO("MLR","MLR",       0x85,1,1,   9,       7,0, 16 );
	    pInstInfo[67] = new INSTINFO("MLS","MLS",       0x84,1,1,   9,       6,0, 16 );
	    pInstInfo[68] = new INSTINFO("NEXT","NEXT",     0xC8,0,1,   0x28,   7,1, 16 );
	    pInstInfo[69] = new INSTINFO("NJMP","NJMP",     0x2A,1,1,   1,       6,0, 16 );
	    pInstInfo[70] = new INSTINFO("NOP","NOP",       0xFF,0,1,   0x28,   7,1, 16 );
	    pInstInfo[71] = new INSTINFO("OROUT","OUT",     0x29,1,1,   1,       6,0, 16 );
	    pInstInfo[72] = new INSTINFO("OROUTI","OUTDI",  0x2F,1,1,   1,       6,0, 16 );
	    pInstInfo[73] = new INSTINFO("IRTC","RETI",     0xD7,0,1,   0x28,   6,1, 16 );
	    pInstInfo[74] = new INSTINFO("PD","PD",         0x38,1,1,   1,       6,0, 16 );
	    pInstInfo[75] = new INSTINFO("RTC","RET",       0x8A,0,1,   0x28,   6,1, 16 );
	    pInstInfo[76] = new INSTINFO("PAUSE","PAUSE",   0x65,2,1,   0x13,    6,0, 16 );
	    pInstInfo[77] = new INSTINFO("RST","RST",       0x2D,2,1,   0x13,    6,0, 16 );
	    pInstInfo[78] = new INSTINFO("RSTI","RSTDI",    0x33,2,1,   0x13,   6,0, 16 );
	    pInstInfo[79] = new INSTINFO("RST","RSTTC",     0x66,2,1,   0x13,   6,0, 16 );
	    pInstInfo[80] = new INSTINFO("SET","SET",       0x2B,2,1,   0x13,    6,0, 16 );
	    pInstInfo[81] = new INSTINFO("SETI","SETDI",    0x32,2,1,   0x13,   6,0, 16 );
	    pInstInfo[82] = new INSTINFO("STOP","STOP",     0xD9,0,1,   0x28,   6,1, 16 );
	    pInstInfo[83] = new INSTINFO("RSTWT","WDOGR",   0xC5,0,1,   0x28,   6,1, 16 );
	    pInstInfo[84] = new INSTINFO("OUTI","ZDI",      0x2E,1,1,   1,       6,0, 16 );
	    pInstInfo[85] = new INSTINFO("OUTH","ZOUTH",    0x61,1,1,   1,       6,0, 16  );
	    pInstInfo[86] = new INSTINFO("OUT","ZOUT",      0x27,1,1,   1,       6,0, 16  );
	    pInstInfo[87] = new INSTINFO("BLK","BSTART",    0x57,1,1,   3,       9,0, 21 );
	    pInstInfo[88] = new INSTINFO("SBR","CLBL",      0xCB,1,1,   4,       9,0, 21 );
	    pInstInfo[89] = new INSTINFO("CV","CV",         0x30,1,1,   1,       9,0, 21 );
	    pInstInfo[90] = new INSTINFO("DLBL","DLBL",     0xC7,1,1,   4,       9,0, 21 );
	    pInstInfo[91] = new INSTINFO("LBL","GLBL",      0xCA,1,1,   4,       9,0, 21 );
	    pInstInfo[92] = new INSTINFO("INT","ILBL",      0xD8,1,1,   0x12,  9,0, 21 );
	    pInstInfo[93] = new INSTINFO("ISG","ISG",       0x26,1,1,   3,       10,0, 21);
	    pInstInfo[94] = new INSTINFO("SG","SG",         0x25,1,1,   3,       10,0, 21);
	    pInstInfo[95] = new INSTINFO("ACON","ACON",     0x18,1,1,   0x11,    7,1, 17);
	    pInstInfo[96] = new INSTINFO("ACOS","ACOS",     0xD0,0,1,   0x28,   6,1, 17);
	    pInstInfo[97] = new INSTINFO("ADD","ADD",       0x42,1,1,   1,       6,0, 17);
	    pInstInfo[98] = new INSTINFO("ADDD","ADDC",     0x6C,1,1,   7,       6,0, 17);
	    pInstInfo[99] = new INSTINFO("ADDD","ADDD",     0x43,1,1,   1,       6,4, 17);
	    pInstInfo[100] = new INSTINFO("TAN","TAN",      0xCE,0,1,   0x28,   6,1, 17);
	    pInstInfo[101] = new INSTINFO("ANDD","ANDC",    0x77,1,1,   7,       6,0, 17);
	    pInstInfo[102] = new INSTINFO("ANDD","ANDD",    0x51,1,1,   1,       6,4, 17);
	    pInstInfo[103] = new INSTINFO("TIME","TIME",    0xF2,1,1,   2,       6,0, 17);
	    pInstInfo[104] = new INSTINFO("ANDMOV","ANDMOV",0xE6,1,1,   2,       6,0, 17);
	    pInstInfo[105] = new INSTINFO("AND","ANDW",     0x50,1,1,   1,       6,0, 17);
	    pInstInfo[106] = new INSTINFO("ASIN","ASIN",     0xCF,0,1,   0x28,  6,1, 17);
	    pInstInfo[107] = new INSTINFO("ATAN","ATAN",     0xD1,0,1,   0x28,  6,1, 17);
	    pInstInfo[108] = new INSTINFO("ATH","ATH",       0xE3,1,1,   2,      6,0, 17);
	    pInstInfo[109] = new INSTINFO("ATT","ATT",       0xB7,1,1,   4,      6,0, 17);
	    pInstInfo[110] = new INSTINFO("ADDB","BADD",     0x44,1,1,   1,      6,0, 17);
	    pInstInfo[111] = new INSTINFO("ADDBD","BADDC",   0x6D,1,1,   7,      6,0, 17);
	    pInstInfo[112] = new INSTINFO("ADDBD","BADDD",   0x45,1,1,   1,      6,4, 17);
	    pInstInfo[113] = new INSTINFO("ADDB","BADDS",    0x6E,1,1,   0xA,   6,0, 17);
	    pInstInfo[114] = new INSTINFO("BCD","BCD",       0xA1,0,1,   0x28,  6,1, 17);
	    pInstInfo[115] = new INSTINFO("BCDCPL","BCDCPL", 0xEA,0,1,   0x28,6,1, 17);
	    pInstInfo[116] = new INSTINFO("DECB","BDEC",     0xE2,1,1,   2,      6,0, 17);
	    pInstInfo[117] = new INSTINFO("DIVB","BDIV",     0x4D,1,1,   1,      6,0, 17);
	    pInstInfo[118] = new INSTINFO("DIVB","BDIVS",    0x75,1,1,   0xA,   6,0, 17 );
	    pInstInfo[119] = new INSTINFO("BIN","BIN",       0xA0,0,1,   0x28,  6,1, 17 );
	    pInstInfo[120] = new INSTINFO("RSTBIT","BITRST",   0xBF,1,1,   5,   6,0, 17 );
	    pInstInfo[121] = new INSTINFO("SETBIT","BITSET",   0xBE,1,1,   5,   6,0, 17 );
	    pInstInfo[122] = new INSTINFO("MULB","BMUL",       0x4B,1,1,   1,   6,0, 17 );
	    pInstInfo[123] = new INSTINFO("MULB","BMULS",      0x73,1,1,   0xA, 6,0, 17 );
	    pInstInfo[124] = new INSTINFO("FINDB","BSRCH",     0xBA,1,1,   2,   6,0, 17 );
	    pInstInfo[125] = new INSTINFO("SUBB","BSUB",       0x48,1,1,   1,   6,0, 17 );
	    pInstInfo[126] = new INSTINFO("SUBBD","BSUBC",     0x70,1,1,   7,  6,0, 17  );
	    pInstInfo[127] = new INSTINFO("SUBBD","BSUBD",     0x49,1,1,   1,  6,4, 17  );
	    pInstInfo[128] = new INSTINFO("SUBB","BSUBS",      0x71,1,1,   0xA, 6,0, 17 );
	    pInstInfo[129] = new INSTINFO("FDGT","CLASS",  0xDA,1,1,   4,    6,0, 17);
	    pInstInfo[130] = new INSTINFO("CMP","CMPR", 0x4E,1,1,   1,    6,0, 17  );
	    pInstInfo[131] = new INSTINFO("CMPD","CMPRC",  0x76,1,1,   7,   6,0, 17  );
	    pInstInfo[132] = new INSTINFO("CMPD","CMPRD",  0x4F,1,1,   1,   6,4, 17  );
	    pInstInfo[133] = new INSTINFO("TMR","TMR",     0x34,2,1,   0x0F,    6,2, 17 );
	    pInstInfo[134] = new INSTINFO("COS","COS",     0xCD,0,1,   0x28,   6,1, 17 );
	    pInstInfo[135] = new INSTINFO("DATE","DATE",   0xF3,1,1,   2,      6,0, 17 );
	    pInstInfo[136] = new INSTINFO("DECO","DECO",   0xA3,0,1,   0x28,   6,1, 17 );
	    pInstInfo[137] = new INSTINFO("DEC","DECR",    0xAA,1,1,   2,      6,0, 17 );
	    pInstInfo[138] = new INSTINFO("DEG","DEG",     0xD3,0,1,   0x28,   6,1, 17 );
	    pInstInfo[139] = new INSTINFO("DIV","DIV",     0x4C,1,1,   1,      6,0, 17 );
	    pInstInfo[140] = new INSTINFO("DIVD","DIVD",   0x87,1,1,   2,      6,4, 17 );
	    pInstInfo[141] = new INSTINFO("DIVF","DIVF",   0x98,2,1,   0x2A,   6,0, 17 );
	    pInstInfo[142] = new INSTINFO("DIV","DIVS",    0x74,1,1,   0x0A,   6,0, 17 );
	    pInstInfo[143] = new INSTINFO("DOIO","DOIO",   0xC2,1,1,   0x29,    6,0, 17 );
	    pInstInfo[144] = new INSTINFO("ENCO","ENCO",   0xA2,0,1,   0x28,    6,1, 17 );
	    pInstInfo[145] = new INSTINFO("FAULT","FALT",  0xAD,1,1,   4,       6,0, 17 );
	    pInstInfo[146] = new INSTINFO("FILL","FILL",   0x88,1,1,   4,       6,0, 17 );
	    pInstInfo[147] = new INSTINFO("RDF","FRD",     0xB3,1,1,   2,       6,0, 17 );
	    pInstInfo[148] = new INSTINFO("WTF","FWT",     0xB2,1,1,   2,       6,0, 17 );
	    pInstInfo[149] = new INSTINFO("SGCNT","GCNT",  0x12,2,1,   0x0F,    6,2, 17 );
	    pInstInfo[150] = new INSTINFO("GRAY","GRAY",   0xED,0,1,   0x28,    6,1, 17 );
	    pInstInfo[151] = new INSTINFO("HISTRY","HISTRY",0xB0,1,1,  4,     6,0, 17  );
	    pInstInfo[152] = new INSTINFO("HTA","HTA",      0xE4,1,1,  2,     6,0, 17  );
	    pInstInfo[153] = new INSTINFO("TMRF","HTMR",    0x35,2,1,   0x0F,    6,2, 17 );
	    pInstInfo[154] = new INSTINFO("INC","INCR",     0xA9,1,1,  2,     6,0, 17 );
	    pInstInfo[155] = new INSTINFO("SWAPB","SWAPB",   0xB,3,2,   0x26,    6,1, 22 );
	    pInstInfo[156] = new INSTINFO("INV","INV",      0x9F,0,1,  0x28,     6,1, 17 );
	    pInstInfo[157] = new INSTINFO("LDD","LDC",      0x69,1,1,   7,       6,0, 17 );
	    pInstInfo[158] = new INSTINFO("LDD","LDD",      0x3B,1,1,   1,       6,4, 17 );
	    pInstInfo[159] = new INSTINFO("TSHFL","TSHFL",  0xC1,1,1,  5,     6,0, 17 );
	    pInstInfo[160] = new INSTINFO("TSHFR","TSHFR",  0xC0,1,1,  5,     6,0, 17 );
	    pInstInfo[161] = new INSTINFO("LDX","LDIX",    0x3C,1,1,   1,    6,0, 17 );
	    pInstInfo[162] = new INSTINFO("LDLBL","LDLBL" ,  0x67,1,1,   0x15,    6,0, 17 );
	    pInstInfo[163] = new INSTINFO("LDA","LDR",       0x6B,1,1,   0x0B,    6,0, 17 );
	    pInstInfo[164] = new INSTINFO("LD","LDS",        0x6A,1,1,   0x0A,    6,0, 17 );
	    pInstInfo[165] = new INSTINFO("LDSX","LDSIX",    0x68,1,1,   0x15,    6,0, 17 );
	    pInstInfo[166] = new INSTINFO("LDI","LDDW",      0x3D,1,1,   1,       6,0, 17 );
	    pInstInfo[167] = new INSTINFO("LD","LDW",        0x3A,1,1,   1,       6,0, 17 );
	    pInstInfo[168] = new INSTINFO("MOVBLK","MOVAS",    0xE5,1,1,  2,     6,0, 17 );
	    pInstInfo[169] = new INSTINFO("MOV","MOVE",        0xB6,1,1,  2,     6,0, 17 );
	    pInstInfo[170] = new INSTINFO("MOVMC","MOVMC",     0xF4,1,1,   4,    6,0, 17 );
	    pInstInfo[171] = new INSTINFO("MUL","MUL",         0x4A,1,1,   1,    6,0, 17 );
	    pInstInfo[172] = new INSTINFO("MULD","MULD",       0x86,1,1,   2,     6,4, 17 );
	    pInstInfo[173] = new INSTINFO("TTD","TTD",         0xB4,1,1,   2,    6,0, 17 );
	    pInstInfo[174] = new INSTINFO("MUL","MULS",        0x72,1,1,   0xA,    6,0, 17 );
	    pInstInfo[175] = new INSTINFO("NCON","NCON",       0x16,1,1,   0xA,     7,0, 17 );
	    pInstInfo[176] = new INSTINFO("ORD","ORC",         0x78,1,1,   7,    6,0, 17  );
	    pInstInfo[177] = new INSTINFO("ORD","ORD",         0x53,1,1,   1,    6,4, 17  );
	    pInstInfo[178] = new INSTINFO("WT","WT",           0xDC,1,1,   2,    6,0, 17 );
	    pInstInfo[179] = new INSTINFO("ORMOV","ORMOV",     0xE7,1,1,   2,     6,0, 17 );
	    pInstInfo[180] = new INSTINFO("OR","ORW",          0x52,1,1,   1,    6,0, 17 );
	    pInstInfo[181] = new INSTINFO("OUTD","OUTD",       0x3F,1,1,   1,     6,4, 17 );
	    pInstInfo[182] = new INSTINFO("WX","WX",           0xDE,1,1,   0x0C,    6,0, 17 );
	    pInstInfo[183] = new INSTINFO("OUTI","OUTDW",      0x41,1,1,   1,     6,0, 17 );
	    pInstInfo[184] = new INSTINFO("XORD","XORC",       0x79,1,1,   7,    6,0, 17 );
	    pInstInfo[185] = new INSTINFO("OUTX","OUTIX",      0x40,1,1,   1,    6,0, 17 );
	    pInstInfo[186] = new INSTINFO("OUTL","OUTL",       0xBD,1,1,   2,    6,0, 17 );
	    pInstInfo[187] = new INSTINFO("OUTM","OUTM",       0xBC,1,1,   2,    6,0, 17 );
	    pInstInfo[188] = new INSTINFO("OUT","OUTW",        0x3E,1,1,   1,    6,0, 17 );
	    pInstInfo[189] = new INSTINFO("POP","POP",         0x8F,0,1,   0x28,   6,1, 17  );
	    pInstInfo[190] = new INSTINFO("RAD","RAD",         0xD2,0,1,   0x28,   6,1, 17 );
	    pInstInfo[191] = new INSTINFO("ADDR","RADD",       0x36,1,1,   1,      6,4, 17 );
	    pInstInfo[192] = new INSTINFO("ADDR","RADDC",      0xEE,1,1,   8,      6,0, 17 );
	    pInstInfo[193] = new INSTINFO("CMPR","RCMPR",      0x59,1,1,   1,      6,4, 17 );
	    pInstInfo[194] = new INSTINFO("CMPR","RCMPRC",     0xFE,1,1,   8,      6,0, 17 );
	    pInstInfo[195] = new INSTINFO("RD","RD",           0xDB,1,1,   2,     6,0, 17 );
	    pInstInfo[196] = new INSTINFO("DIVR","RDIV",       0x58,1,1,   1,    6,4, 17  );
	    pInstInfo[197] = new INSTINFO("DIVR","RDIVC",      0xF9,1,1,   8,   6,0, 17  );
	    pInstInfo[198] = new INSTINFO("BTOR","REAL",       0x2C,0,1,   0x27,  6,1, 17 );
	    pInstInfo[199] = new INSTINFO("RFB","RFB",         0xB8,1,1,   2,    6,0, 17 );
	    pInstInfo[200] = new INSTINFO("RFT","RFT",         0xB9,1,1,   2,     6,0, 17 );
	    pInstInfo[201] = new INSTINFO("LDR","RLDC",        0xEB,1,1,   8,      6,0, 17 );
	    pInstInfo[202] = new INSTINFO("LDR","RLDD",        0x5A,1,1,   1,     6,0, 17 );
	    pInstInfo[203] = new INSTINFO("MULR","RMUL",       0x56,1,1,   1,    6,4, 17 );
	    pInstInfo[204] = new INSTINFO("MULR","RMULC",      0xF1,1,1,   8,   6,0, 17 );
	    pInstInfo[205] = new INSTINFO("ROTL","ROTL",       0xA8,1,1,   6,     6,0, 17  );
	    pInstInfo[206] = new INSTINFO("ROTR","ROTR",       0xA6,1,1,   6,    6,0, 17 );
	    pInstInfo[207] = new INSTINFO("SUBR","RSUB",       0x37,1,1,   1,    6,4, 17 );
	    pInstInfo[208] = new INSTINFO("SUBR","RSUBC",      0xF0,1,1,   8,   6,0, 17 );
	    pInstInfo[209] = new INSTINFO("RX","RX",           0xDD,1,1,   0x0C,    6,0, 17 );
	    pInstInfo[210] = new INSTINFO("ADDS","SADD",       0x93,0,1,   0x28,   6,1, 17 );
	    pInstInfo[211] = new INSTINFO("ANDS","SAND",       0xFA,0,1,   0x28,   6,1, 17 );
	    pInstInfo[212] = new INSTINFO("ADDBS","SBADD",     0xF5,0,1,   0x28,  6,1, 17  );
	    pInstInfo[213] = new INSTINFO("DIVBS","SBDIV",     0xF8,0,1,   0x28,  6,1, 17 );
	    pInstInfo[214] = new INSTINFO("MULBS","SBMUL",     0xF7,0,1,   0x28,  6,1, 17 );
	    pInstInfo[215] = new INSTINFO("SUBBS","SBSUB",     0xF6,0,1,   0x28,  6,1, 17 );
	    pInstInfo[216] = new INSTINFO("CMPS","SCMPR",      0x9B,0,1,   0x28,  6,1, 17 );
	    pInstInfo[217] = new INSTINFO("DIVS","SDIV",       0x99,0,1,   0x28,  6,1, 17 );
	    pInstInfo[218] = new INSTINFO("SEG","SEG",         0xA4,0,1,   0x28,   6,1, 17 );
	    pInstInfo[219] = new INSTINFO("SFLDGT","SFLDGT",   0x8B,0,1,   0x28,   6,1, 17 );
	    pInstInfo[220] = new INSTINFO("SHFL","SHFL",       0xA7,1,1,   6,      6,0, 17 );
	    pInstInfo[221] = new INSTINFO("SHFR","SHFR",       0xA5,1,1,   6,      6,0, 17 );
	    pInstInfo[222] = new INSTINFO("SIN","SIN",         0xCC,0,1,   0x28,   6,1, 17 );
	    pInstInfo[223] = new INSTINFO("MULS","SMUL",       0x97,0,1,   0x28,   6,1, 17 );
	    pInstInfo[224] = new INSTINFO("ORS","SOR",         0xFB,0,1,   0x28,   6,1, 17 );
	    pInstInfo[225] = new INSTINFO("SQRT","SQRT",       0xD4,0,1,   0x28,  6,1, 17 );
	    pInstInfo[226] = new INSTINFO("FIND","SRCH",       0xAC,1,1,   4,    6,0, 17 );
	    pInstInfo[227] = new INSTINFO("SUBS","SSUB",       0x95,0,1,   0x28,  6,1, 17 );
	    pInstInfo[228] = new INSTINFO("STT","STT",         0xB5,1,1,   4,     6,0, 17 );
	    pInstInfo[229] = new INSTINFO("SUB","SUB",         0x46,1,1,   1,      6,0, 17 );
	    pInstInfo[230] = new INSTINFO("SUBD","SUBC",       0x6F,1,1,   7,     6,0, 17 );
	    pInstInfo[231] = new INSTINFO("SUBD","SUBD",       0x47,1,1,   1,     6,4, 17 );
	    pInstInfo[232] = new INSTINFO("XORD","XORD",       0x55,1,1,   1,     6,4, 17 );
	    pInstInfo[233] = new INSTINFO("SUM","SUM",         0xC4,0,1,   0x28,   6,1, 17 );
	    pInstInfo[234] = new INSTINFO("SUSIO","SUSIO",     0xBB,0,1,   0x28,   6,0, 17 );
	    pInstInfo[235] = new INSTINFO("SWAP","SWAP",     0xAB,1,1,  2,    6,0, 17  );
	    pInstInfo[236] = new INSTINFO("XORS","SXOR",     0xFC,0,1,   0x28,   6,1, 17  );
	    pInstInfo[237] = new INSTINFO("ADDF","ADDF",     0x92,2,1,   0x2A,   6,0, 17  );
	    pInstInfo[238] = new INSTINFO("ANDF","ANDF",     0x9C,2,1,   0x2A,   6,0, 17 );
	    pInstInfo[239] = new INSTINFO("CMPF","CMPRF",    0x9A,2,1,   0x2A,    6,0, 17);
	    pInstInfo[240] = new INSTINFO("LDIF","LDDF",     0x8E,2,1,   0x2A,   6,0, 17 );
	    pInstInfo[241] = new INSTINFO("LDF","LDF",       0x8D,2,1,   0x2A,   6,0, 17 );
	    pInstInfo[242] = new INSTINFO("MULF","MULF",     0x96,2,1,   0x2A,   6,0, 17 );
	    pInstInfo[243] = new INSTINFO("ORF","ORF",       0x9D,2,1,   0x2A,   6,0, 17 );
	    pInstInfo[244] = new INSTINFO("OUTIF","OUTDF",   0x91,2,1,   0x2A,  6,0, 17  );
	    pInstInfo[245] = new INSTINFO("OUTF","OUTF",     0x90,2,1,   0x2A,   6,0, 17  );
	    pInstInfo[246] = new INSTINFO("SUBF","SUBF",     0x94,2,1,   0x2A,   6,0, 17 );
	    pInstInfo[247] = new INSTINFO("XORF","XORF",     0x9E,2,1,   0x2A,   6,0, 17 );
	    pInstInfo[248] = new INSTINFO("XORMOV","XORMOV",   0xE8,1,1,  2,    6,0,17  );
	    pInstInfo[249] = new INSTINFO("XOR","XORW",        0x54,1,1,  1,    6,0,17  );
	    pInstInfo[250] = new INSTINFO("DEF","DEF",         0x7E,0,0,  0x16,  0,0, 0 );
	    pInstInfo[251] = new INSTINFO("DRUM","DRUM",       0x01,3,2,   0x22,    8,1, 18);
	    pInstInfo[252] = new INSTINFO("EDRUM","EDRUM",     0x02,4,3,   0x23,    8,1, 18);
	    pInstInfo[253] = new INSTINFO("MDRMD","MDRMD",     0x03,5,3,   0x24,    8,1, 18);
	    pInstInfo[254] = new INSTINFO("MDRMW","MDRMW",     0x04,6,3,   0x25,    8,1, 18);
	    pInstInfo[255] = new INSTINFO("LCD","LCD",         0x0F,2,2,   0x20 ,     6,1, 23);
	    pInstInfo[256] = new INSTINFO("PRINT","PRINT",     0x05,2,2,   0x14,     6,1, 23);
	    pInstInfo[257] = new INSTINFO("VPRINT","VPRINT",   0x0C,3,2,   0x1D,     6,1, 23);
	    pInstInfo[258] = new INSTINFO("AFIND","AFIND",     0x08,4,2,   0x1C,     6,1, 23);
	    // Entries 259 and 260 carry identical strings and differ only in later numbers, so a
	    // search by name returns 259; INSTN_AIN_FIXED and INSTN_AIN_VARIABLE name them separately.
	    pInstInfo[259] = new INSTINFO("AIN","AIN",         0x06,6,2,  0x1E,    6,1,  22);
	    pInstInfo[260] = new INSTINFO("AIN","AIN",         0x07,6,2,  0x1F,    6,1,  22);
	    pInstInfo[261] = new INSTINFO("AEX","AEX",         0x09,4,2,  0x1B,    6,1,  22);
	    pInstInfo[262] = new INSTINFO("CMPV","CMPV",       0x0A,3,2,  0x17,    6,1,  22);
	    pInstInfo[263] = new INSTINFO("RTOB","INT",        0x31,0,1,  0x27,    6,1,  17);
	    pInstInfo[264] = new INSTINFO("PRINTV","PRINTV",   0x0D,4,2,  0x18,     6,1,22 );
	    // Entry 265 has the same two strings as entry 255, so a search by name returns 255;
	    // INSTN_LCD and INSTN_LCDV distinguish them by index.
	    pInstInfo[265] = new INSTINFO("LCD","LCD",         0x10,2,2,  0x21,     6,1,22 );
	    pInstInfo[266] = new INSTINFO("MWX","MWX",         0x11,5,2,  0x1A,     6,1,22 );
	    pInstInfo[267] = new INSTINFO("MRX","MRX",         0x12,5,2,  0x19,     6,1,22);
	    pInstInfo[268] = new INSTINFO("SINR","RSIN",       0x70,0,1,  0x28,    6,1,17);
	    pInstInfo[269] = new INSTINFO("COSR","RCOS",       0x71,0,1,  0x28,    6,1,17 );
	    pInstInfo[270] = new INSTINFO("TANR","RTAN",       0x72,0,1,  0x28,    6,1,17 );
	    pInstInfo[271] = new INSTINFO("ASINR","RASIN",     0x73,0,1,  0x28,    6,1,17 );
	    pInstInfo[272] = new INSTINFO("ACOSR","RACOS",     0x74,0,1,  0x28,    6,1,17 );
	    pInstInfo[273] = new INSTINFO("ATANR","RATAN",     0x75,0,1,  0x28,    6,1,17);
	    pInstInfo[274] = new INSTINFO("RADR","RRAD",       0x76,0,1,  0x28,    6,1,17 );
	    pInstInfo[275] = new INSTINFO("DEGR","RDEG",       0x77,0,1,  0x28,    6,1,17 );
	    pInstInfo[276] = new INSTINFO("SQRTR","RSQRT",     0x78,0,1,  0x28,    6,1,17 );
	    pInstInfo[277] = new INSTINFO("ACRB","ACRB",       0x0E,3,1,  9,    6,0,22 );
	    pInstInfo[278] = new INSTINFO("INCB","BINC",       0xE1,1,1,  2,    6,0,17 );
	    pInstInfo[279] = new INSTINFO("MOVEW","MOVEW",     0xC8,2,1,  0x2B,     6,0,22 );
	    pInstInfo[280] = new INSTINFO("MOVED","MOVED",     0xC9,2,1,  0x2B,     6,0,22 );
	    pInstInfo[281] = new INSTINFO("PONOFF","PONOFF",   0x2C,3,1,  0x30,     7,0,22 );
	    pInstInfo[282] = new INSTINFO("ONDTMR","ONDTMR",   0x2D,3,1,  0x2E,     6,0,22 );
	    pInstInfo[283] = new INSTINFO("OFFDTMR","OFFDTMR", 0x2E,3,1,  0x2D,     6,0,22 );
	    pInstInfo[284] = new INSTINFO("ONESHOT","ONESHOT", 0x2F,1,1,  0x2F,     6,0,22 );
	    pInstInfo[285] = new INSTINFO("HILOALB","HILOALB", 0x91,9,1,   0x39,     6,0,22 );
	    pInstInfo[286] = new INSTINFO("FILTERB","FILTERB", 0x92,5,1,   0x37,     6,0,22 );
	    pInstInfo[287] = new INSTINFO("ANSCLB","ANSCLB",   0x93,4,1,   0x35,     6,0,22 );
	    pInstInfo[288] = new INSTINFO("HILOAL","HILOAL",   0xA5,9,1,   0x38,     6,0,22 );
	    pInstInfo[289] = new INSTINFO("FILTER","FILTER",   0xA6,5,1,   0x36,     6,0,22 );
	    pInstInfo[290] = new INSTINFO("ANSCL","ANSCL",     0xA7,4,1,   0x34,     6,0,22 );
	    pInstInfo[291] = new INSTINFO("ANLGIN","ANLGIN",   0xCC,5,1,   0x32,     7,0,22 );
	    pInstInfo[292] = new INSTINFO("ANLGOUT","ANLGOUT", 0xCD,5,1,   0x33,     7,0,22 );
	    pInstInfo[293] = new INSTINFO("ANLGCMB","ANLGCMB", 0xCE,8,1,   0x31,     7,0,22 );
	    pInstInfo[294] = new INSTINFO("MATHBIN","MATHBIN", 0xF5,2,1,   0x3D,     6,0,22 );
	    pInstInfo[295] = new INSTINFO("SUMBIN","SUMBIN",   0xF6,3,1,   0x45,     6,0,22 );
	    pInstInfo[296] = new INSTINFO("SQUAREB","SQUAREB", 0xF7,2,1,   0x42,     6,0,22 );
	    pInstInfo[297] = new INSTINFO("MATHBCD","MATHBCD", 0x09,2,1,   0x3C,     6,0,22 );
	    pInstInfo[298] = new INSTINFO("SUMBCD","SUMBCD",   0x0A,3,1,   0x44,     6,0,22 );
	    pInstInfo[299] = new INSTINFO("SQUARE","SQUARE",   0x0B,2,1,   0x41,     6,0,22 );
	    pInstInfo[300] = new INSTINFO("MATHR","MATHR",     0x1D,2,1,   0x3E,     6,0,22);
	    pInstInfo[301] = new INSTINFO("SUMR","SUMR",       0x1E,3,1,   0x46,     6,0,22);
	    pInstInfo[302] = new INSTINFO("SQUARER","SQUARER", 0x1F,2,1,   0x43,     6,0,22);
	    pInstInfo[303] = new INSTINFO("BCDTOR","BCDTOR",   0x30,3,1,   0x3A,     6,0,22);
	    pInstInfo[304] = new INSTINFO("RTOBCD","RTOBCD",   0x31,3,1,   0x3F,     6,0,22);
	    pInstInfo[305] = new INSTINFO("BCDTORD","BCDTORD", 0x32,3,1,   0x3B,     6,0,22);
	    pInstInfo[306] = new INSTINFO("RTOBCDD","RTOBCDD", 0x33,3,1,   0x40,     6,0,22);
	    pInstInfo[307] = new INSTINFO("NETCFG","NETCFG",   0xBC,3,1,   0x6A,     7,0,22);
	    pInstInfo[308] = new INSTINFO("NETRX","NETRX",     0xBD,8,1,   0x6B,     6,0,22);
	    pInstInfo[309] = new INSTINFO("NETWX","NETWX",     0xBE,8,1,   0x6C,     6,0,22);
	    pInstInfo[310] = new INSTINFO("ECOM100","ECOM100", 0xC6,5,1,   0x5B,     7,0,22);
	    pInstInfo[311] = new INSTINFO("ECEMAIL","ECEMAIL", 0xC7,8,1,   0x57,     6,0,22);
	    pInstInfo[312] = new INSTINFO("ECEMSUP","ECEMSUP", 0xC8,11,1,  0x59,     6,0,22);
	    pInstInfo[313] = new INSTINFO("ECEMRDS","ECEMRDS", 0xC9,5,1,   0x58,     6,0,22);
	    pInstInfo[314] = new INSTINFO("ECIPSUP","ECIPSUP", 0xCD,8,1,   0x5A,     6,0,22);
	    pInstInfo[315] = new INSTINFO("ECRDMID","ECRDMID", 0xD0,5,1,   0x5F,     6,0,22 );
	    pInstInfo[316] = new INSTINFO("ECWRMID","ECWRMID", 0xD1,6,1,   0x66,     6,0,22 );
	    pInstInfo[317] = new INSTINFO("ECRDIP","ECRDIP",   0xD2,5,1,   0x5E,     6,0,22 );
	    pInstInfo[318] = new INSTINFO("ECWRIP","ECWRIP",   0xD3,6,1,   0x65,     6,0,22 );
	    pInstInfo[319] = new INSTINFO("ECRDNAM","ECRDNAM", 0xD4,6,1,   0x60,     6,0,22 );
	    pInstInfo[320] = new INSTINFO("ECWRNAM","ECWRNAM", 0xD5,6,1,   0x67,     6,0,22 );
	    pInstInfo[321] = new INSTINFO("ECRDDES","ECRDDES", 0xD6,6,1,   0x5C,     6,0,22 );
	    pInstInfo[322] = new INSTINFO("ECWRDES","ECWRDES", 0xD7,6,1,   0x63,     6,0,22 );
	    pInstInfo[323] = new INSTINFO("ECRDGWA","ECRDGWA", 0xDA,5,1,   0x5D,     6,0,22 );
	    pInstInfo[324] = new INSTINFO("ECWRGWA","ECWRGWA", 0xDB,6,1,   0x64,     6,0,22 );
	    pInstInfo[325] = new INSTINFO("ECRDSNM","ECRDSNM", 0xDC,5,1,   0x61,     6,0,22 );
	    pInstInfo[326] = new INSTINFO("ECWRSNM","ECWRSNM", 0xDD,6,1,   0x68,     6,0,22 );
	    pInstInfo[327] = new INSTINFO("ECDHCPQ","ECDHCPQ", 0xDE,5,1,   0x56,     6,0,22 );
	    pInstInfo[328] = new INSTINFO("ECDHCPE","ECDHCPE", 0xDF,6,1,   0x55,     6,0,22 );
	    pInstInfo[329] = new INSTINFO("ECDHCPD","ECDHCPD", 0xE0,5,1,   0x54,     6,0,22 );
	    pInstInfo[330] = new INSTINFO("ECRX","ECRX",       0xE4,8,1,  0x62,    6,0,22 );
	    pInstInfo[331] = new INSTINFO("ECWX","ECWX",       0xE5,8,1,  0x69,    6,0,22 );
	    pInstInfo[332] = new INSTINFO("CTRIO","CTRIO",       0xE8,8,1, 0x49,     7,0,22);
	    pInstInfo[333] = new INSTINFO("CTRLDPR","CTRLDPR",   0xE9,6,1, 0x4E,     6,0,22 );
	    pInstInfo[334] = new INSTINFO("CTREDRL","CTREDRL",   0xEA,10,1,0x4B,     6,0,22 );
	    pInstInfo[335] = new INSTINFO("CTREDPT","CTREDPT",   0xEB,10,1,0x4A,     6,0,22 );
	    pInstInfo[336] = new INSTINFO("CTRINPT","CTRINPT",   0xEC,8,1, 0x4C,     6,0,22 );
	    pInstInfo[337] = new INSTINFO("CTRADPT","CTRADPT",   0xED,8,1, 0x47,     6,0,22 );
	    pInstInfo[338] = new INSTINFO("CTRWFTR","CTRWFTR",   0xEE,5,1, 0x53,     6,0,22 );
	    pInstInfo[339] = new INSTINFO("CTRCLRT","CTRCLRT",   0xEF,5,1, 0x48,     6,0,22 );
	    pInstInfo[340] = new INSTINFO("CTRINTR","CTRINTR",   0xF2,8,1, 0x4D,     6,0,22 );
	    pInstInfo[341] = new INSTINFO("CTRRTLM","CTRRTLM",   0xF3,8,1, 0x50,     6,0,22 );
	    pInstInfo[342] = new INSTINFO("CTRRTPM","CTRRTPM",   0xF4,9,1, 0x51,     6,0,22 );
	    pInstInfo[343] = new INSTINFO("CTRVELO","CTRVELO",   0xF5,8,1, 0x52,     6,0,22 );
	    pInstInfo[344] = new INSTINFO("CTRRDER","CTRRDER",   0xF6,3,1, 0x4F,     6,0,22 );
	    pInstInfo[345] = new INSTINFO("ML_NOP","ML_NOP",       0xD0, 5, 1, 0x74 , 6, 0, 22 );
	    pInstInfo[346] = new INSTINFO("ML_PRRD","ML_PRRD",     0xD1, 7, 1, 0x75 , 6, 0, 22 );
	    pInstInfo[347] = new INSTINFO("ML_PRWR","ML_PRWR",     0xD2, 8, 1, 0x76 , 6, 0, 22 );
	    pInstInfo[348] = new INSTINFO("ML_CONF","ML_CONF",     0xD4, 5, 1, 0x77 , 6, 0, 22 );
	    pInstInfo[349] = new INSTINFO("ML_ALRD","ML_ALRD",     0xD5, 5, 1, 0x78 , 6, 0, 22 );
	    pInstInfo[350] = new INSTINFO("ML_ALCL","ML_ALCL",     0xD6, 5, 1, 0x79 , 6, 0, 22 );
	    pInstInfo[351] = new INSTINFO("ML_PPRD","ML_PPRD",     0xDA, 7, 1, 0x7A , 6, 0, 22 );
	    pInstInfo[352] = new INSTINFO("ML_PPWR","ML_PPWR",     0xDB, 8, 1, 0x7B , 6, 0, 22 );
	    pInstInfo[353] = new INSTINFO("ML_PSET","ML_PSET",     0xDC, 7, 1, 0x7C , 6, 0, 22 );
	    pInstInfo[354] = new INSTINFO("ML_BRON","ML_BRON",     0xDD, 6, 1, 0x7D , 6, 0, 22 );
	    pInstInfo[355] = new INSTINFO("ML_BROF","ML_BROF",     0xDE, 6, 1, 0x7E , 6, 0, 22 );
	    pInstInfo[356] = new INSTINFO("ML_SEON","ML_SEON",     0xDF, 6, 1, 0x7F , 6, 0, 22 );
	    pInstInfo[357] = new INSTINFO("ML_SEOF","ML_SEOF",     0xE0, 6, 1, 0x80 , 6, 0, 22 );
	    pInstInfo[358] = new INSTINFO("ML_HOLD","ML_HOLD",     0xE1, 8, 1, 0x81 , 6, 0, 22 );
	    pInstInfo[359] = new INSTINFO("ML_SMON","ML_SMON",     0xE4, 6, 1, 0x82 , 6, 0, 22 );
	    pInstInfo[360] = new INSTINFO("ML_SVON","ML_SVON",     0xE5, 7, 1, 0x83 , 6, 0, 22 );
	    pInstInfo[361] = new INSTINFO("ML_SVOF","ML_SVOF",     0xE6, 6, 1, 0x84 , 6, 0, 22 );
	    pInstInfo[362] = new INSTINFO("ML_POSI","ML_POSI",     0xE7, 10, 1,0x85 , 6, 0, 22 );
	    pInstInfo[363] = new INSTINFO("ML_FEED","ML_FEED",     0xE8, 9, 1, 0x86 , 6, 0, 22 );
	    pInstInfo[364] = new INSTINFO("ML_EPOS","ML_EPOS",     0xE9, 11, 1,0x87 , 6, 0, 22 );
	    pInstInfo[365] = new INSTINFO("ML_ZRET","ML_ZRET",     0xEA, 10, 1,0x88 , 6, 0, 22 );
	    pInstInfo[366] = new INSTINFO("ML_VLCT","ML_VLCT",     0xEB, 10, 1,0x89 , 6, 0, 22 );
	    pInstInfo[367] = new INSTINFO("ML_TQCT","ML_TQCT",     0xEC, 9, 1, 0x8A , 6, 0, 22 );
	    pInstInfo[368] = new INSTINFO("ML_IP11","ML_IP11",     0xF8, 24, 1,0x8B , 6, 0, 22 );
	    pInstInfo[369] = new INSTINFO("ML_IP21","ML_IP21",     0xF9, 20, 1,0x8C , 6, 0, 22 );
	    pInstInfo[370] = new INSTINFO("ML_IP22","ML_IP22",     0xFA, 10, 1,0x8D , 6, 0, 22 );
	    pInstInfo[371] = new INSTINFO("ML_IP31","ML_IP31",     0xFB, 14, 1,0x8E , 6, 0, 22 );
	    pInstInfo[372] = new INSTINFO("ML_IP32","ML_IP32",     0xFC, 16, 1,0x8F , 6, 0, 22 );
	    pInstInfo[373] = new INSTINFO("ML_IP41","ML_IP41",     0xFD, 14, 1,0x90 , 6, 0, 22 );
	    pInstInfo[374] = new INSTINFO("ML_IP42","ML_IP42",     0xFE, 12, 1,0x91 , 6, 0, 22 );
	    pInstInfo[375] = new INSTINFO("ML_IP43","ML_IP43",     0xFF, 10, 1,0x92 , 6, 0, 22 );
	    pInstInfo[376] = new INSTINFO("FL_BBR","FL_BBR",       0x34, 4 , 1,0x6D , 6, 0, 22 );
	    pInstInfo[377] = new INSTINFO("FL_BBW","FL_BBW",       0x35, 4 , 1,0x6E , 6, 0, 22 );
	    pInstInfo[378] = new INSTINFO("FL_WBR","FL_WBR",       0x36, 5 , 1,0x6F , 6, 0, 22 );
	    pInstInfo[379] = new INSTINFO("FL_WBW","FL_WBW",       0x37, 5 , 1,0x70 , 6, 0, 22 );
	    pInstInfo[380] = new INSTINFO("FL_NPR","FL_NPR",       0x38, 2 , 1,0x71 , 6, 0, 22 );
	    pInstInfo[381] = new INSTINFO("FL_LDR","FL_LDR",       0x39, 2 , 1,0x72 , 6, 0, 22 );
	    pInstInfo[382] = new INSTINFO("FL_LDC","FL_LDC",       0x3A, 1 , 1,0x73 , 6, 0, 22 );
	    
	    /*
	     * strWxMemInfo 인스턴스의 내용을 채우는 부분이다.
	     */
	    strWxMemInfo = new String[59];
	    // Keys run 0 to 58 in order, matching the slot index, which suits the positional insert of
	    // ParseMemTable. With ValType 1 the bounds are octal, so "20,{3,1,0,03760}" spans 0 to
	    // 2032.
	    strWxMemInfo[0] = "00,{0,1,0,0377}";
	    strWxMemInfo[1] = "01,{0,1,0400,0677}";
	    strWxMemInfo[2] = "02,{0,1,0700,0777}";
	    strWxMemInfo[3] = "03,{0,1,01000,01377}";
	    strWxMemInfo[4] = "04,{0,1,01400,07377}";
	    strWxMemInfo[5] = "05,{0,1,07400,07777}";
	    strWxMemInfo[6] = "06,{0,1,010000,036777}";
	    strWxMemInfo[7] = "07,{0,1,037000,037777}";
	    strWxMemInfo[8] = "08,{0,1,040000,040177}";
	    strWxMemInfo[9] = "09,{0,1,040200,040377}";
	    strWxMemInfo[10] = "10,{0,1,040400,040477}";
	    strWxMemInfo[11] = "11,{0,1,040500,040577}";
	    strWxMemInfo[12] = "12,{0,1,040600,040777}";
	    strWxMemInfo[13] = "13,{0,1,041000,041077}";
	    strWxMemInfo[14] = "14,{0,1,041100,041117}";
	    strWxMemInfo[15] = "15,{0,1,041140,041157}";
	    strWxMemInfo[16] = "16,{0,1,041200,041237}";
	    strWxMemInfo[17] = "17,{0,1,50000,077777}";

	    strWxMemInfo[18] = "18,{1,1,0,0377}";
	    strWxMemInfo[19] = "19,{2,1,0,0377}";

	    strWxMemInfo[20] = "20,{3,1,0,03760}";
	    strWxMemInfo[21] = "21,{4,1,0,03760}";
	    strWxMemInfo[22] = "22,{5,1,0,01760}";
	    strWxMemInfo[23] = "23,{6,1,0,01760}";
	    strWxMemInfo[24] = "24,{7,1,0,03760}";
	    strWxMemInfo[25] = "25,{8,1,0,01760}";
	    
	    strWxMemInfo[26] = "26,{9,1,0,0360}";
	    strWxMemInfo[27] = "27,{10,1,0,0360}";
	    strWxMemInfo[28] = "28,{11,1,0,0760}";

	    strWxMemInfo[29] = "29,{17,1,0,03777}";
	    strWxMemInfo[30] = "30,{18,1,0,03777}";
	    strWxMemInfo[31] = "31,{19,1,0,01777}";
	    strWxMemInfo[32] = "32,{20,1,0,01777}";
	    strWxMemInfo[33] = "33,{21,1,0,03777}";
	    strWxMemInfo[34] = "34,{22,1,0,01777}";

	    strWxMemInfo[35] = "35,{23,1,0,0377}";
	    strWxMemInfo[36] = "36,{24,1,0,0377}";
	    strWxMemInfo[37] = "37,{25,1,0,0777}";

	    strWxMemInfo[38] = "38,{13,1,0,0377}";
	    strWxMemInfo[39] = "39,{13,1,0400,0677}";
	    strWxMemInfo[40] = "40,{13,1,0700,0777}";
	    strWxMemInfo[41] = "41,{13,1,01000,01377}";
	    strWxMemInfo[42] = "42,{13,1,01400,07377}";
	    strWxMemInfo[43] = "43,{13,1,07400,07777}";

	    strWxMemInfo[44] = "44,{13,1,010000,036777}";
	    strWxMemInfo[45] = "45,{13,1,037000,037777}";
	    
	    strWxMemInfo[46] = "46,{15,1,0,0377}";
	    strWxMemInfo[47] = "47,{16,1,0,0377}";

	    // ValType 2 and 8 fall to the decimal default, so 65535 here and 2147483647 and 99999999
	    // below are read in base 10.
	    strWxMemInfo[48] = "48,{28,2,0,65535}";
	    strWxMemInfo[49] = "49,{30,4,0,FFFF}";

	    strWxMemInfo[50] = "50,{12,1,0,041117}";
	    strWxMemInfo[51] = "51,{12,1,041140,041157}";
	    strWxMemInfo[52] = "52,{12,1,041200,041237}";

	    strWxMemInfo[53] = "53,{14,1,0,037777}";
	    strWxMemInfo[54] = "54,{14,1,050000,077777}";

	    strWxMemInfo[55] = "55,{26,2,0,2147483647}";
	    // Under ValType 4, FFFFFFFF is 4294967295, which fits because MemMin and MemMax are parsed
	    // with Long.parseLong.
	    strWxMemInfo[56] = "56,{26,4,0,FFFFFFFF}";
	    strWxMemInfo[57] = "57,{26,8,0,99999999}";

	    strWxMemInfo[58] = "58,{27,1,0,077777}";
	    
	    /*
	     *  g_pSrchTable 테이블 내용을 채우는 부분임.
	     */
	    g_pSrchTable = new SRCH_TBL[49];
	    // Entries are created in index order 0 to 48, filling the array exactly; entries 0 and 1
	    // are identical.
	    g_pSrchTable[0] = new SRCH_TBL(0x63   ,2,0,0,0,0,0,0,0);
	    g_pSrchTable[1] = new SRCH_TBL(0x63   ,2,0,0,0,0,0,0,0);
	    g_pSrchTable[2] = new SRCH_TBL(0x70   ,2,0,0,0,0,0,0,0);
	    g_pSrchTable[3] = new SRCH_TBL(0x7F   ,2,0,0,0,0,0,0,0);
	    g_pSrchTable[4] = new SRCH_TBL(0x84   ,2,0,0,0,0,0,0,0);
	    g_pSrchTable[5] = new SRCH_TBL(0x8C   ,2,0,0,0,0,0,0,0);
	    
	    g_pSrchTable[6] = new SRCH_TBL(0x9E   ,2,0,0,0,0,0,0,0);
	    g_pSrchTable[7] = new SRCH_TBL(0xAC   ,2,0,0,0,0,0,0,0);
	    g_pSrchTable[8] = new SRCH_TBL(0xB1   ,2,0,0,0,0,0,0,0);
	    g_pSrchTable[9] = new SRCH_TBL(0xB5   ,2,0,0,0,0,0,0,0);
	    g_pSrchTable[10] = new SRCH_TBL(0xBF   ,2,0,0,0,0,0,0,0);
	    g_pSrchTable[11] = new SRCH_TBL(0xC1   ,2,0,0,0,0,0,0,0);
	    g_pSrchTable[12] = new SRCH_TBL(0xC4   ,2,0,0,0,0,0,0,0);
	    g_pSrchTable[13] = new SRCH_TBL(0xCB   ,2,0,0,0,0,0,0,0);
	    
	    g_pSrchTable[14] = new SRCH_TBL(0xCF   ,2,0,0,0,0,0,0,0);
	    g_pSrchTable[15] = new SRCH_TBL(0xE7   ,2,0,0,0,0,0,0,0);
	    g_pSrchTable[16] = new SRCH_TBL(0xE8   ,2,0,0,0,0,0,0,0);
	    
	    g_pSrchTable[17] = new SRCH_TBL(0x2D   ,2,2,0,0,0,0,0,0);
	    g_pSrchTable[18] = new SRCH_TBL(0x2E   ,2,2,0,0,0,0,0,0);
	    g_pSrchTable[19] = new SRCH_TBL(0x31   ,2,2,0,0,0,0,0,0);
	    
	    g_pSrchTable[20] = new SRCH_TBL(0xFB   ,4,0,0,0,0,0,0,0);
	    g_pSrchTable[21] = new SRCH_TBL(0xFC   ,4,0,0,0,0,0,0,0);
	    g_pSrchTable[22] = new SRCH_TBL(0xFD   ,4,0x10,0,0,0,0,0,0);
	    g_pSrchTable[23] = new SRCH_TBL(0xFE   ,4,0x10,0,0,0,0,0,0);
	    g_pSrchTable[24] = new SRCH_TBL(0x133   ,2,2,0,0,0,0,0,0);
	    
	    g_pSrchTable[25] = new SRCH_TBL(0x121   ,1,0,2,0,0,0,0,0);
	    g_pSrchTable[26] = new SRCH_TBL(0x123   ,2,0,2,0,0,0,0,0);
	    g_pSrchTable[27] = new SRCH_TBL(0x11A   ,2,0,0,0,0,0,0,0);
	    g_pSrchTable[28] = new SRCH_TBL(0x122   ,2,0,0,0,0,0,0,0);
	    g_pSrchTable[29] = new SRCH_TBL(0x124   ,2,0,2,0,0,0,0,0);
	    
	    g_pSrchTable[30] = new SRCH_TBL(0x119   ,1,2,0,0,0,0,0,0);
	    g_pSrchTable[31] = new SRCH_TBL(0x158   ,1,2,0,0,0,0,0,0);
	    g_pSrchTable[32] = new SRCH_TBL(0x11C   ,2,2,0,0,0,0,0,0);
	    
	    g_pSrchTable[33] = new SRCH_TBL(0x118   ,1,1,2,0,0,0,0,0);
	    g_pSrchTable[34] = new SRCH_TBL(0x157   ,1,1,2,0,0,0,0,0);
	    g_pSrchTable[35] = new SRCH_TBL(0x11B   ,2,1,2,0,0,0,0,0);
	    
	    
	    g_pSrchTable[36] = new SRCH_TBL(0x12E   ,0,0,1,1,0x41,0,0,0);
	    g_pSrchTable[37] = new SRCH_TBL(0x140   ,0,1,0,0,0x04,0,0,0);
	    g_pSrchTable[38] = new SRCH_TBL(0x13A   ,0,1,0,0,0x04,0,0,0);
	    g_pSrchTable[39] = new SRCH_TBL(0x142   ,0,1,0,0,0x04,0,0,0);
	    
	    g_pSrchTable[40] = new SRCH_TBL(0x14E   ,0,0,1,1,0x02,0,0,0);
	    g_pSrchTable[41] = new SRCH_TBL(0x14C   ,0,0,1,1,0x01,0x01,0x02,0);
	    g_pSrchTable[42] = new SRCH_TBL(0x14B   ,0,0,1,1,0x01,0x01,0x02,0);
	    
	    g_pSrchTable[43] = new SRCH_TBL(0x14D   ,0,0,1,1,0x02,0,0,0);
	    g_pSrchTable[44] = new SRCH_TBL(0x151   ,0,0,1,1,0x02,0,0,0);
	    g_pSrchTable[45] = new SRCH_TBL(0x149   ,0,0,1,0,0x10,0x06,0x14,0x06);
	    g_pSrchTable[46] = new SRCH_TBL(0x152   ,0,0,1,1,0x02,0,0,0);
	    g_pSrchTable[47] = new SRCH_TBL(0x153   ,0,0,1,1,0x01,0x02,0,0);
	    g_pSrchTable[48] = new SRCH_TBL(0x154   ,0,0,1,1,0x02,0,0,0);
	    
	    /*
	     * PLC 시리즈별 IO 모듈 정보를 채운다.
	     */
	    g_ArrplcSeriesD05 = new PLCIOINFO[35];
	    // 35 entries, indices 0 to 34, each with six numbers and an image path; the paths repeat
	    // the IO0506 IDB_ constants as literals.
	    g_ArrplcSeriesD05[0] = new PLCIOINFO(1, 1, 8, 6, 1, 0, "IO0506/PLC_IO05_NO_BITMAP.png");
	    g_ArrplcSeriesD05[1] = new PLCIOINFO(9, 9, 8, 6, 1, 0, "IO0506/PLC_IO05_NO_BITMAP.png");
	    g_ArrplcSeriesD05[2] = new PLCIOINFO(17, 17, 8, 6, 1, 0, "IO0506/PLC_IO05_NO_BITMAP.png");
	    g_ArrplcSeriesD05[3] = new PLCIOINFO(33, 33, 8, 6, 1, 0, "IO0506/PLC_IO05_NO_BITMAP.png");
	    g_ArrplcSeriesD05[4] = new PLCIOINFO(41, 41, 8, 6, 1, 0, "IO0506/PLC_IO05_NO_BITMAP.png");
	    g_ArrplcSeriesD05[5] = new PLCIOINFO(49, 49, 8, 6, 1, 0, "IO0506/PLC_IO05_NO_BITMAP.png");
	    g_ArrplcSeriesD05[6] = new PLCIOINFO(1, 1, 8, 6, 1, 0, "IO0506/PLC_IO05_NO_BITMAP.png");
	    g_ArrplcSeriesD05[7] = new PLCIOINFO(9, 9, 8, 6, 1, 0, "IO0506/PLC_IO05_NO_BITMAP.png");
	    g_ArrplcSeriesD05[8] = new PLCIOINFO(1, 1, 255, 255, 16, 2, "IO0506/PLC_IO05_D0_01MC.png");
	    g_ArrplcSeriesD05[9] = new PLCIOINFO(17, 17, 255, 18, 4, 2, "IO0506/PLC_IO05_D0_08TR.png");
	    g_ArrplcSeriesD05[10] = new PLCIOINFO(18, 18, 255, 10, 4, 2, "IO0506/PLC_IO05_D0_10TD2.png");
	    g_ArrplcSeriesD05[11] = new PLCIOINFO(19, 19, 255, 10, 4, 2, "IO0506/PLC_IO05_D0_10TD2.png");
	    g_ArrplcSeriesD05[12] = new PLCIOINFO(20, 20, 255, 16, 4, 2, "IO0506/PLC_IO05_D0_16TD1.png");
	    g_ArrplcSeriesD05[13] = new PLCIOINFO(21, 21, 255, 16, 4, 2, "IO0506/PLC_IO05_D0_16TD1.png");
	    g_ArrplcSeriesD05[14] = new PLCIOINFO(22, 22, 255, 18, 4, 2, "IO0506/PLC_IO05_D0_10TD2.png");
	    g_ArrplcSeriesD05[15] = new PLCIOINFO(23, 23, 255, 255, 16, 2, "IO0506/PLC_IO05_NO_BITMAP.png");
	    g_ArrplcSeriesD05[16] = new PLCIOINFO(24, 24, 10, 255, 2, 2, "IO0506/PLC_IO05_D0_10ND3.png");
	    g_ArrplcSeriesD05[17] = new PLCIOINFO(25, 25, 16, 255, 2, 2, "IO0506/PLC_IO05_D0_16ND3.png");
	    g_ArrplcSeriesD05[18] = new PLCIOINFO(26, 26, 10, 255, 2, 2, "IO0506/PLC_IO05_D0_10ND3.png");
	    g_ArrplcSeriesD05[19] = new PLCIOINFO(27, 27, 8, 255, 2, 2, "IO0506/PLC_IO05_F0_08NA_1.png");
	    g_ArrplcSeriesD05[20] = new PLCIOINFO(28, 28, 4, 3, 6, 2, "IO0506/PLC_IO05_F0_08NA_1.png");
	    g_ArrplcSeriesD05[21] = new PLCIOINFO(29, 29, 4, 4, 6, 2, "IO0506/PLC_IO05_F0_08NA_1.png");
	    g_ArrplcSeriesD05[22] = new PLCIOINFO(33, 65, 255, 255, 16, 2, "IO0506/PLC_IO05_F0_04AD_1.png");
	    g_ArrplcSeriesD05[23] = new PLCIOINFO(33, 1, 255, 255, 16, 2, "IO0506/PLC_IO05_F0_04AD_1.png");
	    g_ArrplcSeriesD05[24] = new PLCIOINFO(33, 113, 255, 255, 16, 2, "IO0506/PLC_IO05_D0_10TD2.png");
	    g_ArrplcSeriesD05[25] = new PLCIOINFO(37, 113, 255, 255, 16, 2, "IO0506/PLC_IO05_D0_10TD2.png");
	    g_ArrplcSeriesD05[26] = new PLCIOINFO(65, 65, 255, 255, 16, 2, "IO0506/PLC_IO05_NO_BITMAP.png");
	    g_ArrplcSeriesD05[27] = new PLCIOINFO(73, 73, 255, 255, 16, 2, "IO0506/PLC_IO05_CUnet.png");
	    g_ArrplcSeriesD05[28] = new PLCIOINFO(71, 71, 255, 255, 16, 2, "IO0506/PLC_IO05_D0_MLINK.png");
	    g_ArrplcSeriesD05[29] = new PLCIOINFO(128, 128, 255, 255, 16, 2, "IO0506/PLC_IO05_D0_DCM.png");
	    g_ArrplcSeriesD05[30] = new PLCIOINFO(144, 144, 255, 255, 16, 2, "IO0506/PLC_IO05_Eternet.png");
	    g_ArrplcSeriesD05[31] = new PLCIOINFO(144, 144, 255, 255, 16, 2, "IO0506/PLC_IO05_Eternet.png");
	    g_ArrplcSeriesD05[32] = new PLCIOINFO(145, 145, 255, 255, 16, 2, "IO0506/PLC_IO05_D0_DCM.png");
	    g_ArrplcSeriesD05[33] = new PLCIOINFO(146, 146, 255, 255, 16, 2, "IO0506/PLC_IO05_NO_BITMAP.png");
	    g_ArrplcSeriesD05[34] = new PLCIOINFO(161, 161, 255, 255, 16, 2, "IO0506/PLC_IO05_NO_BITMAP.png");
	    
	    g_ArrplcSeriesD06 = new PLCIOINFO[36];
	    // 36 entries; from index 9 on it has the same six numbers as g_ArrplcSeriesD05 from index
	    // 8 on, with the IO06 images in place of the IO05 ones.
	    g_ArrplcSeriesD06[0] = new PLCIOINFO(1, 6, 24, 16, 1, 2, "IO0506/PLC_IO06_NO_BITMAP.png");
	    g_ArrplcSeriesD06[1] = new PLCIOINFO(3, 6, 24, 16, 1, 2, "IO0506/PLC_IO06_NO_BITMAP.png");
	    g_ArrplcSeriesD06[2] = new PLCIOINFO(9, 6, 24, 16, 1, 2, "IO0506/PLC_IO06_NO_BITMAP.png");
	    g_ArrplcSeriesD06[3] = new PLCIOINFO(17, 6, 24, 16, 1, 2, "IO0506/PLC_IO06_NO_BITMAP.png");
	    g_ArrplcSeriesD06[4] = new PLCIOINFO(41, 6, 24, 16, 1, 2, "IO0506/PLC_IO06_NO_BITMAP.png");
	    g_ArrplcSeriesD06[5] = new PLCIOINFO(49, 6, 24, 16, 1, 2, "IO0506/PLC_IO06_NO_BITMAP.png");
	    g_ArrplcSeriesD06[6] = new PLCIOINFO(1, 7, 24, 16, 1, 2, "IO0506/PLC_IO06_NO_BITMAP.png");
	    g_ArrplcSeriesD06[7] = new PLCIOINFO(3, 7, 24, 16, 1, 2, "IO0506/PLC_IO06_NO_BITMAP.png");
	    g_ArrplcSeriesD06[8] = new PLCIOINFO(9, 7, 24, 16, 1, 2, "IO0506/PLC_IO06_NO_BITMAP.png");
	    g_ArrplcSeriesD06[9] = new PLCIOINFO(1, 1, 255, 255, 16, 2, "IO0506/PLC_IO06_D0_01MC.png");
	    g_ArrplcSeriesD06[10] = new PLCIOINFO(17, 17, 255, 18, 4, 2, "IO0506/PLC_IO06_D0_08TR.png");
	    g_ArrplcSeriesD06[11] = new PLCIOINFO(18, 18, 255, 10, 4, 2, "IO0506/PLC_IO06_D0_10TD2.png");
	    g_ArrplcSeriesD06[12] = new PLCIOINFO(19, 19, 255, 10, 4, 2, "IO0506/PLC_IO06_D0_10TD2.png");
	    g_ArrplcSeriesD06[13] = new PLCIOINFO(20, 20, 255, 16, 4, 2, "IO0506/PLC_IO06_D0_16TD1.png");
	    g_ArrplcSeriesD06[14] = new PLCIOINFO(21, 21, 255, 16, 4, 2, "IO0506/PLC_IO06_D0_16TD1.png");
	    g_ArrplcSeriesD06[15] = new PLCIOINFO(22, 22, 255, 18, 4, 2, "IO0506/PLC_IO06_D0_10TD2.png");
	    g_ArrplcSeriesD06[16] = new PLCIOINFO(23, 23, 255, 255, 16, 2, "IO0506/PLC_IO06_NO_BITMAP.png");
	    g_ArrplcSeriesD06[17] = new PLCIOINFO(24, 24, 10, 255, 2, 2, "IO0506/PLC_IO06_D0_10ND3.png");
	    g_ArrplcSeriesD06[18] = new PLCIOINFO(25, 25, 16, 255, 2, 2, "IO0506/PLC_IO06_D0_16ND3.png");
	    g_ArrplcSeriesD06[19] = new PLCIOINFO(26, 26, 10, 255, 2, 2, "IO0506/PLC_IO06_D0_10ND3.png");
	    g_ArrplcSeriesD06[20] = new PLCIOINFO(27, 27, 8, 255, 2, 2, "IO0506/PLC_IO06_F0_08NA_1.png");
	    g_ArrplcSeriesD06[21] = new PLCIOINFO(28, 28, 4, 3, 6, 2, "IO0506/PLC_IO06_F0_08NA_1.png");
	    g_ArrplcSeriesD06[22] = new PLCIOINFO(29, 29, 4, 4, 6, 2, "IO0506/PLC_IO06_F0_08NA_1.png");
	    g_ArrplcSeriesD06[23] = new PLCIOINFO(33, 65, 255, 255, 16, 2, "IO0506/PLC_IO06_F0_04AD_1.png");
	    g_ArrplcSeriesD06[24] = new PLCIOINFO(33, 1, 255, 255, 16, 2, "IO0506/PLC_IO06_F0_04AD_1.png");
	    g_ArrplcSeriesD06[25] = new PLCIOINFO(33, 113, 255, 255, 16, 2, "IO0506/PLC_IO06_D0_10TD2.png");
	    g_ArrplcSeriesD06[26] = new PLCIOINFO(37, 113, 255, 255, 16, 2, "IO0506/PLC_IO06_D0_10TD2.png");
	    g_ArrplcSeriesD06[27] = new PLCIOINFO(65, 65, 255, 255, 16, 2, "IO0506/PLC_IO06_NO_BITMAP.png");
	    g_ArrplcSeriesD06[28] = new PLCIOINFO(73, 73, 255, 255, 16, 2, "IO0506/PLC_IO06_CUnet.png");
	    g_ArrplcSeriesD06[29] = new PLCIOINFO(71, 71, 255, 255, 16, 2, "IO0506/PLC_IO06_D0_MLINK.png");
	    g_ArrplcSeriesD06[30] = new PLCIOINFO(128, 128, 255, 255, 16, 2, "IO0506/PLC_IO06_D0_DCM.png");
	    g_ArrplcSeriesD06[31] = new PLCIOINFO(144, 144, 255, 255, 16, 2, "IO0506/PLC_IO06_Eternet.png");
	    g_ArrplcSeriesD06[32] = new PLCIOINFO(144, 144, 255, 255, 16, 2, "IO0506/PLC_IO06_Eternet.png");
	    g_ArrplcSeriesD06[33] = new PLCIOINFO(145, 145, 255, 255, 16, 2, "IO0506/PLC_IO06_D0_DCM.png");
	    g_ArrplcSeriesD06[34] = new PLCIOINFO(146, 146, 255, 255, 16, 2, "IO0506/PLC_IO06_NO_BITMAP.png");
	    g_ArrplcSeriesD06[35] = new PLCIOINFO(161, 161, 255, 255, 16, 2, "IO0506/PLC_IO06_NO_BITMAP.png");
	    
	    g_ArrplcSeriesD2 = new PLCIOINFO[77];
	    // Built in index order except that index 19 is written just before 18; each assignment
	    // targets its own slot, so the order has no effect.
	    g_ArrplcSeriesD2[0] = new PLCIOINFO(3, 3, 255, 255, 1, 0, "IO205/PLC_D2_NO_BITMAP.png");
	    g_ArrplcSeriesD2[1] = new PLCIOINFO(3, 3, 255, 255, 1, 0, "IO205/PLC_D2_NO_BITMAP.png");
	    g_ArrplcSeriesD2[2] = new PLCIOINFO(3, 3, 255, 255, 1, 0, "IO205/PLC_D2_NO_BITMAP.png");
	    g_ArrplcSeriesD2[3] = new PLCIOINFO(3, 3, 255, 255, 1, 0, "IO205/PLC_D2_NO_BITMAP.png");
	    g_ArrplcSeriesD2[4] = new PLCIOINFO(3, 3, 255, 255, 1, 0, "IO205/PLC_D2_NO_BITMAP.png");
	    g_ArrplcSeriesD2[5] = new PLCIOINFO(3, 3, 255, 255, 1, 0, "IO205/PLC_D2_NO_BITMAP.png");
	    g_ArrplcSeriesD2[6] = new PLCIOINFO(3, 3, 255, 255, 1, 0, "IO205/PLC_D2_NO_BITMAP.png");
	    g_ArrplcSeriesD2[7] = new PLCIOINFO(3, 3, 255, 255, 1, 0, "IO205/PLC_D2_NO_BITMAP.png");
	    g_ArrplcSeriesD2[8] = new PLCIOINFO(4, 4, 255, 255, 1, 0, "IO205/PLC_D2_NO_BITMAP.png");
	    g_ArrplcSeriesD2[9] = new PLCIOINFO(4, 4, 255, 255, 1, 0, "IO205/PLC_D2_NO_BITMAP.png");
	    g_ArrplcSeriesD2[10] = new PLCIOINFO(85, 85, 255, 255, 1, 4, "IO205/PLC_D2_NO_BITMAP.png");
	    g_ArrplcSeriesD2[11] = new PLCIOINFO(87, 87, 255, 255, 1, 8, "IO205/PLC_D2_NO_BITMAP.png");
	    g_ArrplcSeriesD2[12] = new PLCIOINFO(89, 89, 255, 255, 1, 8, "IO205/PLC_D2_NO_BITMAP.png");
	    g_ArrplcSeriesD2[13] = new PLCIOINFO(33, 33, 8, 255, 2, 12, "IO205/PLC_D2_08ND1.png");
	    g_ArrplcSeriesD2[14] = new PLCIOINFO(33, 33, 8, 255, 2, 12, "IO205/PLC_D2_08ND1.png");
	    g_ArrplcSeriesD2[15] = new PLCIOINFO(43, 43, 16, 255, 2, 12, "IO205/PLC_D2_16ND3_2.png");
	    g_ArrplcSeriesD2[16] = new PLCIOINFO(33, 33, 8, 255, 2, 12, "IO205/PLC_D2_08ND3.png");
	    g_ArrplcSeriesD2[17] = new PLCIOINFO(43, 43, 16, 255, 2, 12, "IO205/PLC_D2_16ND3_1.png");
	    g_ArrplcSeriesD2[19] = new PLCIOINFO(43, 43, 16, 255, 2, 12, "IO205/PLC_D2_16ND3_2.png");
	    g_ArrplcSeriesD2[18] = new PLCIOINFO(63, 63, 32, 255, 2, 12, "IO205/PLC_D2_32ND3.png");
	    g_ArrplcSeriesD2[20] = new PLCIOINFO(63, 63, 32, 255, 2, 12, "IO205/PLC_D2_32ND3.png");
	    g_ArrplcSeriesD2[21] = new PLCIOINFO(65, 65, 64, 255, 2, 12, "IO205/PLC_D2_64TD1.png");
	    g_ArrplcSeriesD2[22] = new PLCIOINFO(32, 32, 255, 8, 4, 12, "IO205/PLC_D2_08TD1.png");
	    g_ArrplcSeriesD2[23] = new PLCIOINFO(32, 32, 255, 8, 4, 12, "IO205/PLC_D2_08TD1.png");
	    g_ArrplcSeriesD2[24] = new PLCIOINFO(40, 40, 10, 12, 6, 12, "IO205/PLC_D2_16TD2_2.png");
	    g_ArrplcSeriesD2[25] = new PLCIOINFO(35, 35, 255, 4, 4, 12, "IO205/PLC_D2_04TD1.png");
	    g_ArrplcSeriesD2[26] = new PLCIOINFO(32, 32, 255, 8, 4, 12, "IO205/PLC_D2_08TD1.png");
	    g_ArrplcSeriesD2[27] = new PLCIOINFO(32, 32, 255, 8, 4, 12, "IO205/PLC_D2_08TD1.png");
	    g_ArrplcSeriesD2[28] = new PLCIOINFO(40, 40, 255, 16, 4, 12, "IO205/PLC_D2_16TD.png");
	    g_ArrplcSeriesD2[29] = new PLCIOINFO(40, 40, 255, 16, 4, 12, "IO205/PLC_D2_16TD.png");
	    g_ArrplcSeriesD2[30] = new PLCIOINFO(40, 40, 255, 16, 4, 12, "IO205/PLC_D2_16TD2_2.png");
	    g_ArrplcSeriesD2[31] = new PLCIOINFO(48, 48, 255, 32, 4, 12, "IO205/PLC_D2_32ND3.png");
	    g_ArrplcSeriesD2[32] = new PLCIOINFO(48, 48, 255, 32, 4, 12, "IO205/PLC_D2_32ND3.png");
	    g_ArrplcSeriesD2[33] = new PLCIOINFO(66, 66, 255, 64, 4, 12, "IO205/PLC_D2_64TD1.png");
	    g_ArrplcSeriesD2[34] = new PLCIOINFO(35, 35, 255, 4, 4, 12, "IO205/PLC_D2_08TD1.png");
	    g_ArrplcSeriesD2[35] = new PLCIOINFO(32, 32, 255, 8, 4, 12, "IO205/PLC_D2_08TD1.png");
	    g_ArrplcSeriesD2[36] = new PLCIOINFO(32, 32, 255, 8, 4, 12, "IO205/PLC_D2_08TD1.png");
	    g_ArrplcSeriesD2[37] = new PLCIOINFO(32, 32, 255, 8, 4, 12, "IO205/PLC_D2_08TD1.png");
	    g_ArrplcSeriesD2[38] = new PLCIOINFO(40, 40, 255, 12, 4, 12, "IO205/PLC_D2_16TD2_2.png");
	    g_ArrplcSeriesD2[39] = new PLCIOINFO(36, 36, 4, 4, 6, 12, "IO205/PLC_D2_CTRINT.png");
	    g_ArrplcSeriesD2[40] = new PLCIOINFO(55, 55, 4, 255, 2, 12, "IO205/PLC_D2_08ND1.png");
	    g_ArrplcSeriesD2[41] = new PLCIOINFO(55, 55, 4, 255, 2, 12, "IO205/PLC_D2_08ND1.png");
	    g_ArrplcSeriesD2[42] = new PLCIOINFO(55, 55, 4, 255, 2, 12, "IO205/PLC_D2_08ND1.png");
	    g_ArrplcSeriesD2[43] = new PLCIOINFO(55, 55, 4, 255, 2, 12, "IO205/PLC_D2_08ND1.png");
	    g_ArrplcSeriesD2[44] = new PLCIOINFO(60, 60, 8, 255, 2, 12, "IO205/PLC_D2_08ND1.png");
	    g_ArrplcSeriesD2[45] = new PLCIOINFO(60, 60, 8, 255, 2, 12, "IO205/PLC_D2_08ND1.png");
	    g_ArrplcSeriesD2[46] = new PLCIOINFO(54, 54, 255, 2, 4, 12, "IO205/PLC_D2_08TD1.png");
	    g_ArrplcSeriesD2[47] = new PLCIOINFO(54, 54, 255, 2, 4, 12, "IO205/PLC_D2_08TD1.png");
	    g_ArrplcSeriesD2[48] = new PLCIOINFO(54, 54, 255, 2, 4, 12, "IO205/PLC_D2_08TD1.png");
	    g_ArrplcSeriesD2[49] = new PLCIOINFO(54, 54, 255, 2, 4, 12, "IO205/PLC_D2_08TD1.png");
	    g_ArrplcSeriesD2[50] = new PLCIOINFO(58, 58, 255, 2, 4, 12, "IO205/PLC_D2_08TD1.png");
	    g_ArrplcSeriesD2[51] = new PLCIOINFO(58, 58, 255, 2, 4, 12, "IO205/PLC_D2_08TD1.png");
	    g_ArrplcSeriesD2[52] = new PLCIOINFO(61, 61, 255, 8, 4, 12, "IO205/PLC_F2_08DA_1.png");
	    g_ArrplcSeriesD2[53] = new PLCIOINFO(61, 61, 255, 8, 4, 12, "IO205/PLC_F2_08DA_1.png");
	    g_ArrplcSeriesD2[54] = new PLCIOINFO(57, 57, 4, 2, 6, 12, "IO205/PLC_D2_CTRINT.png");
	    g_ArrplcSeriesD2[55] = new PLCIOINFO(62, 62, 8, 4, 6, 12, "IO205/PLC_H2_CTRIO.png");
	    g_ArrplcSeriesD2[56] = new PLCIOINFO(62, 62, 8, 4, 6, 12, "IO205/PLC_H2_CTRIO.png");
	    g_ArrplcSeriesD2[57] = new PLCIOINFO(56, 56, 4, 255, 2, 12, "IO205/PLC_D2_08ND1.png");
	    g_ArrplcSeriesD2[58] = new PLCIOINFO(56, 56, 4, 255, 2, 12, "IO205/PLC_F2_04THM.png");
	    g_ArrplcSeriesD2[59] = new PLCIOINFO(238, 238, 255, 255, 16, 12, "IO205/PLC_H2_ECOM.png");
	    g_ArrplcSeriesD2[60] = new PLCIOINFO(238, 238, 255, 255, 16, 12, "IO205/PLC_H2_ECOM.png");
	    g_ArrplcSeriesD2[61] = new PLCIOINFO(255, 255, 255, 255, 16, 12, "IO205/PLC_H2_ECOM.png");
	    g_ArrplcSeriesD2[62] = new PLCIOINFO(82, 82, 255, 255, 16, 12, "IO205/PLC_H2_ECOM.png");
	    g_ArrplcSeriesD2[63] = new PLCIOINFO(18, 18, 255, 255, 16, 12, "IO205/PLC_H2_ECOM.png");
	    g_ArrplcSeriesD2[64] = new PLCIOINFO(73, 73, 255, 255, 16, 12, "IO205/PLC_D2_HSIO.png");
	    g_ArrplcSeriesD2[65] = new PLCIOINFO(76, 76, 255, 255, 16, 12, "IO205/PLC_F2_DEVMSTR.png");
	    g_ArrplcSeriesD2[66] = new PLCIOINFO(76, 76, 255, 255, 16, 12, "IO205/PLC_F2_DEVNETS_1.png");
	    g_ArrplcSeriesD2[67] = new PLCIOINFO(76, 76, 255, 255, 16, 12, "IO205/PLC_D2_NO_BITMAP.png");
	    g_ArrplcSeriesD2[68] = new PLCIOINFO(81, 81, 255, 255, 16, 12, "IO205/PLC_H2_CTRIO.png");
	    g_ArrplcSeriesD2[69] = new PLCIOINFO(238, 238, 255, 255, 16, 12, "IO205/PLC_F2_CP128.png");
	    g_ArrplcSeriesD2[70] = new PLCIOINFO(188, 188, 255, 255, 16, 12, "IO205/PLC_D2_MLINK.png");
	    g_ArrplcSeriesD2[71] = new PLCIOINFO(8, 8, 255, 255, 16, 12, "PLC_D2_CM.png");
	    g_ArrplcSeriesD2[72] = new PLCIOINFO(190, 190, 255, 255, 16, 12, "IO205/PLC_D2_RMSM.png");
	    g_ArrplcSeriesD2[73] = new PLCIOINFO(190, 190, 255, 255, 16, 12, "IO205/PLC_D2_01AS.png");
	    g_ArrplcSeriesD2[74] = new PLCIOINFO(238, 238, 255, 255, 16, 12, "IO205/PLC_D2_DCM.png");
	    g_ArrplcSeriesD2[75] = new PLCIOINFO(74, 74, 255, 255, 16, 12, "IO205/PLC_D2_CTRINT.png");
	    
	    g_ArrplcSeriesSU = new PLCIOINFO[86];
	    // 86 entries, indices 0 to 85; entries 0 to 15 all use the IO405 no-bitmap image.
	    g_ArrplcSeriesSU[0] = new PLCIOINFO(3, 3, 255, 255, 1, 0, "IO405/PLC_D4_NO_BITMAP.png");
	    g_ArrplcSeriesSU[1] = new PLCIOINFO(3, 3, 255, 255, 1, 0, "IO405/PLC_D4_NO_BITMAP.png");
	    g_ArrplcSeriesSU[2] = new PLCIOINFO(3, 3, 255, 255, 1, 0, "IO405/PLC_D4_NO_BITMAP.png");
	    g_ArrplcSeriesSU[3] = new PLCIOINFO(3, 3, 255, 255, 1, 0, "IO405/PLC_D4_NO_BITMAP.png");
	    g_ArrplcSeriesSU[4] = new PLCIOINFO(3, 3, 255, 255, 1, 0, "IO405/PLC_D4_NO_BITMAP.png");
	    g_ArrplcSeriesSU[5] = new PLCIOINFO(3, 3, 255, 255, 1, 0, "IO405/PLC_D4_NO_BITMAP.png");
	    g_ArrplcSeriesSU[6] = new PLCIOINFO(3, 3, 255, 255, 1, 0, "IO405/PLC_D4_NO_BITMAP.png");
	    g_ArrplcSeriesSU[7] = new PLCIOINFO(3, 3, 255, 255, 1, 0, "IO405/PLC_D4_NO_BITMAP.png");
	    g_ArrplcSeriesSU[8] = new PLCIOINFO(3, 3, 255, 255, 1, 0, "IO405/PLC_D4_NO_BITMAP.png");
	    g_ArrplcSeriesSU[9] = new PLCIOINFO(2, 2, 255, 255, 1, 0, "IO405/PLC_D4_NO_BITMAP.png");
	    g_ArrplcSeriesSU[10] = new PLCIOINFO(2, 2, 255, 255, 1, 0, "IO405/PLC_D4_NO_BITMAP.png");
	    g_ArrplcSeriesSU[11] = new PLCIOINFO(1, 1, 255, 255, 1, 0, "IO405/PLC_D4_NO_BITMAP.png");
	    g_ArrplcSeriesSU[12] = new PLCIOINFO(1, 1, 255, 255, 1, 0, "IO405/PLC_D4_NO_BITMAP.png");
	    g_ArrplcSeriesSU[13] = new PLCIOINFO(1, 1, 255, 255, 1, 0, "IO405/PLC_D4_NO_BITMAP.png");
	    g_ArrplcSeriesSU[14] = new PLCIOINFO(1, 1, 255, 255, 1, 0, "IO405/PLC_D4_NO_BITMAP.png");
	    g_ArrplcSeriesSU[15] = new PLCIOINFO(1, 1, 255, 255, 1, 0, "IO405/PLC_D4_NO_BITMAP.png");
	    g_ArrplcSeriesSU[16] = new PLCIOINFO(33, 33, 8, 255, 2, 255, "IO405/PLC_U_05N.png");
	    g_ArrplcSeriesSU[17] = new PLCIOINFO(43, 43, 16, 255, 2, 255, "IO405/PLC_U_05N.png");
	    g_ArrplcSeriesSU[18] = new PLCIOINFO(43, 43, 16, 255, 2, 255, "IO405/PLC_U_05N.png");
	    g_ArrplcSeriesSU[19] = new PLCIOINFO(33, 33, 8, 255, 2, 255, "IO405/PLC_U_05N.png");
	    g_ArrplcSeriesSU[20] = new PLCIOINFO(33, 33, 16, 255, 2, 255, "IO405/PLC_U_05N.png");
	    g_ArrplcSeriesSU[21] = new PLCIOINFO(33, 33, 16, 255, 2, 255, "IO405/PLC_U_05N.png");
	    g_ArrplcSeriesSU[22] = new PLCIOINFO(63, 63, 32, 255, 2, 255, "IO405/PLC_D4_INPUT.png");
	    g_ArrplcSeriesSU[23] = new PLCIOINFO(63, 63, 32, 255, 2, 255, "IO405/PLC_D4_INPUT.png");
	    g_ArrplcSeriesSU[24] = new PLCIOINFO(79, 79, 64, 255, 2, 255, "IO405/PLC_D4_INPUT2.png");
	    g_ArrplcSeriesSU[25] = new PLCIOINFO(63, 63, 32, 255, 2, 255, "IO405/PLC_D4_INPUT.png");
	    g_ArrplcSeriesSU[26] = new PLCIOINFO(32, 32, 8, 255, 2, 255, "IO405/PLC_U_05N.png");
	    g_ArrplcSeriesSU[27] = new PLCIOINFO(32, 32, 255, 8, 4, 255, "IO405/PLC_D4_OUTPUT.png");
	    g_ArrplcSeriesSU[28] = new PLCIOINFO(40, 40, 255, 16, 4, 255, "IO405/PLC_U_55T.png");
	    g_ArrplcSeriesSU[29] = new PLCIOINFO(32, 32, 255, 8, 4, 255, "IO405/PLC_U_55T.png");
	    g_ArrplcSeriesSU[30] = new PLCIOINFO(40, 40, 255, 16, 4, 255, "IO405/PLC_U_55T.png");
	    g_ArrplcSeriesSU[31] = new PLCIOINFO(32, 32, 255, 8, 4, 255, "IO405/PLC_U_55T.png");
	    g_ArrplcSeriesSU[32] = new PLCIOINFO(32, 32, 255, 8, 4, 255, "IO405/PLC_U_55T.png");
	    g_ArrplcSeriesSU[33] = new PLCIOINFO(40, 40, 255, 16, 4, 255, "IO405/PLC_U_55T.png");
	    g_ArrplcSeriesSU[34] = new PLCIOINFO(40, 40, 255, 16, 4, 255, "IO405/PLC_U_55T.png");
	    g_ArrplcSeriesSU[35] = new PLCIOINFO(48, 48, 255, 32, 4, 255, "IO405/PLC_D4_OUTPUT.png");
	    g_ArrplcSeriesSU[36] = new PLCIOINFO(64, 64, 255, 64, 4, 255, "IO405/PLC_D4_OUTPUT2.png");
	    g_ArrplcSeriesSU[37] = new PLCIOINFO(48, 48, 255, 32, 4, 255, "IO405/PLC_D4_OUTPUT.png");
	    g_ArrplcSeriesSU[38] = new PLCIOINFO(32, 32, 255, 8, 4, 255, "IO405/PLC_U_55T.png");
	    g_ArrplcSeriesSU[39] = new PLCIOINFO(40, 40, 255, 16, 4, 255, "IO405/PLC_U_55T.png");
	    g_ArrplcSeriesSU[40] = new PLCIOINFO(48, 48, 255, 32, 4, 255, "IO405/PLC_D4_OUTPUT.png");
	    g_ArrplcSeriesSU[41] = new PLCIOINFO(63, 63, 2, 255, 2, 255, "IO405/PLC_H4_CTRIO.png");
	    g_ArrplcSeriesSU[42] = new PLCIOINFO(63, 63, 4, 255, 2, 255, "IO405/PLC_D4_NO_BITMAP.png");
	    g_ArrplcSeriesSU[43] = new PLCIOINFO(63, 63, 8, 255, 2, 255, "IO405/PLC_H4_CTRIO.png");
	    g_ArrplcSeriesSU[44] = new PLCIOINFO(63, 63, 16, 255, 2, 255, "IO405/PLC_H4_CTRIO.png");
	    g_ArrplcSeriesSU[45] = new PLCIOINFO(63, 63, 16, 255, 2, 255, "IO405/PLC_H4_CTRIO.png");
	    g_ArrplcSeriesSU[46] = new PLCIOINFO(63, 63, 8, 255, 2, 255, "IO405/PLC_H4_CTRIO.png");
	    g_ArrplcSeriesSU[47] = new PLCIOINFO(63, 63, 8, 255, 2, 255, "IO405/PLC_D4_NO_BITMAP.png");
	    g_ArrplcSeriesSU[48] = new PLCIOINFO(48, 48, 255, 2, 4, 255, "IO405/PLC_H4_CTRIO.png");
	    g_ArrplcSeriesSU[49] = new PLCIOINFO(48, 48, 255, 4, 4, 255, "IO405/PLC_H4_CTRIO.png");
	    g_ArrplcSeriesSU[50] = new PLCIOINFO(48, 48, 255, 4, 4, 255, "IO405/PLC_H4_CTRIO.png");
	    g_ArrplcSeriesSU[51] = new PLCIOINFO(48, 48, 255, 4, 4, 255, "IO405/PLC_H4_CTRIO.png");
	    g_ArrplcSeriesSU[52] = new PLCIOINFO(48, 48, 255, 4, 4, 255, "IO405/PLC_H4_CTRIO.png");
	    g_ArrplcSeriesSU[53] = new PLCIOINFO(48, 48, 255, 4, 4, 255, "IO405/PLC_H4_CTRIO.png");
	    g_ArrplcSeriesSU[54] = new PLCIOINFO(48, 48, 255, 4, 4, 255, "IO405/PLC_H4_CTRIO.png");
	    g_ArrplcSeriesSU[55] = new PLCIOINFO(48, 48, 255, 8, 4, 255, "IO405/PLC_H4_CTRIO.png");
	    g_ArrplcSeriesSU[56] = new PLCIOINFO(48, 48, 255, 8, 4, 255, "IO405/PLC_H4_CTRIO.png");
	    g_ArrplcSeriesSU[57] = new PLCIOINFO(48, 48, 255, 16, 4, 255, "IO405/PLC_H4_CTRIO.png");
	    g_ArrplcSeriesSU[58] = new PLCIOINFO(48, 48, 255, 16, 4, 255, "IO405/PLC_H4_CTRIO.png");
	    g_ArrplcSeriesSU[59] = new PLCIOINFO(17, 17, 255, 255, 16, 255, "IO405/PLC_H4_ECOM.png");
	    g_ArrplcSeriesSU[60] = new PLCIOINFO(17, 17, 255, 255, 16, 255, "IO405/PLC_H4_ECOM.png");
	    g_ArrplcSeriesSU[61] = new PLCIOINFO(17, 17, 255, 255, 16, 255, "IO405/PLC_U_01DM.png");
	    g_ArrplcSeriesSU[62] = new PLCIOINFO(17, 17, 255, 255, 16, 255, "IO405/PLC_H4_ECOM.png");
	    g_ArrplcSeriesSU[63] = new PLCIOINFO(17, 17, 255, 255, 16, 255, "IO405/PLC_H4_ECOM.png");
	    g_ArrplcSeriesSU[64] = new PLCIOINFO(17, 17, 255, 255, 16, 255, "IO405/PLC_D4_NO_BITMAP.png");
	    g_ArrplcSeriesSU[65] = new PLCIOINFO(17, 17, 255, 255, 16, 255, "IO405/PLC_D4_NO_BITMAP.png");
	    g_ArrplcSeriesSU[66] = new PLCIOINFO(18, 18, 255, 255, 16, 255, "IO405/PLC_H4_CTRIO.png");
	    g_ArrplcSeriesSU[67] = new PLCIOINFO(255, 255, 255, 255, 16, 255, "IO405/PLC_D4_NO_BITMAP.png");
	    g_ArrplcSeriesSU[68] = new PLCIOINFO(255, 255, 255, 255, 16, 255, "IO405/PLC_D4_NO_BITMAP.png");
	    g_ArrplcSeriesSU[69] = new PLCIOINFO(255, 255, 16, 8, 6, 255, "IO405/PLC_D4_NO_BITMAP.png");
	    g_ArrplcSeriesSU[70] = new PLCIOINFO(255, 255, 8, 6, 6, 255, "IO405/PLC_D4_NO_BITMAP.png");
	    g_ArrplcSeriesSU[71] = new PLCIOINFO(255, 255, 10, 6, 6, 255, "IO405/PLC_D4_NO_BITMAP.png");
	    g_ArrplcSeriesSU[72] = new PLCIOINFO(255, 255, 8, 255, 2, 255, "IO405/PLC_D4_NO_BITMAP.png");
	    g_ArrplcSeriesSU[73] = new PLCIOINFO(255, 255, 255, 255, 16, 255, "IO405/PLC_H4_CTRIO.png");
	    g_ArrplcSeriesSU[74] = new PLCIOINFO(255, 255, 255, 255, 16, 255, "IO405/PLC_H4_CTRIO.png");
	    g_ArrplcSeriesSU[75] = new PLCIOINFO(24, 24, 255, 255, 16, 255, "IO405/PLC_H4_CTRIO.png");
	    g_ArrplcSeriesSU[76] = new PLCIOINFO(255, 255, 255, 255, 16, 255, "IO405/PLC_H4_CTRIO.png");
	    g_ArrplcSeriesSU[77] = new PLCIOINFO(255, 255, 255, 255, 16, 255, "IO405/PLC_H4_CTRIO.png");
	    g_ArrplcSeriesSU[78] = new PLCIOINFO(25, 25, 255, 255, 16, 255, "IO405/PLC_D4_NO_BITMAP.png");
	    g_ArrplcSeriesSU[79] = new PLCIOINFO(25, 25, 255, 255, 16, 255, "IO405/PLC_D4_NO_BITMAP.png");
	    g_ArrplcSeriesSU[80] = new PLCIOINFO(19, 19, 255, 255, 16, 255, "IO405/PLC_D4_NO_BITMAP.png");
	    g_ArrplcSeriesSU[81] = new PLCIOINFO(21, 21, 255, 255, 16, 255, "IO405/PLC_D4_NO_BITMAP.png");
	    g_ArrplcSeriesSU[82] = new PLCIOINFO(22, 22, 255, 255, 16, 255, "IO405/PLC_D4_NO_BITMAP.png");
	    g_ArrplcSeriesSU[83] = new PLCIOINFO(151, 151, 255, 255, 16, 255, "IO405/PLC_D4_NO_BITMAP.png");
	    g_ArrplcSeriesSU[84] = new PLCIOINFO(23, 23, 255, 255, 16, 255, "IO405/PLC_D4_NO_BITMAP.png");
	    g_ArrplcSeriesSU[85] = new PLCIOINFO(33, 33, 16, 255, 2, 255, "IO405/PLC_H4_CTRIO.png");
	    
	    g_ArrplcSeriesSJ = new PLCIOINFO[25];
	    // 25 entries; the first eleven share the pair 6, 17 and use whole-unit images, the rest
	    // use the IOSJ module images.
	    g_ArrplcSeriesSJ[0] = new PLCIOINFO(6, 17, 8, 6, 1, 0, "IO/PLC_SJ_Standard.png");
	    g_ArrplcSeriesSJ[1] = new PLCIOINFO(6, 17, 8, 6, 1, 0, "IO/PLC_SJ_Standard.png");
	    g_ArrplcSeriesSJ[2] = new PLCIOINFO(6, 17, 8, 6, 1, 0, "IO/PLC_SJ_Standard.png");
	    g_ArrplcSeriesSJ[3] = new PLCIOINFO(6, 17, 8, 6, 1, 0, "IO/PLC_SJ_Standard.png");
	    g_ArrplcSeriesSJ[4] = new PLCIOINFO(6, 17, 4, 4, 1, 0, "IO/PLC_SJ_Analog.png");
	    g_ArrplcSeriesSJ[5] = new PLCIOINFO(6, 17, 4, 4, 1, 0, "IO/PLC_SJ_Analog.png");
	    g_ArrplcSeriesSJ[6] = new PLCIOINFO(6, 17, 4, 4, 1, 0, "IO/PLC_SJ_Analog.png");
	    g_ArrplcSeriesSJ[7] = new PLCIOINFO(6, 17, 8, 6, 1, 0, "IOSJ/PLC_SJ_NO_BITMAP.png");
	    g_ArrplcSeriesSJ[8] = new PLCIOINFO(6, 17, 8, 6, 1, 0, "IOSJ/PLC_SJ_NO_BITMAP.png");
	    g_ArrplcSeriesSJ[9] = new PLCIOINFO(6, 17, 8, 6, 1, 0, "IOSJ/PLC_SJ_NO_BITMAP.png");
	    g_ArrplcSeriesSJ[10] = new PLCIOINFO(6, 17, 5, 5, 1, 0, "IO/PLC_SJ_Sound.png");
	    g_ArrplcSeriesSJ[11] = new PLCIOINFO(33, 33, 8, 255, 2, 255, "IOSJ/C0-08ND3.png");
	    g_ArrplcSeriesSJ[12] = new PLCIOINFO(34, 34, 8, 255, 2, 255, "IOSJ/C0-08ND3-1.png");
	    g_ArrplcSeriesSJ[13] = new PLCIOINFO(35, 35, 8, 255, 2, 255, "IOSJ/C0-08NA.png");
	    g_ArrplcSeriesSJ[14] = new PLCIOINFO(49, 49, 16, 255, 2, 255, "IOSJ/C0-16ND3.png");
	    g_ArrplcSeriesSJ[15] = new PLCIOINFO(37, 37, 255, 8, 4, 255, "IOSJ/C0-08TD1.png");
	    g_ArrplcSeriesSJ[16] = new PLCIOINFO(39, 39, 255, 8, 4, 255, "IOSJ/C0-08TD2.png");
	    g_ArrplcSeriesSJ[17] = new PLCIOINFO(42, 42, 255, 8, 4, 255, "IOSJ/C0-08TA.png");
	    g_ArrplcSeriesSJ[18] = new PLCIOINFO(43, 43, 255, 8, 4, 255, "IOSJ/C0-08TR.png");
	    g_ArrplcSeriesSJ[19] = new PLCIOINFO(40, 40, 255, 16, 4, 255, "IOSJ/C0-16TD1.png");
	    g_ArrplcSeriesSJ[20] = new PLCIOINFO(41, 41, 255, 16, 4, 255, "IOSJ/C0-16TD2.png");
	    g_ArrplcSeriesSJ[21] = new PLCIOINFO(36, 36, 255, 4, 4, 255, "IOSJ/C0-04TRS.png");
	    g_ArrplcSeriesSJ[22] = new PLCIOINFO(44, 44, 4, 4, 6, 255, "IOSJ/C0-08CDR.png");
	    g_ArrplcSeriesSJ[23] = new PLCIOINFO(45, 45, 8, 8, 6, 255, "IOSJ/C0-16CDD1.png");
	    g_ArrplcSeriesSJ[24] = new PLCIOINFO(46, 46, 8, 8, 6, 255, "IOSJ/C0-16CDD2.png");
	    
	    /*
	     * PLC 본체 이미지 정보를 채운다.
	     */
	    stPLCImageInfo = new PLC_Image_Info[19];
	    // 19 entries. The first argument of each of the first 18 is a type code that
	    // GetPLCFileName has a case for, and the fifth is the series array for that family, or
	    // null at indices 13 to 15; the last entry holds 255 and an empty path.
	    stPLCImageInfo[0] = new PLC_Image_Info(64, 0, "IO/PLC_DL05.png", 1, g_ArrplcSeriesD05, false, 0, 87, 0);
	    stPLCImageInfo[1] = new PLC_Image_Info(65, 0, "IO/PLC_DL06.png", 4, g_ArrplcSeriesD06, false, 0, 94, 15);
	    stPLCImageInfo[2] = new PLC_Image_Info(82, 1, "IO/PLC_D2_240_SZ_4.png", 8, g_ArrplcSeriesD2, true, 82, 40, 28);
	    stPLCImageInfo[3] = new PLC_Image_Info(83, 1, "IO/PLC_D2_230_SZ_3.png", 8, g_ArrplcSeriesD2, true, 56, 29, 28);
	    stPLCImageInfo[4] = new PLC_Image_Info(85, 1, "IO/PLC_D2_250_SZ_4M.png", 8, g_ArrplcSeriesD2, true, 56, 29, 28);
	    stPLCImageInfo[5] = new PLC_Image_Info(87, 1, "IO/PLC_D2_260.png", 8, g_ArrplcSeriesD2, true, 56, 29, 28);
	    stPLCImageInfo[6] = new PLC_Image_Info(122, 3, "IO/PLC_SU_6M.png", 8, g_ArrplcSeriesSU, true, 11, 62, 21);
	    stPLCImageInfo[7] = new PLC_Image_Info(14, 3, "IO/PLC_D4_430_SU_5E.png", 8, g_ArrplcSeriesSU, true, 11, 63, 21);
	    stPLCImageInfo[8] = new PLC_Image_Info(106, 3, "IO/PLC_D4_440_SU_6B.png", 8, g_ArrplcSeriesSU, true, 11, 62, 21);
	    stPLCImageInfo[9] = new PLC_Image_Info(90, 3, "IO/PLC_D4_450_SU_5M.png", 8, g_ArrplcSeriesSU, true, 11, 62, 21);
	    stPLCImageInfo[10] = new PLC_Image_Info(12, 3, "IO/PLC_D4_430_SU_5E.png", 8, g_ArrplcSeriesSU, true, 11, 62, 21);
	    stPLCImageInfo[11] = new PLC_Image_Info(10, 3, "IO/PLC_D4_440_SU_6B.png", 8, g_ArrplcSeriesSU, true, 11, 62, 21);
	    stPLCImageInfo[12] = new PLC_Image_Info(107, 3, "IO/PLC_SU_6M.png", 8, g_ArrplcSeriesSU, true, 11, 62, 21);
	    stPLCImageInfo[13] = new PLC_Image_Info(97, 2, "IO/PLC_PZ1.png", 4, null, true, 0, 0, 0);
	    stPLCImageInfo[14] = new PLC_Image_Info(98, 2, "IO/PLC_PZ2.png", 4, null, true, 0, 0, 0);
	    stPLCImageInfo[15] = new PLC_Image_Info(99, 2, "IO/PLC_PZ3.png", 4, null, true, 0, 0, 0);
	    stPLCImageInfo[16] = new PLC_Image_Info(123, 4, "IO/PLC_SJ_Standard.png", 4, g_ArrplcSeriesSJ, true, 0, 0, 0);
	    stPLCImageInfo[17] = new PLC_Image_Info(89, 1, "IO/PLC_D2_265.png", 8, g_ArrplcSeriesD2, true, 56, 29, 28);
	    stPLCImageInfo[18] = new PLC_Image_Info(255, -1, "", 0, null, true, 0, 0, 0);
	    
	    /*
	     * PLC 모델 목록을 채운다.
	     */
	    g_pPLC_Model = new PLC_Model[18];
	    // 18 entries; the fourth argument is a type code also found as a first argument in
	    // stPLCImageInfo, e.g. entry 2 ("230") carries 83 like stPLCImageInfo[3], and the texts
	    // match the IDS_MODEL_ constants.
	    g_pPLC_Model[0] = new PLC_Model(0, 0, "05", 64, 19, 0, -1, -1);
	    g_pPLC_Model[1] = new PLC_Model(0, 1, "06", 65, 20, 3, -1, -1);
	    g_pPLC_Model[2] = new PLC_Model(1, 0, "230", 83, 8, 0, -1, -1);
	    g_pPLC_Model[3] = new PLC_Model(1, 1, "240", 82, 7, 1, -1, -1);
	    g_pPLC_Model[4] = new PLC_Model(1, 2, "250(-1)", 85, 12, 3, -1, -1);
	    g_pPLC_Model[5] = new PLC_Model(1, 3, "260", 87, 13, 4, -1, -1);
	    g_pPLC_Model[6] = new PLC_Model(2, 0, "PZ1", 97, 15, 0, -1, -1);
	    g_pPLC_Model[7] = new PLC_Model(2, 1, "PZ2", 98, 16, 1, -1, -1);
	    g_pPLC_Model[8] = new PLC_Model(2, 2, "PZ3", 99, 17, 3, -1, -1);
	    g_pPLC_Model[9] = new PLC_Model(3, 0, "425", 12, 3, 2, -1, -1);
	    g_pPLC_Model[10] = new PLC_Model(3, 1, "430", 14, 4, 2, -1, -1);
	    g_pPLC_Model[11] = new PLC_Model(3, 2, "440", 10, 6, 3, 4, -1);
	    g_pPLC_Model[12] = new PLC_Model(3, 3, "SU-6B", 106, 6, 3, 4, -1);
	    g_pPLC_Model[13] = new PLC_Model(3, 4, "450", 90, 11, 3, 4, -1);
	    g_pPLC_Model[14] = new PLC_Model(3, 5, "SU-6M", 122, 10, 3, 4, 5);
	    g_pPLC_Model[15] = new PLC_Model(3, 6, "SU-6H", 107, 14, 3, 4, 5);
	    g_pPLC_Model[16] = new PLC_Model(4, 0, "SJ", 123, 18, 3, -1, -1);
	    g_pPLC_Model[17] = new PLC_Model(1, 4, "265", 89, 255, 3, -1, -1);
	}



	/** SINGLE Object */
	private static LadderData m_pInstance = null;
	 /**
	  * Left null by the constructor; DataReset checks for null before clearing it.
	  */
	 public HashMap<Short, Byte> m_mapEditPrg;
	/* SMALL Section */
	public INSTINFO[] pInstInfo;
	/**
	 * Selects which of the two name sets in m_arrStrMemTypes and which pInstInfo mnemonic field
	 * the lookups use; shared by every caller of the single instance.
	 */
	public  byte			byMemoryType;					// 0=KOYO, 1=ADC
	/**
	 * Radix for entering and showing values, 8, 10 or 16, read by
	 * GetKeyListenerAccToValueDisplayFormat and GetValueAccToValueDisplayFormat; starts at 16 and
	 * is reloaded from preferences.
	 */
	public  byte			byValueFormat;

	/**
	 * Name positions CheckValidMem accepts: 0, 12 and 17 to 25, which in set 0 are R, B, GI, GQ,
	 * I, Q, M, S, T, C and SP. CheckValidMem returns the position within this array, not the name
	 * index.
	 */
	final static int arr_iValidMemoryIndex[] = {0, 12, 17, 18, 19, 20, 21, 22, 23, 24, 25};

	/**
	 * Static, yet rebuilt by InitializeMemTypeStrings in the constructor; index 0 and 1 hold
	 * parallel 32-name lists, so name i of one set converts to name i of the other.
	 */
	static Mem_Types[] m_arrStrMemTypes;
	/**
	 * Eight colours, in the order the constructor defaults them and SaveOrRetriveData saves them:
	 * ladder background, line, text, status and selection, then mnemonic background, text and
	 * selection.
	 */
	int[]					arrColors = new int[8];
	byte[]				pKCode = null;	// Mnemonic Program
	/**
	 * CompileProgram assigns the caller's array here directly, and DataReset drops the reference.
	 */
	byte[]				pObjCode = null;	// Object code
	boolean						m_bIboxFound;

	//Large Section
	public VInstList			vInstList;
	public VInstIndex			m_vInstIndex;
	public VAddNum				vAddNum;
	public HashMap<String, CNEInst>	MapNEInst;
	/**
	 * Operand lists per key from the [INST_TABLE] section; CheckValidMem reads the entry under key
	 * 182.
	 */
	public HashMap<Integer, MEMRANGE> MapPLCMem;
	/**
	 * [MEMORY_MAP] entries by key, filled by ParseMemoryMap and cleared by ResetPLCMemRange.
	 */
	public HashMap<Integer,MEMORYMAP> m_mapMemoryMap;
	/**
	 * [MEM_INFO] entries in key order; CheckValidMem scans it for the first range that holds an
	 * operand's address, so it must be loaded before operands can pass.
	 */
	public ArrayList<MEMINFO> vMemInfo;
	/**
	 * Filled only when ParseMemTable is called with bWxMemTab set; ResetPLCMemRange and DataReset
	 * do not clear it.
	 */
	public ArrayList<MEMINFO> vWxMemInfo;
	public VBackUp				m_mapBackup;
	/**
	 * Grid of program cells, one entry per row; the GET_ helpers index it as row then column.
	 */
	public CGridRow				vArrGrid;
	/**
	 * Names of saved data views that GetAllDataViews loads; DataReset clears it unless
	 * a_bDontResetPLCRange is set.
	 */
	ArrayList<String>		arrDataViews;
	//Array Section
	ArrayList <String> arrPLCIP;
	
	/**
	 * Reallocated in the constructor before IntializeInstInfo fills it, so the array from this
	 * initializer is replaced.
	 */
	short[]				g_KOnlyInst = new short[78];
	/**
	 * 383 slots, one per pInstInfo index, filled by FillInInstTable from parsed ranges; also
	 * reallocated in the constructor.
	 */
	INST_TABLE[]			m_pInstTable = new INST_TABLE[383];

	/** Singleton return single object each time called*/
	private LadderData()
	{
		// Private, so GetInstance is the only way to obtain the object. Sets memory type 0, hex
		// display and the default palette, creates empty containers, then builds the fixed tables
		// and both memory-name sets; the .ini-derived tables stay empty until ParseMap runs.
		byMemoryType = 0;
		byValueFormat  = 16;
		arrColors[0] = Color.WHITE;
		arrColors[1] = Color.BLACK;
		arrColors[2] = Color.BLACK;
		arrColors[3] = Color.CYAN;
		arrColors[4] = Color.BLUE;
		arrColors[5] = Color.WHITE;
		arrColors[6] = Color.BLACK;
		arrColors[7] = Color.CYAN;

		pKCode = null;
		pObjCode = null;
		m_bIboxFound = false;
		vInstList= new VInstList();
		m_vInstIndex = new VInstIndex();
		
		vAddNum = new VAddNum();
		MapNEInst = new HashMap<String, CNEInst>();
		MapPLCMem = new HashMap<Integer, MEMRANGE>();
		m_mapMemoryMap =new HashMap<Integer, MEMORYMAP>();
		vMemInfo= new ArrayList<MEMINFO>();
		vWxMemInfo = new ArrayList<MEMINFO>();
		m_mapBackup = new VBackUp();
		vArrGrid = new CGridRow();
		arrDataViews = new ArrayList<String>();
		arrPLCIP = new ArrayList<String>();
		g_KOnlyInst = new short[78];
		m_pInstTable = new INST_TABLE[383];

		
		// IntializeInstInfo writes into g_KOnlyInst and builds pInstInfo, so it must follow the
		// allocations above; InitializeMemTypeStrings is independent of it.
		IntializeInstInfo();
		InitializeMemTypeStrings();		
	
	}

	/**
	 * Creates the object on the first call; synchronized so that two threads calling at once
	 * cannot build two instances. Every caller then shares the same state, including byMemoryType,
	 * the parsed ranges and the grid.
	 */
	public static synchronized LadderData GetInstance()
	{
		if(null == m_pInstance)
		{
			m_pInstance = new LadderData();
		}
		return m_pInstance;
	}

	/**
	 * Drops the object code and mnemonic program and empties the mnemonic list, vAddNum, the grid,
	 * MapNEInst and m_mapEditPrg. Unless a_bDontResetPLCRange is true it also clears the parsed
	 * ranges and the data view names. GetKPGByteCode passes true and leaves clearing the ranges to
	 * ParseMap's own ResetPLCMemRange, which keeps arrDataViews.
	 */
	void DataReset(boolean a_bDontResetPLCRange) {
		if (pObjCode != null)
			pObjCode = null;
		if (pKCode != null)
			pKCode = null;
		if (vInstList.size() != 0)
			vInstList.clear();

		if (vAddNum != null && vAddNum.size() != 0)
			vAddNum.clear();

		if (vArrGrid != null && vArrGrid.size() != 0)
			vArrGrid.clear();

		if (MapNEInst != null && MapNEInst.size() != 0)
			MapNEInst.clear();

		if (m_mapEditPrg != null && m_mapEditPrg.size() != 0)
			m_mapEditPrg.clear();
		if (!a_bDontResetPLCRange) {
			ResetPLCMemRange();	// Memory Map
			if (arrDataViews.size() != 0)
				arrDataViews.clear();
		}

	}
	
	/**
	 * Clears the three containers filled from an .ini: m_mapMemoryMap, MapPLCMem and vMemInfo.
	 * m_pInstTable and vWxMemInfo are left as they are, so m_pInstTable entries from an earlier
	 * .ini stay until the same key is parsed again.
	 */
	void ResetPLCMemRange() {
		if (m_mapMemoryMap != null && m_mapMemoryMap.size() != 0)
			m_mapMemoryMap.clear();

		if (MapPLCMem != null && MapPLCMem.size() != 0)
			MapPLCMem.clear();

		if (vMemInfo != null && vMemInfo.size() != 0)
			vMemInfo.clear();
	}

	/**
	 * Splits trimmed text at spaces and appends up to three parts to the caller's buffers: the
	 * first word, the next word and the whole remainder. Nothing is appended when there is no
	 * space, and the buffers are not cleared, so reused buffers accumulate. Example: "LD V2000 K5"
	 * appends "LD", "V2000" and "K5"; "LD V2000" appends only two parts; two spaces in a row
	 * produce an empty middle part.
	 */
	static void GetStrings(String a_strBuff, StringBuffer[] a_strOpr)
	{

		String strSub = "";
		String strOpr = a_strBuff;
		strOpr = strOpr.trim();
		int iIdx = strOpr.indexOf(" ");	// find at space
		if (iIdx != -1)
		{
			a_strOpr[0].append(strOpr.substring(0, iIdx));
			strSub = strOpr.substring(iIdx + 1, strOpr.length());
			iIdx = strSub.indexOf(" ");	// find at space
			if (iIdx != -1)
			{
				a_strOpr[1].append(strSub.substring(0, iIdx));
				strSub = strSub.substring(iIdx + 1, strSub.length());
				a_strOpr[2].append(strSub);
				
			}
			else
				a_strOpr[1].append(strSub.substring(0, strSub.length()));

		}
	}
	/**
	 * Splits at the first space only: the first word goes to a_strOpr[0] and everything after that
	 * space, unchanged, to a_strOpr[1], so "OUT Y0 Y1" gives "OUT" and "Y0 Y1". Without a space
	 * nothing is appended.
	 */
	static void Get2OprStrings(String a_strBuff, StringBuffer[] a_strOpr)
	{
		String strOpr = a_strBuff;

		strOpr = strOpr.trim();

		int iIdx = strOpr.indexOf(" ");	// find at space
		if (iIdx != -1)
		{
			a_strOpr[0].append(strOpr.substring(0, iIdx));
			a_strOpr[1].append(strOpr.substring(iIdx + 1));
		}
	}
	/**
	 * Like GetStrings but empties all three buffers first, so they hold only this call's parts;
	 * with no space all three end empty.
	 */
	static void Get3OprStrings(String a_strBuff, StringBuffer[] a_strOpr)
	{
		String strSub = "";
		String strOpr = a_strBuff;

		strOpr = strOpr.trim();
		a_strOpr[0].setLength(0);
		a_strOpr[1].setLength(0);
		a_strOpr[2].setLength(0);

		int iIdx = strOpr.indexOf(" ");	// find at space
		if (iIdx != -1)
		{
			a_strOpr[0].append(strOpr.substring(0, iIdx));
			strSub = strOpr.substring(iIdx + 1, strOpr.length());

			int iJdx = strSub.indexOf(" ");	// find at space
			if (iJdx != -1)
			{
				a_strOpr[1].append(strSub.substring(0, iJdx));
				a_strOpr[2].append(strSub.substring(iJdx + 1, strSub.length()));
			}
			else
				a_strOpr[1].append(strSub.substring(0, strSub.length()));
		}
	}

	/**
	 * Chooses an input filter from byValueFormat: 10 decimal, 16 hex, 8 octal. Any other value
	 * returns null, so callers must handle null.
	 */
	NumberKeyListener GetKeyListenerAccToValueDisplayFormat()
	{
		NumberKeyListener keyListener = null;

		if(byValueFormat == 10)
			keyListener = new DecimalKeyListener();
		else if(byValueFormat == 16)
			keyListener = new HexKeyListener();
		else if(byValueFormat == 8)
			keyListener = new OctalKeyListener();
		
		return keyListener;
	}

	/**
	 * Parses a_str in the radix byValueFormat selects: 8 or 16 explicitly, base 10 for every other
	 * value. With format 16, "1A" gives 26; with 8, "17" gives 15. Text invalid for that radix
	 * throws NumberFormatException.
	 */
	long GetValueAccToValueDisplayFormat(String a_str)
	{
		long lValue;
		
		switch(byValueFormat)
		{
		case 8:
			lValue = Long.parseLong(a_str, 8);
			break;
		case 16:
			lValue = Long.parseLong(a_str, 16);
			break;
		default:
			lValue = Long.parseLong(a_str);
		}
		return lValue;
	}
	
	/**
	 * True when the text starts with an upper-case R, which also holds for every set-0 name
	 * starting with R, such as RGI or RSP; an empty string throws from substring(0, 1). The data
	 * view loaders use it to start word items at "0" and bit items at "OFF".
	 */
	static boolean IsWordMemory(String a_strMem) {
		boolean bRet = false;

		if (a_strMem.substring(0, 1).compareTo("R") == 0)
			bRet = true;
		return bRet;
	}

	/**
	 * Returns the position in arr_iValidMemoryIndex of the operand's memory name when that name is
	 * accepted and its octal address lies in a vMemInfo range for it, else -1. The name is the
	 * text before the first octal digit, matched without regard to case. Example: "R2000" has
	 * address 1024 and passes if some vMemInfo row with MemIdx 0 spans 1024. With an empty
	 * vMemInfo every operand gives -1.
	 */
	int CheckValidMem(String a_strOperand, boolean a_bCheckBMem,
			boolean a_bKoyoMode) {

		boolean bValid = false;
		int iValidIdx = 0;
		// Correct memory range
		String s = a_strOperand.trim();

		// Only octal digits split the text, so "X8" has no split point and is rejected outright.
		int iFind = FindOneOf( s, "01234567");
		byte bKoyoMode;

		// a_bKoyoMode forces name set 0 regardless of byMemoryType; the data view and page monitor
		// loaders pass true, so saved items are checked against set-0 names.
		if (a_bKoyoMode == true)
			bKoyoMode = 0;
		else
			bKoyoMode = byMemoryType;

		if (iFind != -1) {
			String strMemSymbl = s.substring(0, iFind);

			// Not allowed with Bool memory operators in Executable Instruction
			// Example B400 * B401 are not allowed
			if (a_bCheckBMem == false
					&& strMemSymbl.compareToIgnoreCase("B") == 0)
				return -1; // not OK

			String strBitVal = "";
			for (int iOpIdx = 0; iOpIdx < arr_iValidMemoryIndex.length; iOpIdx++) {
				if (strMemSymbl.compareToIgnoreCase(m_arrStrMemTypes[bKoyoMode].strMemTypes[arr_iValidMemoryIndex[iOpIdx]]) == 0) {
					String strOpRange = s.substring(iFind);

					// For B operands a ".n" suffix is split off as a bit number that must be 0 to
					// 15: "B400.3" checks word address 256 with bit 3, while "B400.16" leaves the
					// scan and returns -1. A non-numeric bit part throws NumberFormatException,
					// which is not caught here.
					if (strMemSymbl.compareToIgnoreCase("B") == 0) {
						int nFindDot = strOpRange.indexOf(".");
						if (nFindDot != -1) {
							strBitVal = strOpRange.substring(nFindDot + 1);
							strOpRange = strOpRange.substring(0, nFindDot);
							strBitVal = strBitVal.trim();
						}
					}
					// Any upper-case letter or an 8 or 9 in the address rejects the operand before
					// parsing; lower-case letters are not in that list, so they reach parseInt
					// below and are rejected by its exception.
					if (FindOneOf(strOpRange,
							"ABCDEFGHIJKLMNOPQRSTUVWXYZ89") == -1) 
					{
						if (strMemSymbl.compareToIgnoreCase("B") == 0
								&& !strBitVal.isEmpty()) {
							int nValue = Integer.valueOf(strBitVal);
							if (nValue < 0 || nValue > 15) {
								bValid = false;
								break;
							}
						}
						int iMemRange;
						try {
							// The address is octal: "2000" is 1024 and "777" is 511.
							iMemRange = Integer.parseInt(strOpRange, 8);
						} catch (NumberFormatException e) {
							return -1; // not OK
						}
						MEMRANGE stMemRange = null;
						int iInstIdx;

						// The first vMemInfo row whose MemIdx equals the name's index and whose
						// MemMin to MemMax contains the address decides the result; later rows are
						// not examined.
						for (int iIdx = 0; iIdx < vMemInfo.size(); iIdx++) {
							if (vMemInfo.get(iIdx).MemIdx == arr_iValidMemoryIndex[iOpIdx]
									&& vMemInfo.get(iIdx).MemMin <= iMemRange && vMemInfo.get(iIdx).MemMax >= iMemRange) {

								// 182 is the index of the pInstInfo entry whose two strings are
								// both "WX". When the matching row lies beyond position 50 of
								// vMemInfo and that position is listed in the Opr1 of MapPLCMem's
								// key 182, the operand is refused.
								iInstIdx = 182;
								bValid = true;
								iValidIdx = iOpIdx;

								stMemRange = 
										(MEMRANGE) MapPLCMem.get(iInstIdx);

								if (iIdx > 50 && stMemRange != null) {
									for (int iLoop : stMemRange.Opr1) {
										if (iIdx == iLoop) {
											bValid = false;
											break;
										}
									}
								}
								break;
							}
						}
					}
				}
			}
		}

		if (bValid == false)
			iValidIdx = -1;
		return iValidIdx;
	}

	/**
	 * Swaps the memory-name prefix of one operand between the two name sets: a_byKoyo gives the
	 * set the prefix belongs to, and the name at the same index in the other set replaces it.
	 * Example with a_byKoyo 0: "GI20" has prefix "GI" at index 17, which becomes "GX", giving
	 * "GX20"; with a_byKoyo 1, "Y10" becomes "Q10". Empty text, text with no digit from the chosen
	 * set and prefixes found in neither list are returned unchanged.
	 */
	String MemConversion(String a_strMnemo, byte a_byKoyo)
	{
		final int KOYO = 0;
		final int ADC = 1;
		String strCompare = "";
		String strRet = a_strMnemo;
		if(a_strMnemo.length() == 0)
			return strRet;
		
		// The first character picks where the prefix ends: at the first hex digit for K, X or Z,
		// the first decimal digit for L, and the first octal digit otherwise.
		strCompare = a_strMnemo.trim().substring(0, 1);
		if(strCompare.compareTo("K") == 0 || strCompare.compareTo("X") == 0 || strCompare.compareTo("Z") == 0)
		{
			strCompare = "0123456789ABCDEF";
		}
		else if(strCompare.compareTo("L") == 0)
		{
			strCompare = "0123456789";
		}
		else
		{
			strCompare = "01234567";
		}
		int nIdx = FindOneOf(a_strMnemo, strCompare);

		if (strCompare.compareToIgnoreCase("F") == 0)
			nIdx = 1;
		// All 32 names are compared without regard to case and the first match wins, so the text
		// "R" converts to "V" when given as set 0 but to "F" when given as set 1, where "R" sits
		// at index 31.
		if (nIdx != -1)
		{
			String strTemp = a_strMnemo.substring(0, nIdx);
			for(int idx = 0; idx < 32; idx++)
			{
				if(m_arrStrMemTypes[a_byKoyo].strMemTypes[idx].compareToIgnoreCase(strTemp) == 0)
				{
					String str;

					if(a_byKoyo == KOYO)
						str = m_arrStrMemTypes[ADC].strMemTypes[idx];
					else
						str = m_arrStrMemTypes[KOYO].strMemTypes[idx];
					// String.replace swaps every occurrence of the prefix text in the operand, not
					// only the leading one.
					a_strMnemo = a_strMnemo.replace(strTemp, str);
					break;
				}
			}
		}
		return a_strMnemo;
	}
	/*
	 * Builds the instruction name for Koyo or ADC mode, followed by its
	 * operands, converting the operand memory names in ADC mode.
	 */
	String MneListConversion(String a_strMnemo, boolean a_bDevtype, short a_shX,
			short a_shY, boolean a_bOutput) {
		// The instruction name is not taken from a_strMnemo but from pInstInfo for the cell at
		// (a_shY, a_shX), or the row's last cell when a_bOutput is set; m_strPnemA is used only
		// when a_bDevtype is false and byMemoryType is 1. Under memory type 1 each operand first
		// goes through MemConversion, as set 0 when a_bDevtype is false and set 1 when it is true.
		String strTemp;
		String strOpr;
		int nX = a_shX;
		a_strMnemo = a_strMnemo.trim();
		
		int nFind = a_strMnemo.indexOf(" ");
		if (nFind != -1) {
			a_strMnemo.substring(0, nFind);
		}
		
		if (a_bOutput) {  // fetch last cell
			nX = GET_ROW_SIZE(a_shY) - 1;
		}
		if (!a_bDevtype && byMemoryType == 1) {
			strTemp = pInstInfo[GET_GC(a_shY, nX).m_shInstIdx].m_strPnemA;
		} else {
			strTemp = pInstInfo[GET_GC(a_shY, nX).m_shInstIdx].m_strPnemK;
		}
		// Operands are cut on single spaces after each trim, so runs of spaces between operands
		// collapse to one space in the result.
		if (nFind != -1) {
			a_strMnemo = a_strMnemo.substring(nFind).trim();
			do {
				nFind = a_strMnemo.indexOf(" ");
				strOpr = a_strMnemo.substring(0,nFind == -1 ? a_strMnemo.length() : nFind).trim();  
				strTemp += " "
						+ (byMemoryType == 1 ? MemConversion(strOpr,
								a_bDevtype == false ? (byte) 0 : (byte) 1)
								: strOpr);
				if (nFind != -1) {
					a_strMnemo = a_strMnemo.substring(nFind).trim();
				}
				else break;

			} while (true);
		}
		return strTemp;
	}

	/**
	 * The two lists are linked only by position: "R" and "V" are both name 0, "GI" and "GX" both
	 * name 17. Inserting or reordering a name changes the indices that IsValidMem, CheckValidMem
	 * (through arr_iValidMemoryIndex) and MemConversion rely on, and must be done in both lists at
	 * once.
	 */
	void InitializeMemTypeStrings() {
		// Koyo mem strings
		m_arrStrMemTypes = new Mem_Types[2];

		String arrstrKoyo[] = { "R", "TA", "CA", "RGI", "RGQ", "RI", "RQ",
				"RM", "RS", "RT", "RC", "RSP", "B", "P", "PB", "PTA", "PCA",
				"GI", "GQ", "I", "Q", "M", "S", "T", "C", "SP", "K", "O",
				"L", "A", "X", "F" };
		m_arrStrMemTypes[0] = new Mem_Types(arrstrKoyo);

		// ADC mem strings
		String arrstrADC[] = { "V", "TA", "CTA", "VGX", "VGY", "VX", "VY",
				"VC", "VS", "VT", "VCT", "VSP", "B", "P", "PB", "PTA", "PCTA",
				"GX", "GY", "X", "Y", "C", "S", "T", "CT", "SP", "K", "O",
				"L", "A", "Z", "R" };
		m_arrStrMemTypes[1] = new Mem_Types(arrstrADC);
	}
	/**
	 * Walks upward from row a_shIdx, setting the vertical bit 0x20 on each row's last cell until
	 * it reaches a row whose last cell has view id 22 or 23; the row that ends the walk gets the
	 * bit too. Normalize calls it for the rows above a row that ends in view id 24. Example: if
	 * row 5 ends in 0x10 and row 4 in 22, both get the bit.
	 */
	void NormalizeND(short a_shIdx, short a_shStrt)
	{
		while (a_shIdx >= a_shStrt
			&& (GET_GC_ID(a_shIdx, (short)(GET_ROW_SIZE(a_shIdx) - 1)) & 0x1f) != 23
			&& (GET_GC_ID(a_shIdx, (short)(GET_ROW_SIZE(a_shIdx) - 1)) & 0x1f) != 22)
		{
			GET_GC(a_shIdx, (short)(GET_ROW_SIZE(a_shIdx) - 1)).m_byID |= 0x20;
			a_shIdx--;
		}
		GET_GC(a_shIdx, (short)(GET_ROW_SIZE(a_shIdx) - 1)).m_byID |= 0x20;
	}
	/**
	 * Acts only when the cell (a_shIdx, a_shRwSize) has view id 19 or 20. It walks up the rows
	 * above: each shorter row gets its last cell copied one column right, the old cell becoming 0
	 * if it was id 25 and 26 otherwise; at the first longer row, row a_shIdx is widened the same
	 * way and the walk stops. The walk continues while the row's last cell is not id 18, and may
	 * step onto a_shStrt only when that row ends in 18.
	 */
	void NormalizeBB(short a_shIdx, short a_shRwSize, short a_shStrt, short a_shBRow, short[] a_shBRSize)
	{
		short nBRSize = a_shBRSize[0];
		if ((GET_GC_ID(a_shIdx, a_shRwSize) & 0x1f) == 19
			|| (GET_GC_ID(a_shIdx, a_shRwSize) & 0x1f) == 20)
		{
			short nLoop = (short)(a_shIdx - 1);
			do
			{
				short nSize = GET_ROW_SIZE(nLoop); 
				if (GET_ROW_SIZE(a_shIdx) > nSize)
				{	
					GET_GC(nLoop, nSize).m_byID = 0;
					GET_GC(nLoop, nSize).Set(GET_GC(nLoop, (short)(nSize - 1)));

					if(nLoop == a_shBRow)
						nBRSize++;

					byte nID = (byte)((GET_GC_ID(nLoop, (short)(nSize - 1)) & 0x1f) == 25 ? 0 : 26);
					GET_GC(nLoop, (short)(nSize - 1)).ClearGC();
					GET_GC(nLoop, (short)(nSize - 1)).m_byID = nID;
				}
				else if (GET_ROW_SIZE(a_shIdx) < nSize)
				{
					GET_GC(a_shIdx, (short)(a_shRwSize + 1)).m_byID = 0;
					GET_GC(a_shIdx, (short)(a_shRwSize + 1)).Set(GET_GC(a_shIdx, a_shRwSize));
					if(a_shIdx == a_shBRow)
						nBRSize++;
					GET_GC(a_shIdx, a_shRwSize).ClearGC();
					GET_GC(a_shIdx, a_shRwSize).m_byID = 26;
					break;	
				}

				nLoop--;
			} while (nLoop > a_shStrt && (GET_GC_ID(nLoop, (short)(GET_ROW_SIZE(nLoop) - 1)) & 0x1f) != 18
				|| nLoop == a_shStrt && (GET_GC_ID(nLoop, (short)(GET_ROW_SIZE(nLoop) - 1)) & 0x1f) == 18);
		}
		// a_shBRSize is a one-element array, so the branch-row width, increased each time the
		// branch row gained a cell, reaches the caller.
		a_shBRSize[0] = nBRSize;
	}
	/**
	 * Stores a_pData as pObjCode and has a new RevCompiler built on this object rebuild the
	 * mnemonic program. A negative return from MnemoBuilder gives -1; otherwise the code it wrote
	 * to iErr1[0] is returned, and Normalize reshapes the grid only when that code is 0.
	 */
	int CompileProgram(byte[] a_pData, int a_iProglen)
	{
		int iErr;
		int iProglen = a_iProglen;
		pObjCode = a_pData;
		RevCompiler revCompiler = new RevCompiler(this);		
		int[] iErr1 = new int[1];
		int nError = revCompiler.MnemoBuilder(iProglen,0, iErr1);
		if (nError < 0)
			iErr = -1;
		else
		{
			if(iErr1[0] == 0)
				Normalize();
			iErr = iErr1[0];
		}

		return iErr;
	}
	/**
	 * Finds the rows sharing a_shCurrRow's rung by walking up until a row's m_shRung is exactly
	 * one less and down until it is exactly one more, writing the first and last rows passed to
	 * a_shStrt[0] and a_shEnd[0]. Example: rungs 1, 2, 2, 2, 3 on rows 0 to 4 and a_shCurrRow 2
	 * give start 1 and end 3. The walks also stop at the grid edges.
	 */
	void GetRungMaxY(short a_shCurrRow, short[] a_shStrt, short[] a_shEnd)
	{
		short shYIndex;
		short shEnd = a_shCurrRow;
		short shStrt = a_shCurrRow;
		
		shYIndex = a_shCurrRow;
		while (shYIndex - 1 >= 0)
		{
			shYIndex -= 1;
			if (GET_ROW(shYIndex).m_shRung == GET_ROW(a_shCurrRow).m_shRung - 1)
				break;
			shStrt = shYIndex;
		}
		shYIndex = a_shCurrRow;
		while (GET_MAX_GD_ROWS() > shYIndex + 1)
		{
			shYIndex += 1;
			if (GET_ROW(shYIndex).m_shRung == GET_ROW(a_shCurrRow).m_shRung + 1)
				break;
			shEnd = shYIndex;
		}
		a_shStrt[0] = shStrt;
		a_shEnd[0] = shEnd;
	}
	/**
	 * Over rows a_shStrt to a_shEnd, records in a_shBRow[0] the first row of greatest length and
	 * in a_shBRSize[0] that length; only a strictly larger size replaces the choice, so ties keep
	 * the earlier row. Example: lengths 4, 6, 6 on rows 10 to 12 give row 11 and size 6. If every
	 * row is empty the size ends at 0 and a_shBRow[0] keeps its old value.
	 */
	void GetRungMaxX(short a_shCurrRow, short[]  a_shBRow, short[] a_shBRSize, short a_shStrt, short a_shEnd)
	{
		short shYLoop, nSizeOld = 0;

		for (shYLoop = a_shStrt; shYLoop <= a_shEnd; shYLoop++)
		{
			a_shBRSize[0] = GET_ROW_SIZE(shYLoop);	// move to next branch
			if (a_shBRSize[0] > nSizeOld)
			{
				nSizeOld = a_shBRSize[0];
				a_shBRow[0] = shYLoop;
			}
		}
		a_shBRSize[0] = nSizeOld;
	}

	/**
	 * GetKPGByteCode resets this to false after loading a program.
	 */
	public boolean m_bLadderEdit = false ;		//	true if ladder is edited.		


    	
	/**
	 * Reshapes the grid rung by rung after RevCompiler has filled it. shYLoop walks the rows; on a
	 * rung's first row GetRungMaxY and GetRungMaxX give its rows and widest row, and the last cell
	 * of the current start row selects one of three cases. Setting bLabel makes the next iteration
	 * rerun case selection from a later start row without advancing shYLoop. Whenever no restart
	 * is pending, AdjstSize aligns row shYLoop to the widest row and shYLoop advances.
	 */
	void Normalize()
	{
		short shFrstStrt = 0;
		short shFrstEnd = 0;
		short[] shStrt = new short[1];
		short[] shEnd = new short[1];
		shEnd[0] = -1;
		short[] shBRow = new short[1];
		short[] shBRSize = new short[1];
		boolean bLabel = false;
		short shYLoop = 0;

			while (bLabel || shYLoop < GET_MAX_GD_ROWS()){
			// shEnd[0] starts at -1 so row 0 opens the first rung, and later rungs open on the row
			// after the previous rung's end. shFrstStrt and shFrstEnd keep the rung's original
			// bounds while shStrt[0] moves down during restarts; for the rung's other rows only
			// AdjstSize runs.
			if(bLabel || shYLoop == shEnd[0]+1){
				if(!bLabel){
					GetRungMaxY(shYLoop, shStrt, shEnd);
					GetRungMaxX(shYLoop, shBRow, shBRSize, shStrt[0], shEnd[0]);
					shFrstStrt = shStrt[0];
					shFrstEnd = shEnd[0];
				}
				bLabel = false;
				short shRwSize = (short)GET_ROW_SIZE(shStrt[0]);
				short shCellId = (short)(GET_GC_ID(shStrt[0], (short)(shRwSize-1)) & 0x1F);
				
				boolean bReStart = false;
				//bSepVert is set true if a vertical line follows an input in the last column,
				//so that the outputs are moved even at the input height.
				boolean bSepVert = false;

				// Case 1: the start row's last cell has view id 16 to 24 and the vertical bit.
				// Column shRwSize - 1 is inspected on every row of the rung. The first loop sets
				// nInpHgt to the lowest row seen with a non-empty cell in the column before or an
				// input in this column, and sets nOutHgt and stops at an input whose next row
				// reaches this column; it also stops at a row whose next row holds id 19 or 20
				// there.
				if ((shCellId >= 16) && (shCellId <= 24) && ((GET_GC_ID(shStrt[0], (short)(shRwSize-1)) & 0x20) != 0)) {
					short nInpHgt = shStrt[0];
					short nOutHgt = shStrt[0];

					short nIdx ;

					for(nIdx=shStrt[0]; nIdx <= shEnd[0]; nIdx++){
						if(shStrt == shEnd){
							GET_GC(shStrt[0], (short)(shRwSize-1)).m_byID &= 0x001F;
							break;
						}
						// this condition is to ensure that the Normalization push up the characters 
						// like  |  , '  and  '  in the position below input while
						// transformation to IF condition.
						if((shRwSize - 2) >= 0 &&  (GET_GC_ID(nIdx, (short)(shRwSize-2)) & 0x001F) != 0 )
							nInpHgt = nIdx;
						else if (IS_INPUT((short)(GET_GC_ID(nIdx, (short)(shRwSize-1)) & 0x001F)))
							nInpHgt = nIdx;

						if((shEnd[0] >= (nIdx+1)) && (shRwSize-1 < GET_ROW_SIZE(((short)(nIdx+1))))){
							if(IS_INPUT((short)(GET_GC_ID(nIdx, (short)(shRwSize-1)) & 0x001F))){
								nOutHgt = nIdx;
								break;
							}
						}
						if((shEnd[0] >= (nIdx+1)) && (shRwSize-1 < GET_ROW_SIZE(((short)(nIdx+1))))){
							if((GET_GC_ID(((short)(nIdx+1)), (short)(shRwSize-1)) & 0x001F) == 19){
								break;
							}
							if ((GET_GC_ID(((short)(nIdx+1)), (short)(shRwSize-1)) & 0x001F) == 20){
								break;
							}
						}
					}

					// Second pass over the rung: after a row handled by the branch without an
					// output below, bReStart makes the next iteration store its own row in
					// shStrt[0], set bLabel and leave, so the outer loop reselects the case from
					// there.
					for(nIdx=shStrt[0]; nIdx <= shEnd[0]; nIdx++){
						if(shStrt == shEnd){
							break;
						}
						if(bReStart){
							shStrt[0] = nIdx;
							bLabel = true;
							break;
						}
						short nID = 0;
						if (shEnd[0] >= (nIdx + 1)) {
							if(shRwSize-1 < GET_ROW_SIZE(((short)(nIdx+1)))){
								nID = (short)(GET_GC_ID((short)(nIdx+1), (short)(shRwSize-1)) & 0x001F);
							}
						}
						
						// When the next row holds an output (view id 16 to 25 other than 19 and
						// 20) in this column, the cell is moved one column right if the start row
						// is not nInpHgt or bSepVert is set. The copy loses its vertical bit,
						// regains it unless this is the rung's last row or the id below is 24 or
						// 25, and the old cell is cleared to 0, or to 26 when it was id 20.
						if((shEnd[0] >= (nIdx + 1)) && (shRwSize-1 < GET_ROW_SIZE(((short)(nIdx+1)))) && (nID < 1 || nID >12) && IS_OUTPUT(nID)
								&& nID != 19 && nID != 20){

							if((GET_GC_ID(((short)(nIdx)), (short)(shRwSize-1)) & 0x001F) == 20){
								if((shRwSize - 2) >= 0 && IS_INPUT(GET_GC_ID(((short)(nIdx)), (short)(shRwSize-2)))){
									bSepVert = true;
								}
							}

							if(shStrt[0] != nInpHgt || bSepVert){
								GET_GC(nIdx, shRwSize).m_byID = 0;
								GET_GC(nIdx, shRwSize).Set(GET_GC(nIdx, (short)(shRwSize-1)));
								GET_GC(nIdx, shRwSize).m_byID &= 0x001F;
								if(nIdx == shBRow[0])
									shBRSize[0]++;
								if(nIdx != shEnd[0] && nID != 25 && nID != 24)
									GET_GC(nIdx, shRwSize).m_byID |= 0x20;
								// When the row now ends in view id 24 and the cell below is not
								// 24, NormalizeND marks the rows above up to the rung start with
								// the vertical bit.
								if(nID != 24 && ((GET_GC_ID(nIdx, (short)(GET_ROW_SIZE(nIdx) - 1)) & 0x001F) == 24))
									NormalizeND((short)(nIdx-1), shStrt[0]);
								int nTmpID = 0;
								if((GET_GC_ID(nIdx, ((short)(shRwSize-1))) & 0x001F) == 20)
									nTmpID = 26;

								GET_GC(nIdx, ((short)(shRwSize-1))).ClearGC();
								GET_GC(nIdx, ((short)(shRwSize-1))).m_byID = (byte)nTmpID;
								// NormalizeBB then lengthens neighbouring rows when the moved cell
								// is a view id 19 or 20 junction, keeping shBRSize[0] in step.
								NormalizeBB(nIdx, shRwSize, shFrstStrt, shBRow[0], shBRSize);
							}
						} else {
							// No output below: when the start row is not nInpHgt, the cell moves
							// one column right with its vertical bit cleared and NormalizeBB
							// follows. Otherwise the vertical bit is cleared on the rung's last
							// row, and on other rows only when the next row's cell in this column
							// has view id 1 to 12. In each case bReStart is then set.
							if (shStrt[0] != nInpHgt) {
								GET_GC(nIdx, shRwSize).m_byID = 0;
								GET_GC(nIdx, shRwSize).Set(GET_GC(nIdx, (short)(shRwSize-1)));
								if(nIdx == shBRow[0])
									shBRSize[0]++;
								GET_GC(nIdx, shRwSize).m_byID &= 0x001F;
								GET_GC(nIdx, ((short)(shRwSize-1))).ClearGC();
								NormalizeBB(nIdx, shRwSize, shFrstStrt, shBRow[0], shBRSize);
							} else if (shEnd[0] != nIdx) {
								if ((shEnd[0] >= (nIdx + 1)) && (shRwSize-1 < GET_ROW_SIZE(((short)(nIdx+1))))) {
									if((GET_GC_ID((short)(nIdx+1), (short)(shRwSize-1)) & 0x001F) >=1 && (GET_GC_ID((short)(nIdx + 1), (short)(shRwSize-1)) & 0x001F) <=12)
										GET_GC(nIdx, ((short)(shRwSize-1))).m_byID &= 0x001F;
								}
							} else {
								GET_GC(nIdx, ((short)(shRwSize-1))).m_byID &= 0x001F;
							}
							bReStart = true;
						}
						// Rows above nOutHgt or nInpHgt get the vertical bit in this column,
						// including cells just cleared by a move.
						if(nIdx < nOutHgt || nIdx < nInpHgt){
							GET_GC(nIdx, ((short)(shRwSize-1))).m_byID |= 0x20;
						}
						// On the start row, when it is not nInpHgt, 0x1A (26) is ORed into the old
						// cell after the move.
						if(nIdx == shStrt[0] && shStrt[0] != nInpHgt){
							GET_GC(nIdx, ((short)(shRwSize-1))).m_byID |= 0x1A;
						}

						}
				}	else if (shCellId != 19 && shCellId != 20) {
					// skip to the next row when the cell below continues the vertical line
					if (shEnd[0] >= (shStrt[0] + 1) && shRwSize-1 < GET_ROW_SIZE(((short)(shStrt[0] + 1)))) {
						// Case 2, a last cell not covered by case 1 and not view id 19 or 20: view
						// ids 19, 20 and 25 in the next row count as a continuation, and the start
						// moves one row down with case selection repeated; otherwise this rung is
						// left as it is.
						if ((GET_GC_ID(((short)(shStrt[0] + 1)), (short)(shRwSize-1)) & 0x001F) == 19
								|| (GET_GC_ID(((short)(shStrt[0] + 1)), (short)(shRwSize-1)) & 0x001F) == 20
								|| (GET_GC_ID(((short)(shStrt[0] + 1)), (short)(shRwSize-1)) & 0x001F) == 25) {
							shStrt[0]++;
							bLabel = true;
						}
					}
				}	else  if(shCellId == 19 || shCellId == 20){
					// Case 3, view id 19 or 20 without the vertical bit: NormalizeBB first evens
					// out the rows above; then, if the next row holds id 20 or 25 in this column,
					// the rows below are lengthened as follows and the pass resumes at the row
					// that stopped them.
					NormalizeBB(shStrt[0], (short)(shRwSize-1), shFrstStrt, shBRow[0], shBRSize);
					if(shStrt[0] != shEnd[0] && shEnd[0] >= (shStrt[0] + 1)	&& shRwSize-1 < GET_ROW_SIZE(
							((short)(shStrt[0] + 1)))){


						if((GET_GC_ID(((short)(shStrt[0] + 1)), (short)(shRwSize-1)) & 0x001F) == 20
								|| (GET_GC_ID(((short)(shStrt[0] + 1)), (short)(shRwSize-1)) & 0x001F) == 25){
							short nLoop = (short)(shStrt[0] + 1);


							// Each row from the one below the start up to, but not including, the
							// first row ending in view id 20 is lengthened by one cell when it is
							// shorter than the start row: its last cell is copied one column right
							// and the old one cleared, and shBRSize[0] follows when that row is
							// the widest row.
							while(true && ((GET_GC_ID(nLoop, (short)(GET_ROW_SIZE(nLoop)-1)) & 0x001F) != 20)){
									short nLoopSize = (short)GET_ROW_SIZE(nLoop);
								if(nLoopSize < (short)GET_ROW_SIZE(shStrt[0])){

									GET_GC(nLoop, nLoopSize).m_byID = 0;
									GET_GC(nLoop, nLoopSize).Set(GET_GC(nLoop, (short)(nLoopSize-1)));
									if(nLoop == shBRow[0])
										shBRSize[0] = (short)GET_ROW_SIZE(nLoop);
									GET_GC(nLoop, ((short)(nLoopSize-1))).ClearGC();
								}
								nLoop++;
							}



							shStrt[0] = nLoop;
							bLabel = true;
						}
					}
				}
			}
			// AdjstSize and the advance happen only when no restart is pending, so each row is
			// adjusted exactly once and the loop ends after the last row.
			if (!bLabel) {
				AdjstSize(shYLoop, shFrstStrt, shFrstEnd, shBRow[0], shBRSize[0]);
				shYLoop++;
			}
		}
	}

	//	This sub-routine adjusts the rungs size.
	//	Argument "short a_shYIndex" is the row no to be adjusted.
	//	Argument "short a_shStrt & short a_shEnd" is the rung area limit and it is passed only for limit monitering purpose, so that it does not go out of rung area limit.
	//	Argument "short a_shBRow & short a_shBRSize" is the branch line row and branch line size.
	void AdjstSize(short a_shYIndex, short a_shStrt, short a_shEnd, short a_shBRow, short a_shBRSize){
		// A rung of a single row has nothing to align to, so it is left unchanged.
		if(a_shStrt == a_shEnd)
			return;

		boolean bHorz = false;
		short nRwSize= (short) GET_ROW_SIZE(a_shYIndex);
		short nID = (short)(GET_GC_ID(a_shYIndex, (short)(nRwSize-1)) & 0x001F);

		// Only rows that end in an output other than view id 21 and are shorter than the branch
		// width move: the last cell is copied to column a_shBRSize - 1, and the columns from the
		// old last column up to it become 0x1A (26) when the cell before the old end is non-empty,
		// else 0. Example: a 3-cell row with branch width 6 gets its output at column 5 and
		// columns 2 to 4 filled.
		if(a_shBRSize > nRwSize && IS_OUTPUT(nID) && nID != 21 ){
			GET_GC(a_shYIndex, (short)(a_shBRSize-1)).m_byID = 0;
			GET_GC(a_shYIndex, (short)(a_shBRSize-1)).Set(GET_GC(a_shYIndex, (short)(nRwSize-1)));

			if(((nRwSize-2) >= 0) && (GET_GC_ID(a_shYIndex, (short)(nRwSize - 2)) & 0x001F) != 0)
				bHorz = true;

			for(short nLoop = (short)(nRwSize-1); nLoop < ((short)(a_shBRSize - 1)); nLoop++){
				GET_GC(a_shYIndex, nLoop).ClearGC();
				GET_GC(a_shYIndex, nLoop).m_byID = (byte)(bHorz ? 0x1A : 0);
			}
		}
	}

	//This function converts the Mnemonic String and replaces binary codes with AutomationDirect/Koyo compatible chracters in memory accordingly and returns the string.
	String GetInstnForADCMemory(String a_strMnemonicString, boolean a_bKoyo)
	{
		// Looks up the first word with FindInstIndexFromKoyoMemory, searching m_strPnemA when
		// a_bKoyo is true and m_strPnemK otherwise, and starts the result with the other field of
		// that entry. Each operand then goes through MemConversion as set 1 when a_bKoyo is true
		// and set 0 otherwise, so with a_bKoyo true "GX20" becomes "GI20". Returns null when the
		// first word matches no entry.
		int iPos = a_strMnemonicString.indexOf(" ");
		String strCorrect = null ;
		int iTempPos = 0;

		if (iPos != -1)
			iTempPos = iPos;
		else
			iTempPos = a_strMnemonicString.length();

		int iInstInd = FindInstIndexFromKoyoMemory(a_strMnemonicString.substring(0, iTempPos) , a_bKoyo);

		if (iInstInd != -1)
		{
			if(a_bKoyo==true)
				strCorrect = pInstInfo[iInstInd].m_strPnemK;
			else
				strCorrect = pInstInfo[iInstInd].m_strPnemA;

			if(iTempPos != a_strMnemonicString.length())
			{
				String strCurr = a_strMnemonicString.substring(iPos).trim();		
				iPos = strCurr.indexOf(" ");
				while(iPos != -1)
				{
					String strOpr = strCurr.substring(0, iPos);
					strOpr = MemConversion(strOpr, a_bKoyo? (byte)1 : (byte)0); 
					strCorrect += " " + strOpr;
					strCurr = strCurr.substring(iPos).trim();						
					iPos = strCurr.indexOf(" ");
				}
				String strOpr = strCurr.trim();
				// Only the last operand is compared with "Element", which is copied unchanged; an
				// operand of that text in an earlier position still goes through MemConversion.
				if(strOpr.compareTo("Element") == 0)
					strCorrect += " " + strOpr;
				else
				{
					strOpr = MemConversion(strOpr, a_bKoyo? (byte)1 : (byte)0);
					strCorrect += " " + strOpr;					
				}
			}

		}
		return strCorrect ;
	}
	
	//This function indexes the instruction accordingly from the Array pInstInfo and returns the same 
	int FindInstIndexFromKoyoMemory(String a_strInst, boolean a_bKoyo)
	{
		// a_bKoyo true compares against m_strPnemA and false against m_strPnemK; the first exact,
		// case-sensitive match among the 383 entries wins, -1 when none.
		int iRet = -1;
		int iInst  = 0 ;
		for(iInst = 0 ; iInst<383; iInst++)
		{
			if(a_strInst.compareTo(a_bKoyo ? pInstInfo[iInst].m_strPnemA : pInstInfo[iInst].m_strPnemK) == 0)
			{
				iRet = iInst;
				break;
			}
		}	
		return iRet;
	}
	
	/**
	 * Read kpg from the selected file if it's internal storage or using isolated storage.
	 * @param   a_oContext				Context object
	 * @param   a_iProgLen				return array for program length
	 * @param   a_byPLCType				return array for PLC type
	  **/
	byte[] GetKPGByteCode(Context a_oContext, int[] a_iProgLen, byte[] a_byPLCType, String a_strFileName, boolean a_bBackUp)
	{	
		// The bytes come from "TempKPGData" through ReadKPGFromIS when a_bBackUp is true, else
		// from a_strFileName under /sdcard/LadderTool/. GetDataAndKPGHeader then strips the header
		// and overwrites both outputs, the type byte is converted with GetPLCCFromPLCType, and
		// only for a known type is the program state reset and the matching .ini parsed. On return
		// a_byPLCType[0] holds the converted code, not the header value.
		byte[] byCode = null;
		if (a_bBackUp == true)	//This specifies whether you need KPG data from backup or external file
		{	
		  byCode = ReadKPGFromIS( a_oContext, a_iProgLen, a_byPLCType) ;
		}
		else
		{
			byCode = GetDataFromFile( a_oContext, a_strFileName, false );
		}
		if(byCode != null)
		{
			byCode = GetDataAndKPGHeader(byCode, a_iProgLen, a_byPLCType);
			
			if(byCode != null)	{
				a_byPLCType[0] = GetPLCCFromPLCType(a_byPLCType[0]);

				if(a_byPLCType[0] != -1)//don't read ini file in case of unexpected behavior.
				{
					DataReset(true);

					m_bLadderEdit = false ;
					m_mapBackup.clear();

					// When ReadINI returns null, ParseMap returns false without clearing anything,
					// so the ranges from the previously parsed .ini stay in place.
					ParseMap(ReadINI(a_oContext, a_byPLCType[0]));
				}
			}
		}
		return byCode;
	}
	
	//The following function reads the INI File based on the PLCType Extracted from the file
	String ReadINI( Context a_oContext, byte a_byPLCType )
	{
		// Appends ".ini" to the name from GetPLCFileName, opens that asset and reads it whole as
		// ISO-8859-1 text in 100-character chunks. An unknown code returns null without touching
		// the assets; an open failure shows a Toast and returns null; a read error part-way is
		// caught and the text read so far is returned.
		InputStream inps = null;
		String strININame = GetPLCFileName(a_byPLCType);

		if(strININame.length() == 0)
			return null;

		strININame+= ".ini";

		try {
		  inps = a_oContext.getAssets().open(strININame);
		  if (inps != null) {
		    BufferedReader reader = new BufferedReader(
		        new InputStreamReader(inps, "iso-8859-1")); // Encoding is the canonical name
		    StringBuffer sb = new StringBuffer();
		    char[] cc = new char[100];
		    //buffered reading from assets stream
		    int len = 0;
		    try
		    {
		        // read returns -1 at the end of the stream, which ends the loop; a return of 0
		        // simply loops again.
		        while ((len = reader.read(cc, 0, cc.length)) >= 0)
		            sb.append(cc, 0, len);
		    }
		    catch (IOException e)
		    {}
		    String strGopher = sb.toString();
		    inps.close();
		    return strGopher ;
		  }
		}catch (FileNotFoundException fe)
		{
			Toast.makeText(a_oContext, "Exception: " + "No file found", 2000).show() ;	
		}catch (Throwable t) {
			Toast.makeText(a_oContext, "Exception: " + t.toString(), 2000).show() ;	
		}

		return null ;
	}
	
	//The following function gets the INI File name based on the PLCType Extracted from the file which maps to the corresponding name for the INI file.
	/**
	 * Try to read INI from the PlcType info.
	 * @param	a_byPLCType	The PLC type enumeration binary digit
	 * @return	The INI File name
	**/
	static String GetPLCFileName(byte a_byPLCType)
	{
		// Maps the converted type code to an asset base name; codes 10 and 106 share one name, as
		// do 12 and 14. Any other code gives the empty string, which ReadINI treats as no file.
		String strFileName = "";
		
		switch (a_byPLCType)
		{
			case 65:
				strFileName = "DL06"; break;
				
			case 64:
				strFileName = "DL05"; break;
				
			case 97:
				strFileName = "PZ1"; break;
				
			case 98:
				strFileName = "PZ2"; break;
				
			case 99:
				strFileName = "PZ3"; break;
				
			case 82:
				strFileName = "SZ-4_D2-240"; break;
				
			case 87:
				strFileName = "D2-260"; break;
				
			case 89:
				strFileName = "D2-265"; break;
				
			case 85:
				strFileName = "D2-250-1"; break;
				
			case 83:
				strFileName = "SZ-3_D2-230"; break;
				
			case 14:
				strFileName = "SU-5E_D4-430"; break;
				
			case 10:
			case 106:
				strFileName = "SU-6B_D4-440"; break;
				
			case 90:
				strFileName = "SU-5M_D4-450"; break;
				
			case 122:
				strFileName = "SU-6M"; break;
				
			case 107:
				strFileName = "SU-6H"; break;
				
			case 123:
				strFileName = "SJ"; break;

			case 12:
				strFileName = "SU-5E_D4-430"; break;
		}
		strFileName.toUpperCase();
		return strFileName;
	}	
	
	/**
	 * Save DataView Listview items from an "ArrayList" to a file in internal or external storage of a_oContext. 
	 * @param	a_strDataViewName			Name of the DataView
	 * @param	a_arrDataList				The "ArrayList" of "DataViewElement" from which data
	 *		should be saved to a file named "a_strDataViewName".
	 * @param	a_oContext					Context object
	 * @param	a_bInternalStorage			True if you want to save in internal storage, false if you want to save in external storage.
	 */
	static void SaveDataViewElements(Context a_oContext, String a_strDataViewName, ArrayList<DataViewElement> a_arrDataList, boolean a_bInternalStorage)
	{
	    // Writes each element's m_strItem in list order, separated by commas with no trailing
	    // comma, e.g. "X0,V2000", to an app-private file (mode 0 is MODE_PRIVATE) or under
	    // /sdcard/LadderTool/; GetDataViewList reads this format back. An empty list still creates
	    // or truncates the file. A failed item write skips that item and its comma, and a file
	    // that cannot be opened is ignored without notice.
	    OutputStream out = null ;
	    try {
	    	Log.i("SaveInstanceState", a_strDataViewName + " " + "Saving ") ;
	    	if(a_bInternalStorage)
	    	{
	    		out = a_oContext.openFileOutput(a_strDataViewName, 0);
	    	}
	    	else
	    		out = new FileOutputStream("/sdcard/LadderTool/"+ a_strDataViewName);
	    	
		  	 String strComma = ",";
		  	 int iCount = a_arrDataList.size();
		  	 for(int iIndex = 0; iIndex < iCount ; iIndex++) 
		  	 {
		  		String strItem = a_arrDataList.get(iIndex).m_strItem; 
		  		try {
	  				out.write(strItem.getBytes());
	                if(iIndex < iCount -1)
	                {
	    				out.write(strComma.getBytes());
	                }
		        } catch (IOException e) { }
		  	 }
		  	 try {
	             out.close();
	         } catch (IOException e) {
	             e.printStackTrace();
	         }
		  	 }catch(FileNotFoundException fne)
		  	 {	
	    	 }
	}
	/**
	 * Save PageMonitor Listview items from an "ArrayList" to a file in internal or external storage of a_oContext. 
	 * @param	a_strPageMonName			Name of the PageMonitor
	 * @param	a_arrDataList				The "ArrayList" of "DataViewElement" from which data
	 *		should be saved to a file named "a_strPageMonName".
	 * @param	a_oContext					Context object
	 * @param	a_bInternalStorage			True if you want to save in internal storage, false if you want to save in external storage.
	 */
	static void SavePageMonElements(Context a_oContext, String a_strPageMonName, ArrayList<DataViewElement> a_arrDataList, boolean a_bInternalStorage)
    {
		// Unlike SaveDataViewElements, an empty or null list writes no file, so an older saved
		// page stays in place.
		if(a_arrDataList == null || a_arrDataList.size() == 0)
			return;
    OutputStream out = null ;
    try {
    	Log.i("SaveInstanceState", a_strPageMonName + " " + "Saving ") ;
    	if(a_bInternalStorage)
    		out = a_oContext.openFileOutput(a_strPageMonName, 0);
    	else
        	out = new FileOutputStream("/sdcard/LadderTool/"+ a_strPageMonName);
    	
	  	 String strComma = ",";
	  	 int iCount = a_arrDataList.size();
	  	// Only three values are stored: the memory prefix of the first item and the address parts
	  	// of the first and last items, e.g. "V2000" to "V2007" is saved as "V,2000,2007".
	  	// GetPageMonitorList rebuilds the list by counting in octal between them, so the items
	  	// must form one consecutive run with one prefix. The last item is cut at the first item's
	  	// prefix length, and a first item with no octal digit makes substring throw.
	  	String strFirstItem = a_arrDataList.get(0).m_strItem; 
	  	String strLastItem = a_arrDataList.get(iCount - 1).m_strItem;
	  	int iFind = FindOneOf(strFirstItem, "01234567");
	  	String strMemType = strFirstItem.substring(0, iFind);
	  	strFirstItem = strFirstItem.substring(iFind);
	  	strLastItem = strLastItem.substring(iFind);
	  	
	  	try {
			out.write(strMemType.getBytes());
			out.write(strComma.getBytes());
			out.write(strFirstItem.getBytes());
			out.write(strComma.getBytes());
			out.write(strLastItem.getBytes());
	  	 } catch (IOException e) { }

		  	 try {
	             out.close();
	         } catch (IOException e) {
	             e.printStackTrace();
	         }
		  	 }catch(FileNotFoundException fne)
		  	 {}
  }
	
	/**
	* Read the data view list of every data view name in arrDataViews from internal or external storage.
    * @param   p_oContext				Context object
    * @param   a_bInternalStorage		true for Internal Storage or external storage.
    */
    void GetAllDataViews(Context p_oContext, boolean a_bInternalStorage)
    {
    	GetAllDataViews(p_oContext, a_bInternalStorage, arrDataViews);
    }
    
    void GetAllDataViews(Context p_oContext, boolean a_bInternalStorage, ArrayList<String> p_strArray)
    {
    	for (int iIdx = 0 ; iIdx < p_strArray.size(); iIdx++)
     	{ 	
     		String str = p_strArray.get(iIdx);
     		if (GetDataViewList( p_oContext, str, a_bInternalStorage) != null)
     		{	
     		}
     	}
    }
    
	/**
	 * Reads the saved comma list with GetDataFromFile and turns each trimmed item that
	 * CheckValidMem accepts (set-0 names, B items refused) into a DataViewElement starting at "0"
	 * for R-prefixed items and "OFF" otherwise. Invalid or out-of-range items are dropped, and a
	 * missing or empty file gives an empty list, never null. Items are checked against vMemInfo,
	 * so with no parsed ranges every item is dropped.
	 */
	ArrayList<DataViewElement> GetDataViewList(Context a_oContext, String a_str, boolean a_bInternalStorage )
	{
		byte[] byCode = GetDataFromFile(a_oContext, a_str, a_bInternalStorage);
		ArrayList<DataViewElement> arrDataList = new ArrayList<DataViewElement>() ;
		if(byCode != null)
		{
			StringTokenizer token = new StringTokenizer(new String(byCode), ",");
			while( token.hasMoreElements())
			{
				String strItem = (token.nextElement()).toString().trim();
				int iCheck = CheckValidMem(strItem, false , true);
				if(iCheck != -1){
					boolean bRet = IsWordMemory(strItem);
					{
						DataViewElement dve = new DataViewElement(strItem, bRet ? "0" : "OFF");
						arrDataList.add(dve);
					}
				}
			}
		}
		return arrDataList;
	}

    /**
     * Set on load to whether the stored rung-or-mnemonic preference equals the rung string
     * resource, which is also that preference's default.
     */
    public boolean bRungOrAddressNo = true;
    /**
     * Starts true, but loading preferences sets it from the bluetooth preference, whose default
     * there is false.
     */
    public boolean bBluetoothEnabled = true;
    public boolean bAutoDVandPVSave = true;
	
	/**
	 * Turns a set-0 operand into one flat number: R and B return their octal address as is, other
	 * prefixes add it to a fixed base, e.g. "I17" gives 57344 + 15 = 57359 and "GQ10" gives 53248
	 * + 8 = 53256. GI, GQ and SP are tested before I, Q and S, so "SP3" is not read as S. Unknown
	 * prefixes give 0; a one-character operand other than R or B throws from substring(0, 2), as
	 * does a non-octal address in parseInt.
	 */
	int 
	GetBitAddress(String a_str){
		int iAddress=0;
		int iMemVal;
		if(a_str.charAt(0)=='R' || a_str.charAt(0)=='B'){
			iMemVal = Integer.parseInt(a_str.substring(1),8);
			iAddress = iMemVal;
		}
		else if(a_str.substring(0,2).compareTo("GI")==0){
			iMemVal = Integer.parseInt(a_str.substring(2),8);
			iAddress= 49152+iMemVal;
			
		}
		else if(a_str.substring(0, 2).compareTo("GQ") == 0) {
			iMemVal = Integer.parseInt(a_str.substring(2), 8);
			iAddress = 53248 + iMemVal;
		}
		else if(a_str.substring(0, 1).compareTo("I") == 0) {
			iMemVal = Integer.parseInt(a_str.substring(1), 8);
			iAddress = 57344 + iMemVal;
		}
		else if(a_str.substring(0, 1).compareTo("Q") == 0) {
			iMemVal = Integer.parseInt(a_str.substring(1), 8);
			iAddress = 59392 + iMemVal;
		}
		else if(a_str.substring(0, 1).compareTo("M") == 0) {
			iMemVal = Integer.parseInt(a_str.substring(1), 8);
			iAddress = 61440 + iMemVal;
		}
		else if(a_str.substring(0, 2).compareTo("SP") == 0) {
			iMemVal = Integer.parseInt(a_str.substring(2), 8);
			iAddress = 65024 + iMemVal;
		}
		else if(a_str.substring(0,1).compareTo("S")==0){
			iMemVal = Integer.parseInt(a_str.substring(1),8);
			iAddress= 63488+iMemVal;
		}
		else if(a_str.substring(0,1).compareTo("T")==0){
			iMemVal = Integer.parseInt(a_str.substring(1),8);
			iAddress= 64512+iMemVal;
		}
		else if(a_str.substring(0,1).compareTo("C")==0){
			iMemVal = Integer.parseInt(a_str.substring(1),8);
			iAddress= 64768+iMemVal;
		}
		return iAddress;
	}
	 // Maps an operand to the word address that holds it (16 bits per word)
	 int 
	 MakeMap(String a_strOpr){
		 // Bit operands are divided by 16 to find their word within the area and added to that
		 // area's base; R and B addresses are returned unchanged. Example: "Q27" is octal 23, and
		 // 23 / 16 = 1 gives 0x4140 + 1 = 0x4141; "C100" is 64, and 64 / 16 = 4 gives 0x4264. A
		 // one-character operand other than R or B throws from substring(0, 2).
		 int iAddress=0;
		 if(a_strOpr.charAt(0)=='R' || a_strOpr.charAt(0)=='B'){
			 int iNum = Integer.parseInt(a_strOpr.substring(1),8);
			 iAddress=iNum;
		 }
		 else if(a_strOpr.substring(0, 2).compareTo("GI") == 0) {
			 iAddress=(Integer.parseInt(a_strOpr.substring(2),8)/16)+0x4000;
		 }
		 else if(a_strOpr.charAt(0)=='I') {
			 iAddress=(Integer.parseInt(a_strOpr.substring(1),8)/16)+0x4100;
		 }
		 else if(a_strOpr.substring(0, 2).compareTo("SP") == 0) {
			 iAddress=(Integer.parseInt(a_strOpr.substring(2),8)/16)+0x4280;
		 }
		 else if(a_strOpr.substring(0, 2).compareTo("GQ") == 0) {
			 iAddress=(Integer.parseInt(a_strOpr.substring(2),8)/16)+0x4080;
		 }
		 else if(a_strOpr.charAt(0) == 'Q') {
			 iAddress=(Integer.parseInt(a_strOpr.substring(1),8)/16)+0x4140;
		 }
		 else if(a_strOpr.charAt(0) == 'M') {
			 iAddress=(Integer.parseInt(a_strOpr.substring(1),8)/16)+0x4180;
		 }
		 else if(a_strOpr.charAt(0)=='S'){
			 iAddress=(Integer.parseInt(a_strOpr.substring(1),8)/16)+0x4200;
		 }
		else if(a_strOpr.charAt(0)=='T'){
			 iAddress=(Integer.parseInt(a_strOpr.substring(1),8)/16)+0x4240;
		 }
		else if(a_strOpr.charAt(0)=='C'){
			 iAddress=(Integer.parseInt(a_strOpr.substring(1),8)/16)+0x4260;
		 }
		 return iAddress;
	    }
	
	/**
	 * Gives the same result as MakeMap for every input: the branches, their order and the bases
	 * are identical, so a change to one must be made to both.
	 */
	int 
	MakeMapAct(String a_strOpr){
		int iAddress=0;
		if(a_strOpr.charAt(0)=='R' || a_strOpr.charAt(0)=='B'){
			int iNum = Integer.parseInt(a_strOpr.substring(1),8);
			iAddress=iNum;
		}
		 else if(a_strOpr.substring(0, 2).compareTo("GI") == 0) {
			 iAddress=(Integer.parseInt(a_strOpr.substring(2),8)/16)+0x4000;
		 }
		 else if(a_strOpr.charAt(0)=='I') {
			 iAddress=(Integer.parseInt(a_strOpr.substring(1),8)/16)+0x4100;
		 }
		 else if(a_strOpr.substring(0, 2).compareTo("SP") == 0) {
			 iAddress=(Integer.parseInt(a_strOpr.substring(2),8)/16)+0x4280;
		 }
		else if(a_strOpr.substring(0, 2).compareTo("GQ") == 0) {
			 iAddress=(Integer.parseInt(a_strOpr.substring(2),8)/16)+0x4080;
		 }
		else if(a_strOpr.charAt(0) == 'Q') {
			 iAddress=(Integer.parseInt(a_strOpr.substring(1),8)/16)+0x4140;
		 }
		 else if(a_strOpr.charAt(0) == 'M') {
			 iAddress=(Integer.parseInt(a_strOpr.substring(1),8)/16)+0x4180;
		 }
		 else if(a_strOpr.charAt(0)=='S'){
			 iAddress=(Integer.parseInt(a_strOpr.substring(1),8)/16)+0x4200;
		 }
		else if(a_strOpr.charAt(0)=='T'){
			 iAddress=(Integer.parseInt(a_strOpr.substring(1),8)/16)+0x4240;
		 }
		else if(a_strOpr.charAt(0)=='C'){
			 iAddress=(Integer.parseInt(a_strOpr.substring(1),8)/16)+0x4260;
		 }
		return iAddress;
	}
	/**
	 * Saved and restored under "CommType", defaulting to true when no stored value exists.
	 */
	public   boolean m_bCommType;
	/**
	 * Stored under "MACOrIPAddress"; loading yields the empty string when nothing is stored.
	 */
	public   String m_strMACIPAddress;
	/**
	 * -1 until a stored value is loaded; saved as an int and cast back to byte on load, where -1
	 * is also the default.
	 */
	public byte m_byPLCType= -1;
	/**
	 * Starts at 0 in a new object but loads as 25 when no stored value exists.
	 */
	public int m_iTrialCounter= 0;
	
    /**
     * Reads the three-field file written by SavePageMonElements, prefix then first and last
     * address, parses both addresses as octal and rebuilds one item per address with %o, e.g.
     * "V,2000,2003" gives V2000 to V2003. Addresses CheckValidMem refuses are skipped; fewer than
     * three fields, or a first address above the last, give an empty list. Items start at "0" when
     * the prefix begins with R, else "OFF".
     */
    ArrayList <DataViewElement> 
    GetPageMonitorList(Context a_oContext,String a_str,boolean a_bInternalStorage){
    	Log.i("SaveInstanceState",	" GetPageMonitorList "+a_str);
    	byte [] byCode = GetDataFromFile(a_oContext,a_str,a_bInternalStorage);
    	ArrayList <DataViewElement>	arrDataList = new ArrayList <DataViewElement>();
    	if(byCode!=null){
    		StringTokenizer token ;
    		 token = new StringTokenizer(new String(byCode),",");
    		if(token.hasMoreElements()){
    			String strMemType,strStartAddress,strEndAddress;
    			strMemType = token.nextElement().toString().trim();
    			if(token.hasMoreElements()){
    				strStartAddress = token.nextElement().toString().trim();
    				if(token.hasMoreElements()){
    					strEndAddress = token.nextElement().toString().trim();
    					long lEndAddress,lStartAddress,iLoop;
    					lStartAddress = Long.parseLong(strStartAddress,8);
    					lEndAddress = Long.parseLong(strEndAddress,8);
    					for(iLoop=lStartAddress;iLoop<=lEndAddress;iLoop++){
    						String strItem = strMemType+String.format("%o",iLoop);
    						if(CheckValidMem(strItem, false,true)!=-1){
    							DataViewElement dve;
    						    boolean	bRMemory = IsWordMemory(strMemType);
    						    dve = new DataViewElement(strItem,bRMemory?"0":"OFF");
    						    arrDataList.add(dve);
    						}
    					}
    				}
    			}
    		}
    	}
    	Log.i("SaveInstanceState",	" Out of GetPageMonitorList "+a_str);
    	return arrDataList;
    }

	/**
	 * Counts the bytes of an app-private file by reading it to the end in 4096-byte blocks. Any
	 * failure, including a missing file, is swallowed and the count reached so far is returned,
	 * which is 0 when the file never opened.
	 */
	static int
    GetFileLength(Context a_oContext,String a_strFileName){
	   int iRet,iLength=0;
	   try{
    	   InputStream fIn = a_oContext.openFileInput(a_strFileName);
    	   byte [] buffer = new byte[4096];
    	   while(true){
    		   iRet = fIn.read(buffer,0,buffer.length);
    		   if(iRet>=0){
    			   iLength += iRet;
    		   }
    		   else{
    			   fIn.close();
    			   break;
    		   }
    	   }
	   }catch(Throwable e){}
	   return iLength;
	}

	/**
	 * Loads a whole file into a new array: from app-private storage when a_bInternalStorage is
	 * true, sized first with GetFileLength, otherwise from /sdcard/LadderTool/, sized with
	 * File.length(). A zero length gives null. On a failure the array is returned as far as it was
	 * filled, or null if not yet allocated, and for external files a Toast names the file.
	 */
	static byte[]
	GetDataFromFile(Context a_oContext,String a_strFileName,boolean a_bInternalStorage){
		int iLength;
		InputStream fIn = null;
		byte[] byData = null;
		try{
			if(a_bInternalStorage){
	 		   iLength = GetFileLength(a_oContext,a_strFileName);
	 		   if(iLength!=0){
		    	   fIn = a_oContext.openFileInput( a_strFileName);
		    	   byData = new byte[iLength];
	 		   }
			}
			else {
				File file=  new File("/sdcard/LadderTool/"+a_strFileName);
				// File.length() returns 0 for a missing file, so that case gives null here without
				// reaching the Toast.
				iLength =  (int)file.length();
				if(iLength!=0){
					fIn = new FileInputStream(file);
					byData = new byte[iLength];
				}
			}
    	   if(fIn!=null){
    		   fIn.read(byData);
    	       fIn.close();
    	       fIn = null;
    	    }
    	   
       }catch(Throwable e){
    	   if(!a_bInternalStorage)
    		   Toast.makeText(a_oContext,"Unable to open the File: "+a_strFileName,2000).show();
       }
       return byData;
	}
	
    /**
     * These defaults equal the ones SaveOrRetriveData passes to GetIntPrefernce, so they hold
     * until preferences are first loaded.
     */
    public int iSamplingRate = 20;
    public int m_iConnectionTimeout_BT = 1000;
    public int m_iReadTimeout_ECOM=200;
    public int m_iReadTimeout_Serial=800;
    public int m_iRetryCount=1;
    public int m_iModeChangeTimeout = 5000;
    public int m_iWriteTimeout = 3000;
    
	
	/**
	 * With a_bSave true, writes the eight colours, trial counter, connection type, address, PLC
	 * type and memory type to the "AppSettings" preferences and commits them. Otherwise reads
	 * those back, using the constructor's colour defaults when a key is missing, then reads
	 * display, connection and timing settings from the default shared preferences. Both directions
	 * must use the same keys for a value to round-trip.
	 */
	void
	SaveOrRetriveData(boolean a_bSave,Context a_oContext){
		Context applicationContext = a_oContext.getApplicationContext();
		int iDefaultMemType=0;
		SharedPreferences shPrefs,Prefs = applicationContext.getSharedPreferences("AppSettings",Context.MODE_PRIVATE);
		if(a_bSave){
			SharedPreferences.Editor prefsEditor = Prefs.edit();
			prefsEditor.putInt("LADDER_LINECOLOR",arrColors[1]);
			prefsEditor.putInt("LADDER_BGCOLOR",arrColors[0]);
			prefsEditor.putInt("LADDER_TEXTCOLOR",arrColors[2]);
			prefsEditor.putInt("LADDER_STATUSCOLOR",arrColors[3]);
			prefsEditor.putInt("LADDER_SELECTIONCOLOR",arrColors[4]);
			prefsEditor.putInt("MNEMONIC_BGCOLOR",arrColors[5]);
			prefsEditor.putInt("MNEMONIC_TEXTCOLOR",arrColors[6]);
			prefsEditor.putInt("MNEMONIC_SELECTIONCOLOR",arrColors[7]);
			prefsEditor.putInt("FreeTrial", m_iTrialCounter);
   			prefsEditor.putBoolean("CommType", m_bCommType);
   			prefsEditor.putString("MACOrIPAddress", m_strMACIPAddress);
   			prefsEditor.putInt("PLCType", m_byPLCType);
   			prefsEditor.putInt("Memory_Type", byMemoryType);
   			prefsEditor.commit();
		}
   		else{
   			arrColors[0] = Prefs.getInt("LADDER_BGCOLOR",Color.WHITE);
   			arrColors[1] = Prefs.getInt("LADDER_LINECOLOR",Color.BLACK);
   			arrColors[2] = Prefs.getInt("LADDER_TEXTCOLOR",Color.BLACK);
   			arrColors[3] = Prefs.getInt("LADDER_STATUSCOLOR",Color.CYAN);
   			arrColors[4] = Prefs.getInt("LADDER_SELECTIONCOLOR",Color.BLUE );
   			arrColors[5] = Prefs.getInt("MNEMONIC_BGCOLOR",Color.WHITE);
   			arrColors[6] = Prefs.getInt("MNEMONIC_TEXTCOLOR",Color.BLACK);
   			arrColors[7] = Prefs.getInt("MNEMONIC_SELECTIONCOLOR",Color.CYAN );
			m_bCommType = Prefs.getBoolean("CommType", true);
			m_strMACIPAddress = Prefs.getString("MACOrIPAddress", "");
			m_byPLCType = (byte)Prefs.getInt("PLCType", -1);
			m_iTrialCounter = Prefs.getInt("FreeTrial", 25);
			shPrefs =  PreferenceManager.getDefaultSharedPreferences(applicationContext);
			String strRungMode = shPrefs.getString(applicationContext.getString(R.string.rung_or_mnemonic),applicationContext.getString(R.string.rung));
			bRungOrAddressNo = (strRungMode.compareTo(applicationContext.getString(R.string.rung))==0);
	        
			// The display format is stored as text such as "16"; a non-numeric stored value throws
			// NumberFormatException here.
			byValueFormat = (byte)Integer.parseInt(shPrefs.getString(applicationContext.getString(R.string.value_display_format), "16"));
	        bBluetoothEnabled = shPrefs.getBoolean(applicationContext.getString(R.string.bluetoothPref), false);
	        bAutoDVandPVSave = shPrefs.getBoolean(applicationContext.getString(R.string.AutoSaveDVPref), true);
	        // These numeric settings are stored as strings and parsed by GetIntPrefernce, so a
	        // stored empty string yields 0 rather than the default given here.
	        iSamplingRate = GetIntPrefernce("monitoringPref", 20,shPrefs);
	        m_iConnectionTimeout_BT = GetIntPrefernce("pref_connection_timeout_bt", 1000,shPrefs);
	        m_iReadTimeout_ECOM = GetIntPrefernce("pref_read_timeout_ecom", 200,shPrefs);
	        m_iReadTimeout_Serial = GetIntPrefernce("pref_read_timeout_Serial", 800,shPrefs);
	        m_iRetryCount = GetIntPrefernce("pref_retry_count", 1,shPrefs);
	        m_iModeChangeTimeout = GetIntPrefernce("pref_mode_change_timeout", 5000,shPrefs);
	        m_iWriteTimeout = GetIntPrefernce("pref_write_timeout", 3000,shPrefs);
	        // Any stored nonzero memory type becomes 1, while 0 or a missing key gives 0, so only
	        // the two name sets can be selected.
	        byMemoryType = Prefs.getInt("Memory_Type", iDefaultMemType)!=0?(byte)1:(byte)iDefaultMemType;
   		}
		applicationContext  = null;
	}
	
	/**
	 * Returns the label for a radix matching the byValueFormat values: 16 "Hex/BCD", 8 "Octal", 10
	 * "Decimal"; any other value yields an empty builder.
	 */
	static final StringBuilder GetFormatString(int a_iSel){
		StringBuilder str = new StringBuilder();
		switch(a_iSel){
		case 16:
			str.append("Hex/BCD");
			break;
		case 8:
			str.append("Octal");
			break;
		case 10:
			str.append("Decimal");
			break;
		}
		return str;
	}

	 /**
	  * Reads an integer setting stored as a string: the default is turned into text so a missing
	  * key parses back to a_iDefault, a stored empty string gives 0, and non-numeric text throws
	  * NumberFormatException.
	  */
	 static int GetIntPrefernce(String a_str,int a_iDefault,SharedPreferences a_shPreference){
		 String str;
		 int iRet=0;
		 str = a_shPreference.getString(a_str, ""+(a_iDefault));
			if(str.length()>0)
				iRet = Integer.parseInt(str);
        return iRet;
	}
}
