/*
 * Shows the contact screen: the web-address view is made to open its links when tapped, and the
 * contact view is filled with a fixed phone number through Html.fromHtml.
 */
package com.gardero.tabudaat;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

public class InfoActivity extends Activity{
	
	TextView linkTextView,mobileTextView;
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_info);
		
		linkTextView =(TextView)findViewById(R.id.tv_webaddress);
		linkTextView.setMovementMethod(LinkMovementMethod.getInstance());
		
		mobileTextView =(TextView)findViewById(R.id.tv_contact);
		mobileTextView.setText(Html.fromHtml(" +97150 000 0000"));
	}

}
