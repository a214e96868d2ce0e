/*
 * Screen on which, for one person, date and chosen category, the user types a value against each
 * subcategory, posts the filled ones to a server and then records them in the local database.
 * onCreate loads subcategory names from TabudaatDAO into the editable list. For each subcategory
 * it also totals the person's stored work values for that date into a second, read-only list,
 * leaving out zero totals. Typed text lives in ediTextValueArray, parallel by position to
 * sub_classification_Array. On submit, non-empty entries are copied into two parallel lists,
 * confirmed when a connection is found, and posted by SendDataToServerAsynTask; only a successful
 * reply leads to local inserts and a closing dialog.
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
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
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
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SelectDuaTasbeehZabihaatActvity extends Activity implements
		View.OnClickListener {

	/**
	 * Editable rows, one per subcategory; its item count bounds the loop in ButtonClick that
	 * gathers entries.
	 */
	ListView listView;
	/**
	 * Read-only list of subcategories whose stored total for the date is not zero.
	 */
	ListView showWorkDetailsListView;

	Button submitButton;
	TextView nameOfPersonTextView;

	ArrayList<String> displayEditTextArrayList;
	private List<String> SubCategoryNameofEdittextArray;
	// The text typed in each row, by position, kept apart from the row views that the list reuses.
	private List<String> ediTextValueArray;

	private ProgressDialog pDialog;

	ConnectionDetector connectionDetector;
	boolean isInternetPresent;

	JSONParser jsonParser = new JSONParser();
	/**
	 * Kept as a field, so a new task starts with the previous task's reply; the j == 0 test in
	 * doInBackground keeps that old value from being consulted.
	 */
	String jsonResponseString;
	/**
	 * Set from the kept reply's Sucess entry; while it is still null, the equals call in
	 * onPostExecute throws and sends the user to AddCityAndEmail.
	 */
	String successData = null;

	String categoryNameString;
	String nameFromIntentString;
	String dateFromIntentString;
	String edittextValueString;
	String nameToDispalyString;

	ArrayList<String> sub_classification_Array;
	/**
	 * Values entered at submit, each paired by index with its row label in textviewArrayList; both
	 * lists are rebuilt on every submit.
	 */
	ArrayList<String> editextArrayList;
	ArrayList<String> textviewArrayList;
	ArrayAdapter sub_classification_adapter;

	/**
	 * Totals as strings, parallel by index to subClassificationNameToShowListViewArrayList, which
	 * backs ShowListArrayAdapter.
	 */
	ArrayList<String> workValuToShowInListViewArrayList;
	ArrayList<String> subClassificationNameToShowListViewArrayList;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_dua_tasbeeh_zabihaat);

		Intent getIntentFromClass = getIntent();
		categoryNameString = getIntentFromClass
				.getStringExtra("Select_main_category");
		nameFromIntentString = getIntentFromClass.getStringExtra("name_of_person");
		dateFromIntentString = getIntentFromClass.getStringExtra("date_selected");
		nameToDispalyString = getIntentFromClass.getStringExtra("name_to_display");

		// The lists must exist before the adapters wrap them and before the queries below fill
		// them.
		initialiseArray();

		initialiseUI();

		// The adapter wraps sub_classification_Array itself, so the rows added below show without
		// a new adapter.
		loadList();

		nameOfPersonTextView.setText(nameToDispalyString + ", Date: "
				+ dateFromIntentString);

		TabudaatDAO tabudaatDAO = new TabudaatDAO(getApplicationContext());

		try {
			tabudaatDAO.openDB();
			Cursor cursor = tabudaatDAO
					.getListSubClassification(categoryNameString);

			// With no rows, the first getString throws; the inner catch swallows it, so nothing is
			// added.
			cursor.moveToFirst();
			do {
				try {

					sub_classification_Array.add(cursor.getString(
							cursor.getColumnIndex("SubClassification_Name"))
							.toString());
					// One empty slot per name keeps ediTextValueArray the same length and order as
					// sub_classification_Array, which getView and ButtonClick index by position.
					ediTextValueArray.add("");
					Log.d("sub classification array",
							sub_classification_Array.toString());
				} catch (Exception e) {
					e.printStackTrace();
				}
			} while (cursor.moveToNext());
			cursor.close();

		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			tabudaatDAO.closeDB();
		}

		ArrayList<String> workDetailsArrayForDispayArrayList;
		workDetailsArrayForDispayArrayList = new ArrayList<String>();

		Iterator<String> subClassificationIterator;
		String subClassificationNameFromIterator;

		workValuToShowInListViewArrayList = new ArrayList<String>();
		subClassificationNameToShowListViewArrayList = new ArrayList<String>();

		// SHOW THE SUB CLASSIFICATION WITH TOTAL VALUE

		subClassificationIterator = sub_classification_Array.iterator();
		while (subClassificationIterator.hasNext()) {
			float sum = 0;
			subClassificationNameFromIterator = subClassificationIterator
					.next();
			workDetailsArrayForDispayArrayList = new ArrayList<String>();

			TabudaatDAO tabudaatDAO2 = new TabudaatDAO(getApplicationContext());
			try {
				tabudaatDAO2.openDB();
				Cursor cursor = tabudaatDAO2.getListWorkActivityForEditText(
						nameFromIntentString,
						subClassificationNameFromIterator, dateFromIntentString);

				cursor.moveToFirst();
				do {
					try {

						workDetailsArrayForDispayArrayList.add(cursor
								.getString(
										cursor.getColumnIndex("WorkDetails"))
								.toString());
						float workDetailsValue;
						if (!workDetailsArrayForDispayArrayList.isEmpty()) {
							// Each new row re-sums the whole list from zero, so after the last row
							// sum is the total of every WorkDetails value; rows 3 and 4.5 give
							// 7.5.
							sum = 0;
							for (int i = 0; i < workDetailsArrayForDispayArrayList
									.size(); i++) {
								workDetailsValue = Float
										.parseFloat(workDetailsArrayForDispayArrayList
												.get(i));

								sum = sum + workDetailsValue;

							}

						} else {
							Log.d("work value", "no value for this sub classification");
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
				} while (cursor.moveToNext());
				cursor.close();

			} catch (SQLException e) {
				e.printStackTrace();
			} finally {
				tabudaatDAO2.closeDB();
				Log.d("work details array ", "work details: " + "" +
						workDetailsArrayForDispayArrayList.toString());
				Log.d("total value", "total: " + String.valueOf(sum));

				// String.valueOf(0f) is "0.0", so subcategories with no rows or a zero total are
				// left out of the display lists, while a total of 7.5 is kept as "7.5".
				if(!String.valueOf(sum).matches("0.0")){
				subClassificationNameToShowListViewArrayList
						.add(subClassificationNameFromIterator);

				workValuToShowInListViewArrayList.add(String.valueOf(sum));
				
                }else{
                	Log.d("no value", "not enetered any value today");
                }
				
				Log.d("work and sub classificationName", "sub name: "
						+ subClassificationNameToShowListViewArrayList
								.toString() + "" + "work value: "
						+ workValuToShowInListViewArrayList.toString());
				
				// A new adapter over the display lists is set after each subcategory, so the last
				// one set covers them all.
				ArrayAdapter<String> showListArrayAdapter = new ShowListArrayAdapter();
				
				showWorkDetailsListView.setAdapter(showListArrayAdapter);
				
				
			}

		}

	}

	private void loadList() {

		ArrayAdapter<String> stableArrayAdapter = new StableArrayAdapter();
		listView.setAdapter(stableArrayAdapter);

	}

	private void initialiseUI() {

		listView = (ListView) findViewById(R.id.listView_dua);
		showWorkDetailsListView = (ListView) findViewById(R.id.listView_show_dua_tasbeeh_zabihaat_list);
		submitButton = (Button) findViewById(R.id.btn_add_dua_tasbeeh_zabihaat_list);
		submitButton.setOnClickListener(SelectDuaTasbeehZabihaatActvity.this);

		nameOfPersonTextView = (TextView) findViewById(R.id.tv_name_of_person_date_dua_tasbeeh);

	}

	private void initialiseArray() {

		sub_classification_Array = new ArrayList<String>();
		ediTextValueArray = new ArrayList<String>();
		SubCategoryNameofEdittextArray = new ArrayList<String>();
		displayEditTextArrayList = new ArrayList<String>();

	}

	private void ButtonClick() {

		editextArrayList = new ArrayList<String>();
		textviewArrayList = new ArrayList<String>();

		// The row count equals the length of ediTextValueArray, so each typed value is read by
		// position from that list, not from the row views that the list reuses.
		for (int i = 0; i < listView.getCount(); i++) {
			// Empty rows are skipped; text only in row 2 of rows 0 to 3 gives each list one
			// element, with the value and label at index 0.
			if (!ediTextValueArray.get(i).equals("")) {
				editextArrayList.add(ediTextValueArray.get(i));
				textviewArrayList
						.add(listView.getItemAtPosition(i).toString());

			}
			

			Log.d("edit values checking", editextArrayList.toString());
			Log.d("tv values", textviewArrayList.toString());
		}

		TabudaatDAO tabudaatDAO = new TabudaatDAO(
				SelectDuaTasbeehZabihaatActvity.this);

		try {

			tabudaatDAO.openDB();

			// The two lists grow together, so their sizes decide together whether anything was
			// entered.
			if (editextArrayList.size() > 0 & textviewArrayList.size() > 0) {

				// CHECKING THE INTERNET CONNECTION

				connectionDetector = new ConnectionDetector(
						getApplicationContext());
				isInternetPresent = connectionDetector.isConnectingToInternet();

				if (isInternetPresent) {

					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
							SelectDuaTasbeehZabihaatActvity.this);

					alertDialogBuilder.setTitle("Alert!!");

					// The button labelled "No" is the positive one and only dismisses; the
					// negative button, labelled "Yes", starts the upload.
					alertDialogBuilder
							.setMessage(
									"Are you sure to add these data's to Amal Report")
							.setCancelable(false)
							.setPositiveButton("No",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int id) {
											dialog.dismiss();
										}
									})
							.setNegativeButton("Yes",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											// The task is built here, so its field initialisers
											// take the lists that are current when Yes is pressed.
											new SendDataToServerAsynTask()
													.execute();
										}
									});

					AlertDialog alertDialog = alertDialogBuilder.create();

					alertDialog.show();
				} else {
					Toast.makeText(SelectDuaTasbeehZabihaatActvity.this,
							"No internet connection", Toast.LENGTH_SHORT)
							.show();
				}

			} else {
				Toast.makeText(SelectDuaTasbeehZabihaatActvity.this,
						"Enter datas", Toast.LENGTH_SHORT).show();
			}

		} catch (SQLException e) {
			e.printStackTrace();
			return;
		} finally {
			tabudaatDAO.closeDB();
		}

	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {

		case R.id.btn_add_dua_tasbeeh_zabihaat_list:

			SharedPreferences workDetailsPreferences = getSharedPreferences(
					"workDetailsButtonClickPreference", MODE_PRIVATE);
			// The flag is written before ButtonClick runs, so it is set even when nothing was
			// entered or no connection is found.
			workDetailsPreferences.edit()
					.putBoolean("work_button_click", true).commit();

			try {
				ButtonClick();
			} catch (Exception e) {
				e.printStackTrace();
			}

			break;

		default:
			break;
		}

	}

	/**
	 * Runs the posts off the main thread, between a progress dialog shown in onPreExecute and
	 * result handling in onPostExecute, both on the main thread.
	 */
	class SendDataToServerAsynTask extends AsyncTask<String, String, String> {

		// The entries of this confirmation. Pressing submit again gives the screen new lists, not
		// these.
		final ArrayList<String> textviewArrayList = SelectDuaTasbeehZabihaatActvity.this.textviewArrayList,
				editextArrayList = SelectDuaTasbeehZabihaatActvity.this.editextArrayList;

		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(SelectDuaTasbeehZabihaatActvity.this);
			pDialog.setMessage("Sending data..");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.show();
		}

		protected String doInBackground(String... args) {

			try {

				// One POST is sent per entered value. The first reply that does not say "true" is
				// kept and parsed below; when all do, the last one is.
				for (int j = 0; j < textviewArrayList.size(); j++) {

					String reply = jsonParser
							.makeHttpRequestForSendWorkData(
									"https://www.amal-register.example/mobileapp/tabudaat-register-amals.php",
									"POST", textviewArrayList.get(j),
									editextArrayList.get(j),
									categoryNameString,
									nameFromIntentString,
									dateFromIntentString);
					// For j == 0 the reply is taken without reading jsonResponseString. After
					// that, a reply replaces the kept one only while the kept one says "true";
					// with replies true, false, true, the second is kept.
					if (j == 0 || new JSONArray(jsonResponseString).getJSONObject(0)
							.getString("Sucess").equals("true")) {
						jsonResponseString = reply;
					}

				}

			} catch (Exception e) {
				// A failed request leaves no reply to check.
				jsonResponseString = null;
				e.printStackTrace();
			}

			try {

				Log.d("Response", jsonResponseString);

				JSONArray jsonArray = new JSONArray(jsonResponseString);
				JSONObject jsonObject = jsonArray.getJSONObject(0);
				successData = jsonObject.getString("Sucess");

				Log.d("json response string result", successData);

			} catch (Exception e) {
				e.printStackTrace();
			}

			return null;

		}

		protected void onPostExecute(String file_url) {

			pDialog.dismiss();
			ArrayList<String> dialogarrayList;
			dialogarrayList = new ArrayList<String>();

			try {
				// Only "true" leads to the local inserts; any other string just leaves the screen
				// as it was once the progress dialog is gone, while null throws into the outer
				// catch.
				if (successData.equals("true")) {

					TabudaatDAO tabudaatDAO = new TabudaatDAO(
							SelectDuaTasbeehZabihaatActvity.this);

					try {

						tabudaatDAO.openDB();

						// Local rows are written only after the server has reported success, one
						// per entry, pairing label and value by index.
						for (int i = 0; i < editextArrayList.size(); i++) {

							if (editextArrayList.size() > 0
									& textviewArrayList.size() > 0) {

								tabudaatDAO.insertWorkActivity(
										nameFromIntentString, dateFromIntentString,
										categoryNameString, textviewArrayList
												.get(i), editextArrayList
												.get(i));

								// Collect a line for the confirmation dialog

								dialogarrayList.add(textviewArrayList.get(i)
										+ ": " + editextArrayList.get(i) + "\n");

							} else {
								Toast.makeText(
										SelectDuaTasbeehZabihaatActvity.this,
										"Members adding failed",
										Toast.LENGTH_SHORT).show();
							}
						}

						// SHOW DIALOG CONFIRMATION OF THE ELEMENTS ADDED ////

						AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
								SelectDuaTasbeehZabihaatActvity.this);

						alertDialogBuilder.setTitle("Data added");

						// The list's text, such as "[A: 3\n, B: 100\n]", loses its brackets and
						// commas to give one line per entry; commas inside a label or value are
						// removed too.
						alertDialogBuilder
								.setMessage(
										dialogarrayList.toString()
												.replace("[", "").replace("]",
														"").replace(",", ""))
								.setCancelable(false)
								.setPositiveButton("OK",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int id) {
												// The dialog cannot be cancelled, so OK, which ends
												// the activity, is its only way out.
												finish();
											}
										});

						AlertDialog alertDialog = alertDialogBuilder.create();

						alertDialog.show();

					} catch (Exception e) {
						e.printStackTrace();
					}

				}

			} catch (Exception e) {
				e.printStackTrace();

				// Any exception here, including successData still being null, shows "Check
				// internet", ends this screen and opens AddCityAndEmail in its place.
				Intent addCityAndEmailIntent = new Intent(
						SelectDuaTasbeehZabihaatActvity.this,
						AddCityAndEmail.class);
				Toast.makeText(SelectDuaTasbeehZabihaatActvity.this,
						"Check internet", Toast.LENGTH_SHORT).show();
				finish();
				startActivity(addCityAndEmailIntent);

			}

		}
	}
	
	
	/**
	 * Shows each non-zero total beside its subcategory name, taking the value from the same
	 * position in the parallel totals list.
	 */
	private class ShowListArrayAdapter extends ArrayAdapter<String> {

		public ShowListArrayAdapter() {
			super(SelectDuaTasbeehZabihaatActvity.this,
					R.layout.work_activity_listview_elements,
					subClassificationNameToShowListViewArrayList);

		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View itemview = convertView;
			String sub_category_nameString;
			String categoryValue;

			if (itemview == null) {
				itemview = getLayoutInflater().inflate(
						R.layout.work_activity_listview_elements, parent,
						false);
			}

			// Find the values
			sub_category_nameString = subClassificationNameToShowListViewArrayList
					.get(position);
			categoryValue = workValuToShowInListViewArrayList.get(position);

			// Fill the view
			TextView nameText = (TextView) itemview
					.findViewById(R.id.tv_work_activity_list_elements);
			TextView valueTextView = (TextView) itemview
					.findViewById(R.id.tv_activity_value_total_list_elements);

			nameText.setText(sub_category_nameString);
			// Only a trailing ".0" is cut, so "12.0" shows as "12" and "2.5" stays as it is.
			valueTextView.setText(categoryValue.replaceAll("\\.0$", ""));

			return itemview;
		}

	}

	/**
	 * Backs the editable list with sub_classification_Array and keeps typed text in
	 * ediTextValueArray, so a row's value survives its view being recycled for another position.
	 */
	private class StableArrayAdapter extends ArrayAdapter<String> {

		public StableArrayAdapter() {
			super(SelectDuaTasbeehZabihaatActvity.this,
					R.layout.dua_tasbeeh_zabihaat_listview_elements,
					sub_classification_Array);

			
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View itemview = convertView;
			String sub_category_nameString;
			edittextValueString = "";

			if (itemview == null) {
				itemview = getLayoutInflater().inflate(
						R.layout.dua_tasbeeh_zabihaat_listview_elements, parent,
						false);
				// The field writes what is typed to ediTextValueArray, at the position its row
				// shows.
				final EditText editText = (EditText) itemview
						.findViewById(R.id.et_listview_dua_tasbeeh_zabihaat);
				editText.addTextChangedListener(new TextWatcher() {
					public void afterTextChanged(Editable text) {
						// The tag is read when the text changes rather than captured at inflation,
						// which keeps a recycled view from writing into the slot of the first row
						// it showed.
						ediTextValueArray.set((Integer) editText.getTag(), text.toString());
					}

					public void beforeTextChanged(CharSequence text, int start, int count, int after) {
					}

					public void onTextChanged(CharSequence text, int start, int before, int count) {
					}
				});
			}

			// Find the values
			sub_category_nameString = sub_classification_Array.get(position);

			// Fill the view
			TextView tv_dua_tasbeeh_zabihaat = (TextView) itemview
					.findViewById(R.id.tv_listview_dua_tasbeeh_zabihaat);
			EditText et_dua_tasbeeh_zabihaat = (EditText) itemview
					.findViewById(R.id.et_listview_dua_tasbeeh_zabihaat);

			// CHECKING THE TASBEEH AND ZABIHAT
			if (categoryNameString.equals("Tasabeeh")) {
				et_dua_tasbeeh_zabihaat.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
						6) });
			}
			if (categoryNameString.equals("Zabihat")) {
				et_dua_tasbeeh_zabihaat.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
						1) });
			}

			tv_dua_tasbeeh_zabihaat.setText(sub_category_nameString);
			// The tag must be set before setText. setText fires afterTextChanged, which then
			// writes the shown value back into this position's own slot; if the tag were set
			// after, this row's value would be copied into the slot of the row the view showed
			// before.
			et_dua_tasbeeh_zabihaat.setTag(position);
			et_dua_tasbeeh_zabihaat.setText(ediTextValueArray.get(position));

			edittextValueString = et_dua_tasbeeh_zabihaat.getText().toString()
					.trim();

			return itemview;
		}

	}

	

}
