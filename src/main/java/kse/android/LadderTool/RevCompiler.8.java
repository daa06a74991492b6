package kse.android.LadderTool;

public class RevCompiler extends LadCompiler
{
    VInstIndex      m_vInstIndex;
    VBlockInfo      m_vBlkInfo;

    boolean UpdateNewBlkInfo(int[] SrtX, int[] SrtY)
    {
        boolean bRet = false;

        // Set up the new block information
        if (m_vBlkInfo.size() != 0)
        {
            BLOCKINFO stBlkInfo = m_vBlkInfo.GetNew(m_vBlkInfo.size() - 1);
            stBlkInfo.SrtX--;
            stBlkInfo.MaxX = stBlkInfo.SrtX;
            stBlkInfo.SrtY++;
            stBlkInfo.MaxY = stBlkInfo.SrtY;

            // The two outputs get the original start, undoing the decrement and increment above.
            // For example, SrtX 3 and SrtY 2 give outputs 3 and 2, while the block keeps MaxX 2
            // and MaxY 3.
            SrtX[0] = stBlkInfo.SrtX + 1;
            SrtY[0] = stBlkInfo.SrtY - 1;

            stBlkInfo.SrtX = 0;
            int nTemp = m_pLadData.vArrGrid.size();
            // MaxY becomes the last grid row when the grid reaches past SrtY, and SrtY otherwise.
            // With 5 rows and SrtY 3, MaxY is 4.
            stBlkInfo.MaxY = nTemp > stBlkInfo.SrtY ? nTemp - 1 : stBlkInfo.SrtY;

            m_vBlkInfo.SetNew(m_vBlkInfo.size() - 1, stBlkInfo);
            bRet = true;
        }

        return bRet;
    }

    boolean IsOutputExist(int nIndex)
    {
        boolean bRet = false;
        // The scan starts at the instruction after nIndex and ends with the shorter of the two
        // lists.
        for (int nJdx = nIndex; (m_pLadData.vInstList.size() > nJdx + 1) && (m_vInstIndex.size() > nJdx + 1); ++nJdx)
        {
            int nTbleIdx = m_vInstIndex.GetNew(nJdx + 1).shortValue();
            // An index outside 0..383 ends the scan instead of reaching pInstInfo.
            if (nTbleIdx < 0 || nTbleIdx > 383)
                break;

            INSTINFO stTemp = m_pLadData.pInstInfo[nTbleIdx];
            // Instruction types 6, 10, 11 and 12 count as outputs
            if (stTemp.m_byType == 6
                    || stTemp.m_byType == 10
                    || stTemp.m_byType == 11
                    || stTemp.m_byType == 12)
            {
                bRet = true;
                break;
            }
        }

        return bRet;
    }

    boolean UpdateBlkMaxX(int[] nY, int[] nX)
    {
        boolean bRet = false;
        if (m_vBlkInfo.size() != 0)
        {
            BLOCKINFO stBlkInfo = m_vBlkInfo.remove(m_vBlkInfo.size() - 1);

            nY[0] = stBlkInfo.SrtY;
            // The output column equals the incremented MaxX.
            nX[0] = stBlkInfo.MaxX + 1;

            stBlkInfo.MaxX++;
            m_vBlkInfo.SetNew(m_vBlkInfo.size(), stBlkInfo);

            bRet = true;

        }

        return bRet;
    }

    boolean UpdateANDLD(int[] pnX, int[] pnY, int[] pnMaxY)
    {
        boolean bRet = false;
        if (m_vBlkInfo.size() >= 2)
        {
            BLOCKINFO stTemp = m_vBlkInfo.remove(m_vBlkInfo.size() - 1);

            int nMaxX = stTemp.MaxX;
            int nMaxY = stTemp.MaxY;

            pnY[0] = stTemp.SrtY;
            pnMaxY[0] = nMaxY;
            pnX[0] = stTemp.SrtX;

            stTemp = m_vBlkInfo.remove(m_vBlkInfo.size() - 1);
            // The two top blocks merge into one that keeps the larger extents. With fewer than two
            // blocks, nothing changes.
            stTemp.MaxX = nMaxX >= stTemp.MaxX ? nMaxX : stTemp.MaxX;
            stTemp.MaxY = nMaxY >= stTemp.MaxY ? nMaxY : stTemp.MaxY;
            m_vBlkInfo.SetNew(m_vBlkInfo.size(), stTemp);

            bRet = true;
        }
        return bRet;
    }

    /**
     * This method has no size check, so the caller must ensure at least one block exists.
     */
    void UpdateBlkInfo(int[] pSrtX, int[] pSrtY)
    {
        BLOCKINFO stBlkInfo = m_vBlkInfo.remove(m_vBlkInfo.size() - 1);
        pSrtX[0] = stBlkInfo.MaxX + 1;
        pSrtY[0] = stBlkInfo.SrtY;
    }

    boolean UpdateORLD(int[] pSrtX, int[] pSrtY, int[] pMaxX, int[] pMaxY, int[] pYHor)
    {
        boolean bRet = false;

        if (m_vBlkInfo.size() >= 2)
        {
            BLOCKINFO stBlkInfo = m_vBlkInfo.remove(m_vBlkInfo.size() - 1);

            BLOCKINFO stTemp = m_vBlkInfo.remove(m_vBlkInfo.size() - 1);
            pMaxX[0] = stBlkInfo.MaxX >= stTemp.MaxX ? stBlkInfo.MaxX : stTemp.MaxX;
            // SrtX takes the smaller MaxX of the two blocks. YHor takes the SrtY of that same
            // block, and the popped block wins a tie. For example, popped MaxX 5 and SrtY 4 over
            // MaxX 3 and SrtY 1 give MaxX 5, SrtX 3 and YHor 1.
            pSrtX[0] = stBlkInfo.MaxX < stTemp.MaxX ? stBlkInfo.MaxX : stTemp.MaxX;
            pYHor[0] = stBlkInfo.MaxX <= stTemp.MaxX ? stBlkInfo.SrtY : stTemp.SrtY;
            pSrtY[0] = stTemp.SrtY;

            pMaxY[0] = stBlkInfo.SrtY;

            stTemp.MaxX = pMaxX[0];
            stTemp.MaxY = stBlkInfo.MaxY;
            m_vBlkInfo.SetNew(m_vBlkInfo.size(), stTemp);

            bRet = true;
        }

        return bRet;
    }

    boolean UpdateBlkMaxY(int[] pSrtX, int[] pSrtY, int[] pMaxX, int[] pMaxY, int Type)
    {
        boolean bRet = false;

        // Instruction types 6 to 12 leave the block unchanged
        if (m_vBlkInfo.size() != 0 && (Type < 6 || Type > 12))
        {
            BLOCKINFO stBlkInfo = m_vBlkInfo.remove(m_vBlkInfo.size() - 1);
            pSrtX[0] = stBlkInfo.SrtX;
            pMaxY[0] = stBlkInfo.MaxY + 1;
            pSrtY[0] = stBlkInfo.SrtY;
            pMaxX[0] = stBlkInfo.MaxX;
            stBlkInfo.MaxY++;
            m_vBlkInfo.SetNew(m_vBlkInfo.size(), stBlkInfo);

            bRet = true;

        }
        return bRet;
    }

    int GetMaxColSR(int nHeight)
    {
        int nMaxX = -1;

        if (m_vBlkInfo.size() == nHeight)
        {
            // nHeight must not exceed 3. When the block count differs from nHeight, -1 is returned
            // untouched.
            BLOCKINFO[] stBlkInfo = new BLOCKINFO[3];

            // Get all information from the top of the list
            int nIdx;
            for (nIdx = 0; nIdx < nHeight; ++nIdx)
                stBlkInfo[nIdx] = m_vBlkInfo.remove(m_vBlkInfo.size() - 1);

            nMaxX = stBlkInfo[0].MaxX;
            for (nIdx = 0; nIdx < nHeight; ++nIdx)
                nMaxX = nMaxX <= stBlkInfo[nIdx].MaxX ? stBlkInfo[nIdx].MaxX : nMaxX;

            for (nIdx = 0; nIdx < nHeight; ++nIdx)
                m_vBlkInfo.SetNew(m_vBlkInfo.size(), stBlkInfo[nIdx]);

        }

        return nMaxX;
    }

    boolean IsAndLD(int nIndex)
    {
        int nNdx = 0;
        boolean bRet = false;
        for (int nJdx = nIndex; m_pLadData.vInstList.size() > nJdx + 1 && m_vInstIndex.size() > nJdx + 1; ++nJdx)
        {
            int nTbleIdx = m_vInstIndex.GetNew(nJdx + 1).shortValue();
            if (nTbleIdx < 0 || nTbleIdx > 383)
                break;
            INSTINFO stTemp = m_pLadData.pInstInfo[nTbleIdx];
            // Type 1 opens a level; types 4 and 3 close one
            if (stTemp.m_byType == 1)
                ++nNdx;
            else if (stTemp.m_byType == 4)
            {
                // A close at level zero drives nNdx negative without stopping the scan. True comes
                // only when the first balancing close is type 3.
                if (--nNdx == 0)
                    break;
            }
            else if (stTemp.m_byType == 3)
            {
                if (--nNdx == 0)
				{
                    bRet = true;
                    break;
				}
            }
            else if (stTemp.m_byType == 6 || stTemp.m_byType == 7)
            {
                break;
            }
        }

        return bRet;
    }

}
