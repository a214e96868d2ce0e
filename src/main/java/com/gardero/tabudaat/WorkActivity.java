/*
 * Shows a screen where the user picks a family member and a day, then opens one of several entry
 * screens for that pair. onCreate loads member names and ITS_IDs from the database into two
 * parallel lists, wires the eight buttons, and fills the day spinner from a fixed label array. It
 * then moves the spinner, and posSpinner, to the position whose day equals today's string from
 * giveDate. Two spinner listeners keep the selected ID, name, date string and date position
 * current in fields. onClick reads those fields: if the chosen position is not after today's, it
 * starts the button's target activity with them as extras, otherwise it shows a dialog whose OK
 * restarts this activity.
 */
package com.gardero.tabudaat;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import com.gardero.db.TabudaatDAO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Acts as its own click listener for every button, so all button handling goes through the single
 * switch in onClick.
 */
public class WorkActivity  extends Activity implements View.OnClickListener {
	/**
	 * Raw-typed adapters backing the two spinners; items come back as plain objects, which is why
	 * the date listener calls toString on them.
	 */
	ArrayAdapter nameArrayAdapter, date_adapter;
	Spinner nameSpinner, dateSpinner;
	Button quranButton, duaButton, namaazButton, tasbeehButton,
			zyarathMaqamatButton, zabihatButton, muzaakarathButton,
			zikrHussainButton;

	/**
	 * Fixed day labels shown in the date spinner, in day order. The date listener maps each label
	 * back to a yyyy-MM-dd string by exact text match, so editing a label here needs the same edit
	 * there, whitespace included.
	 */
	private String[] dateArray;
	/**
	 * Member full names, index-aligned with itsArray, so position i in the name spinner selects
	 * itsArray.get(i) as the ITS_ID.
	 */
	private List<String> nameArray;
	private List<String> itsArray;
	/**
	 * Position of today's entry in dateArray, set in onCreate; onClick allows only positions up to
	 * this one. It stays at its default 0 when today matches none of the listed days, so then only
	 * the first position passes.
	 */
	int posSpinner;
	/**
	 * The selected member's ITS_ID. It is null until the name spinner reports a selection.
	 */
	String itsIdForIntentString;
	/**
	 * Day picked in the date spinner, converted to yyyy-MM-dd by its listener and sent as the
	 * date_selected extra; null until that listener first runs.
	 */
	String dateForIntentString;
	// date variable from adapterview
	int dateFromSpinnerSelected;
	
	/**
	 * Full name of the selected member, sent as name_to_display; empty until the name spinner
	 * reports a selection.
	 */
	String nameToDispalyString = "";
	/**
	 * Order matters: initialiseArray must fill nameArray before its adapter is built, and
	 * initialiseUI must look up the spinners before any adapter, selection or listener is set on
	 * them.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_work);
		initialiseArray();
		initialiseUI();
		// giveDate is called again for every comparison below, and each call reads the clock anew.
		Log.d("give date", "date: " + giveDate());
		dateArray=new String[]{
				"12-Jan(١١ ربيع الأول 	)",
"13-Jan(١٢ ربيع الأول 	)",
"14-Jan(١٣ ربيع الأول	)",
"15-Jan(١٤ ربيع الأول	)",
"16-Jan(١٥ ربيع الأول	)",
"17-Jan(١٦ ربيع الأول	)",
"18-Jan(١٧ ربيع الأول	)",
"19-Jan(١٨ ربيع الأول	)",
"20-Jan(١٩ ربيع الأول	)",
"21-Jan(٢٠ ربيع الأول	)",
"22-Jan(٢١ ربيع الأول	)",
"23-Jan(٢٢ ربيع الأول	)",
"24-Jan(٢٣ ربيع الأول	)",
"25-Jan(٢٤ ربيع الأول	)",
"26-Jan(٢٥ ربيع الأول	)",
"27-Jan(٢٦ ربيع الأول	)",
"28-Jan(٢٧ ربيع الأول	)",
"29-Jan(٢٨ ربيع الأول	)",
"30-Jan(٢٩ ربيع الأول	)",
"31-Jan(٣٠ ربيع الأول	)",
"1-Feb(١ ربيع الأخر	)",
"2-Feb(٢ ربيع الأخر	)",
"3-Feb(٣ ربيع الأخر	)",
"4-Feb(٤ ربيع الأخر	)",
"5-Feb(٥ ربيع الأخر	)",
"6-Feb(٦ ربيع الأخر	)",
"7-Feb(٧ ربيع الأخر	)",
"8-Feb(٨ ربيع الأخر	)",
"9-Feb(٩ ربيع الأخر	)",
"10-Feb(١٠ ربيع الأخر	)",
"11-Feb(١١ ربيع الأخر	)",
"12-Feb(١٢ ربيع الأخر	)",
"13-Feb(١٣ ربيع الأخر	)",
"14-Feb(١٤ ربيع الأخر	)",
"15-Feb(١٥ ربيع الأخر	)",
"16-Feb(١٦ ربيع الأخر	)",
"17-Feb(١٧ ربيع الأخر	)",
"18-Feb(١٨ ربيع الأخر	)",
"19-Feb(١٩ ربيع الأخر	)",
"20-Feb((٢٠ ربيع الأخر	)"
				};

		// Spinner position i shows dateArray[i]; the setSelection indexes below depend on this
		// order.
		date_adapter = new ArrayAdapter(WorkActivity.this, android.R.layout.simple_spinner_item, dateArray);
		date_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		dateSpinner.setPrompt("Select City");
		dateSpinner.setAdapter(date_adapter);
//setting the spinner on today's date
		
		
	if ((giveDate().equals("2014-01-11")) | (giveDate().equals("2014-01-10")) | (giveDate().equals("2014-01-09")) ) {
		dateSpinner.setSelection(0);
		// For these three days the spinner still opens on the first entry, but posSpinner is -10,
		// which no position reaches, so every button shows the post-dated alert.
		posSpinner = -10;
Log.d("spinner current pos", String.valueOf(posSpinner));
	}
	if (giveDate().equals("2014-01-12")) {
		dateSpinner.setSelection(0);
		posSpinner = 0;
Log.d("spinner current pos", String.valueOf(posSpinner));
	}
if (giveDate().equals("2014-01-13")) {
	dateSpinner.setSelection(1);
	posSpinner = 1;
	Log.d("spinner current pos", String.valueOf(posSpinner));
}
if (giveDate().equals("2014-01-14")) {
	dateSpinner.setSelection(2);
	posSpinner = 2;
	Log.d("spinner current pos", String.valueOf(posSpinner));
}
if (giveDate().equals("2014-01-15")) {
	dateSpinner.setSelection(3);
	posSpinner = 3;
	Log.d("spinner current pos", String.valueOf(posSpinner));
}
if (giveDate().equals("2014-01-16")) {
	dateSpinner.setSelection(4);
	posSpinner = 4;
	Log.d("spinner current pos", String.valueOf(posSpinner));
}
if (giveDate().equals("2014-01-17")) {
	dateSpinner.setSelection(5);
	posSpinner = 5;
	Log.d("spinner current pos", String.valueOf(posSpinner));
}
if (giveDate().equals("2014-01-18")) {
	dateSpinner.setSelection(6);
	posSpinner = 6;
	Log.d("spinner current pos", String.valueOf(posSpinner));
}
// From here on the blocks set the spinner and posSpinner without logging; the rule is unchanged,
// with the index counting days from the first label.
if (giveDate().equals("2014-01-19")) {
	dateSpinner.setSelection(7);
	posSpinner = 7;
	
}
if (giveDate().equals("2014-01-20")) {
	dateSpinner.setSelection(8);
	posSpinner = 8;
}
if (giveDate().equals("2014-01-21")) {
	dateSpinner.setSelection(9);
	posSpinner = 9;
}
if (giveDate().equals("2014-01-22")) {
	dateSpinner.setSelection(10);
	posSpinner = 10;
}
if (giveDate().equals("2014-01-23")) {
	dateSpinner.setSelection(11);
	posSpinner = 11;
}
if (giveDate().equals("2014-01-24")) {
	dateSpinner.setSelection(12);
	posSpinner = 12;
}
if (giveDate().equals("2014-01-25")) {
	dateSpinner.setSelection(13);
	posSpinner = 13;
}
if (giveDate().equals("2014-01-26")) {
	dateSpinner.setSelection(14);
	posSpinner = 14;
}
if (giveDate().equals("2014-01-27")) {
	dateSpinner.setSelection(15);
	posSpinner = 15;
}
if (giveDate().equals("2014-01-28")) {
	dateSpinner.setSelection(16);
	posSpinner = 16;
}
if (giveDate().equals("2014-01-29")) {
	dateSpinner.setSelection(17);
	posSpinner = 17;
}
if (giveDate().equals("2014-01-30")) {
	dateSpinner.setSelection(18);
	posSpinner = 18;
}
if (giveDate().equals("2014-01-31")) {
	dateSpinner.setSelection(19);
	posSpinner = 19;
}
if (giveDate().equals("2014-02-01")) {
	dateSpinner.setSelection(20);
	posSpinner = 20;
}
if (giveDate().equals("2014-02-02")) {
	dateSpinner.setSelection(21);
	posSpinner = 21;
}
if (giveDate().equals("2014-02-03")) {
	dateSpinner.setSelection(22);
	posSpinner = 22;
}
if (giveDate().equals("2014-02-04")) {
	dateSpinner.setSelection(23);
	posSpinner = 23;
}
if (giveDate().equals("2014-02-05")) {
	dateSpinner.setSelection(24);
	posSpinner = 24;
}
if (giveDate().equals("2014-02-06")) {
	dateSpinner.setSelection(25);
	posSpinner = 25;
}
if (giveDate().equals("2014-02-07")) {
	dateSpinner.setSelection(26);
	posSpinner = 26;
}
if (giveDate().equals("2014-02-08")) {
	dateSpinner.setSelection(27);
	posSpinner = 27;
}
if (giveDate().equals("2014-02-09")) {
	dateSpinner.setSelection(28);
	posSpinner = 28;
}
if (giveDate().equals("2014-02-10")) {
	dateSpinner.setSelection(29);
	posSpinner = 29;
}
if (giveDate().equals("2014-02-11")) {
	dateSpinner.setSelection(30);
	posSpinner = 30;
}
if (giveDate().equals("2014-02-12")) {
	dateSpinner.setSelection(31);
	posSpinner = 31;
}
if (giveDate().equals("2014-02-13")) {
	dateSpinner.setSelection(32);
	posSpinner = 32;
}
if (giveDate().equals("2014-02-14")) {
	dateSpinner.setSelection(33);
	posSpinner = 33;
}
if (giveDate().equals("2014-02-15")) {
	dateSpinner.setSelection(34);
	posSpinner = 34;
}
if (giveDate().equals("2014-02-16")) {
	dateSpinner.setSelection(35);
	posSpinner = 35;
}
if (giveDate().equals("2014-02-17")) {
	dateSpinner.setSelection(36);
	posSpinner = 36;
}
if (giveDate().equals("2014-02-18")) {
	dateSpinner.setSelection(37);
	posSpinner = 37;
}
if (giveDate().equals("2014-02-19")) {
	dateSpinner.setSelection(38);
	posSpinner = 38;
}
if (giveDate().equals("2014-02-20")) {
	dateSpinner.setSelection(39);
	posSpinner = 39;
} 

		// The name adapter wraps nameArray directly. With no members loaded the spinner is empty,
		// onItemSelected is not called, and itsIdForIntentString stays null.
		nameArrayAdapter = new ArrayAdapter(
				WorkActivity.this, android.R.layout.simple_spinner_item,
				nameArray);
		nameArrayAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		nameSpinner.setPrompt("Select Name");
		nameSpinner.setAdapter(nameArrayAdapter);
		nameSpinner
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int pos, long id) {
						
						// pos indexes both lists, which relies on initialiseArray appending to
						// them in step.
						itsIdForIntentString = itsArray.get(pos);
						
						//person's name to be displayed
						nameToDispalyString = nameArray.get(pos);
					}

					// Losing the selection leaves the previous ID and name in the fields.
					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});

		// This listener is attached after setSelection; the spinner reports its current selection
		// once laid out, so the preselected day still fills dateForIntentString and
		// dateFromSpinnerSelected.
		dateSpinner
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int pos, long id) {

						// Reads the label text back from the adapter; a branch below replaces it
						// with the yyyy-MM-dd form. If no branch matches, the label text itself
						// stays in the field and is sent as the date.
						dateForIntentString = parent
								.getItemAtPosition(pos).toString() ;
		// Each branch pairs one label with its day in yyyy-MM-dd form, the same string onCreate
		// tests for that position, so the date sent on and the position check describe the same
		// day.
		if (	dateForIntentString.equals("12-Jan(١١ ربيع الأول 	)")	)		{
			dateForIntentString = "2014-01-12";
		}	else if (dateForIntentString.equals("13-Jan(١٢ ربيع الأول 	)")) {
			dateForIntentString = "2014-01-13";
		}
		else if (dateForIntentString.equals("14-Jan(١٣ ربيع الأول	)")) {
			dateForIntentString = "2014-01-14";
		}
		else if (dateForIntentString.equals("15-Jan(١٤ ربيع الأول	)")) {
			dateForIntentString = "2014-01-15";
		}
		else if (dateForIntentString.equals("16-Jan(١٥ ربيع الأول	)")) {
			dateForIntentString = "2014-01-16";
		}
		else if (dateForIntentString.equals("17-Jan(١٦ ربيع الأول	)")) {
			dateForIntentString = "2014-01-17";
		}
		else if (dateForIntentString.equals("18-Jan(١٧ ربيع الأول	)")) {
			dateForIntentString = "2014-01-18";
		}
		else if (dateForIntentString.equals("19-Jan(١٨ ربيع الأول	)")) {
			dateForIntentString = "2014-01-19";
		}
		else if (dateForIntentString.equals("20-Jan(١٩ ربيع الأول	)")) {
			dateForIntentString = "2014-01-20";
		}
		else if (dateForIntentString.equals("21-Jan(٢٠ ربيع الأول	)")) {
			dateForIntentString = "2014-01-21";
		}
		else if (dateForIntentString.equals("22-Jan(٢١ ربيع الأول	)")) {
			dateForIntentString = "2014-01-22";
		}
		else if (dateForIntentString.equals("23-Jan(٢٢ ربيع الأول	)")) {
			dateForIntentString = "2014-01-23";
		}
		else if (dateForIntentString.equals("24-Jan(٢٣ ربيع الأول	)")) {
			dateForIntentString = "2014-01-24";
		}
		else if (dateForIntentString.equals("25-Jan(٢٤ ربيع الأول	)")) {
			dateForIntentString = "2014-01-25";
		}
		else if (dateForIntentString.equals("26-Jan(٢٥ ربيع الأول	)")) {
			dateForIntentString = "2014-01-26";
		}
		else if (dateForIntentString.equals("27-Jan(٢٦ ربيع الأول	)")) {
			dateForIntentString = "2014-01-27";
		}
		else if (dateForIntentString.equals("28-Jan(٢٧ ربيع الأول	)")) {
			dateForIntentString = "2014-01-28";
		}
		else if (dateForIntentString.equals("29-Jan(٢٨ ربيع الأول	)")) {
			dateForIntentString = "2014-01-29";
		}
		else if (dateForIntentString.equals("30-Jan(٢٩ ربيع الأول	)")) {
			dateForIntentString = "2014-01-30";
		}
		else if (dateForIntentString.equals("31-Jan(٣٠ ربيع الأول	)")) {
			dateForIntentString = "2014-01-31";
		}
		else if (dateForIntentString.equals("1-Feb(١ ربيع الأخر	)")) {
			dateForIntentString = "2014-02-01";
		}
		else if (dateForIntentString.equals("2-Feb(٢ ربيع الأخر	)")) {
			dateForIntentString = "2014-02-02";
		}
		else if (dateForIntentString.equals("3-Feb(٣ ربيع الأخر	)")) {
			dateForIntentString = "2014-02-03";
		}
		else if (dateForIntentString.equals("4-Feb(٤ ربيع الأخر	)")) {
			dateForIntentString = "2014-02-04";
		}
		else if (dateForIntentString.equals("5-Feb(٥ ربيع الأخر	)")) {
			dateForIntentString = "2014-02-05";
		}
		else if (dateForIntentString.equals("6-Feb(٦ ربيع الأخر	)")) {
			dateForIntentString = "2014-02-06";
		}
		else if (dateForIntentString.equals("7-Feb(٧ ربيع الأخر	)")) {
			dateForIntentString = "2014-02-07";
		}
		else if (dateForIntentString.equals("8-Feb(٨ ربيع الأخر	)")) {
			dateForIntentString = "2014-02-08";
		}
		else if (dateForIntentString.equals("9-Feb(٩ ربيع الأخر	)")) {
			dateForIntentString = "2014-02-09";
		}
		else if (dateForIntentString.equals("10-Feb(١٠ ربيع الأخر	)")) {
			dateForIntentString = "2014-02-10";
		}
		else if (dateForIntentString.equals("11-Feb(١١ ربيع الأخر	)")) {
			dateForIntentString = "2014-02-11";
		}
		else if (dateForIntentString.equals("12-Feb(١٢ ربيع الأخر	)")) {
			dateForIntentString = "2014-02-12";
		}
		else if (dateForIntentString.equals("13-Feb(١٣ ربيع الأخر	)")) {
			dateForIntentString = "2014-02-13";
		}
		else if (dateForIntentString.equals("14-Feb(١٤ ربيع الأخر	)")) {
			dateForIntentString = "2014-02-14";
		}
		else if (dateForIntentString.equals("15-Feb(١٥ ربيع الأخر	)")) {
			dateForIntentString = "2014-02-15";
		}
		else if (dateForIntentString.equals("16-Feb(١٦ ربيع الأخر	)")) {
			dateForIntentString = "2014-02-16";
		}
		else if (dateForIntentString.equals("17-Feb(١٧ ربيع الأخر	)")) {
			dateForIntentString = "2014-02-17";
		}
		else if (dateForIntentString.equals("18-Feb(١٨ ربيع الأخر	)")) {
			dateForIntentString = "2014-02-18";
		}
		else if (dateForIntentString.equals("19-Feb(١٩ ربيع الأخر	)")) {
			dateForIntentString = "2014-02-19";
		}
		else if (dateForIntentString.equals("20-Feb((٢٠ ربيع الأخر	)")) {
			dateForIntentString = "2014-02-20";
		}					
						// Stored for the post-dated check in onClick; it is the raw spinner
						// position, separate from the string mapping above.
						dateFromSpinnerSelected = pos;
						Log.d("spinner on item selected pos", String.valueOf(dateFromSpinnerSelected));
					}

					// Losing the selection keeps the last day and position.
					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});

	}

	/**
	 * Looks up both spinners and all eight buttons in activity_work and makes this activity each
	 * button's click listener; findViewById returns null for an id not in the layout, and the
	 * setOnClickListener call on it would then throw.
	 */
	private void initialiseUI() {
		nameSpinner = (Spinner) findViewById(R.id.name_spinner_work);
		dateSpinner = (Spinner) findViewById(R.id.date_spinner_work);

		quranButton = (Button) findViewById(R.id.btn_quran);
		duaButton = (Button) findViewById(R.id.btn_dua);
		namaazButton = (Button) findViewById(R.id.btn_namaaz);
		tasbeehButton = (Button) findViewById(R.id.btn_tasbeeh);
		zyarathMaqamatButton = (Button) findViewById(R.id.btn_zyarat_maqamat_muqadasaah);
		zabihatButton = (Button) findViewById(R.id.btn_zabihat);
		muzaakarathButton = (Button) findViewById(R.id.btn_muzaakarath);
		zikrHussainButton = (Button) findViewById(R.id.btn_zikr_husain);

		quranButton.setOnClickListener(this);
		duaButton.setOnClickListener(this);
		namaazButton.setOnClickListener(this);
		tasbeehButton.setOnClickListener(this);
		zyarathMaqamatButton.setOnClickListener(this);
		zabihatButton.setOnClickListener(this);
		muzaakarathButton.setOnClickListener(this);
		zikrHussainButton.setOnClickListener(this);

	}

	/**
	 * Fills nameArray and itsArray from the family member query, one entry per cursor row,
	 * removing newline characters from both values.
	 */
	private void initialiseArray() {
		nameArray = new ArrayList<String>();
		itsArray = new ArrayList<String>();
		// The database is opened here and closed in finally whatever happens in between.
		TabudaatDAO dao = new TabudaatDAO(getApplicationContext());
		try {
			dao.openDB();
			Cursor c = dao.getListFamilyMember();
			// The do-while runs its body before any row check, so with an empty cursor the
			// getString calls throw, the inner catch prints it, moveToNext returns false, and both
			// lists stay empty.
			c.moveToFirst();
			do {
				try {

					// Name then ID are added in the same try; a row that fails while reading the
					// name adds nothing to either list, so the indexes stay aligned.
					nameArray.add(c.getString(
							c.getColumnIndex("FullName"))
							.toString()
							.replace("\n", ""));
					itsArray.add(c.getString(
							c.getColumnIndex("ITS_ID"))
							.toString()
							.replace("\n", ""));
				} catch (Exception e) {
					// A failure on one row is printed and that row is skipped; the loop goes on to
					// the next row.
					e.printStackTrace();
				}
			} while (c.moveToNext());
			c.close();
		} catch (SQLException e) {
			// Only SQLException is caught here; other exceptions from opening or querying leave
			// onCreate after closeDB runs.
			e.printStackTrace();
		} finally {
			dao.closeDB();
		}
	}

	/**
	 * Returns the current device date in the default time zone as zero-padded yyyy-MM-dd, the
	 * exact form onCreate's literal comparisons need; a new Calendar and formatter are built on
	 * each call.
	 */
	public String giveDate() {

		Calendar cal = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(cal.getTime());

	}

	/**
	 * Every case runs the same gate: if the chosen position is at or before posSpinner, it checks
	 * for a member and starts that button's screen with the member's ITS_ID, name and chosen date;
	 * otherwise it shows a non-cancelable alert.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_quran:
			// Positions count days from the first label, so a larger position is a later day.
			// Example: with posSpinner 5, picking position 3 passes and position 7 shows the
			// alert.
			if (dateFromSpinnerSelected <= posSpinner) {
				Log.d("checking pos", "date greater");
				try {
				// With no members, itsIdForIntentString is still null and equals throws. The catch
				// below turns that into the same toast, so both branches mean there is no usable
				// member. The empty-string branch covers a member whose ITS_ID is empty.
				if (!itsIdForIntentString.equals("")) {
					Intent quraanIntent = new Intent(
							WorkActivity.this, SelectQuraanActivity.class);
					// The name_of_person key carries the ITS_ID, not the name; the readable name
					// travels separately under name_to_display.
					quraanIntent.putExtra("name_of_person",
							itsIdForIntentString);
					// Null if the date spinner has not yet reported a selection.
					quraanIntent.putExtra("date_selected",
							dateForIntentString);
					
					quraanIntent.putExtra("name_to_display",
							nameToDispalyString);
					
					// The activity is started without flags, so this one stays on the back stack
					// with the same member and day still selected.
					startActivity(quraanIntent);
				} else {
					Toast.makeText(WorkActivity.this,
							"Add members first", Toast.LENGTH_SHORT)
							.show();
				}}catch(Exception e) {
					e.printStackTrace();
					Toast.makeText(WorkActivity.this,
							"Add members first", Toast.LENGTH_SHORT)
							.show();
				}

			} else {
				// Reached when the chosen day is after today's position; setCancelable(false)
				// means only OK closes it.
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
						WorkActivity.this);

				// set title
				alertDialogBuilder.setTitle("Alert !!!");

				// set dialog message
				alertDialogBuilder
						.setMessage("Post dated entry not allowed")
						.setCancelable(false)
						.setPositiveButton("OK",
								new DialogInterface.OnClickListener() {
									// OK finishes this instance and starts a fresh one, so
									// onCreate reloads the members and the date spinner reopens on
									// today's position rather than the later day.
									public void onClick(
											DialogInterface dialog, int id) {

										Intent workActivityIntent = new Intent(
												WorkActivity.this,
												WorkActivity.class);
										WorkActivity.this.finish();
										startActivity(workActivityIntent);
									}
								});

				// create alert dialog
				AlertDialog alertDialog = alertDialogBuilder.create();

				// show it
				alertDialog.show();
			}
			break;
		// Tasbeeh, Dua and Zabihat all open SelectDuaTasbeehZabihaatActvity; their intents differ
		// only in the Select_main_category value.
		case R.id.btn_tasbeeh:
			if (dateFromSpinnerSelected <= posSpinner) {
				Log.d("checking pos", "date greater");
				try{
				if (!itsIdForIntentString.equals("")) {
					Intent tasbeehIntent = new Intent(
							WorkActivity.this,
							SelectDuaTasbeehZabihaatActvity.class);
					// The category string is sent verbatim; it is the only extra that tells these
					// three buttons apart at the shared target.
					tasbeehIntent.putExtra("Select_main_category",
							"Tasabeeh");
					tasbeehIntent.putExtra("name_of_person",
							itsIdForIntentString);
					tasbeehIntent.putExtra("date_selected",
							dateForIntentString);
					
					tasbeehIntent.putExtra("name_to_display",
							nameToDispalyString);
					
					startActivity(tasbeehIntent);
				} else {
					Toast.makeText(WorkActivity.this,
							"Add members first", Toast.LENGTH_SHORT)
							.show();
				}}catch(Exception e) {
					e.printStackTrace();
					Toast.makeText(WorkActivity.this,
							"Add members first", Toast.LENGTH_SHORT)
							.show();
				}
			} else {
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
						WorkActivity.this);

				// set title
				alertDialogBuilder.setTitle("Alert !!!");

				// set dialog message
				alertDialogBuilder
						.setMessage("Post dated entry not allowed")
						.setCancelable(false)
						.setPositiveButton("OK",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int id) {

										Intent workActivityIntent = new Intent(
												WorkActivity.this,
												WorkActivity.class);
										WorkActivity.this.finish();
										startActivity(workActivityIntent);
									}
								});

				// create alert dialog
				AlertDialog alertDialog = alertDialogBuilder.create();

				// show it
				alertDialog.show();
			}
			break;
		// Same gate and extras as the tasbeeh case, with category Dua.
		case R.id.btn_dua:
			if (dateFromSpinnerSelected <= posSpinner) {
				Log.d("checking pos", "date greater");
				try{
				if (!itsIdForIntentString.equals("")) {
					Intent duaIntent = new Intent(
							WorkActivity.this,
							SelectDuaTasbeehZabihaatActvity.class);
					duaIntent.putExtra("Select_main_category", "Dua");
					duaIntent.putExtra("name_of_person",
							itsIdForIntentString);
					
					duaIntent.putExtra("name_to_display",
							nameToDispalyString);
					
					duaIntent.putExtra("date_selected",
							dateForIntentString);
					
					startActivity(duaIntent);
				} else {
					Toast.makeText(WorkActivity.this,
							"Add members first", Toast.LENGTH_SHORT)
							.show();
				}}catch(Exception e) {
					e.printStackTrace();
					Toast.makeText(WorkActivity.this,
							"Add members first", Toast.LENGTH_SHORT)
							.show();
				}
			} else {
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
						WorkActivity.this);

				// set title
				alertDialogBuilder.setTitle("Alert !!!");

				// set dialog message
				alertDialogBuilder
						.setMessage("Post dated entry not allowed")
						.setCancelable(false)
						.setPositiveButton("OK",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int id) {

										Intent workActivityIntent = new Intent(
												WorkActivity.this,
												WorkActivity.class);
										WorkActivity.this.finish();
										startActivity(workActivityIntent);
									}
								});

				// create alert dialog
				AlertDialog alertDialog = alertDialogBuilder.create();

				// show it
				alertDialog.show();
			}
			break;
		// Same gate and extras as the dua case, with category Zabihat.
		case R.id.btn_zabihat:
			if (dateFromSpinnerSelected <= posSpinner) {
				Log.d("checking pos", "date greater");
				try{
				if (!itsIdForIntentString.equals("")) {
					Intent ZabihaatIntent = new Intent(
							WorkActivity.this,
							SelectDuaTasbeehZabihaatActvity.class);
					ZabihaatIntent.putExtra("Select_main_category",
							"Zabihat");
					ZabihaatIntent.putExtra("name_of_person",
							itsIdForIntentString);
					
					ZabihaatIntent.putExtra("date_selected",
							dateForIntentString);
					
					ZabihaatIntent.putExtra("name_to_display",
							nameToDispalyString);
					startActivity(ZabihaatIntent);
				} else {
					Toast.makeText(WorkActivity.this,
							"Add members first", Toast.LENGTH_SHORT)
							.show();
				}}catch(Exception e) {
					e.printStackTrace();
					Toast.makeText(WorkActivity.this,
							"Add members first", Toast.LENGTH_SHORT)
							.show();
				}
			} else {
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
						WorkActivity.this);

				// set title
				alertDialogBuilder.setTitle("Alert !!!");

				// set dialog message
				alertDialogBuilder
						.setMessage("Post dated entry not allowed")
						.setCancelable(false)
						.setPositiveButton("OK",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int id) {

										Intent workActivityIntent = new Intent(
												WorkActivity.this,
												WorkActivity.class);
										WorkActivity.this.finish();
										startActivity(workActivityIntent);
									}
								});

				// create alert dialog
				AlertDialog alertDialog = alertDialogBuilder.create();

				// show it
				alertDialog.show();
			}
			break;
		// Muzaakarath, Zikr Husain and Zyarat all open SelectZyaarathActivity and are told apart
		// only by Select_main_category.
		case R.id.btn_muzaakarath:
			if (dateFromSpinnerSelected <= posSpinner) {
				Log.d("checking pos", "date greater");
				try{
				if (!itsIdForIntentString.equals("")) {
					Intent muzaakarthIntent = new Intent(
							WorkActivity.this,
							SelectZyaarathActivity.class);
					muzaakarthIntent.putExtra("name_of_person",
							itsIdForIntentString);
					
					muzaakarthIntent.putExtra("date_selected",
							dateForIntentString);
					
					muzaakarthIntent.putExtra("Select_main_category",
							"Muzakarat");
					
					muzaakarthIntent.putExtra("name_to_display",
							nameToDispalyString);
					startActivity(muzaakarthIntent);
				} else {
					Toast.makeText(WorkActivity.this,
							"Add members first", Toast.LENGTH_SHORT)
							.show();
				}}catch(Exception e) {
					e.printStackTrace();
					Toast.makeText(WorkActivity.this,
							"Add members first", Toast.LENGTH_SHORT)
							.show();
				}
			} else {
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
						WorkActivity.this);

				// set title
				alertDialogBuilder.setTitle("Alert !!!");

				// set dialog message
				alertDialogBuilder
						.setMessage("Post dated entry not allowed")
						.setCancelable(false)
						.setPositiveButton("OK",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int id) {

										Intent workActivityIntent = new Intent(
												WorkActivity.this,
												WorkActivity.class);
										WorkActivity.this.finish();
										startActivity(workActivityIntent);
									}
								});

				// create alert dialog
				AlertDialog alertDialog = alertDialogBuilder.create();

				// show it
				alertDialog.show();
			}
			break;
		// Namaaz, like Quran, has its own target activity and sends no category extra.
		case R.id.btn_namaaz:
			if (dateFromSpinnerSelected <= posSpinner) {
				Log.d("checking pos", "date greater");
				try{
				if (!itsIdForIntentString.equals("")) {
					Intent NamaazIntent = new Intent(
							WorkActivity.this, SelectNamaazActivity.class);
					NamaazIntent.putExtra("name_of_person",
							itsIdForIntentString);
					
					NamaazIntent.putExtra("date_selected",
							dateForIntentString);
					
					NamaazIntent.putExtra("name_to_display",
							nameToDispalyString);
					startActivity(NamaazIntent);

				} else {
					Toast.makeText(WorkActivity.this,
							"Add members first", Toast.LENGTH_SHORT)
							.show();
				}}catch(Exception e) {
					e.printStackTrace();
					Toast.makeText(WorkActivity.this,
							"Add members first", Toast.LENGTH_SHORT)
							.show();
				}
			} else {
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
						WorkActivity.this);

				// set title
				alertDialogBuilder.setTitle("Alert !!!");

				// set dialog message
				alertDialogBuilder
						.setMessage("Post dated entry not allowed")
						.setCancelable(false)
						.setPositiveButton("OK",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int id) {

										Intent workActivityIntent = new Intent(
												WorkActivity.this,
												WorkActivity.class);
										WorkActivity.this.finish();
										startActivity(workActivityIntent);
									}
								});

				// create alert dialog
				AlertDialog alertDialog = alertDialogBuilder.create();

				// show it
				alertDialog.show();
			}
			break;
		// Category Zikre Husain for the shared SelectZyaarathActivity, with the same gate and
		// extras as the muzaakarath case.
		case R.id.btn_zikr_husain:
			if (dateFromSpinnerSelected <= posSpinner) {
				Log.d("checking pos", "date greater");
				try{
				if (!itsIdForIntentString.equals("")) {
					Intent ZikrHusainIntent = new Intent(
							WorkActivity.this,
							SelectZyaarathActivity.class);
					ZikrHusainIntent.putExtra("name_of_person",
							itsIdForIntentString);
					
					ZikrHusainIntent.putExtra("date_selected",
							dateForIntentString);
					
					ZikrHusainIntent.putExtra("Select_main_category",
							"Zikre Husain");
					
					ZikrHusainIntent.putExtra("name_to_display",
							nameToDispalyString);
					startActivity(ZikrHusainIntent);
				} else {
					Toast.makeText(WorkActivity.this,
							"Add members first", Toast.LENGTH_SHORT)
							.show();
				}}catch(Exception e) {
					e.printStackTrace();
					Toast.makeText(WorkActivity.this,
							"Add members first", Toast.LENGTH_SHORT)
							.show();
				}
			} else {
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
						WorkActivity.this);

				// set title
				alertDialogBuilder.setTitle("Alert !!!");

				// set dialog message
				alertDialogBuilder
						.setMessage("Post dated entry not allowed")
						.setCancelable(false)
						.setPositiveButton("OK",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int id) {

										Intent workActivityIntent = new Intent(
												WorkActivity.this,
												WorkActivity.class);
										WorkActivity.this.finish();
										startActivity(workActivityIntent);
									}
								});

				// create alert dialog
				AlertDialog alertDialog = alertDialogBuilder.create();

				// show it
				alertDialog.show();
			}
			break;
		// Category Zyarat Maqamat muqadasaah for the shared SelectZyaarathActivity; the gate,
		// toast and alert match the other cases.
		case R.id.btn_zyarat_maqamat_muqadasaah:
			if (dateFromSpinnerSelected <= posSpinner) {
				Log.d("checking pos", "date greater");
				try {
				if (!itsIdForIntentString.equals("")) {
					Intent ZyaarthIntent = new Intent(
							WorkActivity.this,
							SelectZyaarathActivity.class);
					ZyaarthIntent.putExtra("name_of_person",
							itsIdForIntentString);
					
					ZyaarthIntent.putExtra("date_selected",
							dateForIntentString);
					
					ZyaarthIntent.putExtra("Select_main_category",
							"Zyarat Maqamat muqadasaah");
					ZyaarthIntent.putExtra("name_to_display",
							nameToDispalyString);
					startActivity(ZyaarthIntent);

				} else {
					Toast.makeText(WorkActivity.this,
							"Add members first", Toast.LENGTH_SHORT)
							.show();
				}}catch(Exception e) {
					e.printStackTrace();
					Toast.makeText(WorkActivity.this,
							"Add members first", Toast.LENGTH_SHORT)
							.show();
				}
			} else {
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
						WorkActivity.this);

				// set title
				alertDialogBuilder.setTitle("Alert !!!");

				// set dialog message
				alertDialogBuilder
						.setMessage("Post dated entry not allowed")
						.setCancelable(false)
						.setPositiveButton("OK",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int id) {

										Intent workActivityIntent = new Intent(
												WorkActivity.this,
												WorkActivity.class);
										WorkActivity.this.finish();
										startActivity(workActivityIntent);
									}
								});

				// create alert dialog
				AlertDialog alertDialog = alertDialogBuilder.create();

				// show it
				alertDialog.show();
			}
			break;
		// Views whose id has no case here are ignored.
		default:
			break;
		}

	}

}
