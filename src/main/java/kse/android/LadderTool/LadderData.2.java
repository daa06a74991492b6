package kse.android.LadderTool;

/*
 * Constant declarations of the LadderData class: image resource paths,
 * string and integer resource identifiers for PLC models and status labels,
 * and instruction codes.
 */
public class LadderData {

	/**
	 * Several PLC names equal model names further down, for example "230", "240", "PZ1" and "SJ".
	 * A lookup by string alone cannot tell whether a value came from the PLC list or the model
	 * list.
	 */
	static final String IDS_PLC_PZ1 = "PZ1";
	static final String IDS_PLC_PZ2 = "PZ2";
	static final String IDS_PLC_PZ3 = "PZ3";

	static final String IDS_PLC_DL05 = "DL-05";
	static final String IDS_PLC_DL06 = "DL-06";

	static final String IDS_PLC_SU_5 = "SU-5";
	static final String IDS_PLC_SU_5M = "SU-5M";
	static final String IDS_PLC_SU_6 = "SU-6";
	/**
	 * Holds "440", the same string as IDS_MODEL_440.
	 */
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
	 * The model strings leave off the "DL-" prefix that IDS_PLC_DL05 and IDS_PLC_DL06 carry, so
	 * "05" never equals "DL-05".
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
	/**
	 * Paths are relative to the folder that holds the images. The SJ bitmaps live under "IO/" or
	 * "IOSJ/", and the 405 bitmap under "IO405/".
	 */
	static final String IDB_PLC_SJ_STANDARD = "IO/PLC_SJ_Standard.png";
	static final String IDB_PLC_SJ_SOUND = "IO/PLC_SJ_Sound.png";
	static final String IDB_PLC_SU_6M = "IO/PLC_SU_6M.png";

	//IOSJ
	static final String IDB_PLC_SJ_J_16TD1 = "IOSJ/C0-16TD1.png";
	static final String IDB_PLC_SJ_J_16TD2 = "IOSJ/C0-16TD2.png";
	/**
	 * The file name suggests this image is shown when an SJ module has no picture of its own.
	 */
	static final String IDB_PLC_SJ_NO_BMP =	"IOSJ/PLC_SJ_NO_BITMAP.png";

	static final String IDB_PLC_U_01DM = "IO405/PLC_U_01DM.png";

	/**
	 * The status-label identifiers run from 1 to 17 with no gaps. A value of 0 matches none of
	 * them.
	 */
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

	/**
	 * The icon identifiers use 215 to 230 with no gaps. They are listed out of order: LDN is 215,
	 * and NOT is 225 rather than first.
	 */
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
	 * A Java int field that is never assigned reads as 0, which is INSTN_ANDI. A zero opcode
	 * therefore cannot tell an unset value from ANDI. The declaration order differs from the value
	 * order: ANDI is 0, AND is 1 and ANDGE is 2.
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
	/**
	 * No code is declared for 48 or 49. Later gaps include 80 to 86, 94, 100, 103, 133, 155, 159,
	 * 160, 173, 178, 182 and 184.
	 */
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
	/**
	 * Declared among the 200s, but its value is 277. That puts it next to the real-math codes 268
	 * to 276 and INSTN_BINC (278).
	 */
	static final int INSTN_ACRB = 277;

	/**
	 * The float variants take the block 237 to 245, apart from the surrounding codes.
	 */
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
	 * The named ranges below are bounded by real instruction codes, not by sentinels outside them.
	 * Here 294 is also INSTN_MATHBIN and 306 is also INSTN_RTOBCDD, so a range test must include
	 * both ends or it drops those two instructions. The values 294, 297, 300 and 303 to 306 all
	 * fall inside; 295, 296, 298, 299, 301 and 302 have no name here.
	 */
	static final int INSTN_MATH_BEGIN = 294;
	static final int INSTN_MATHBCD = 297;
	static final int INSTN_BCDTORD = 305;
	static final int INSTN_BCDTOR = 303;
	static final int INSTN_MATHR = 300;
	static final int INSTN_RTOBCDD = 306;
	static final int INSTN_RTOBCD = 304;
	/**
	 * Same value as INSTN_MATH_BEGIN. Java rejects two case labels with equal constant values in
	 * one switch, so a switch can list only one of these two names.
	 */
	static final int INSTN_MATHBIN = 294;
	static final int INSTN_MATH_END = 306;
	/**
	 * Declaration order differs from value order here. RASIN is 271 and RACOS is 272; RRAD is 274
	 * and RDEG is 275.
	 */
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
	 * Shares 281 with INSTN_PONOFF. The range ends at 284, which is INSTN_ONESHOT, so it covers
	 * PONOFF, ONDTMR, OFFDTMR and ONESHOT.
	 */
	static final int INSTN_DISC_BEGIN = 281;
	static final int INSTN_DISC_END = 284;
	static final int INSTN_MDRMD = 253;
	static final int INSTN_MDRMW = 254;
	static final int INSTN_MOVEW = 279;
	static final int INSTN_MOVED = 280;
	/**
	 * The memory range is just 279 to 280, which is INSTN_MOVEW to INSTN_MOVED inclusive.
	 */
	static final int INSTN_MEMORY_BEGIN = 279;
	static final int INSTN_PONOFF = 281;
	static final int INSTN_MEMORY_END = 280;
	/**
	 * Starts at 285, right after INSTN_DISC_END, and runs to 293, which is INSTN_ANLGCMB. The
	 * range holds the nine codes from HILOALB to ANLGCMB.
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
	 * Same value as INSTN_ML_NOP (345). The range runs to INSTN_MLINK_END, which equals
	 * INSTN_ML_IP43 (375).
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
	 * Communication codes start at INSTN_NETCFG (307) and end at INSTN_COMM_END, which equals
	 * INSTN_ECWX (331). The next range then starts at 332.
	 */
	static final int INSTN_COMM_BEGIN = 307;
	static final int INSTN_ECWRIP = 318;
	static final int INSTN_ECEMRDS = 313;
	/**
	 * Constants in this block are not sorted by value. Taken together, the ranges from 279 to 382
	 * are contiguous: memory, discrete, analog, math, communication, counter I/O, motion link,
	 * then FL network. Adding a code between two ranges means moving a bound.
	 */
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
	 * Same value as INSTN_CTRIO (332). The range runs to INSTN_CTRIO_END, which equals
	 * INSTN_CTRRDER (344).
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
	 * Same value as INSTN_FL_BBR (376). Both INSTN_FLNET_END and INSTN_IBOX_END equal INSTN_FL_LDC
	 * (382).
	 */
	static final int INSTN_FLNET_BEGIN = 376;
	static final int INSTN_FL_LDR = 381;
	static final int INSTN_ML_SEOF = 357;
	static final int INSTN_FL_LDC = 382;
	/**
	 * Equal to INSTN_FLNET_END. No code declared here is higher than 382.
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
}
