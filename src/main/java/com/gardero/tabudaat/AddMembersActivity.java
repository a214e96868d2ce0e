/*
 * Adds family members: it lists the names stored on the device, checks a typed ITS ID and name,
 * asks for confirmation, stores the row and then registers it with the server on a background
 * task. The email, jamaat, androidOS and IMEI values arrive as intent extras and are passed on
 * whenever the screen restarts itself. The local row is written before the request and deleted
 * again when the reply is not a success. After either server outcome the activity finishes and
 * relaunches, so the list and the duplicate check are read again from the database. The submit
 * button goes back to HomeActivity.
 */
package com.gardero.tabudaat;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.gardero.db.TabudaatDAO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddMembersActivity extends Activity implements View.OnClickListener {

	EditText idOfMemberEditText, nameOfMemberEditText;
	Button AddMemberButton, submitButton;
	/**
	 * Set from the fields when Add is pressed. The background task sends these values, and the
	 * failure path deletes by iDofMemberString.
	 */
	String iDofMemberString, nameOfMemberString;
	int lengthOfEditTextID;
	Intent getIntentFromClass;
	String emailString;
	String jamaatString;
	String androidOS;
	String IMEI;
	String jsonResponseString;
	JSONParser jsonParser = new JSONParser();
	ListView listViewNamesListView;
	private ProgressDialog pDialog;

	boolean isInternetPresent;
	String ITS_ID_in_shared_preference;

	ConnectionDetector connectionDetector;

	ArrayAdapter list_adapter;
	/**
	 * Filled from the family table in initialiseArray. nameArray backs the list adapter, and
	 * ITS_Id_Array is used for the duplicate check.
	 */
	private List<String> nameArray,ITS_Id_Array;
	/**
	 * Stays null unless a server reply parses, and anything but "true" counts as failure.
	 */
	String successData = null;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_members);

		// Views must be bound before the listeners and the preference prefill use them.
		// initialiseArray must create nameArray before the adapter is built on it.
		initialiseUI();
		initialiseArray();
		
		getIntentFromClass = getIntent();

		emailString = getIntentFromClass.getStringExtra("email");
		jamaatString = getIntentFromClass.getStringExtra("jamaat");
		androidOS = getIntentFromClass.getStringExtra("androidOS");
		IMEI = getIntentFromClass.getStringExtra("IMEI");


		Log.d("name from intent", "From intent:" + jamaatString + androidOS
				+ IMEI + emailString);
		
		AddMemberButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		list_adapter = new StableArrayAdapter();
		listViewNamesListView.setAdapter(list_adapter);
		

		try {

			// Any exception while reading the preference is only printed, and the ID field stays
			// empty.
			getSharedPreferanceValue();
		} catch (Exception e) {
			e.printStackTrace();
		}

		
	}

	private void getSharedPreferanceValue() {
		// Get the saved ITS ID from shared preferences
		SharedPreferences prefs_login = getSharedPreferences("SaveITS_ID", MODE_PRIVATE);
		// null when no ID has been saved, and setText then leaves the field empty.
		ITS_ID_in_shared_preference = prefs_login.getString("its_id", null);

		Log.d("Its id in shared preferance", "ITS: " + ITS_ID_in_shared_preference);
		idOfMemberEditText.setText(ITS_ID_in_shared_preference);
		
	}

	private void initialiseArray() {
		
		ITS_Id_Array = new ArrayList<String>();
		nameArray = new ArrayList<String>();
		
		TabudaatDAO dao = new TabudaatDAO(getApplicationContext());
		try {
			dao.openDB();
			Cursor cursor = dao.getListFamilyMember();
			// On an empty table moveToFirst returns false. The first read then throws inside the
			// inner try and is only printed, moveToNext ends the loop, and both lists stay empty.
			cursor.moveToFirst();
			do {

				try {
					// Newlines are removed so a name shows on one line and a stored ID can equal
					// the trimmed input.
					nameArray.add(cursor.getString(cursor.getColumnIndex("FullName")).toString().replace("\n", ""));
					ITS_Id_Array.add(cursor.getString(cursor.getColumnIndex("ITS_ID")).toString().replace("\n", ""));

				} catch (Exception e) {
					e.printStackTrace();
				}

			} while (cursor.moveToNext());
			cursor.close();

		} catch (SQLException e) {

			e.printStackTrace();

		} finally {

			// Runs after an SQLException too, closing the handle opened above.
			dao.closeDB();
		}

	
	}

	private void initialiseUI() {

		idOfMemberEditText = (EditText) findViewById(R.id.et_enter_id_add_members);
		nameOfMemberEditText = (EditText) findViewById(R.id.et_enter_name_add_members);
		AddMemberButton = (Button) findViewById(R.id.btn_add_members);
		submitButton = (Button) findViewById(R.id.btn_add_member_submit_finish);
		listViewNamesListView = (ListView) findViewById(R.id.listview_member_names);
	}

	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.btn_add_members:

			iDofMemberString = idOfMemberEditText.getText().toString().trim();
			nameOfMemberString = nameOfMemberEditText.getText().toString().trim();
			// The length is taken after trimming: " 12345678 " gives 8 and passes, while "1234567"
			// gives 7 and shows Invalid ITS ID. Only characters are counted.
			lengthOfEditTextID = iDofMemberString.length();

			// Whitespace alone counts as empty because both values were trimmed. The & evaluates
			// both comparisons and gives the same result as && would.
			if ((!iDofMemberString.equals("")) & (!nameOfMemberString.equals(""))) {
				// ITS ID must be 8 digits
				if(lengthOfEditTextID == 8){
					// Compared against the IDs loaded in onCreate. Each add recreates the screen,
					// so members stored since then are included.
					if (!ITS_Id_Array.contains(iDofMemberString)) {
						
						connectionDetector = new ConnectionDetector(getApplicationContext());
						// The dialog is only offered when connected, because saving a member also
						// sends the server request.
						isInternetPresent = connectionDetector.isConnectingToInternet();

						if (isInternetPresent) {
							
						AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
								this);
						alertDialogBuilder.setTitle("Add member");

						// The labels are swapped against the button roles: the positive button
						// reads No and discards the input, and the negative button reads Yes and
						// saves.
						alertDialogBuilder
								.setMessage(
										"Name: "+nameOfMemberString +"\n"
										+ "ITS ID: "+ iDofMemberString
										).setCancelable(false)
								.setPositiveButton("No",new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,int id) {
										// Replaces this screen with a fresh copy.
										Intent addmemberIntent = new Intent(AddMembersActivity.this, AddMembersActivity.class);
										idOfMemberEditText.setText("");
										nameOfMemberEditText.setText("");
										// The extras are copied so the new instance has the same
										// values, and finish before startActivity replaces this
										// screen instead of stacking a second one.
										addmemberIntent.putExtra("androidOS",
												androidOS);
										addmemberIntent.putExtra("IMEI", IMEI);
										addmemberIntent.putExtra("jamaat",
												jamaatString);
										addmemberIntent.putExtra("email",
												emailString);
										finish();
										startActivity(addmemberIntent);
									}

								})
								.setNegativeButton("Yes",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {

												TabudaatDAO dao = new TabudaatDAO(
														AddMembersActivity.this);
												try {

													// When the open throws SQLException, which is caught
													// below, neither the insert nor the request runs.
													dao.openDB();

													// The row is stored before the server is contacted,
													// and removed again when the server does not
													// register the member.
													dao.insertFamilyMember(iDofMemberString,
															nameOfMemberString);

													Log.d("ITS ID and Name", "id: "+ iDofMemberString + "name: "+ nameOfMemberString);

													// The task takes the ID and name from the activity
													// fields, not from execute arguments.
													new SendDataToServerAsynTask().execute();

												} catch (SQLException e) {

													e.printStackTrace();

												} finally {

													dao.closeDB();
												}
												
											}
										});

						// create alert dialog
						AlertDialog alertDialog = alertDialogBuilder.create();

						// show it
						alertDialog.show();
						}else{
							Toast.makeText(AddMembersActivity.this,"No internet connection",Toast.LENGTH_SHORT).show();
						}

					// Member already exists
					} else {
						AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
								this);
						alertDialogBuilder.setTitle("Alert !!!");

						alertDialogBuilder.setMessage("Member already exisists")
								.setCancelable(false)
								.setPositiveButton("OK",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int id) {
												// restart this activity
												Intent addmemberIntent = new Intent(
														AddMembersActivity.this,
														AddMembersActivity.class);
												addmemberIntent.putExtra(
														"androidOS", androidOS);
												addmemberIntent.putExtra(
														"IMEI", IMEI);
												addmemberIntent.putExtra(
														"jamaat", jamaatString);
												addmemberIntent.putExtra(
														"email", emailString);
												finish();
												startActivity(addmemberIntent);

											}

										});

						// create alert dialog
						AlertDialog alertDialog = alertDialogBuilder.create();

						// show it
						alertDialog.show();
					} 
				}
					
					else {
				Toast.makeText(this, "Invalid ITS ID", Toast.LENGTH_SHORT)
						.show();

			}
			

		}

			else {
				Toast.makeText(this, "Enter name and ITS ID", Toast.LENGTH_SHORT)
						.show();

			}

			break;

		case R.id.btn_add_member_submit_finish:

			 // CLEAR_TOP together with SINGLE_TOP returns to an existing HomeActivity in the task,
			 // closing this screen and any above it instead of starting another copy. Only jamaat
			 // and email are passed.
			 Intent addmembersActivityIntent = new Intent(this,
			 HomeActivity.class);
			 addmembersActivityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
			 | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			
			 addmembersActivityIntent.putExtra("jamaat", jamaatString);
			 addmembersActivityIntent.putExtra("email", emailString);
			
			
			 startActivity(addmembersActivityIntent);

	

			break;
		}

	}

	// Registers the new member with the server
	class SendDataToServerAsynTask extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Kept in a field so onPostExecute can dismiss it. Cancelling the dialog only hides
			// it, and the task keeps running.
			pDialog = new ProgressDialog(AddMembersActivity.this);
			pDialog.setMessage("Sending data..");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.show();

		}

		/**
		 * Sends the member's ITS ID and name to the server
		 * */
		protected String doInBackground(String... args) {
			try {

				// A failed request is only printed, and jsonResponseString keeps its earlier
				// value.
				jsonResponseString = jsonParser
						.makeHttpRequestForSendDatasNameITSOherThanDubai(
								"https://www.community.example/mobileapp/tabudaat-register.php",
								"POST", iDofMemberString, nameOfMemberString,
								IMEI, androidOS, jamaatString, emailString);

				Log.d("checking intent datas", "intent datas:  " + androidOS
						+ jamaatString + emailString + IMEI);

			} catch (Exception e1) {

				e1.printStackTrace();
			}

			try {

				Log.d("Response", jsonResponseString);
				// The reply is read as a JSON array whose first object has a Sucess key. A missing
				// array, object or key throws here, and successData keeps its earlier value.
				JSONArray jsonArrayResponseString = new JSONArray(
						jsonResponseString);
				JSONObject obj = jsonArrayResponseString.getJSONObject(0);
				successData = obj.getString("Sucess");

				Log.d("json response string result", successData);

			} catch (Exception e) {
				e.printStackTrace();
			}

			return null;
		}

		/**
		 * After completing background task Dismiss the progress dialog **
		 * */
		protected void onPostExecute(String file_url) {

			// Dismissed first, before this activity finishes on either branch.
			pDialog.dismiss();

			
			// Checking if successData is true
			try {
				
				// A null successData, when there was no usable reply, counts as a failure.
				if ("true".equals(successData)) {
					// Show successful message

					Toast.makeText(AddMembersActivity.this, "Members added",
							Toast.LENGTH_SHORT).show();

					// Relaunching reads the family table again, so the new name appears in the
					// list.
					Intent addmemberIntent = new Intent(AddMembersActivity.this,
							AddMembersActivity.class);
					addmemberIntent.putExtra("androidOS", androidOS);
					addmemberIntent.putExtra("IMEI", IMEI);
					// Restarted screens carry on the jamaat this screen received.
					addmemberIntent.putExtra("jamaat", jamaatString);
					addmemberIntent.putExtra("email", emailString);
					idOfMemberEditText.setText("");
					nameOfMemberEditText.setText("");
					finish();
					startActivity(addmemberIntent);

				} else {
					// The member was not registered, so it is not kept either, and can be added again.
					TabudaatDAO dao = new TabudaatDAO(AddMembersActivity.this);
					dao.openDB();
					// Removes the row written before the request by deleting every row that has
					// this ITS ID.
					dao.deleteFamilyMember(iDofMemberString);
					dao.closeDB();

					Intent addmemberIntent = new Intent(AddMembersActivity.this,
							AddMembersActivity.class);
					addmemberIntent.putExtra("androidOS", androidOS);
					addmemberIntent.putExtra("IMEI", IMEI);
					addmemberIntent.putExtra("jamaat", jamaatString);
					addmemberIntent.putExtra("email", emailString);
					idOfMemberEditText.setText("");
					nameOfMemberEditText.setText("");
					finish();
					startActivity(addmemberIntent);

					Toast.makeText(AddMembersActivity.this, "Members adding failed",
							Toast.LENGTH_SHORT).show();
				}
				
			} catch (Exception e) {
				// A failure on either branch, such as in the local delete, is only printed.
				e.printStackTrace();
			}
			}

		}


	/**
	 * Uses nameArray itself, so it shows whatever that list holds when the list view asks for
	 * rows.
	 */
	private class StableArrayAdapter extends ArrayAdapter<String> {

		public StableArrayAdapter() {
			super(AddMembersActivity.this,
					R.layout.names_add_member_listview_elements, nameArray);
		}

		public View getView(int position, View itemview, ViewGroup parent) {
			// Reuses a recycled row view when one is passed in and inflates a new one only when
			// none is.
			if (itemview == null) {
				itemview = getLayoutInflater().inflate(
						R.layout.names_add_member_listview_elements, parent,false);
			}

			String memberNameString = nameArray.get(position);

			TextView textView = (TextView) itemview.findViewById(R.id.tv_names_listview_element);

			textView.setText(memberNameString);

			return itemview;

		}

	}
}
