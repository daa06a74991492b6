package kse.android.LadderTool;

/**
 * Constants shared across the app: asset paths, storage keys, numeric codes and limits. Many codes
 * below share one value, so a value alone can't tell those entries apart, and two of them can't
 * both be case labels in one switch because Java rejects duplicate labels. The public static final
 * primitives and Strings are compile-time constants copied into callers when they are compiled, so
 * changing one needs the dependent classes rebuilt too.
 */
public class LadderData {

	/**
	 * These keys are private, so only this class can refer to them.
	 */
	private static final String AppSettings = "AppSettings";
	private static final String COMM_TYPE = "CommType";
	private static final String FreeTrial = "FreeTrial";
	/**
	 * Includes the leading dot, so it is appended straight to a base name: "Line1" + ".dv" gives
	 * "Line1.dv".
	 */
	public static final String DAT_EXTENSION = ".dv";
	public static final String DATA_VIEW_NAMES = "Data_View_Names";
	/**
	 * Ends with '/', so a file name is concatenated directly, giving
	 * "/sdcard/LadderTool/Line1.dv".
	 */
	public static final String EXTERNAL_STORAGE_PATH = "/sdcard/LadderTool/";
	/**
	 * Status value that callers compare against, so it must stay 2.
	 */
	public static final int FILE_NOT_FOUND = 2;
	/**
	 * Image paths are relative, with the first segment naming the image subfolder.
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
	 * Unlike the other image paths, this one has no subfolder.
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
	 * All three CPUs share code 1, which is also the value of EXCLUDED_INST, D0_01MC and D0_05DD.
	 */
	static final int D4_430 = 1;
	static final int D4_440 = 1;
	static final int D4_450 = 1;
	// H0
	static final int H0_CTRIO = 146;
	static final int H0_ECOM = 144;
	static final int H0_ECOM100 = 144;
	static final int H0_PSCM = 145;
	// H2
	static final int H2_CTRIO = 81;
	static final int H2_ECOM = 238;
	static final int H2_ECOM100 = 238;
	static final int H2_ECOM_F = 238;
	static final int H2_ECOM_FA = 255;
	static final int H2_ERM = 82;
	static final int H2_ERM100 = 18;
	static final int H2_PBC = 76;
	// H4
	static final int H4_CTRIO = 255;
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
	 * Hex and decimal are mixed in this file: 0xee is 238, the same value as H2_ECOM and F2_CP128.
	 */
	static final int D2_DCM = 0xee;
	static final int D2_MLINK = 0xbc;
	static final int D2_HSIO = 0x49;
	static final int D2_CTRINT = 0x4a;
	static final int D2_RMSM = 0xbe;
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
	/**
	 * Each F0 module has an OLD and a NEW code with different values, for example F0_04THM is 0x71
	 * old and 0x21 new, so neither constant can replace the other. F0_4AD2DA_1_OLD and
	 * F0_04AD_1_OLD are both 0x41.
	 */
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

	/**
	 * These four values run from 17 to 20 in order. BOX (17) has the same value as the H4 codes
	 * and D0_08TR.
	 */
	static final int BOX = 17;
	static final int BOX2 = 18;
	static final int BOX3 = 19;
	static final int BOX4 = 20 ;

	static final byte ADC = 1;
	static final int DOUBLE_WORD = 4;
	static final int BCD = 16;
	static final int DEC = 10;
	static final int BLD = 11;
	static final int BLDN = 12;
	static final int ANDLD = 15;
	/**
	 * COIL and BCD are both 16.
	 */
	static final int COIL = 16;
	/**
	 * Each BEGIN/END pair brackets a block of numbers: 300-399, 400-499, 700-799, 1000-1999 and
	 * 2100-2199. The blocks don't overlap, so a number is inside at most one of them. The CTRIO
	 * block is ten times wider than the others.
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

	static final String IDB_PLC_D4_425_SU_5 = "IO/PLC_D4_430_SU_5E.png";
	static final String IDB_PLC_D4_435_SU_6 = "IO/PLC_D4_435_SU_6.png";

	/**
	 * 0xbe is 190, the same value as D2_RMSM.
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
	 * Defined through F2_08TR (32) so that the two always stay equal.
	 */
	static final int D2_08TR = F2_08TR;
	static final int D2_12TA = 40;
	static final int D2_12TR = 40;
	static final int D2_16NA = 0x2b;
	static final int D2_16ND3_1 = 0x2b;
	static final int D2_16ND3_2 = 0x2b;
	static final int D2_64TD1 = 0x42;
	static final int D2_64ND3 = 0x41;
	static final int D2_32ND3 = 0x3f;
	static final int D2_32ND3_2 = 0x3f;
	static final int D2_32TD1 = 48;
	static final int D2_32TD2 = 48;
	static final int D2_16TD1_1 = 40;
	static final int D2_16TD1_2 = 40;
	static final int D2_16TD2_2 = 40;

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
	/**
	 * Alias for D0_05DD, so it follows any change to that value.
	 */
	static final int D0_05DD_D = D0_05DD;
	/**
	 * Every OLD D0 code here is 6, so the old set can't tell these six models apart. The NEW codes
	 * (1, 3, 9, 0x11, 0x29, 0x31) are all different, so keep both sets rather than merging them.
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

	static final int D0_06DA_NEW = 0x11;
	static final int D0_06AR_NEW = 0x29;
	static final int D0_06AA_NEW = 0x31;

	static final int D0_05DR   = 0x09;
	static final int D0_05DA   = 0x11;
	static final int D0_05AR   = 0x29;
	static final int D0_05AA   = 0x31;
	static final int D0_05AD   = 0x21;

	/**
	 * Taken from HLINE (0x1C, which is 28), so changing HLINE changes this code too.
	 */
	static final int D0_07CDR = HLINE;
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
	 * In decimal these are 268, 247 and 279, so IBOX_INST_BEGIN sits below the first IBOX block at
	 * 300.
	 */
	static final int END_NON_DISP_INST = 0x10c;
	static final int END_OF_BM_2OP = 0xf7;
	static final int IBOX_INST_BEGIN = 0x117;

	/**
	 * In each of these strings a character's index equals its value: 'C' is at 2, and '7' is at 7
	 * in both digit strings. '8' and '9' are not in the octal set.
	 */
	static final String ALPHABETS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	static final String DIGITS_DEC = "0123456789";
	static final String DIGITS_OCT = "01234567";
	/**
	 * These are direction flags. They only need to differ from each other.
	 */
	static final int ALIAS2BASE = 0;
	static final int BASE2ALIAS = 1;

	static final int DEFAULT_RETRIES = 1;
	/**
	 * The mode-change wait (5000) is longer than the write wait (3000), in the same unit.
	 */
	static final int DEFAULT_WRITE_TIMEOUT = 3000;
	static final int DEFAULT_MODE_CHANGE_TIMEOUT = 5000;
	static final int DEFAULT_CONNECTION_BT = 1000;

	private static final String Hex = "Hex/BCD";
	private static final String Decimal = "Decimal";
	static final int EVEN_PARITY = 0;

}
