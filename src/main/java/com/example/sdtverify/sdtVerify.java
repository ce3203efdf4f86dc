/*
 * Wraps native code from three libraries, loaded at class initialization, that hashes data, builds
 * envelopes and verifies signatures. initEngine derives a library path from a package name, stores
 * it in the static enginePath and passes it to native code. buildEnvelope, hash and verify each
 * pass that stored path again before their own native call, so until initEngine runs they pass the
 * empty initial path. The constructor fills two fixed byte arrays. Failing envelope and hash calls
 * return an empty array and keep the native code in lastError, while verify returns the native
 * code directly.
 */
package com.example.sdtverify;

/**
 * Native entry points are static and shared by all instances, as is enginePath. The byte buffers
 * and lastError belong to each instance.
 */
public class sdtVerify {
	// 引擎加载路径
	private static String enginePath = "";
	// 模板数据的字节形式
	private byte templateBytes[];
	// 模板数据
	private short template[] = {
			(short) 0x30, (short) 0x82, (short) 0x01, (short) 0x67, (short) 0x30, (short) 0x82, (short) 0x01,
			(short) 0x0B, (short) 0xA0, (short) 0x03, (short) 0x02, (short) 0x01, (short) 0x02, (short) 0x02,
			(short) 0x08, (short) 0x68, (short) 0x7E, (short) 0xFE, (short) 0x91, (short) 0x25, (short) 0xE8,
			(short) 0x3B, (short) 0xBA, (short) 0x30, (short) 0x0C, (short) 0x06, (short) 0x08, (short) 0x2A,
			(short) 0x81, (short) 0x1C, (short) 0xCF, (short) 0x55, (short) 0x01, (short) 0x83, (short) 0x75,
			(short) 0x05, (short) 0x00, (short) 0x30, (short) 0x2F, (short) 0x31, (short) 0x0B, (short) 0x30,
			(short) 0x09, (short) 0x06, (short) 0x03, (short) 0x55, (short) 0x04, (short) 0x06, (short) 0x13,
			(short) 0x02, (short) 0x43, (short) 0x4E, (short) 0x31, (short) 0x0E, (short) 0x30, (short) 0x0C,
			(short) 0x06, (short) 0x03, (short) 0x55, (short) 0x04, (short) 0x0A, (short) 0x13, (short) 0x05,
			(short) 0x47, (short) 0x41, (short) 0x59, (short) 0x53, (short) 0x31, (short) 0x31, (short) 0x10,
			(short) 0x30, (short) 0x0E, (short) 0x06, (short) 0x03, (short) 0x55, (short) 0x04, (short) 0x03,
			(short) 0x13, (short) 0x07, (short) 0x47, (short) 0x41, (short) 0x42, (short) 0x59, (short) 0x53,
			(short) 0x4A, (short) 0x5A, (short) 0x30, (short) 0x1E, (short) 0x17, (short) 0x0D, (short) 0x31,
			(short) 0x35, (short) 0x30, (short) 0x37, (short) 0x32, (short) 0x37, (short) 0x31, (short) 0x31,
			(short) 0x30, (short) 0x30, (short) 0x35, (short) 0x39, (short) 0x5A, (short) 0x17, (short) 0x0D,
			(short) 0x31, (short) 0x36, (short) 0x30, (short) 0x37, (short) 0x30, (short) 0x31, (short) 0x31,
			(short) 0x31, (short) 0x30, (short) 0x30, (short) 0x35, (short) 0x39, (short) 0x5A, (short) 0x30,
			(short) 0x2F, (short) 0x31, (short) 0x0B, (short) 0x30, (short) 0x09, (short) 0x06, (short) 0x03,
			(short) 0x55, (short) 0x04, (short) 0x06, (short) 0x13, (short) 0x02, (short) 0x43, (short) 0x4E,
			(short) 0x31, (short) 0x0D, (short) 0x30, (short) 0x0B, (short) 0x06, (short) 0x03, (short) 0x55,
			(short) 0x04, (short) 0x0A, (short) 0x13, (short) 0x04, (short) 0x47, (short) 0x41, (short) 0x59,
			(short) 0x53, (short) 0x31, (short) 0x11, (short) 0x30, (short) 0x0F, (short) 0x06, (short) 0x03,
			(short) 0x55, (short) 0x04, (short) 0x03, (short) 0x13, (short) 0x08, (short) 0x52, (short) 0x5A,
			(short) 0x46, (short) 0x57, (short) 0x59, (short) 0x57, (short) 0x30, (short) 0x32, (short) 0x30,
			(short) 0x59, (short) 0x30, (short) 0x13, (short) 0x06, (short) 0x07, (short) 0x2A, (short) 0x86,
			(short) 0x48, (short) 0xCE, (short) 0x3D, (short) 0x02, (short) 0x01, (short) 0x06, (short) 0x08,
			(short) 0x2A, (short) 0x81, (short) 0x1C, (short) 0xCF, (short) 0x55, (short) 0x01, (short) 0x82,
			(short) 0x2D, (short) 0x03, (short) 0x42, (short) 0x00, (short) 0x04, (short) 0xD1, (short) 0x2C,
			(short) 0x70, (short) 0xB4, (short) 0xE2, (short) 0xC5, (short) 0xD8, (short) 0xF9, (short) 0x64,
			(short) 0x22, (short) 0xBE, (short) 0x93, (short) 0xD0, (short) 0xFB, (short) 0x26, (short) 0x68,
			(short) 0x74, (short) 0x63, (short) 0xA7, (short) 0xDB, (short) 0xD3, (short) 0xB6, (short) 0xA2,
			(short) 0xF7, (short) 0xD8, (short) 0xC6, (short) 0x29, (short) 0xED, (short) 0x4B, (short) 0x3A,
			(short) 0x0D, (short) 0x8D, (short) 0x90, (short) 0x0A, (short) 0x48, (short) 0xA6, (short) 0x43,
			(short) 0x8D, (short) 0x2A, (short) 0xDD, (short) 0xF4, (short) 0x93, (short) 0xB9, (short) 0x87,
			(short) 0xE7, (short) 0x59, (short) 0xA3, (short) 0x59, (short) 0xE4, (short) 0x42, (short) 0x42,
			(short) 0xCD, (short) 0x6B, (short) 0x2E, (short) 0x92, (short) 0x16, (short) 0xC8, (short) 0x26,
			(short) 0xD8, (short) 0x22, (short) 0x4B, (short) 0x01, (short) 0x2C, (short) 0xA4, (short) 0xA3,
			(short) 0x0F, (short) 0x30, (short) 0x0D, (short) 0x30, (short) 0x0B, (short) 0x06, (short) 0x03,
			(short) 0x55, (short) 0x1D, (short) 0x0F, (short) 0x04, (short) 0x04, (short) 0x03, (short) 0x02,
			(short) 0x06, (short) 0xC0, (short) 0x30, (short) 0x0C, (short) 0x06, (short) 0x08, (short) 0x2A,
			(short) 0x81, (short) 0x1C, (short) 0xCF, (short) 0x55, (short) 0x01, (short) 0x83, (short) 0x75,
			(short) 0x05, (short) 0x00, (short) 0x03, (short) 0x48, (short) 0x00, (short) 0x30, (short) 0x45,
			(short) 0x02, (short) 0x20, (short) 0x2D, (short) 0xDA, (short) 0x94, (short) 0x10, (short) 0xAB,
			(short) 0xF9, (short) 0x02, (short) 0xBC, (short) 0x4B, (short) 0x6F, (short) 0x00, (short) 0x70,
			(short) 0x56, (short) 0xBC, (short) 0x11, (short) 0xD6, (short) 0x82, (short) 0x77, (short) 0x61,
			(short) 0xED, (short) 0xF7, (short) 0x4D, (short) 0x18, (short) 0xCB, (short) 0xD7, (short) 0x7E,
			(short) 0xEC, (short) 0x45, (short) 0x23, (short) 0xB0, (short) 0x9D, (short) 0x24, (short) 0x02,
			(short) 0x21, (short) 0x00, (short) 0xB0, (short) 0x57, (short) 0x5B, (short) 0xEF, (short) 0x89,
			(short) 0x06, (short) 0x4B, (short) 0x66, (short) 0x2D, (short) 0x3D, (short) 0x4C, (short) 0xC4,
			(short) 0xB3, (short) 0xF3, (short) 0xB3, (short) 0x80, (short) 0x52, (short) 0x41, (short) 0x0E,
			(short) 0x20, (short) 0xA2, (short) 0x32, (short) 0x39, (short) 0x68, (short) 0xE8, (short) 0x44,
			(short) 0x6D, (short) 0x70, (short) 0x70, (short) 0x7D, (short) 0xAA, (short) 0x80
	};
	// 证书数据
	private byte[] certBytes;
	// 信息代码
	private int lastError;

	// 获取数字信封参数
	public native static int getEnvelop(String algo, byte[] src, int srcLen, byte[] destCert, int destCertLen,
			byte[] dst, int maxDstLen, int[] dstLen);

	/**
	 * Returns a native status code. initEngine hands this status back to its caller, while
	 * buildEnvelope, hash and verify call it and discard the result.
	 */
	public native static int setEnginePath(String enginePath);

	// 非对称验签
	public native static int getVerify(byte[] src, int srcLen, byte[] dst, int maxDstLen, byte[] destCert,
			int destCertLen);

	// 求哈希
	public native static int getHash(String algo, byte[] src, int srcLen, byte[] hash);

	static {
		// The libraries load in this order: egsm, secApi, then sdtVerify. If any one is missing,
		// System.loadLibrary throws UnsatisfiedLinkError and the class cannot initialize, so no
		// method here becomes usable.
		System.loadLibrary("egsm");
		System.loadLibrary("secApi");
		System.loadLibrary("sdtVerify");
	}

	/**
	 * Returns 0x10 without calling native code when packageName is the empty string, and otherwise
	 * returns setEnginePath's status. A null packageName does not equal the empty string, so it
	 * passes the check and yields the path /data/data/null/lib.
	 */
	public static int initEngine(String packageName) {
		// Only the exact empty string is rejected here; whitespace or any other text goes on to
		// setEnginePath unchanged.
		if ("".equals(packageName)) {
			// 非法加载路径
			return 0x10;
		} else {
			// 引擎加载路径
			enginePath = "/data/data/" + packageName + "/lib";
			// Example: packageName com.sample.app gives /data/data/com.sample.app/lib. The path is
			// kept in the static field, so every instance reuses it on its later calls.
			return setEnginePath(enginePath);
		}
	}

	/**
	 * Builds both byte arrays and resets lastError. No native call happens here, so construction
	 * does not depend on initEngine having run.
	 */
	public sdtVerify() {
		// templateBytes has the same length as template, one byte per short; the loop at the end
		// of the constructor fills it.
		templateBytes = new byte[template.length];
		// Sized at 382, and the assignments below set each index from 0 to 381 exactly once. If
		// bytes are added or removed, this size must change to match. Otherwise the extra writes
		// throw ArrayIndexOutOfBoundsException, or unset trailing slots stay zero.
		certBytes = new byte[382];
		// The (byte) casts are needed because values of 0x80 and above exceed Java's signed byte
		// range; for example 0x82 is stored as -126 and reads back as 0x82 when masked with &
		// 0xFF.
		certBytes[0] = (byte) 0x30;
		certBytes[1] = (byte) 0x82;
		certBytes[2] = (byte) 0x01;
		certBytes[3] = (byte) 0x7A;
		certBytes[4] = (byte) 0x30;
		certBytes[5] = (byte) 0x82;
		certBytes[6] = (byte) 0x01;
		certBytes[7] = (byte) 0x1E;
		certBytes[8] = (byte) 0xA0;
		certBytes[9] = (byte) 0x03;
		certBytes[10] = (byte) 0x02;
		certBytes[11] = (byte) 0x01;
		certBytes[12] = (byte) 0x02;
		certBytes[13] = (byte) 0x02;
		certBytes[14] = (byte) 0x08;
		certBytes[15] = (byte) 0x7F;
		certBytes[16] = (byte) 0x7A;
		certBytes[17] = (byte) 0xC1;
		certBytes[18] = (byte) 0x2A;
		certBytes[19] = (byte) 0xE2;
		certBytes[20] = (byte) 0x50;
		certBytes[21] = (byte) 0x29;
		certBytes[22] = (byte) 0xCF;
		certBytes[23] = (byte) 0x30;
		certBytes[24] = (byte) 0x0C;
		certBytes[25] = (byte) 0x06;
		certBytes[26] = (byte) 0x08;
		certBytes[27] = (byte) 0x2A;
		certBytes[28] = (byte) 0x81;
		certBytes[29] = (byte) 0x1C;
		certBytes[30] = (byte) 0xCF;
		certBytes[31] = (byte) 0x55;
		certBytes[32] = (byte) 0x01;
		certBytes[33] = (byte) 0x83;
		certBytes[34] = (byte) 0x75;
		certBytes[35] = (byte) 0x05;
		certBytes[36] = (byte) 0x00;
		certBytes[37] = (byte) 0x30;
		certBytes[38] = (byte) 0x31;
		certBytes[39] = (byte) 0x31;
		certBytes[40] = (byte) 0x0B;
		certBytes[41] = (byte) 0x30;
		certBytes[42] = (byte) 0x09;
		certBytes[43] = (byte) 0x06;
		certBytes[44] = (byte) 0x03;
		certBytes[45] = (byte) 0x55;
		certBytes[46] = (byte) 0x04;
		certBytes[47] = (byte) 0x06;
		certBytes[48] = (byte) 0x13;
		certBytes[49] = (byte) 0x02;
		certBytes[50] = (byte) 0x43;
		certBytes[51] = (byte) 0x4E;
		certBytes[52] = (byte) 0x31;
		certBytes[53] = (byte) 0x11;
		certBytes[54] = (byte) 0x30;
		certBytes[55] = (byte) 0x0F;
		certBytes[56] = (byte) 0x06;
		certBytes[57] = (byte) 0x03;
		certBytes[58] = (byte) 0x55;
		certBytes[59] = (byte) 0x04;
		certBytes[60] = (byte) 0x0A;
		certBytes[61] = (byte) 0x13;
		certBytes[62] = (byte) 0x08;
		certBytes[63] = (byte) 0x47;
		certBytes[64] = (byte) 0x4C;
		certBytes[65] = (byte) 0x43;
		certBytes[66] = (byte) 0x54;
		certBytes[67] = (byte) 0x49;
		certBytes[68] = (byte) 0x44;
		certBytes[69] = (byte) 0x30;
		certBytes[70] = (byte) 0x31;
		certBytes[71] = (byte) 0x31;
		certBytes[72] = (byte) 0x0F;
		certBytes[73] = (byte) 0x30;
		certBytes[74] = (byte) 0x0D;
		certBytes[75] = (byte) 0x06;
		certBytes[76] = (byte) 0x03;
		certBytes[77] = (byte) 0x55;
		certBytes[78] = (byte) 0x04;
		certBytes[79] = (byte) 0x03;
		certBytes[80] = (byte) 0x13;
		certBytes[81] = (byte) 0x06;
		certBytes[82] = (byte) 0x47;
		certBytes[83] = (byte) 0x4C;
		certBytes[84] = (byte) 0x43;
		certBytes[85] = (byte) 0x41;
		certBytes[86] = (byte) 0x30;
		certBytes[87] = (byte) 0x31;
		certBytes[88] = (byte) 0x30;
		certBytes[89] = (byte) 0x1E;
		certBytes[90] = (byte) 0x17;
		certBytes[91] = (byte) 0x0D;
		certBytes[92] = (byte) 0x31;
		certBytes[93] = (byte) 0x35;
		certBytes[94] = (byte) 0x31;
		certBytes[95] = (byte) 0x30;
		certBytes[96] = (byte) 0x31;
		certBytes[97] = (byte) 0x32;
		certBytes[98] = (byte) 0x30;
		certBytes[99] = (byte) 0x37;
		certBytes[100] = (byte) 0x30;
		certBytes[101] = (byte) 0x37;
		certBytes[102] = (byte) 0x32;
		certBytes[103] = (byte) 0x32;
		certBytes[104] = (byte) 0x5A;
		certBytes[105] = (byte) 0x17;
		certBytes[106] = (byte) 0x0D;
		certBytes[107] = (byte) 0x32;
		certBytes[108] = (byte) 0x30;
		certBytes[109] = (byte) 0x31;
		certBytes[110] = (byte) 0x30;
		certBytes[111] = (byte) 0x31;
		certBytes[112] = (byte) 0x30;
		certBytes[113] = (byte) 0x30;
		certBytes[114] = (byte) 0x37;
		certBytes[115] = (byte) 0x30;
		certBytes[116] = (byte) 0x37;
		certBytes[117] = (byte) 0x32;
		certBytes[118] = (byte) 0x32;
		certBytes[119] = (byte) 0x5A;
		certBytes[120] = (byte) 0x30;
		certBytes[121] = (byte) 0x40;
		certBytes[122] = (byte) 0x31;
		certBytes[123] = (byte) 0x0B;
		certBytes[124] = (byte) 0x30;
		certBytes[125] = (byte) 0x09;
		certBytes[126] = (byte) 0x06;
		certBytes[127] = (byte) 0x03;
		certBytes[128] = (byte) 0x55;
		certBytes[129] = (byte) 0x04;
		certBytes[130] = (byte) 0x06;
		certBytes[131] = (byte) 0x13;
		certBytes[132] = (byte) 0x02;
		certBytes[133] = (byte) 0x43;
		certBytes[134] = (byte) 0x4E;
		certBytes[135] = (byte) 0x31;
		certBytes[136] = (byte) 0x11;
		certBytes[137] = (byte) 0x30;
		certBytes[138] = (byte) 0x0F;
		certBytes[139] = (byte) 0x06;
		certBytes[140] = (byte) 0x03;
		certBytes[141] = (byte) 0x55;
		certBytes[142] = (byte) 0x04;
		certBytes[143] = (byte) 0x0A;
		certBytes[144] = (byte) 0x13;
		certBytes[145] = (byte) 0x08;
		certBytes[146] = (byte) 0x47;
		certBytes[147] = (byte) 0x4C;
		certBytes[148] = (byte) 0x43;
		certBytes[149] = (byte) 0x54;
		certBytes[150] = (byte) 0x49;
		certBytes[151] = (byte) 0x44;
		certBytes[152] = (byte) 0x30;
		certBytes[153] = (byte) 0x31;
		certBytes[154] = (byte) 0x31;
		certBytes[155] = (byte) 0x0D;
		certBytes[156] = (byte) 0x30;
		certBytes[157] = (byte) 0x0B;
		certBytes[158] = (byte) 0x06;
		certBytes[159] = (byte) 0x03;
		certBytes[160] = (byte) 0x55;
		certBytes[161] = (byte) 0x04;
		certBytes[162] = (byte) 0x0B;
		certBytes[163] = (byte) 0x13;
		certBytes[164] = (byte) 0x04;
		certBytes[165] = (byte) 0x53;
		certBytes[166] = (byte) 0x49;
		certBytes[167] = (byte) 0x47;
		certBytes[168] = (byte) 0x4E;
		certBytes[169] = (byte) 0x31;
		certBytes[170] = (byte) 0x0F;
		certBytes[171] = (byte) 0x30;
		certBytes[172] = (byte) 0x0D;
		certBytes[173] = (byte) 0x06;
		certBytes[174] = (byte) 0x03;
		certBytes[175] = (byte) 0x55;
		certBytes[176] = (byte) 0x04;
		certBytes[177] = (byte) 0x03;
		certBytes[178] = (byte) 0x13;
		certBytes[179] = (byte) 0x06;
		certBytes[180] = (byte) 0x52;
		certBytes[181] = (byte) 0x5A;
		certBytes[182] = (byte) 0x46;
		certBytes[183] = (byte) 0x57;
		certBytes[184] = (byte) 0x30;
		certBytes[185] = (byte) 0x31;
		certBytes[186] = (byte) 0x30;
		certBytes[187] = (byte) 0x59;
		certBytes[188] = (byte) 0x30;
		certBytes[189] = (byte) 0x13;
		certBytes[190] = (byte) 0x06;
		certBytes[191] = (byte) 0x07;
		certBytes[192] = (byte) 0x2A;
		certBytes[193] = (byte) 0x86;
		certBytes[194] = (byte) 0x48;
		certBytes[195] = (byte) 0xCE;
		certBytes[196] = (byte) 0x3D;
		certBytes[197] = (byte) 0x02;
		certBytes[198] = (byte) 0x01;
		certBytes[199] = (byte) 0x06;
		certBytes[200] = (byte) 0x08;
		certBytes[201] = (byte) 0x2A;
		certBytes[202] = (byte) 0x81;
		certBytes[203] = (byte) 0x1C;
		certBytes[204] = (byte) 0xCF;
		certBytes[205] = (byte) 0x55;
		certBytes[206] = (byte) 0x01;
		certBytes[207] = (byte) 0x82;
		certBytes[208] = (byte) 0x2D;
		certBytes[209] = (byte) 0x03;
		certBytes[210] = (byte) 0x42;
		certBytes[211] = (byte) 0x00;
		certBytes[212] = (byte) 0x04;
		certBytes[213] = (byte) 0x2B;
		certBytes[214] = (byte) 0x0F;
		certBytes[215] = (byte) 0x37;
		certBytes[216] = (byte) 0x55;
		certBytes[217] = (byte) 0xC9;
		certBytes[218] = (byte) 0x14;
		certBytes[219] = (byte) 0xD9;
		certBytes[220] = (byte) 0xC6;
		certBytes[221] = (byte) 0x1C;
		certBytes[222] = (byte) 0xB4;
		certBytes[223] = (byte) 0xFE;
		certBytes[224] = (byte) 0x6B;
		certBytes[225] = (byte) 0x5F;
		certBytes[226] = (byte) 0xB1;
		certBytes[227] = (byte) 0xD1;
		certBytes[228] = (byte) 0xA6;
		certBytes[229] = (byte) 0x83;
		certBytes[230] = (byte) 0xB3;
		certBytes[231] = (byte) 0xD3;
		certBytes[232] = (byte) 0x70;
		certBytes[233] = (byte) 0xA0;
		certBytes[234] = (byte) 0xE2;
		certBytes[235] = (byte) 0x4C;
		certBytes[236] = (byte) 0xD1;
		certBytes[237] = (byte) 0xE9;
		certBytes[238] = (byte) 0x2B;
		certBytes[239] = (byte) 0x7F;
		certBytes[240] = (byte) 0x80;
		certBytes[241] = (byte) 0xA7;
		certBytes[242] = (byte) 0x32;
		certBytes[243] = (byte) 0x37;
		certBytes[244] = (byte) 0x41;
		certBytes[245] = (byte) 0x8D;
		certBytes[246] = (byte) 0x1D;
		certBytes[247] = (byte) 0x9B;
		certBytes[248] = (byte) 0x2B;
		certBytes[249] = (byte) 0x42;
		certBytes[250] = (byte) 0xB0;
		certBytes[251] = (byte) 0x8C;
		certBytes[252] = (byte) 0xC1;
		certBytes[253] = (byte) 0x67;
		certBytes[254] = (byte) 0x48;
		certBytes[255] = (byte) 0xF4;
		certBytes[256] = (byte) 0xD4;
		certBytes[257] = (byte) 0xB6;
		certBytes[258] = (byte) 0x28;
		certBytes[259] = (byte) 0x38;
		certBytes[260] = (byte) 0xEC;
		certBytes[261] = (byte) 0xE9;
		certBytes[262] = (byte) 0x11;
		certBytes[263] = (byte) 0x93;
		certBytes[264] = (byte) 0x54;
		certBytes[265] = (byte) 0x1A;
		certBytes[266] = (byte) 0x43;
		certBytes[267] = (byte) 0x2B;
		certBytes[268] = (byte) 0x94;
		certBytes[269] = (byte) 0x0D;
		certBytes[270] = (byte) 0xE5;
		certBytes[271] = (byte) 0x1D;
		certBytes[272] = (byte) 0x45;
		certBytes[273] = (byte) 0xF0;
		certBytes[274] = (byte) 0x13;
		certBytes[275] = (byte) 0x8C;
		certBytes[276] = (byte) 0x1B;
		certBytes[277] = (byte) 0xA3;
		certBytes[278] = (byte) 0x0F;
		certBytes[279] = (byte) 0x30;
		certBytes[280] = (byte) 0x0D;
		certBytes[281] = (byte) 0x30;
		certBytes[282] = (byte) 0x0B;
		certBytes[283] = (byte) 0x06;
		certBytes[284] = (byte) 0x03;
		certBytes[285] = (byte) 0x55;
		certBytes[286] = (byte) 0x1D;
		certBytes[287] = (byte) 0x0F;
		certBytes[288] = (byte) 0x04;
		certBytes[289] = (byte) 0x04;
		certBytes[290] = (byte) 0x03;
		certBytes[291] = (byte) 0x02;
		certBytes[292] = (byte) 0x04;
		certBytes[293] = (byte) 0x30;
		certBytes[294] = (byte) 0x30;
		certBytes[295] = (byte) 0x0C;
		certBytes[296] = (byte) 0x06;
		certBytes[297] = (byte) 0x08;
		certBytes[298] = (byte) 0x2A;
		certBytes[299] = (byte) 0x81;
		certBytes[300] = (byte) 0x1C;
		certBytes[301] = (byte) 0xCF;
		certBytes[302] = (byte) 0x55;
		certBytes[303] = (byte) 0x01;
		certBytes[304] = (byte) 0x83;
		certBytes[305] = (byte) 0x75;
		certBytes[306] = (byte) 0x05;
		certBytes[307] = (byte) 0x00;
		certBytes[308] = (byte) 0x03;
		certBytes[309] = (byte) 0x48;
		certBytes[310] = (byte) 0x00;
		certBytes[311] = (byte) 0x30;
		certBytes[312] = (byte) 0x45;
		certBytes[313] = (byte) 0x02;
		certBytes[314] = (byte) 0x21;
		certBytes[315] = (byte) 0x00;
		certBytes[316] = (byte) 0xF2;
		certBytes[317] = (byte) 0x79;
		certBytes[318] = (byte) 0x87;
		certBytes[319] = (byte) 0x09;
		certBytes[320] = (byte) 0xA1;
		certBytes[321] = (byte) 0x84;
		certBytes[322] = (byte) 0xFE;
		certBytes[323] = (byte) 0xE6;
		certBytes[324] = (byte) 0x86;
		certBytes[325] = (byte) 0x27;
		certBytes[326] = (byte) 0xC6;
		certBytes[327] = (byte) 0x8C;
		certBytes[328] = (byte) 0x36;
		certBytes[329] = (byte) 0xAD;
		certBytes[330] = (byte) 0x71;
		certBytes[331] = (byte) 0x7B;
		certBytes[332] = (byte) 0x78;
		certBytes[333] = (byte) 0x0F;
		certBytes[334] = (byte) 0x6A;
		certBytes[335] = (byte) 0x14;
		certBytes[336] = (byte) 0x33;
		certBytes[337] = (byte) 0x4C;
		certBytes[338] = (byte) 0xA2;
		certBytes[339] = (byte) 0x94;
		certBytes[340] = (byte) 0x19;
		certBytes[341] = (byte) 0x67;
		certBytes[342] = (byte) 0x44;
		certBytes[343] = (byte) 0x86;
		certBytes[344] = (byte) 0xBA;
		certBytes[345] = (byte) 0xB5;
		certBytes[346] = (byte) 0xC5;
		certBytes[347] = (byte) 0xFB;
		certBytes[348] = (byte) 0x02;
		certBytes[349] = (byte) 0x20;
		certBytes[350] = (byte) 0x03;
		certBytes[351] = (byte) 0xA7;
		certBytes[352] = (byte) 0x77;
		certBytes[353] = (byte) 0x38;
		certBytes[354] = (byte) 0xF3;
		certBytes[355] = (byte) 0x8D;
		certBytes[356] = (byte) 0x41;
		certBytes[357] = (byte) 0x3F;
		certBytes[358] = (byte) 0xEC;
		certBytes[359] = (byte) 0x9A;
		certBytes[360] = (byte) 0x79;
		certBytes[361] = (byte) 0x33;
		certBytes[362] = (byte) 0x68;
		certBytes[363] = (byte) 0x28;
		certBytes[364] = (byte) 0x18;
		certBytes[365] = (byte) 0xFE;
		certBytes[366] = (byte) 0x00;
		certBytes[367] = (byte) 0x41;
		certBytes[368] = (byte) 0xFA;
		certBytes[369] = (byte) 0x9D;
		certBytes[370] = (byte) 0x86;
		certBytes[371] = (byte) 0x78;
		certBytes[372] = (byte) 0x21;
		certBytes[373] = (byte) 0x3B;
		certBytes[374] = (byte) 0x47;
		certBytes[375] = (byte) 0x90;
		certBytes[376] = (byte) 0x22;
		certBytes[377] = (byte) 0xA4;
		certBytes[378] = (byte) 0xC3;
		certBytes[379] = (byte) 0xD0;
		certBytes[380] = (byte) 0x11;
		// This is the highest index, 381, which is the array length 382 minus one. Any byte
		// appended after it needs the length at the top of the constructor raised first.
		certBytes[381] = (byte) 0x07;
		// lastError starts at 0 for each new instance. Unlike enginePath it is per instance, so
		// codes from one object never show in another.
		lastError = 0;
		// Narrowing each short to byte keeps its low eight bits. The template values all lie
		// between 0x00 and 0xFF, so each byte keeps its value; for example 0xCF (207) becomes byte
		// -49, which reads back as 0xCF with & 0xFF.
		for (int i = 0; i < template.length; i++) {
			templateBytes[i] = (byte) template[i];
		}
	}

	// 数字信封
	public byte[] buildEnvelope(String algo, byte[] src, byte[] destCert) {
		// The output buffer holds 1024 bytes plus the certificate length; a 382-byte certificate
		// gives 1406 bytes. The same figure is passed to native code as the maximum output length.
		// A null destCert throws NullPointerException here, before any native call.
		byte[] dst = new byte[1024 + destCert.length];
		// A one-element array lets native code report back how many bytes it wrote into dst.
		int[] dstLen = new int[1];
		int dstLenInt;
		int result;
		// The stored enginePath is handed to native code again before every native call.
		setEnginePath(enginePath);
		// The status from the preceding setEnginePath is discarded, so only getEnvelop's result
		// decides success. A null src throws NullPointerException at src.length before native code
		// runs.
		result = getEnvelop(algo, src, src.length, destCert, destCert.length, dst, 1024 + destCert.length, dstLen);
		// The copy runs before result is checked, so dstLen[0] must lie between 0 and the buffer
		// size even when the call fails. A negative count makes new byte[] throw
		// NegativeArraySizeException, and one above 1024 plus destCert.length makes arraycopy
		// throw IndexOutOfBoundsException. Example: a count of 300 returns the first 300 bytes of
		// dst.
		dstLenInt = dstLen[0];
		byte[] ret = new byte[dstLenInt];
		System.arraycopy(dst, 0, ret, 0, dstLenInt);
		// 出错时返回空数组并记录错误代码
		if (result != 0) {
			// The copied bytes are dropped, so the caller sees an empty array. lastError keeps the
			// code, and a later successful call does not reset it.
			ret = "".getBytes();
			lastError = result;
		}
		return ret;
	}

	/**
	 * Native code fills a fixed 32-byte buffer whatever algo names; unlike JSecApi.digest, no
	 * algorithm name is rejected on the Java side. A null src throws NullPointerException at
	 * src.length before the native call.
	 */
	public byte[] hash(String algo, byte[] src) {
		byte[] dstHash = new byte[32];
		int result;
		// As in buildEnvelope, the status from setEnginePath is discarded.
		setEnginePath(enginePath);
		// The whole of src is hashed, because its full length is passed. Hashing part of an array
		// means copying that part into a new array first.
		result = getHash(algo, src, src.length, dstHash);
		// On a nonzero result the 32-byte buffer is replaced by an empty array, and lastError
		// keeps the code until another failure overwrites it.
		if (result != 0) {
			dstHash = "".getBytes();
			lastError = result;
		}
		return dstHash;
	}

	/**
	 * Returns the native status directly and never sets lastError, so a failure here leaves any
	 * earlier code in place. src's length comes from the array itself, but dstLen and destCertLen
	 * come from the caller and are passed to native code unchecked against their arrays' sizes.
	 */
	public int verify(byte[] src, byte[] dst, int dstLen, byte[] destCert, int destCertLen) {
		int result;
		setEnginePath(enginePath);
		// The caller interprets the returned code; buildEnvelope and hash treat 0 as success when
		// they test result != 0.
		result = getVerify(src, src.length, dst, dstLen, destCert, destCertLen);
		return result;
	}
}
