/*
 * Holds three separately sized code arrays (S, K and N) plus a 32-byte version block. Each setter
 * stores its own copy of the caller's bytes.
 */
package kse.android.LadderTool;

class CPLCOpCode
{
	int nSCodeSize;
	byte[] cSCode = null;
	
	int nKCodeSize;
	byte[] cKCode = null;

	int nNCodeSize; 
	byte[] cNCode = null;
	
	byte[] cVerInfo = new byte[32];

	/**
	 * Drops all three arrays and zeroes their sizes; the version block is kept.
	 */
	void ResetData()
	{
		if(cSCode != null)
			cSCode = null;
		if(cKCode != null)
			cKCode = null;
		if(cNCode != null)
			cNCode = null;

		nSCodeSize = 0;
		nKCodeSize = 0;
		nNCodeSize = 0;
	}

	boolean IsEmpty()
	{
		// True only when none of the three codes has both an array and a nonzero size.
		return !((cSCode != null && nSCodeSize != 0) || (cKCode != null && nKCodeSize != 0) || (cNCode != null && nNCodeSize != 0));
	}

	byte[] GetSCode()
	{
		return cSCode;
	}

	int GetSCodeSize()
	{
		return nSCodeSize;
	}

	void SetSCode(byte[] a_cSCode, int a_nSize)
	{
		// Copies the first a_nSize bytes, so later changes to the caller's array have no effect. A
		// size larger than the array throws.
		nSCodeSize = a_nSize;
		cSCode = new byte[a_nSize];
		System.arraycopy(a_cSCode, 0, cSCode, 0, a_nSize);
	}

	byte[] GetKCode()
	{
		return cKCode;
	}

	int GetKCodeSize()
	{
		return nKCodeSize;
	}

	void SetKCode(byte[] a_cKCode, int a_nSize)
	{
		nKCodeSize = a_nSize;
		cKCode = new byte[a_nSize];
		System.arraycopy(a_cKCode, 0, cKCode, 0, a_nSize);
	}

	byte[] GetNCode()
	{
		return cNCode;
	}

	int GetNCodeSize()
	{
		return nNCodeSize;
	}

	void SetNCode(byte[] a_cNCode, int a_nSize)
	{
		nNCodeSize = a_nSize;
		cNCode = new byte[a_nSize];
		System.arraycopy(a_cNCode, 0, cNCode, 0, a_nSize);
	}

	void SetVerInfo(byte[] pVerInfo)
	{
		// Copies exactly 32 bytes; a shorter source array makes arraycopy throw.
		System.arraycopy(pVerInfo,0,cVerInfo,0,32);
	}
}
