package kse.android.LadderTool;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One cell of the ladder grid: its view id (low five bits, 0x20 a vertical line), a horizontal line
 * below it, the instruction table index (511 for none) and the index in the mnemonic list.
 */
class GridCell implements Parcelable
{
	byte	m_byID;
	byte	m_byHLine;
	short	m_shInstIdx = 511;
	short	m_shListIdx = -1;

	GridCell()
	{
	}

	void ClearGC()
	{
		m_byID = 0;
		m_byHLine = 0;
		m_shInstIdx = 511;
		m_shListIdx = -1;
	}

	void Set(GridCell a_oGC)
	{
		m_byID = a_oGC.m_byID;
		m_byHLine = a_oGC.m_byHLine;
		m_shInstIdx = a_oGC.m_shInstIdx;
		m_shListIdx = a_oGC.m_shListIdx;
	}

	public int describeContents()
	{
		return 0;
	}

	public void writeToParcel(Parcel a_oDest, int a_iFlags)
	{
		a_oDest.writeByte(m_byID);
		a_oDest.writeByte(m_byHLine);
		a_oDest.writeInt(m_shInstIdx);
		a_oDest.writeInt(m_shListIdx);
	}

	public static final Parcelable.Creator<GridCell> CREATOR = new Parcelable.Creator<GridCell>()
	{
		public GridCell createFromParcel(Parcel a_oSrc)
		{
			GridCell oGC = new GridCell();
			oGC.m_byID = a_oSrc.readByte();
			oGC.m_byHLine = a_oSrc.readByte();
			oGC.m_shInstIdx = (short) a_oSrc.readInt();
			oGC.m_shListIdx = (short) a_oSrc.readInt();
			return oGC;
		}

		public GridCell[] newArray(int a_iSize)
		{
			return new GridCell[a_iSize];
		}
	};
}
