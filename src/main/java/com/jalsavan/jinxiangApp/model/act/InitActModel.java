/*
 * An API answer that adds one integer, red_bonus, to the common answer fields.
 */
package com.jalsavan.jinxiangApp.model.act;

public class InitActModel extends BaseActModel
{
	private int red_bonus;

	public int getRed_bonus()
	{
		return red_bonus;
	}

	public void setRed_bonus(int red_bonus)
	{
		this.red_bonus = red_bonus;
	}
}
