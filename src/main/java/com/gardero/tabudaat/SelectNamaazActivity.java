/*
 * Shows, for the person and date passed in the Intent extras, the summed values already stored for
 * each sub classification of the "Namaaz" category, and lets the user record a farz count plus
 * three checkbox answers. onCreate reads names and WorkDetails rows through TabudaatDAO into two
 * parallel lists that ShowListArrayAdapter renders. A submit click builds parallel label and value
 * lists. After confirmation it inserts each pair locally and starts SendDataToServerAsynTask to
 * post them. The task stores the reply flag in successData, and onPostExecute reads it.
 */
package com.gardero.tabudaat;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.gardero.db.TabudaatDAO;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class SelectNamaazActivity extends Activity implements
		View.OnClickListener {
	EditText farzNamaazEditText;
	CheckBox tahajjudCheckBox, aqaMaulaCheckBox, taiseerUmurAlmuminCheckBox;
	Button submitButton;    
	
	/**
	 * Read once in onCreate; the same name and date key both the list query and every insert and
	 * server post.
	 */
	String nameFromIntentString, dateFromIntentString;
	TextView nameOfPersonTextView  , taiseerUmurAlmuminTextView;

	String noofFarzNamaazString;
	/**
	 * Filled only in onCreate; its order decides the order of rows in the list view.
	 */
	ArrayList<String> sub_classification_Array;
	/**
	 * Labels and values are kept index-aligned: entry i of this list pairs with entry i of
	 * editTextArrayList when inserting and posting.
	 */
	ArrayList<String> textViewArrayList;
	ArrayList<String> editTextArrayList;
	String nameToDispalyString;
	ListView showWorkDetailsListView;
	/**
	 * Parallel to subClassificationNameToShowListViewArrayList; both are appended in the same
	 * step, so a position means the same row in each.
	 */
	ArrayList<String> workValuToShowInListViewArrayList;
	ArrayList<String> subClassificationNameToShowListViewArrayList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_namaaz);
		// Created before the cursor loop below appends to it.
		sub_classification_Array = new ArrayList<String>();
		// Must run after setContentView and before nameOfPersonTextView.setText, since it looks up
		// the views that the next lines use.
		initialiseUI();
		
		// getting the values from the previous activity
		Intent getIntentFromClass = getIntent();
		nameFromIntentString = getIntentFromClass
				.getStringExtra("name_of_person");
		dateFromIntentString = getIntentFromClass.getStringExtra("date_selected");
		nameToDispalyString = getIntentFromClass.getStringExtra("name_to_display");
		nameOfPersonTextView.setText(nameToDispalyString+", Date: "+dateFromIntentString);
		
		// getting the sub classification names of the Namaaz category
		TabudaatDAO dao = new TabudaatDAO(
				this.getApplicationContext());
		try {
			dao.openDB();
			Cursor cursor = dao.getListSubClassification("Namaaz");
			// On an empty cursor the getString below throws inside the inner try, is caught, and
			// moveToNext returns false, so the list just stays empty.
			cursor.moveToFirst();
			do {
				try {
					// Each row contributes one sub classification name; a row that fails to read
					// is skipped and the loop goes on.
					sub_classification_Array.add(cursor.getString(
							cursor.getColumnIndex("SubClassification_Name"))
							.toString());
				} catch (Exception e) {
					e.printStackTrace();
				}

			} while (cursor.moveToNext());
			cursor.close();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			// Runs whether or not the query threw, so the database is closed before the per-name
			// queries open their own DAOs.
			dao.closeDB();
		}

		// total up all the element
		ArrayList<String> workDetailsArrayForDispayArrayList = new ArrayList<String>();
		workValuToShowInListViewArrayList = new ArrayList<String>();
		subClassificationNameToShowListViewArrayList = new ArrayList<String>();

		float workDetailsValue;
		float total = 0.0f;
		// One query per sub classification, each with its own DAO that is opened and closed around
		// it.
		Iterator<String> iterator = sub_classification_Array.iterator();
		while (iterator.hasNext()) {
			String subClassificationNameFromIterator = iterator.next();
			// Reset per name so one name's sum never carries into the next.
			total = 0.0f;
			workDetailsArrayForDispayArrayList = new ArrayList<String>();
			TabudaatDAO dao1 = new TabudaatDAO(this.getApplicationContext());
			try {
				dao1.openDB();
				Cursor cursor = dao1.getListWorkActivityForEditText(nameFromIntentString,
						subClassificationNameFromIterator, dateFromIntentString);
				cursor.moveToFirst();

				do {
					try {
						workDetailsArrayForDispayArrayList.add(cursor.getString(
								cursor.getColumnIndex("WorkDetails"))
								.toString());
						// The sum is recomputed over every value read so far on each row, so after
						// the last row total is the full sum; rows "2" then "3" give 2.0, then
						// 5.0.
						if (!workDetailsArrayForDispayArrayList.isEmpty()) {
							total = 0.0f;
							for (int j = 0; j < workDetailsArrayForDispayArrayList
									.size(); j++) {
								workDetailsValue = Float
										.parseFloat(workDetailsArrayForDispayArrayList
												.get(j));
								total = total + workDetailsValue;
							}

						} else {
							Log.d("work value",
									"no value for this sub classification");
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				} while (cursor.moveToNext());
				cursor.close();
			} catch (SQLException e) {
				e.printStackTrace();
			} finally {
				dao1.closeDB();
				Log.d("work details array ", "work details: "
						+ workDetailsArrayForDispayArrayList.toString());
				Log.d("total value", "total: " + String.valueOf(total));
				// Only a total that prints exactly as "0.0" is dropped, so names with no rows
				// today or values summing to zero get no list entry; 5.0 prints "5.0" and is kept.
				if (!String.valueOf(total).matches("0.0")) {
					subClassificationNameToShowListViewArrayList
							.add(subClassificationNameFromIterator);
					workValuToShowInListViewArrayList
							.add(String.valueOf(total));
				} else {
					Log.d("no value", "not enetered any value today");
				}
				Log.d("work and sub classificationName",
						"sub name: "
								+ subClassificationNameToShowListViewArrayList
										.toString()
								+ "work value: "
								+ workValuToShowInListViewArrayList.toString());
				// populate the list view
				ArrayAdapter<String> showListArrayAdapter = new ShowListArrayAdapter();
				showWorkDetailsListView.setAdapter(showListArrayAdapter);
			}

		}

	}

	/**
	 * Looks up every view field and registers this activity as the submit button's click listener.
	 */
	private void initialiseUI() {
		// EditText
		farzNamaazEditText = (EditText) findViewById(R.id.et_no_of_farz_namaaz);
		// CheckBox
		tahajjudCheckBox = (CheckBox) findViewById(R.id.checkbox_tahajud_nisfulail);
		aqaMaulaCheckBox = (CheckBox) findViewById(R.id.checkbox_aqa_maula_tulul_umr);
		// ListView
		showWorkDetailsListView = (ListView) findViewById(R.id.listview_namaaz_elements_to_show);
		// Button
		submitButton = (Button) findViewById(R.id.btn_add_namaaz_list);
		submitButton.setOnClickListener(this);
		
		//checkbox for Taiseeruumare
		taiseerUmurAlmuminCheckBox= (CheckBox) findViewById(R.id.checkbox_taiseer_umur_al_mumineen);
		
		//text view to display name
		nameOfPersonTextView = (TextView) findViewById(R.id.tv_name_to_display_namaaz);
		
		
	}

	
	@Override
	public void onClick(View v) {
		SharedPreferences sharedPreferences;
		switch (v.getId()) {
		case R.id.btn_add_namaaz_list:
			// The flag is written on every submit click, before the connection check, so it is set
			// even when nothing gets stored.
			sharedPreferences = getSharedPreferences(
					"workDetailsButtonClickPreference", Context.MODE_PRIVATE);
			sharedPreferences.edit()
					.putBoolean("work_button_click", true)
					.commit();

			// DB operation
			final TabudaatDAO dao = new TabudaatDAO(this);

			// getting the number of farz namaaz from the edit text
			noofFarzNamaazString = farzNamaazEditText.getText().toString()
					.trim();

			// lines shown in the alert dialog box
			final ArrayList<String> dialogarrayList;

			// textView
			textViewArrayList = new ArrayList<String>();
			// editText
			editTextArrayList = new ArrayList<String>();

			connectionDetector = new ConnectionDetector(
					getApplicationContext());
			isInternetPresent = connectionDetector
					.isConnectingToInternet();
			// Without a connection the click only shows a toast and returns, so nothing is stored
			// locally either.
			if (isInternetPresent) {

				try {
					dialogarrayList = new ArrayList<String>();
					// open the db connection
					dao.openDB();
					// check the number of farz nmaaz being empty or not
					// if not empty
					if (!noofFarzNamaazString.equals("")) {
						// first value
						textViewArrayList.add("Nos of farz with Imamaat");
						// The count is stored as the raw text typed, not parsed.
						editTextArrayList.add(noofFarzNamaazString);
						dialogarrayList.add("Nos of farz with Imamaat: "
								+ noofFarzNamaazString + "\n");
						
						//shafaa
						if (tahajjudCheckBox.isChecked()) {
							textViewArrayList.add("Shafaa Watr Julus");
							// Each checkbox is stored as "1" when checked and "0" otherwise, so
							// all three labels are always recorded.
							editTextArrayList.add("1");
							dialogarrayList.add("Shafaa Watr Julus: Yes\n");
							Log.d("chckbox checking tahajjud", "1");
						} else {
							textViewArrayList.add("Shafaa Watr Julus");
							editTextArrayList.add("0");
							dialogarrayList.add("Shafaa Watr Julus: No\n");
							Log.d("chckbox checking tahajjud", "0");
						}
						
						//taiseer umre mumineen
						if (taiseerUmurAlmuminCheckBox.isChecked()) {
							textViewArrayList.add("Taiseer Umur Al Mumineen");
							editTextArrayList.add("1");
							dialogarrayList.add("Taiseer Umur Al Mumineen: "
									+ "Yes\n");
							Log.d("chckbox checking tahajjud", "1");
						} else {
							textViewArrayList.add("Taiseer Umur Al Mumineen");
							editTextArrayList.add("0");
							dialogarrayList.add("Taiseer Umur Al Mumineen: "
									+ "No\n");
							Log.d("chckbox checking tahajjud", "0");
						}
						
						//aqa maula
						if (aqaMaulaCheckBox.isChecked()) {
							textViewArrayList
									.add("Aqa Maula (tus) tulul umr ");
							editTextArrayList.add("1");
							dialogarrayList.add("Aqa Maula (tus) tulul umr: Yes\n");
							Log.d("chckbox checking aqa", "1");
						} else {
							dialogarrayList.add("Aqa Maula (tus) tulul umr: No\n");
							textViewArrayList
									.add("Aqa Maula (tus) tulul umr ");
							editTextArrayList.add("0");
							Log.d("chckbox checking aqa", "0");
						}
						
						

						Log.d("name+date+categ", nameFromIntentString
								+ dateFromIntentString + "Namaaz" + "edit:  "
								+ noofFarzNamaazString);

						// alert dialog box to add details
						AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
								this);
						alertDialogBuilder.setTitle("Added data");
						// The list's brackets and separating commas are stripped; two entries give
						// "Nos of farz with Imamaat: 3\n Shafaa Watr Julus: Yes\n". Commas typed
						// inside an entry are removed too. Not cancelable, so only the buttons
						// close it.
						alertDialogBuilder
								.setMessage(
										dialogarrayList.toString()
												.replace("[", "")
												.replace("]", "")
												.replace(",", ""))
								.setCancelable(false)
								.setPositiveButton(
										"No",
										new DialogInterface.OnClickListener() {
											// The positive button is labelled "No"; it closes the
											// dialog and stores nothing.
											@Override
											public void onClick(
													DialogInterface dialog,
													int id) {
												// dismiss the dialog
												dialog.dismiss();
											}
										})

								.setNegativeButton(
										"Yes",
										new DialogInterface.OnClickListener() {

											// The negative button, labelled "Yes", inserts every
											// pair and then starts the upload, which runs only
											// after all inserts have been tried.
											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {

												// add the details to the db
												for (int i = 0; i < textViewArrayList
														.size(); i++) {
													// A fresh DAO per pair; an SQLException on one
													// insert is logged and the remaining pairs are still
													// inserted.
													TabudaatDAO dao = new TabudaatDAO(
															SelectNamaazActivity.this);

													try {
														dao.openDB();
														dao.insertWorkActivity(
																nameFromIntentString,
																dateFromIntentString,
																"Namaaz",
																textViewArrayList
																		.get(i),
																editTextArrayList
																		.get(i));
													} catch (SQLException e) {
														e.printStackTrace();
													} finally {
														dao.closeDB();
													}
												}
												// then send the data to the
												// server

												new SendDataToServerAsynTask()
														.execute();
											}
										});
						// create alert dialog

						AlertDialog alertDialog = alertDialogBuilder.create();
						// show it
						alertDialog.show();

					} else if (noofFarzNamaazString.equals("")) {

						// if no farz namaaz is entered
						// add only shafaa watr julus and aqa maula
						// taiseeruumur
						
						//shafaa
						if (tahajjudCheckBox.isChecked()) {
							// With no count typed, three pairs are stored in the order Shafaa, Aqa
							// Maula, Taiseer, which differs from the other branch's order.
							textViewArrayList.add("Shafaa Watr Julus");
							editTextArrayList.add("1");
							dialogarrayList.add("Shafaa Watr Julus: Yes\n");
							Log.d("chckbox checking tahajjud", "1");
						} else {
							textViewArrayList.add("Shafaa Watr Julus");
							editTextArrayList.add("0");
							dialogarrayList.add("Shafaa Watr Julus: No\n");
							Log.d("chckbox checking tahajjud", "0");
						}
						
						//aqa maula
						if (aqaMaulaCheckBox.isChecked()) {
							textViewArrayList
									.add("Aqa Maula (tus) tulul umr ");
							editTextArrayList.add("1");
							dialogarrayList.add("Aqa Maula (tus) tulul umr: Yes\n");
							Log.d("chckbox checking aqa", "1");
						} else {
							textViewArrayList
									.add("Aqa Maula (tus) tulul umr ");
							editTextArrayList.add("0");
							dialogarrayList.add("Aqa Maula (tus) tulul umr: No\n");
							Log.d("chckbox checking aqa", "0");
						}
						
						//taiseer umur al mumineen
						if (taiseerUmurAlmuminCheckBox.isChecked()) {
							textViewArrayList.add("Taiseer Umur Al Mumineen");
							editTextArrayList.add("1");
							dialogarrayList.add("Taiseer Umur Al Mumineen: Yes\n");
							Log.d("chckbox checking tahajjud", "1");
						} else {
							textViewArrayList.add("Taiseer Umur Al Mumineen");
							editTextArrayList.add("0");
							dialogarrayList.add("Taiseer Umur Al Mumineen: No\n");
							Log.d("chckbox checking tahajjud", "0");
						}
						Log.d("name+date+categ", nameFromIntentString
								+ dateFromIntentString + "Namaaz" + "edit:  "
								+ noofFarzNamaazString);

						// alert dialog box to add details
						AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
								this);
						// Same confirmation flow as the branch above, applied to the three
						// checkbox pairs only.
						alertDialogBuilder.setTitle("Added data");
						alertDialogBuilder
								.setMessage(
										dialogarrayList.toString()
												.replace("[", "")
												.replace("]", "")
												.replace(",", ""))
								.setCancelable(false)
								.setPositiveButton(
										"No",
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int id) {
												// dismiss the dialog
												dialog.dismiss();

											}

										})

								.setNegativeButton(
										"Yes",
										new DialogInterface.OnClickListener() {

											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {

												// add the details to the db
												for (int i = 0; i < textViewArrayList
														.size(); i++) {
													// As in the other branch, each pair is inserted
													// through its own DAO before the upload starts.
													TabudaatDAO dao = new TabudaatDAO(
															SelectNamaazActivity.this);

													try {
														dao.openDB();
														dao.insertWorkActivity(
																nameFromIntentString,
																dateFromIntentString,
																"Namaaz",
																textViewArrayList
																		.get(i),
																editTextArrayList
																		.get(i));
													} catch (SQLException e) {
														e.printStackTrace();
													} finally {
														dao.closeDB();
													}
												}
												// then send the data to the
												// server

												new SendDataToServerAsynTask()
														.execute();

											}
										});
						// create alert dialog

						AlertDialog alertDialog = alertDialogBuilder.create();
						// show it
						alertDialog.show();

					} else {

						Toast.makeText(this, "check datas entered",
								Toast.LENGTH_SHORT).show();
					}
				} catch (SQLException e) {
					e.printStackTrace();
				} finally {
					// Closes the DAO opened before the branches; the inserts in the dialog
					// handlers use their own DAOs.
					dao.closeDB();
				}
				// Reached only when a connection was found; the no-connection path returns
				// instead.
				break;

			} else {
				Toast.makeText(this, "No internet connection",
						Toast.LENGTH_SHORT).show();
				return;
			}

		default:
			break;
		}

	}

	// sub class for sending data to server as a simple string
	

	class SendDataToServerAsynTask extends AsyncTask<String, String, String> {
		// The entries of this confirmation. Pressing submit again gives the screen new lists, not
		// these.
		final ArrayList<String> textViewArrayList = SelectNamaazActivity.this.textViewArrayList,
				editTextArrayList = SelectNamaazActivity.this.editTextArrayList;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// Cancelable, so a back press can close the progress dialog while the posts continue
			// in the background.
			pDialog = new ProgressDialog(SelectNamaazActivity.this);
			pDialog.setMessage("Sending data..");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... args) {
			// code to send data to server
			
			try {

				// Each label/value pair is posted as its own request. The first response that does
				// not say "true" is kept and parsed below; when all do, the last one is.
				for (int i = 0; i < textViewArrayList.size(); i++) {
					// Each post carries the label, the value, the fixed category "Namaaz", and the
					// person and date from the Intent.
					String reply = jsonParser 
							.makeHttpRequestForSendWorkData(
									"https://www.tabudaat-server.example/mobileapp/tabudaat-register-amals.php",
									"POST", 
									textViewArrayList.get(i), 
									editTextArrayList.get(i),
									"Namaaz",
									nameFromIntentString,
									dateFromIntentString
									);
					// Replies "true", "false", "true" keep the second one. With i == 0 the
					// condition short-circuits, so a response left from an earlier run is never
					// parsed here.
					if (i == 0 || new JSONArray(jsonResponseString).getJSONObject(0)
							.getString("Sucess").equals("true")) {
						jsonResponseString = reply;
					}
				}

			} catch (Exception e1) {
				// A failed request leaves no response to check.
				jsonResponseString = null;
				e1.printStackTrace();
			}
			try {

				Log.d("Response", jsonResponseString);
				JSONArray jsonResponseStringArray = new JSONArray(
						jsonResponseString);
				JSONObject jsonResponseObject = jsonResponseStringArray
						.getJSONObject(0);
				// Set only when parsing succeeds; otherwise the field keeps whatever value it held
				// before.
				successData = jsonResponseObject.getString("Sucess");
				Log.d("json response string result", successData);

			} catch (Exception e1) {

				e1.printStackTrace();
			}

			return null;

		}

		@Override
		protected void onPostExecute(String file_url) {
			// Dismissed first, so the progress dialog closes whichever outcome follows.
			pDialog.dismiss();

			try {
				// If no flag was ever parsed, successData is null and equals throws. The catch
				// below then tells the user and finishes the activity, whose entries are stored. A
				// non-null value other than "true" keeps the activity open with no message.
				if (successData.equals("true")) {
					Toast.makeText(SelectNamaazActivity.this,
							"Data added to server successfully",
							Toast.LENGTH_SHORT).show();
					SelectNamaazActivity.this.finish();
				}

			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(SelectNamaazActivity.this, "Check internet",
						Toast.LENGTH_SHORT).show();
				SelectNamaazActivity.this.finish();

			}

		}

	}
	
	
	
	/**
	 * Backed by subClassificationNameToShowListViewArrayList, so the list view's row count is that
	 * list's size.
	 */
	private class ShowListArrayAdapter extends ArrayAdapter<String> {

		public ShowListArrayAdapter() {
			super(SelectNamaazActivity.this,
					R.layout.work_activity_listview_elements,
					subClassificationNameToShowListViewArrayList);

		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// make sure we have a view, might be given
			View itemview = convertView;
			// Inflates a row only when no recycled view is passed in, and otherwise refills the
			// given one.
			if (itemview == null) {
				itemview = getLayoutInflater().inflate(
						R.layout.work_activity_listview_elements, parent,
						false);
			}

			// get the current category from above array list
			String sub_category_nameString = subClassificationNameToShowListViewArrayList
					.get(position);
			// Same position as the name above; both lists gain their entries together, so their
			// sizes match.
			String categoryValue = workValuToShowInListViewArrayList
					.get(position);

			// fill the view
			TextView textView = (TextView) itemview
					.findViewById(R.id.tv_work_activity_list_elements);
			TextView valueTextView = (TextView) itemview
					.findViewById(R.id.tv_activity_value_total_list_elements);
			textView.setText(sub_category_nameString);
			// Strips a trailing ".0" only, so "5.0" shows as "5" while "2.5" stays "2.5".
			valueTextView.setText(categoryValue.replaceAll("\\.0$", ""));

			return itemview;
		}

	}

	//property declaration
	JSONParser jsonParser = new JSONParser(); // JSON Parser
	private ProgressDialog pDialog; // progress bar dialog

	/**
	 * Holds the last kept server reply between loop steps; doInBackground resets it to null when a
	 * request throws.
	 */
	String jsonResponseString;
	/**
	 * Shared by every upload task in this activity; onPostExecute decides what to show from it
	 * alone.
	 */
	String successData = null;
	ConnectionDetector connectionDetector;
	boolean isInternetPresent;
}
