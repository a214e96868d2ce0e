/*
 * Lists the sub-classification names from getListAllSubClassification, each with the total of its
 * work values for the person whose ITS id comes in the Intent, and lets the user mail that summary
 * or go back home. The names are loaded once in onCreate, but each total is queried and summed in
 * getView every time a row is drawn, and each draw also appends a report line to
 * dataToSendEmailArray. The send button clears those lines and draws every row once more
 * off-screen so the mail body covers all rows, within the cap in getView.
 */
package com.gardero.tabudaat;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.gardero.db.TabudaatDAO;

import java.util.ArrayList;
import java.util.List;

public class ShowWorkActivity extends Activity implements View.OnClickListener{

	ListView subCategoryListView;
	private List<String> subClassificationArray,WorkDetailsArray,dataToSendEmailArray;
	String nameFromIntentString,ITSIdFromIntentString;
	Intent getIntentFromClass;
	Button sendButton,returnButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_work_activity);
		initialiseArray();
		initialiseUI();
		loadArray();
		loadList();
		sendButton.setOnClickListener(this);
		returnButton.setOnClickListener(this);
		
		// getView reads ITSIdFromIntentString, so setting it after setAdapter is enough as long as
		// it comes before the list is first drawn, which is after onCreate returns.
		getIntentFromClass = getIntent();
		nameFromIntentString = getIntentFromClass.getStringExtra("name_of_person");
		ITSIdFromIntentString = getIntentFromClass.getStringExtra("ITS_Id_of_person");
		// Posting defers the scroll until after onCreate, so the count it uses includes every
		// loaded name.
		subCategoryListView.post(new Runnable() {
            public void run() {
            	subCategoryListView.setSelection(subCategoryListView.getCount() - 1);
            }
        });
	}
	
	private void loadList() {
		ArrayAdapter<String> arrayAdapter = new StableArrayAdapter();
		subCategoryListView.setAdapter(arrayAdapter);
	}
	
	private void initialiseArray() {
		subClassificationArray = new ArrayList<String>();
		WorkDetailsArray = new ArrayList<String>();
		dataToSendEmailArray = new ArrayList<String>();
	}
	
	private void loadArray() {
		TabudaatDAO dao = new TabudaatDAO(getApplicationContext());
		try {
			dao.openDB();
			Cursor cursor = dao.getListAllSubClassification();
			// An empty cursor makes the first read throw inside the inner try, which is caught,
			// and moveToNext then ends the loop with no names.
			cursor.moveToFirst();
			do {
				try {
					subClassificationArray.add(cursor.getString(cursor.getColumnIndex("SubClassification_Name")).toString().replace("\n", ""));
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
	}

	private void initialiseUI() {
		subCategoryListView = (ListView)findViewById(R.id.listView_show_work_activity);
		sendButton = (Button)findViewById(R.id.btn_sendmail);
		returnButton = (Button)findViewById(R.id.btn_return_show_work_activity);
	}
	
	/*					ListView List Adapter											*/
	private class StableArrayAdapter extends ArrayAdapter<String>{

		public StableArrayAdapter() {
			super(ShowWorkActivity.this, R.layout.work_activity_listview_elements,subClassificationArray);

		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View itemview = convertView;
			// WorkDetailsArray is a shared field, reset on every call so each row sums only its
			// own values.
			WorkDetailsArray = new ArrayList<String>();
			float total=0;

			if(itemview == null){
				itemview = getLayoutInflater().inflate(R.layout.work_activity_listview_elements, parent, false);
			}

			String sub_category_nameString =  subClassificationArray.get(position);

			TabudaatDAO dao = new TabudaatDAO(ShowWorkActivity.this);
			try {
				dao.openDB();
				Cursor cursor = dao.getListWorkActivity(ITSIdFromIntentString, sub_category_nameString);
				cursor.moveToFirst();
				do {
					try {
						WorkDetailsArray.add(cursor.getString(cursor.getColumnIndex("WorkDetails")).toString().replace("\n", ""));
						total = 0;
						// The sum is rebuilt after each row, so it ends as the total of all
						// values; a non-numeric value stops it at the values before that one, e.g.
						// 4, x, 1 gives 4.
						for(int i=0;i<WorkDetailsArray.size();i++){
							float workDetailsValue = Float.parseFloat(WorkDetailsArray.get(i));
							total = total+workDetailsValue;
						}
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
			
			TextView listViewTextViewName = (TextView)itemview.findViewById(R.id.tv_work_activity_list_elements);
			TextView listViewTextViewValue = (TextView)itemview.findViewById(R.id.tv_activity_value_total_list_elements);
			listViewTextViewName.setText(sub_category_nameString);
			listViewTextViewValue.setText(String.valueOf(total).replaceAll("\\.0$", ""));
			//add listview contents and name to send for email
			if(dataToSendEmailArray.size() <= 40){
				dataToSendEmailArray.add(sub_category_nameString+": "+String.valueOf(total).replaceAll("\\.0$", "")+"  "+"\n");
				Log.d("mail datas", dataToSendEmailArray.toString());
			}else{
				Log.d("data array list size", "got maximum size");
			}
			return itemview;
		}


	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.btn_sendmail:
			// getView adds a row's line each time it draws the row, so the lines are made again
			// here once for every row, drawn or not.
			dataToSendEmailArray.clear();
			for (int i = 0; i < subCategoryListView.getCount(); i++) {
				// Passing null makes the adapter inflate a fresh view for each row, so every row
				// runs its query and adds its line, up to the cap.
				subCategoryListView.getAdapter().getView(i, null, subCategoryListView);
			}
			Intent email = new Intent(Intent.ACTION_SEND);
			email.putExtra(Intent.EXTRA_EMAIL, new String[]{""});                    
			email.putExtra(Intent.EXTRA_SUBJECT, "Report");
			// The body strips brackets and commas from the list text, so each line reads name:
			// total, and a comma inside a name is dropped too.
			email.putExtra(Intent.EXTRA_TEXT, nameFromIntentString+",  ITS Id: "+ITSIdFromIntentString+"\n"+"\n"+dataToSendEmailArray.toString().replace("[", "").replace("]", "").replace(",", "") );
			email.setType("message/rfc822");
			startActivity(Intent.createChooser(email, "Select your Email Provider :"));
			break;
			
		case R.id.btn_return_show_work_activity:
			Intent backToHome = new Intent(ShowWorkActivity.this,HomeActivity.class);
			// With these flags an existing HomeActivity in this task is brought back, and the
			// screens above it, this one included, are closed.
			backToHome.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(backToHome);
			break;

		default:
			break;
		}
	}
}
