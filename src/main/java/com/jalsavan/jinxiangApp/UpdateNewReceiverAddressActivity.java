package com.jalsavan.jinxiangApp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalsavan.jinxiangApp.customview.ClearEditText;
import com.jalsavan.jinxiangApp.customview.SDSimpleTitleView;
import com.sunday.ioc.annotation.ViewInject;

/**
 * 修改地址: the add form filled from the address that MyReceiverAddressActivity cached in the "ss"
 * preferences. A user holds one address, so saving goes through the same add_address.
 */
public class UpdateNewReceiverAddressActivity extends AddNewReceiverAddressActivity {

	@ViewInject(id = R.id.act_add_receiver_address_title)
	private SDSimpleTitleView mUpdateTitle = null;
	@ViewInject(id = R.id.act_add_receiver_address_recipients)
	private ClearEditText mUpdateRecipients = null;
	@ViewInject(id = R.id.act_add_receiver_address_number)
	private ClearEditText mUpdateNumber = null;
	@ViewInject(id = R.id.act_add_receiver_address_postalcode)
	private ClearEditText mUpdatePostalcode = null;
	@ViewInject(id = R.id.act_add_receiver_address_addr)
	private TextView mUpdateAddress = null;
	@ViewInject(id = R.id.act_add_receiver_address_detailed_address)
	private ClearEditText mUpdateDetailedaddress = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mUpdateTitle.setTitle("修改地址");
		SharedPreferences sp = getSharedPreferences("ss", Context.MODE_PRIVATE);
		mUpdateRecipients.setText(sp.getString("real_name", ""));
		mUpdateNumber.setText(sp.getString("phone", ""));
		mUpdatePostalcode.setText(sp.getString("code", ""));
		// "address" holds the map address and the detail joined by "+".
		String address = sp.getString("address", "");
		int i = address.indexOf("+");
		mUpdateAddress.setText(address.substring(0, i));
		mUpdateDetailedaddress.setText(address.substring(i + 1));
	}

	/**
	 * The map is opened with key 1, the edit screen's key.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.act_add_receiver_address_addr) {
			Intent intent = new Intent(this, PersonMapActivity.class);
			intent.putExtra("key", 1);
			startActivityForResult(intent, 0);
		} else {
			super.onClick(v);
		}
	}
}
