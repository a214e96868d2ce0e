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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.gardero.db.TabudaatDAO;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/*Class used to enter the amals of the Quran category and to display the totals already entered for the selected person and date*/

public class SelectQuraanActivity extends Activity implements View.OnClickListener  {

	//UI declaration of this activity elements
	EditText noofSipharasEditText,
	surahInnaFathahnaEditText,
	surahYaseenEditText,
	surahKaifEditText;
	TextView nameOfPersonTextView;
	Spinner noofSiphaarsSpinner;
	Button submitButton;

	//array of spinners for no of siphaaras
	private String[] siphaarasArray ;
	String spinnerValueOfSiphaarasString;

	//array to store text view elements
	ArrayList<String> textViewArrayList;

	//array to store edit text elements
	ArrayList<String> editTextArrayList;

	ArrayAdapter siphaaras_adapter;

	//array to store partilar sub classification of params amals
	ArrayList<String> sub_classification_Array;

	//work totals that are going to show in list view
	ArrayList<String> workValuToShowInListViewArrayList;

	//declare list view to show the work details 
	ListView showWorkDetailsListView;

	//array list of name that are going to show in list view
	ArrayList<String> subClassificationNameToShowListViewArrayList;

	//variables that hold the received name and the date to post on server
	String nameFromIntentString,dateFromIntentString,
	nameToDispalyString,
	noofSiphaarasString,
	surahInnaFathahnaString,
	surahKaifString,
	surahYaseenString;

	boolean isInternetPresent = false;
	//class to detect the internet connectivity
	ConnectionDetector connectionDetector;

	//json parser and progress dialog
	JSONParser jsonParser = new JSONParser();
	private ProgressDialog pDialog;

	String jsonResponseString;
	String successData = null;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_quraan);

		// The arrays must exist before the query below fills sub_classification_Array, and the
		// views must exist before the header text is set.
		initialiseArray();
		initialiseUI();

		Intent getIntentFromClass=getIntent();
		//get the value passed to this activity to store when inserting data to database
		nameFromIntentString = getIntentFromClass.getStringExtra("name_of_person");
		dateFromIntentString = getIntentFromClass.getStringExtra("date_selected");
		nameToDispalyString = getIntentFromClass.getStringExtra("name_to_display");
		nameOfPersonTextView.setText(nameToDispalyString + ", Date: "+dateFromIntentString);

		//get the sub classification content that came under Quraan category
		TabudaatDAO tabudaatDAO = new TabudaatDAO(getApplicationContext());
		try{
			tabudaatDAO.openDB();
			Cursor subClassificationCursor = tabudaatDAO.getListSubClassification("Quran");
			subClassificationCursor.moveToFirst();
			do {
				try {
					// With no rows for "Quran", the same catch leaves sub_classification_Array
					// empty, and the loop below adds nothing.
					sub_classification_Array.add((subClassificationCursor.getString(subClassificationCursor.getColumnIndex("SubClassification_Name")).toString()));
				} catch (Exception e) {
					e.printStackTrace();
				}
			} while (subClassificationCursor.moveToNext());
			subClassificationCursor.close();

		}catch(SQLException e){
			e.printStackTrace();
		}finally{
			tabudaatDAO.closeDB();
		}

		workValuToShowInListViewArrayList = new ArrayList<String>();
		subClassificationNameToShowListViewArrayList = new ArrayList<String>();
		//get the value corresponding to that user inorder to show in the list view..so iterating the sub classification array to get its relative value 
		for(String subClassificationNameFromIterator : sub_classification_Array){
			float totalValueFloat=0;
			ArrayList<String> workDetailsArrayForDispayArrayList = new ArrayList<String>();
			//read the entered work details of this sub classification
			TabudaatDAO tabudaatDAO1 = new TabudaatDAO(getApplicationContext());
			try{
				tabudaatDAO1.openDB();
				Cursor workCursor = tabudaatDAO1.getListWorkActivityForEditText(nameFromIntentString,subClassificationNameFromIterator,dateFromIntentString);
				workCursor.moveToFirst();
				do {
					try {
						// If the cursor has no rows, moveToFirst leaves it before the first row,
						// getString throws, and the catch keeps the list empty.
						workDetailsArrayForDispayArrayList.add((workCursor.getString(workCursor.getColumnIndex("WorkDetails")).toString()));

						if (!workDetailsArrayForDispayArrayList.isEmpty())
						{
							//sum up the values read so far
							totalValueFloat = 0;
							// The sum is rebuilt from the whole list after each row is read, so
							// once the last row is read the total holds the sum of every value.
							// For example, rows "2" and "0.5" give 2.5. A value that is not a
							// number throws inside this loop, and the catch below skips the rest
							// of that pass.
							for (int i = 0, len = workDetailsArrayForDispayArrayList.size(); i < len; ++i) {
								float workDetailsValue = Float.parseFloat(workDetailsArrayForDispayArrayList.get(i));
								totalValueFloat = totalValueFloat + workDetailsValue;
							}

						}else{
							Log.d("work value", "no value for this sub classification");
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
				} while (workCursor.moveToNext());
				workCursor.close();

			}catch(SQLException e){
				e.printStackTrace();
			}finally{
				tabudaatDAO1.closeDB();

				Log.d("work details array ","work details: "+workDetailsArrayForDispayArrayList.toString());
				Log.d("total value","total: "+String.valueOf(totalValueFloat));

				//only sub classifications with a non zero total are shown
				if(!(String.valueOf(totalValueFloat).matches("0.0"))){
					subClassificationNameToShowListViewArrayList.add(subClassificationNameFromIterator);
					workValuToShowInListViewArrayList.add(String.valueOf(totalValueFloat));
				
				} else {
					Log.d("no value", "not enetered any value today");
				}
				
				Log.d("work and sub classificationName","sub name: "+subClassificationNameToShowListViewArrayList.toString()+"work value: "+workValuToShowInListViewArrayList.toString());
				//call the list array adapter
				ArrayAdapter<String> showListArrayAdapter = new ShowListArrayAdapter();
				showWorkDetailsListView.setAdapter(showListArrayAdapter);

			}



		}


		//adpter array to handle the spinner of no of siphars
		siphaaras_adapter=new ArrayAdapter(this,android.R.layout.simple_spinner_item, siphaarasArray);
		siphaaras_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		//set prompt and add adapter to spinner
		noofSiphaarsSpinner.setPrompt("Select Siphaaras");
		noofSiphaarsSpinner.setAdapter(siphaaras_adapter);
		//assign the selected value of spinner to string variable
		noofSiphaarsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos,
					long id) {

				// Holds the text of the selected item, such as "0.25". onClick rewrites it to its
				// suffix form.
				spinnerValueOfSiphaarasString =parent.getItemAtPosition(pos).toString();			

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}

	private void initialiseArray() {
		//value for siaphaar spinner
		siphaarasArray = new String[]{"0","0.25","0.50","0.75"};

		//to add sub classification of quran
		sub_classification_Array = new ArrayList<String>();

	}

	private void initialiseUI() {
		noofSipharasEditText=(EditText)findViewById(R.id.et_noof_siphaaras);
		nameOfPersonTextView=(TextView)findViewById(R.id.tv_name_to_display_quran);
		noofSiphaarsSpinner=(Spinner)findViewById(R.id.spinner_no_of_sipharas);
		surahInnaFathahnaEditText=(EditText)findViewById(R.id.et_surat_inna_fathahana);
		showWorkDetailsListView = (ListView) findViewById(R.id.listview_quraan_elements_to_show);
		surahYaseenEditText=(EditText)findViewById(R.id.et_surat_yaseen);
		surahKaifEditText=(EditText)findViewById(R.id.et_surat_kaif);

		//button declaration
		submitButton=(Button)findViewById(R.id.btn_add_quraan_list);
		submitButton.setOnClickListener(this);


	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn_add_quraan_list:
			// This flag is written on every press of the submit button, before any input is
			// checked.
			SharedPreferences sp = getSharedPreferences("workDetailsButtonClickPreference", MODE_PRIVATE);
			sp.edit().putBoolean("work_button_click", true).commit();

			noofSiphaarasString=noofSipharasEditText.getText().toString();
			surahInnaFathahnaString=surahInnaFathahnaEditText.getText().toString();
			surahKaifString=surahKaifEditText.getText().toString();
			surahYaseenString=surahYaseenEditText.getText().toString();
			final TabudaatDAO tabudaatDAO = new TabudaatDAO(this);

			final ArrayList<String> dialogarrayList=new ArrayList<String>();
			textViewArrayList= new ArrayList<String>();
			editTextArrayList= new ArrayList<String>();


			//connection detector to check internet connectivity before sending the data to online databse
			connectionDetector=new ConnectionDetector(getApplicationContext());
			isInternetPresent = connectionDetector.isConnectingToInternet();
			// Without a connection nothing is saved, not even locally, and only the toast is
			// shown.
			if(isInternetPresent){
				//check whether at least one input is entered
				try {
					tabudaatDAO.openDB();
					boolean flag=false;
					// The flag is true when at least one of the four fields is not empty.
					if(!((noofSiphaarasString.equals("")) &&(surahInnaFathahnaString.equals("")) &&(surahKaifString.equals("")) &&(surahYaseenString.equals(""))) ){
						flag=true;
					}
					if(flag){
						//if the input is entered and entered value is no of siphaars
						if(!noofSiphaarasString.equals("")){
							//convert the spinner value to the decimal part appended to the entered number
							if(spinnerValueOfSiphaarasString.equals("0")){
								spinnerValueOfSiphaarasString="";
							} else if(spinnerValueOfSiphaarasString.equals("0.25")){
								spinnerValueOfSiphaarasString=".25";
							}else if(spinnerValueOfSiphaarasString.equals("0.50")){
								spinnerValueOfSiphaarasString=".50";
							}else if(spinnerValueOfSiphaarasString.equals("0.75")){
								spinnerValueOfSiphaarasString=".75";
							}
							dialogarrayList.add("Nos of Siparahs: "+
									noofSiphaarasString+spinnerValueOfSiphaarasString+"\n");

							//arraylist store for data desseminating
							textViewArrayList.add("Nos of Siparahs");
							// textViewArrayList and editTextArrayList are parallel, so index i
							// pairs a label with its value. Both the local insert loop and the
							// server task read them by that index.
							editTextArrayList.add(noofSiphaarasString+spinnerValueOfSiphaarasString);
							Log.d("added datas value of siphaaras",noofSiphaarasString+spinnerValueOfSiphaarasString);
						}
						if(!surahInnaFathahnaString.equals("")){
							dialogarrayList.add("Surah e Inna Fatahna: "+
									surahInnaFathahnaString+"\n");

							//arraylist store for data desseminating
							textViewArrayList.add("Surah e Inna Fatahna");
							editTextArrayList.add(surahInnaFathahnaString);
							Log.d("added datas value of innahfathahna",surahInnaFathahnaString);
						}
						if(!surahKaifString.equals("")){
							dialogarrayList.add("Surat ul Kaif: "+
									surahKaifString+"\n");

							//arraylist store for data desseminating
							textViewArrayList.add("Surat ul Kaif");
							editTextArrayList.add(surahKaifString);
							Log.d("added datas value of surahKaifString",surahKaifString);
						}
						if(!surahYaseenString.equals("")){
							dialogarrayList.add("Surah e Yasin: "+
									surahYaseenString);

							//arraylist store for data desseminating
							textViewArrayList.add("Surah e Yasin");
							editTextArrayList.add(surahYaseenString);
							Log.d("added datas value of surahYaseenString",surahYaseenString);
						}

						AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
						alertDialogBuilder.setTitle("Data added");
						// The list's toString gives "[a\n, b\n]". Removing the brackets and commas
						// leaves one entry per line.
						alertDialogBuilder.setMessage(dialogarrayList.toString().replace("[", "")
								.replace("]", "").replace(",", ""))
								.setCancelable(false)
								.setPositiveButton("No",
										new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,int id) {
										dialog.dismiss();

									}
								})

								.setNegativeButton("Yes",
										new DialogInterface.OnClickListener() {
									// The insert runs from the button labelled "Yes", which is set
									// as the negative button. The "No" button only closes the
									// dialog.
									public void onClick(DialogInterface dialog,int which) {


										//insert data to db if yes is ckicked
										for(int i=0;i<textViewArrayList.size();i++){
											//store each entered value in the local database
											TabudaatDAO tabudaatDAO = new TabudaatDAO(SelectQuraanActivity.this);
											try{
												tabudaatDAO.openDB();
												Log.d("checking data added", tabudaatDAO.insertWorkActivity(
														nameFromIntentString,
														dateFromIntentString,
														"Quran",
														textViewArrayList.get(i),
														editTextArrayList.get(i)));
												Log.d("text array", "adding: "+textViewArrayList.get(i));
												Log.d("adding value", "adding"+editTextArrayList.get(i));
											}catch(SQLException e){
												e.printStackTrace();
											}finally{
												tabudaatDAO.closeDB();
											}
										}

										//send the data to webserver for storage in database
										new SendDataToServerAsynTask().execute();

									}
								});

						AlertDialog alertDialog = alertDialogBuilder.create();

						alertDialog.show();
					} else {
						Toast.makeText(this, "Enter datas", Toast.LENGTH_SHORT).show();
					}

				}catch(SQLException e){
					e.printStackTrace();
				}finally{
					tabudaatDAO.closeDB();
				}

			} else {
				Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();

			}
			break;
		}

	}
	/*list array adapter class*/
	private class ShowListArrayAdapter extends ArrayAdapter<String>{
		public ShowListArrayAdapter(){
			super(SelectQuraanActivity.this, R.layout.work_activity_listview_elements,subClassificationNameToShowListViewArrayList);

		}
		@Override
		public View getView(int position,View itemview,ViewGroup parent){
			if(itemview==null){
				//view the layout to show
				itemview=getLayoutInflater().inflate(R.layout.work_activity_listview_elements, parent,false);

			} 
			//get the sub classification name and its total for this row
			String sub_category_nameString=subClassificationNameToShowListViewArrayList.get(position);
			String categoryValue=workValuToShowInListViewArrayList.get(position);

			//text view objects created
			TextView textViewSetInListView=(TextView)itemview.findViewById(R.id.tv_work_activity_list_elements);
			TextView textViewSetValueInListView=(TextView)itemview.findViewById(R.id.tv_activity_value_total_list_elements);

			textViewSetInListView.setText(sub_category_nameString);			
			// Drops the ".0" of whole totals, so "3.0" shows as "3".
			textViewSetValueInListView.setText(categoryValue.replaceAll("\\.0$", ""));
			
			return itemview;
		}
	}
	

	/*for sending data to server*/
	class SendDataToServerAsynTask extends AsyncTask<String, String, String> {

		// The entries of this confirmation. Pressing submit again gives the screen new lists, not
		// these.
		final ArrayList<String> textViewArrayList = SelectQuraanActivity.this.textViewArrayList, editTextArrayList = SelectQuraanActivity.this.editTextArrayList;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog can be cancelled by the user, but the task keeps running, and
			// onPostExecute still dismisses the dialog.
			pDialog = new ProgressDialog(SelectQuraanActivity.this);
			pDialog.setMessage("Sending data..");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.show();

		}
		@Override
		protected String doInBackground(String... Urls) {


			try{
				// One request is sent per entry. The first response that does not say "true" is
				// kept and parsed below; when all do, the last one is.
				for(int i=0;i<textViewArrayList.size();i++){
					String reply = jsonParser.makeHttpRequestForSendWorkData("https://www.server.example/mobileapp/tabudaat-register-amals.php","POST",
							/*params..name of work,value of work,work classification,person name,date*/
							textViewArrayList.get(i),editTextArrayList.get(i),"Quran",nameFromIntentString,dateFromIntentString);			
					if(i==0 || new JSONArray(jsonResponseString).getJSONObject(0).getString("Sucess").equals("true")){
						jsonResponseString = reply;
					}
				} 

			}catch(Exception e){
				// A failed request leaves no response to check.
				jsonResponseString = null;
				e.printStackTrace();
			}
			//get the success data value
			try{
				Log.d("Response", jsonResponseString);
				JSONArray jsonArray = new JSONArray(jsonResponseString);
				JSONObject jsonObject = jsonArray.getJSONObject(0);
				//get the success value to check in webpage whether the result is inserted or not
				successData = jsonObject.getString("Sucess");
				Log.d("json response string result", successData);
			}catch(Exception e){
				e.printStackTrace();
			}


			return null;
		}
		protected void onPostExecute(String file_url) {

			pDialog.dismiss();

			//close this screen if the server accepted the data, otherwise go back to the work screen
			try{
				// With "true", the screen closes. Any other string leaves it open. A null
				// successData throws here, and the catch tells the user, closes this screen, whose
				// entries are stored, and opens WorkActivity.
				if (successData.equals("true")){
					SelectQuraanActivity.this.finish();
				}
			}catch(Exception e){
				e.printStackTrace();
				Toast.makeText(SelectQuraanActivity.this, "Check internet", Toast.LENGTH_SHORT).show();
				Intent workActivityIntent=new Intent(SelectQuraanActivity.this,WorkActivity.class);
				SelectQuraanActivity.this.finish();
				startActivity(workActivityIntent);
			}

		}
	}



}
