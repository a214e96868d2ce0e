/*
 * Runs the home menu: it reads the jamaat, email, OS and device-ID extras from the launching
 * intent, shows the jamaat, and opens one of four screens from its buttons. Only the add-members
 * screen gets those values back as extras; the other three screens start with bare intents.
 * initialiseUI must run after getIntentFromClass is set, because it reads the jamaat extra through
 * that field.
 */
package com.gardero.tabudaat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class HomeActivity extends Activity implements View.OnClickListener {
	
	TextView jamaatTextView;
	Button workActivityButton,infoButton,showWorkSelectNameActivityButton,addmemberActivityButton;
	Intent getIntentFromClass;
	/**
	 * Copied from the launching intent in onCreate and passed on unchanged to AddMembersActivity.
	 */
	String jamaatString,emailString,androidOS,IMEI;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_activity);
		
		getIntentFromClass = getIntent();
		
		// Must come after getIntentFromClass is assigned. Otherwise initialiseUI calls
		// getStringExtra on a null field, and the catch there replaces the real jamaat with Dubai.
		initialiseUI();
		
		// data from intent
		try{emailString =  getIntentFromClass.getStringExtra("email"); }catch(Exception e){e.printStackTrace(); emailString="null";}
		androidOS = getIntentFromClass.getStringExtra("androidOS");
		IMEI = getIntentFromClass.getStringExtra("IMEI");
		

		Log.d("name from intent","From intent:" +jamaatString+androidOS+IMEI+emailString);
		
		
		// set onclick listner
		workActivityButton.setOnClickListener(this);
		showWorkSelectNameActivityButton.setOnClickListener(this);
		addmemberActivityButton.setOnClickListener(this);
		infoButton.setOnClickListener(this);
	}
	
	private void initialiseUI() {
		workActivityButton =(Button) findViewById(R.id.btn_add_work_details_activity);
		showWorkSelectNameActivityButton =(Button) findViewById(R.id.btn_show_work_details_activity);
		addmemberActivityButton =(Button) findViewById(R.id.btn_add_members_activity);
		infoButton =(Button) findViewById(R.id.btn_info);
		jamaatTextView =(TextView) findViewById(R.id.textView_jamaath);
		// The Dubai fallback applies only when reading the extra throws, as with a null intent. An
		// absent extra is not an exception: getStringExtra returns null and the text view is left
		// without a jamaat.
		try{
			jamaatString = getIntentFromClass.getStringExtra("jamaat");
			jamaatTextView.setText(jamaatString);
		}catch(Exception e){e.printStackTrace(); jamaatString="Dubai"; jamaatTextView.setText("Dubai");}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_add_work_details_activity:	
			Intent workDetailsIntent = new Intent(HomeActivity.this,WorkActivity.class);
			startActivity(workDetailsIntent);
			break;
		case R.id.btn_show_work_details_activity:
			Intent  showWorkSelectNameIntent =new Intent(HomeActivity.this,NameForShowWorkActivity.class);
			startActivity(showWorkSelectNameIntent);
			break;
		// The four extras are whatever onCreate received, so any extra the launcher left out
		// arrives here as null.
		case R.id.btn_add_members_activity:
			Intent addMemberIntent = new Intent(HomeActivity.this,AddMembersActivity.class);
			addMemberIntent.putExtra("androidOS",androidOS);
			addMemberIntent.putExtra("IMEI",IMEI);
			addMemberIntent.putExtra("jamaat",jamaatString);
			addMemberIntent.putExtra("email",emailString);
			startActivity(addMemberIntent);
			break;
		case R.id.btn_info:
			Intent infoIntent = new Intent(HomeActivity.this,InfoActivity.class);
			startActivity(infoIntent);

		default:
			break;
		}
	}

}
