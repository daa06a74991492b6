package kse.android.LadderTool;

public class LadderData {
	short[] g_KOnlyInst;
	public INSTINFO[] pInstInfo;
	public String[] strWxMemInfo;
	public SRCH_TBL[] g_pSrchTable;
	
	public PLCIOINFO[] g_ArrplcSeriesD05;
	public PLCIOINFO[] g_ArrplcSeriesD06;
	public PLCIOINFO[] g_ArrplcSeriesD2;
	public PLCIOINFO[] g_ArrplcSeriesSU;
	public PLCIOINFO[] g_ArrplcSeriesSJ;
	public PLC_Image_Info[] stPLCImageInfo;
	public PLC_Model[] g_pPLC_Model;
	
	/**
	 * Builds every lookup table of this class in one pass, using only the literals below. Every
	 * table except g_KOnlyInst is replaced by a newly allocated array, so a caller still holding
	 * an array from an earlier call keeps the old contents. g_KOnlyInst is written in place and is
	 * not allocated here, so it must already hold at least 78 elements (indices 0 to 77) before
	 * this runs.
	 */
	private void IntializeInstInfo() {
		/*
		 * 우선 g_KOnlyInst 인스턴스를 채운다. 
		 */
		g_KOnlyInst[0] = 0x85;
		// These hex constants are int literals that fit in a short, so Java narrows them without a
		// cast. A value above 0x7FFF would need an explicit cast.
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
		// The container is sized 383 and the last row is index 382, so adding a row means growing
		// that size, or the assignment throws ArrayIndexOutOfBoundsException. No single column is
		// unique. Rows 2 and 4 share both code 0x21 and the first string "AND". Rows 255 and 265
		// are both "LCD"/"LCD", and code 0x01 appears in rows 19 and 251. A lookup on one column
		// alone can match several rows; only the array index is unique.
		pInstInfo[1] = new INSTINFO("AND","AND",	   0x03,1,1,   1,       2,0,1 );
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
	    // This is the only row with 0 in both the seventh and the last argument; every other row
	    // has a nonzero value in both.
	    pInstInfo[250] = new INSTINFO("DEF","DEF",         0x7E,0,0,  0x16,  0,0, 0 );
	    // From here on, the code column restarts at small values such as 0x01 and 0x02, which rows
	    // 19 and 21 already use. The code on its own therefore does not identify a row across the
	    // whole table.
	    pInstInfo[251] = new INSTINFO("DRUM","DRUM",       0x01,3,2,   0x22,    8,1, 18);
	    pInstInfo[252] = new INSTINFO("EDRUM","EDRUM",     0x02,4,3,   0x23,    8,1, 18);
	    pInstInfo[253] = new INSTINFO("MDRMD","MDRMD",     0x03,5,3,   0x24,    8,1, 18);
	    pInstInfo[254] = new INSTINFO("MDRMW","MDRMW",     0x04,6,3,   0x25,    8,1, 18);
	    pInstInfo[255] = new INSTINFO("LCD","LCD",         0x0F,2,2,   0x20 ,     6,1, 23);
	    pInstInfo[256] = new INSTINFO("PRINT","PRINT",     0x05,2,2,   0x14,     6,1, 23);
	    pInstInfo[257] = new INSTINFO("VPRINT","VPRINT",   0x0C,3,2,   0x1D,     6,1, 23);
	    pInstInfo[258] = new INSTINFO("AFIND","AFIND",     0x08,4,2,   0x1C,     6,1, 23);
	    pInstInfo[259] = new INSTINFO("AIN","AIN",         0x06,6,2,  0x1E,    6,1,  22);
	    pInstInfo[260] = new INSTINFO("AIN","AIN",         0x07,6,2,  0x1F,    6,1,  22);
	    pInstInfo[261] = new INSTINFO("AEX","AEX",         0x09,4,2,  0x1B,    6,1,  22);
	    pInstInfo[262] = new INSTINFO("CMPV","CMPV",       0x0A,3,2,  0x17,    6,1,  22);
	    // This row carries 17 in its last argument between rows carrying 22 and 23, so the table
	    // is not grouped strictly by that value.
	    pInstInfo[263] = new INSTINFO("RTOB","INT",        0x31,0,1,  0x27,    6,1,  17);
	    pInstInfo[264] = new INSTINFO("PRINTV","PRINTV",   0x0D,4,2,  0x18,     6,1,22 );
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
	    // Codes in the rows from here down repeat values used earlier in the table: 0xD0 here and
	    // in row 96, for example. Each row is told apart by its strings, not by its code.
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
	    // Each string starts with its own array index as two digits, followed by four
	    // comma-separated values in braces. Keep the prefix equal to the slot when inserting or
	    // reordering. The values are plain text, not Java literals, so a leading 0 means nothing
	    // until whatever parses the string applies a radix. Most bounds are written with a leading
	    // zero. Entries 48, 49 and 55 to 57 instead use "65535", "FFFF", "2147483647", "FFFFFFFF"
	    // and "99999999", so a parser cannot apply one radix to every entry.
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

	    // From here on, the first field varies; in entries 0 to 17 it is always 0.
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

	    // Entries 38 to 45 repeat the bounds of entries 0 to 7, with 13 in the first field instead
	    // of 0.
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

	    // The second field is 1 in every entry except 48 and 55, which hold 2, 49 and 56, which
	    // hold 4, and 57, which holds 8.
	    strWxMemInfo[48] = "48,{28,2,0,65535}";
	    strWxMemInfo[49] = "49,{30,4,0,FFFF}";

	    strWxMemInfo[50] = "50,{12,1,0,041117}";
	    strWxMemInfo[51] = "51,{12,1,041140,041157}";
	    strWxMemInfo[52] = "52,{12,1,041200,041237}";

	    strWxMemInfo[53] = "53,{14,1,0,037777}";
	    strWxMemInfo[54] = "54,{14,1,050000,077777}";

	    strWxMemInfo[55] = "55,{26,2,0,2147483647}";
	    strWxMemInfo[56] = "56,{26,4,0,FFFFFFFF}";
	    strWxMemInfo[57] = "57,{26,8,0,99999999}";

	    strWxMemInfo[58] = "58,{27,1,0,077777}";
	    
	    /*
	     *  g_pSrchTable 테이블 내용을 채우는 부분임.
	     */
	    g_pSrchTable = new SRCH_TBL[49];
	    // The table is sized 49, and the last row is index 48. Rows 0 and 1 are identical. From
	    // row 24 on, the first argument exceeds 0xFF, so it cannot be held in a single byte.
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
	    
	    // The first argument is not sorted across the table. 0x2D follows 0xE8 here, and 0x121
	    // comes before 0x11A below, so a search that assumes ascending order over this column
	    // would miss rows.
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
	    
	    
	    // Rows 36 to 48 have 0 in the second argument; every earlier row has 1, 2 or 4 there.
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
	    // g_ArrplcSeriesD05 has 35 slots, indices 0 to 34. The first two arguments are equal in
	    // most rows but differ in rows 22 to 25, so they are separate values and cannot be merged
	    // into one. Rows 30 and 31 are identical.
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
	    // g_ArrplcSeriesD06 has 36 slots, indices 0 to 35. The first two arguments differ in rows
	    // 0 to 8 and 23 to 26. Rows 9 to 35 mirror D05 rows 8 to 34 with "IO06" in place of "IO05"
	    // in the file names, so a change to one of these rows usually needs the same change in the
	    // other array.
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
	    // Rows 0 to 7 are identical, as are rows 8 and 9.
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
	    // Index 19 is written before index 18. Each of the two slots is still assigned exactly
	    // once, so the order of these two lines has no effect.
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
	    // g_ArrplcSeriesSU has 86 slots, indices 0 to 85. The sixth argument is 0 in rows 0 to 15
	    // and 255 in every row after them.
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
	    // g_ArrplcSeriesSJ has 25 slots, indices 0 to 24. Rows 0 to 10 use 6 and 17 for the first
	    // two arguments; the rows after them use equal values. Rows 0 to 6 and 10 take images from
	    // the "IO/" folder and the rest from "IOSJ/". Row 0 uses the same file as the body image
	    // in stPLCImageInfo[16].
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
	    // Each row stores a reference to one of the series arrays built above, so this block must
	    // stay after them; moved earlier, it would receive null fields. Rows 2 to 5 and 17 share
	    // g_ArrplcSeriesD2, and rows 6 to 12 share g_ArrplcSeriesSU, so editing one entry of a
	    // shared array changes what all of those rows see.
	    stPLCImageInfo[0] = new PLC_Image_Info(64, 0, "IO/PLC_DL05.png", 1, g_ArrplcSeriesD05, false, 0, 87, 0);
	    stPLCImageInfo[1] = new PLC_Image_Info(65, 0, "IO/PLC_DL06.png", 4, g_ArrplcSeriesD06, false, 0, 94, 15);
	    stPLCImageInfo[2] = new PLC_Image_Info(82, 1, "IO/PLC_D2_240_SZ_4.png", 8, g_ArrplcSeriesD2, true, 82, 40, 28);
	    stPLCImageInfo[3] = new PLC_Image_Info(83, 1, "IO/PLC_D2_230_SZ_3.png", 8, g_ArrplcSeriesD2, true, 56, 29, 28);
	    stPLCImageInfo[4] = new PLC_Image_Info(85, 1, "IO/PLC_D2_250_SZ_4M.png", 8, g_ArrplcSeriesD2, true, 56, 29, 28);
	    stPLCImageInfo[5] = new PLC_Image_Info(87, 1, "IO/PLC_D2_260.png", 8, g_ArrplcSeriesD2, true, 56, 29, 28);
	    stPLCImageInfo[6] = new PLC_Image_Info(122, 3, "IO/PLC_SU_6M.png", 8, g_ArrplcSeriesSU, true, 11, 62, 21);
	    // Rows 7 and 10 use the same image file, as do rows 8 and 11 and rows 6 and 12, while
	    // their first arguments differ. The path is therefore not a key for this table.
	    stPLCImageInfo[7] = new PLC_Image_Info(14, 3, "IO/PLC_D4_430_SU_5E.png", 8, g_ArrplcSeriesSU, true, 11, 63, 21);
	    stPLCImageInfo[8] = new PLC_Image_Info(106, 3, "IO/PLC_D4_440_SU_6B.png", 8, g_ArrplcSeriesSU, true, 11, 62, 21);
	    stPLCImageInfo[9] = new PLC_Image_Info(90, 3, "IO/PLC_D4_450_SU_5M.png", 8, g_ArrplcSeriesSU, true, 11, 62, 21);
	    stPLCImageInfo[10] = new PLC_Image_Info(12, 3, "IO/PLC_D4_430_SU_5E.png", 8, g_ArrplcSeriesSU, true, 11, 62, 21);
	    stPLCImageInfo[11] = new PLC_Image_Info(10, 3, "IO/PLC_D4_440_SU_6B.png", 8, g_ArrplcSeriesSU, true, 11, 62, 21);
	    stPLCImageInfo[12] = new PLC_Image_Info(107, 3, "IO/PLC_SU_6M.png", 8, g_ArrplcSeriesSU, true, 11, 62, 21);
	    // Rows 13 to 15 pass null instead of a series array, so anything that reads that field
	    // must check for null before indexing it.
	    stPLCImageInfo[13] = new PLC_Image_Info(97, 2, "IO/PLC_PZ1.png", 4, null, true, 0, 0, 0);
	    stPLCImageInfo[14] = new PLC_Image_Info(98, 2, "IO/PLC_PZ2.png", 4, null, true, 0, 0, 0);
	    stPLCImageInfo[15] = new PLC_Image_Info(99, 2, "IO/PLC_PZ3.png", 4, null, true, 0, 0, 0);
	    stPLCImageInfo[16] = new PLC_Image_Info(123, 4, "IO/PLC_SJ_Standard.png", 4, g_ArrplcSeriesSJ, true, 0, 0, 0);
	    stPLCImageInfo[17] = new PLC_Image_Info(89, 1, "IO/PLC_D2_265.png", 8, g_ArrplcSeriesD2, true, 56, 29, 28);
	    // Unlike every other row, this one carries 255, -1, an empty path, 0 and a null array. Any
	    // loop over all 19 rows has to cope with both the null array and the empty path.
	    stPLCImageInfo[18] = new PLC_Image_Info(255, -1, "", 0, null, true, 0, 0, 0);
	    
	    /*
	     * PLC 모델 목록을 채운다.
	     */
	    g_pPLC_Model = new PLC_Model[18];
	    // The fourth argument of every row here matches the first argument of exactly one
	    // stPLCImageInfo row, for example 64 here and in row 0 there. The first argument here
	    // equals that image row's second argument, 0 in both for that pair. A model added without
	    // a matching image row breaks this pairing.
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
	    // By its first argument this row belongs with rows 2 to 5, but it sits at the end, so the
	    // rows are not sorted by that value and code must not assume one group's rows are
	    // contiguous. Within each first value the second value still counts up from 0, and this
	    // row continues group 1 at 4.
	    g_pPLC_Model[17] = new PLC_Model(1, 4, "265", 89, 255, 3, -1, -1);
	}

}
