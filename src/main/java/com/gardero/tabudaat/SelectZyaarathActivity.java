/*
 * Shows a checklist of sub-classification names for the category passed in the Intent, above a
 * second list of those names whose work values for the person and date add up to a nonzero total.
 * onCreate reads the Intent extras and fills sub_classification_Array from
 * getListSubClassification; that array backs the checklist adapter. It then sums WorkDetails for
 * each name to build the two parallel lists that the second adapter reads. Checkbox state is kept
 * by position in checkedArray. The add button builds 1/0 lists from that state and asks for
 * confirmation, and confirming stores each row through TabudaatDAO and then starts
 * SendDataToServerAsynTask to post the rows. That task finishes the activity when the reply says
 * true or when reading the result throws.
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
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.gardero.db.TabudaatDAO;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SelectZyaarathActivity extends Activity implements View.OnClickListener{
	
	ListView showWorkDetailsListView,listView;
	ConnectionDetector connectionDetector;
	ArrayList<String> subClassificationNameToShowListViewArrayList,workValuToShowInListViewArrayList;
	TextView nameOfPersonTextView;
	String edittextValueString;
	String categoryNameString,nameFromIntentString,nameToDispalyString,dateFromIntentString;
	ArrayList<String> sub_classification_Array,checkBoxArrayList,textviewArrayList;
	// The check box state of each row, by position, kept apart from the row views that the list reuses.
	SparseBooleanArray checkedArray = new SparseBooleanArray();
	ArrayAdapter<String> sub_classification_adapter;
	boolean isInternetPresent;
	Button submitButton;
	private ProgressDialog pDialog;
	JSONParser jsonParser = new JSONParser();
	String jsonResponseString,successData = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_zyaarath);

		Intent getIntentFromClass = getIntent();

		nameFromIntentString = getIntentFromClass.getStringExtra("name_of_person");
		dateFromIntentString = getIntentFromClass.getStringExtra("date_selected");
		categoryNameString = getIntentFromClass.getStringExtra("Select_main_category");

		// initialiseArray must run before loadList, because the checklist adapter is built on
		// sub_classification_Array itself; that list is still empty here and is filled below,
		// before the screen is first drawn.
		initialiseArray();
		initialiseUI();
		loadList();

		nameToDispalyString = getIntentFromClass.getStringExtra("name_to_display");
		nameOfPersonTextView.setText(nameToDispalyString+", Date: "+dateFromIntentString );


		//Retrieve sub category name from database 
		TabudaatDAO dao = new TabudaatDAO(getApplicationContext());
		try {
			dao.openDB();
			Cursor cursor = dao.getListSubClassification(categoryNameString);
			// On an empty cursor the first read throws inside the inner try and is caught, then
			// moveToNext ends the loop, so the array just stays empty.
			cursor.moveToFirst();
			do {
				try {
					sub_classification_Array.add(cursor.getString(cursor.getColumnIndex("SubClassification_Name")).toString());
				} catch (Exception e) {
					e.printStackTrace();
				}
			} while (cursor.moveToNext());
			cursor.close();

		} catch (SQLException e) {
			e.printStackTrace();
		}finally{
			dao.closeDB();
		}

		ArrayList<String> workDetailsArrayForDispayArrayList = new ArrayList<String>();
		float total=0;
		workValuToShowInListViewArrayList = new ArrayList<String>();
		subClassificationNameToShowListViewArrayList = new ArrayList<String>();
		//Show work value in listview
		for (String  subClassificationNameFromIterator : sub_classification_Array){
			// Each name gets its own query of the WorkDetails values for this person, name and
			// date, with its total reset to zero.
			total=0;
			workDetailsArrayForDispayArrayList = new ArrayList<String>();
			TabudaatDAO workDao = new TabudaatDAO(getApplicationContext());
			try {
				workDao.openDB();
				Cursor cursor = workDao.getListWorkActivityForEditText(nameFromIntentString,subClassificationNameFromIterator,dateFromIntentString);
				cursor.moveToFirst();
				do {
					try {
						workDetailsArrayForDispayArrayList.add(cursor.getString(cursor.getColumnIndex("WorkDetails")).toString());
						if(!workDetailsArrayForDispayArrayList.isEmpty()){
							total = 0;
							// The sum is rebuilt from the start after each row, so after the last
							// row it covers them all; a value that is not a number makes
							// parseFloat throw, so the total stops at the values before it, e.g.
							// 2, x, 3 gives 2.
							for(int i=0;i<workDetailsArrayForDispayArrayList.size();i++){
								float workDetailsValue = Float.parseFloat(workDetailsArrayForDispayArrayList.get(i));
								total = total+workDetailsValue;
								
							}
						}else{
							Log.d("work value", "no value for this sub classification");
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} while (cursor.moveToNext());
				cursor.close();

			} catch (SQLException e) {
				e.printStackTrace();
			}finally{
				workDao.closeDB();
				Log.d("work details array ", "work details: "+workDetailsArrayForDispayArrayList.toString());
				Log.d("total value", "total: "+String.valueOf(total));
				// A total of zero, as with no rows or with values 2 and -2, leaves the name out;
				// otherwise the name and total go in at the same index of the two parallel lists
				// that ShowListArrayAdapter reads by position.
				if(!String.valueOf(total).matches("0.0")){
					subClassificationNameToShowListViewArrayList.add(subClassificationNameFromIterator);
					workValuToShowInListViewArrayList.add(String.valueOf(total));
				}else{
					Log.d("no value", "not enetered any value today");
				}
				Log.d("work and sub classificationName", "sub name: "+subClassificationNameToShowListViewArrayList.toString()+"work value: "+workValuToShowInListViewArrayList.toString());
				// A new adapter is set after every name, so the one left showing is the last, made
				// once both lists are complete.
				ArrayAdapter<String> showListArrayAdapter = new ShowListArrayAdapter();
				showWorkDetailsListView.setAdapter(showListArrayAdapter);
			}

		}



	}

	private void loadList() {
		ArrayAdapter<String> arrayAdapter = new StableArrayAdapter();
		listView.setAdapter(arrayAdapter);

	}
	private void initialiseUI() {
		listView = (ListView)findViewById(R.id.listView_zyaarath);
		showWorkDetailsListView = (ListView)findViewById(R.id.listView_show_zyaarath);
		submitButton = (Button)findViewById(R.id.btn_add_list_zyaarath);
		submitButton.setOnClickListener(this);
		nameOfPersonTextView = (TextView)findViewById(R.id.tv_name_to_display_zyaarth);
	}

	private void initialiseArray() {
		sub_classification_Array = new ArrayList<String>();
	}



	/*                                       Button Click                                            */

	private void ButtonClick() {
		// One entry per checklist row goes into each of three parallel lists; checkedArray returns
		// false for a position never touched, so such rows count as unchecked. With rows A, B, C
		// and only B ticked, checkBoxArrayList becomes 0, 1, 0 and the dialog lines read A: No, B:
		// Yes, C: No.
		checkBoxArrayList = new ArrayList<String>();
		textviewArrayList = new ArrayList<String>();
		ArrayList<String> dialogarrayList = new ArrayList<String>();
		for(int j=0;j<listView.getCount();j++){
			if(checkedArray.get(j)){
				checkBoxArrayList.add("1");
				textviewArrayList.add(listView.getItemAtPosition(j).toString());
				dialogarrayList.add(listView.getItemAtPosition(j).toString()+": "+"Yes"+"\n");
			}else{
				checkBoxArrayList.add("0");
				textviewArrayList.add(listView.getItemAtPosition(j).toString());
				dialogarrayList.add(listView.getItemAtPosition(j).toString()+": "+"No"+"\n");
			}
			Log.d("edit values checking", checkBoxArrayList.toString());
			Log.d("tv values",textviewArrayList.toString());
		}
try {				
	// Both name and date must be non-empty; if either extra is null, equals throws a
	// NullPointerException, which the SQLException catch below does not take, so it reaches the
	// catch in onClick and neither dialog nor toast is shown.
	if((!(nameFromIntentString.equals(""))) & (!(dateFromIntentString.equals("")))){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Data added");

		// Stripping brackets and commas from the list text leaves one line per row, such as A: Yes
		// then B: No; a comma inside a name is removed as well.
		builder.setMessage(dialogarrayList.toString().replace("[", "").replace("]", "").replace(",", ""))
		.setCancelable(false)
		.setPositiveButton("No", new DialogInterface.OnClickListener() {
			
			
			// The positive button is labelled No and only closes the dialog, storing nothing.
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
			}
		})
		.setNegativeButton("Yes", new DialogInterface.OnClickListener() {
		// The button labelled Yes stores one local row per checklist entry, with its name and its
		// 1 or 0, then starts the upload.
		public void onClick(DialogInterface dialog, int which) {
			for(int i=0;i<textviewArrayList.size();i++){
				TabudaatDAO dao = new TabudaatDAO(SelectZyaarathActivity.this);
				try {
					dao.openDB();
					// The third argument is a fixed string here, whereas the upload sends
					// categoryNameString with each row.
					String responseString = dao.insertWorkActivity(nameFromIntentString, dateFromIntentString, "Zyarat Maqamat muqadasaah", textviewArrayList.get(i), checkBoxArrayList.get(i));
					Log.d("Zyarat Maqamat muqadasaah", responseString);
				} catch (SQLException e) {
					e.printStackTrace();
				}finally{
					dao.closeDB();
				}
			}

			// Runs only after every local insert has been tried; a failed insert is logged and
			// does not stop the upload.
			new SendDataToServerAsynTask().execute();

		}
	});

		AlertDialog alertDialog = builder.create();
		alertDialog.show();

	}else{
		Toast.makeText(SelectZyaarathActivity.this,"No data found", Toast.LENGTH_SHORT).show();

	}
} catch (SQLException e) {
	e.printStackTrace();
}
}
/*					ListView List Adapter											*/
private class StableArrayAdapter extends ArrayAdapter<String>{

	public StableArrayAdapter() {
		// The adapter shares sub_classification_Array, so its row count and each row's label come
		// from that list.
		super(SelectZyaarathActivity.this, R.layout.zyaarath_listview_elements,sub_classification_Array);

	}

	/**
	 * Sets the label, and shows the checkbox state kept for this position; the checkbox writes
	 * its changes back to checkedArray, where ButtonClick reads them.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View itemview = convertView;
		edittextValueString = "";	
		// The listener is added only when a row view is first inflated; it reads the box's tag at
		// the moment of the change, so a reused view writes to whatever position it shows now.
		if(itemview == null){
			itemview = getLayoutInflater().inflate(R.layout.zyaarath_listview_elements,parent,false);
			((CheckBox)itemview.findViewById(R.id.checkbox_listview_zyaarath)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton box, boolean isChecked) {
					checkedArray.put((Integer)box.getTag(), isChecked);
				}
			});
		}
		String sub_category_nameString =  sub_classification_Array.get(position);

		TextView listViewTextView = (TextView)itemview.findViewById(R.id.tv_listview_zyaarath);
		final CheckBox listviewCheckBox = (CheckBox)itemview.findViewById(R.id.checkbox_listview_zyaarath);

		listViewTextView.setText(sub_category_nameString);
		// The tag must be set before setChecked: on a reused view, setChecked fires the listener,
		// which would otherwise write this row's state into the position the view showed before.
		listviewCheckBox.setTag(position);
		listviewCheckBox.setChecked(checkedArray.get(position));
		return itemview;

	}


}


/**
 * Posts each saved row to the server in the background, then reads the "Sucess" field of the first
 * object in the first reply that does not say "true", or else of the last reply.
 */
class SendDataToServerAsynTask extends AsyncTask<String, String, String>{

	// The rows of this confirmation. Pressing the button again gives the screen new lists, not these.
	final ArrayList<String> textviewArrayList = SelectZyaarathActivity.this.textviewArrayList, checkBoxArrayList = SelectZyaarathActivity.this.checkBoxArrayList;

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The dialog is kept in the activity field pDialog so onPostExecute can dismiss it;
		// cancelling it does not stop the requests.
		pDialog = new ProgressDialog(SelectZyaarathActivity.this);
		pDialog.setMessage("Sending data..");
		pDialog.setIndeterminate(false);
		pDialog.setCancelable(true);
		pDialog.show();
	}
	@Override
	protected String doInBackground(String... arg0) {
		try {
			// One request per row, each sending the row's name and its 1 or 0 with the category,
			// person and date. Replies of true, false, true leave the false reply stored; a stored
			// reply that is not a JSON array makes the next check throw, which ends the loop
			// through the catch below.
			for(int i=0;i<textviewArrayList.size();i++){
				String reply = jsonParser.makeHttpRequestForSendWorkData("https://www.app.example/mobileapp/tabudaat-register-amals.php", "POST", textviewArrayList.get(i), checkBoxArrayList.get(i), categoryNameString, nameFromIntentString, dateFromIntentString); 
				// A reply that does not say "true" is kept for the check below; later ones do not replace it.
				if(i==0 || new JSONArray(jsonResponseString).getJSONObject(0).getString("Sucess").equals("true")){
					jsonResponseString = reply;
				}

			}

		}catch (Exception e1) {
			// A failed request leaves no reply to check.
			jsonResponseString = null;
			e1.printStackTrace();
		}

		try {
			Log.d("Response",jsonResponseString);
			// Only the first object of the stored reply is read; if parsing fails here,
			// successData is not assigned.
			JSONArray jsonArray = new JSONArray(jsonResponseString);
			JSONObject jsonObject = jsonArray.getJSONObject(0);
			successData = jsonObject.getString("Sucess");
			Log.d("json response string result",successData);

		} catch (Exception e2) {
			e2.printStackTrace();
		}
		return null;
	}

	protected void onPostExecute(String file_url) {
		// dismiss the dialog
		pDialog.dismiss();

		//checking json response
		try {

			// If the reply never parsed, successData is null and equals throws; the catch tells
			// the user and closes the screen, whose rows are stored. Any value other than "true"
			// leaves the screen open.
			if(successData.equals("true")){
				Toast.makeText(SelectZyaarathActivity.this, "Data added to server successfully", Toast.LENGTH_SHORT).show();
				SelectZyaarathActivity.this.finish();

			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(SelectZyaarathActivity.this, "Check internet", Toast.LENGTH_SHORT).show();
			SelectZyaarathActivity.this.finish();
		}

	}

}

@Override
public void onClick(View arg0) {
	switch (arg0.getId()) {
	case R.id.btn_add_list_zyaarath:
		// The flag is written with commit before ButtonClick runs, so it is set even when no
		// dialog appears or an exception is caught below.
		SharedPreferences workDetailsPreferences = getSharedPreferences("workDetailsButtonClickPreference", MODE_PRIVATE);
		workDetailsPreferences.edit().putBoolean("work_button_click", true).commit();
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




/*		Show work details in listview		*/
private class ShowListArrayAdapter extends ArrayAdapter<String>{

	/**
	 * The row count comes from the name list; getView reads the total at the same index of
	 * workValuToShowInListViewArrayList, so both lists must stay the same length.
	 */
	public ShowListArrayAdapter() {
		super(SelectZyaarathActivity.this, R.layout.work_activity_listview_elements,subClassificationNameToShowListViewArrayList);

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View itemview = convertView;
		if(itemview == null){
			itemview = getLayoutInflater().inflate(R.layout.work_activity_listview_elements, parent, false);
		}

		String sub_category_nameString =  subClassificationNameToShowListViewArrayList.get(position);
		String categoryValue = workValuToShowInListViewArrayList.get(position);

		TextView listViewTextViewName = (TextView)itemview.findViewById(R.id.tv_work_activity_list_elements);
		TextView listViewTextViewValue = (TextView)itemview.findViewById(R.id.tv_activity_value_total_list_elements);
		listViewTextViewName.setText(sub_category_nameString);
		// Drops a trailing .0 so whole totals show without decimals: 5.0 shows as 5, while 2.5
		// stays 2.5.
		listViewTextViewValue.setText(categoryValue.replaceAll("\\.0$", ""));
		return itemview;
	}


}
/*		End listview		*/

}
