/*
 * Lets the user pick a stored family member and opens ShowWorkActivity with that member's name and
 * ITS ID. Names and IDs are read from the family member table into two lists in the same row
 * order, so one spinner position indexes both. The spinner's selection listener keeps the current
 * pair in fields, and the button handler sends them as extras.
 */
package com.gardero.tabudaat;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import com.gardero.db.TabudaatDAO;

import java.util.ArrayList;
import java.util.List;

public class NameForShowWorkActivity extends Activity implements View.OnClickListener {
	private List<String> nameArray,ITS_Id_Array;
	String nameForIntentString,iTSIdForIntentString;
	Button selectNameButton;
	Spinner nameSpinner;
	ArrayAdapter nameArrayAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.name_select_for_work_activity);
		// initialise arraylist
		initialiseArray();

		initialiseUI();
		selectNameButton.setOnClickListener(this);

		
		nameArrayAdapter = new ArrayAdapter(this,
				android.R.layout.simple_spinner_item, nameArray);
		nameArrayAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		nameSpinner.setPrompt("Select Name");
		nameSpinner.setAdapter(nameArrayAdapter);
		
		nameSpinner
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int pos, long id) {
						nameForIntentString = parent.getItemAtPosition(pos)
								.toString();
						// The spinner knows only the names, so this lookup relies on both lists
						// having the same length and order.
						iTSIdForIntentString = ITS_Id_Array.get(pos);
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});

	}

	private void initialiseArray() {
		nameArray = new ArrayList<String>();
		ITS_Id_Array = new ArrayList<String>();
		
		// query from Family Member Table
		TabudaatDAO dbObj = new TabudaatDAO(getApplicationContext());
		try {
 			dbObj.openDB();
 			Cursor listCursor =  dbObj.getListFamilyMember();
 			// On an empty table moveToFirst fails, but the do-while still runs once. Reading the
 			// row throws, the inner catch absorbs it, and both lists stay empty.
 			listCursor.moveToFirst();
 			do{
 				try{
 					// get values from column "FullName" & "ITS_ID"
 					String name = listCursor.getString(listCursor.getColumnIndex("FullName")).toString();
 					// add the values in the arraylist 
 					nameArray.add(name.replace("\n", ""));
 					
 					String iTS_Id = listCursor.getString(listCursor.getColumnIndex("ITS_ID")).toString();
					// add the values in the arraylist 
 					ITS_Id_Array.add(iTS_Id.replace("\n", ""));
 					
 					
 				}catch(Exception e){ e.printStackTrace();}
 			}
 			while(listCursor.moveToNext());
 			listCursor.close();
 		

 		
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			dbObj.closeDB();

		}

	}

	private void initialiseUI() {
		selectNameButton = (Button) findViewById(R.id.btn_select_family_name);

		nameSpinner = (Spinner) findViewById(R.id.spinner_select_name_for_show_work);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.btn_select_family_name:
			try {
				// With no members the spinner never fires a selection, so nameForIntentString
				// stays null and equals throws. The catch then shows the same "Add members first"
				// toast as an empty name would.
				if(!nameForIntentString.equals(""))
				{
					Intent nameIntent = new Intent(
							NameForShowWorkActivity.this,
							ShowWorkActivity.class);
					
					nameIntent.putExtra("name_of_person", nameForIntentString);
					nameIntent.putExtra("ITS_Id_of_person", iTSIdForIntentString);
					startActivity(nameIntent);
				}
					else{ Toast.makeText(NameForShowWorkActivity.this, "Add members first", Toast.LENGTH_SHORT).show();}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(NameForShowWorkActivity.this, "Add members first", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}

	}
}
