/*
 * Holds two int arrays, Opr1 and Opr2, which are null until assigned.
 */
package kse.android.LadderTool;

class MEMRANGE
{
	int		Opr1[];
	int		Opr2[];	
}
