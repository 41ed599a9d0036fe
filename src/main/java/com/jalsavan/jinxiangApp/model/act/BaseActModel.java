/*
 * Holds the fields common to every API answer: an integer response_code and a show_err message.
 * InitActModel, RegisterActModel and Uc_InvestmentModel extend it.
 */
package com.jalsavan.jinxiangApp.model.act;

public class BaseActModel
{
	private int response_code;
	private String show_err;

	public int getResponse_code()
	{
		return response_code;
	}

	public void setResponse_code(int response_code)
	{
		this.response_code = response_code;
	}

	public String getShow_err()
	{
		return show_err;
	}

	public void setShow_err(String show_err)
	{
		this.show_err = show_err;
	}
}
