/*
 * Turns a caller-fed stream of touch events into double taps. If a second event arrives within 500
 * ms of the first and within 20 pixels of it on each axis, OnDTap is called with the first event's
 * position. The event's action is never checked, so every call counts as a tap. A listener must be
 * set before any double tap occurs.
 */
package kse.android.LadderTool;

import android.view.MotionEvent;

import java.util.Date;

public class TapListener
{
	private static final int m_iTimeOut = 500;//ms
	private OnDTapListener m_oListener;
	private Date m_lastDate = null;
	private float m_fLastX = 0.0f;
	private float m_fLastY = 0.0f;
	
	TapListener()
	{
		
	}
	
	public interface OnDTapListener
	{
		/**
         * Called when a double tap has occurred.
         * 
         * @param fX the double tap x position.
         * @param fY the double tap y position.
         */
		void OnDTap(float fX, float fY);
	}
	
	public void setOnDTapListener(OnDTapListener a_oListener)
	{
		m_oListener = a_oListener;
	}
	
	private int GetTimeElapsed(Date a_pNewDate)
	{
		// Requires a pending first tap, since m_lastDate must not be null.
		return (int)(a_pNewDate.getTime() - m_lastDate.getTime());
	}
	
	public boolean OnTouchListener(MotionEvent event)
	{
		boolean bRet = false;
		
		// With no pending tap, this event becomes the first tap of a possible pair.
		if( m_lastDate == null )
		{
			m_fLastX = event.getX();
			m_fLastY = event.getY();
			m_lastDate = new Date();
		}
		else
		{
			Date currTime = new Date();
			if( GetTimeElapsed(currTime) < m_iTimeOut )
			{
				// E.g. a first tap at (100,100) and a second at (115,90) 300 ms later are both
				// within 20, so OnDTap(100,100) fires.
				if( Math.abs(event.getX() - m_fLastX) <= 20 &&
				Math.abs(event.getY() - m_fLastY) <= 20 )
				{
					m_oListener.OnDTap(m_fLastX, m_fLastY);
					// Clearing the pending tap makes the next event start a new pair, so a third
					// quick tap is not chained onto this one.
					m_lastDate = null;
					bRet = true;
				}
				else
				{
					// Too far away: this event replaces the pending tap and becomes the new first
					// tap.
					m_lastDate = currTime;
					m_fLastX = event.getX();
					m_fLastY = event.getY();
				}
			}
			else
			{

				m_lastDate = currTime;
				m_fLastX = event.getX();
				m_fLastY = event.getY();
			}
		}
		
		return bRet;
	}
}
