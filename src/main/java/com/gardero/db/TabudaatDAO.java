/*
 * Stores and reads the app's member, classification and work activity rows in the SQLite database
 * created by TabudaatDBHelper. openDB puts a writable handle in the db field, which every query,
 * insert and delete then uses, so openDB must come before them and closeDB after them. Each query
 * returns an open Cursor limited to a fixed set of columns, which the caller reads and closes.
 * Filters bind their values as ? arguments and compare them as exact text. Inserts write one row
 * and return the new row id as a string; the delete removes rows by ITS ID.
 */
package com.gardero.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class TabudaatDAO {

	Context context;

	/**
	 * Made once per DAO; it owns the database file and builds the tables on the first open.
	 */
	TabudaatDBHelper dbHelper;
	/**
	 * Stays null until openDB, and every query, insert and delete dereferences it, so calling one
	 * of them first throws NullPointerException.
	 */
	SQLiteDatabase db;

	private String TAG = "TabudaatDAO";

	public TabudaatDAO(Context context) {

		this.context = context;
		dbHelper = new TabudaatDBHelper(context);
	}

	// -----------Open and close database------------------

	public void openDB() throws SQLException {
		// getWritableDatabase opens the file, running the helper's onCreate to build the tables
		// when the database does not exist yet, and throws SQLException when it cannot be opened.
		db = dbHelper.getWritableDatabase();
		Log.i(TAG, "openDB() called ");
	}

	public void closeDB() {
		// Closing the helper closes the database it handed out. The direct close of db is wrapped
		// so that an exception there, including a null db after a failed openDB, is only printed.
		dbHelper.close();
		try {
			db.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.i(TAG, "closeDB() called ");
	}

	// -----------------Queries on the database tables ----------------

	public Cursor getListFamilyMember() {
		// A null selection, grouping and order return every family row, unsorted, with the row id
		// as the first of the three columns.
		Cursor cursor = db.query(
				TabudaatDBHelper.FAMILY_MEMBER_DETAILS_TABLE,
				new String[] {
						TabudaatDBHelper.FAMILY_AUTO_ID,
						TabudaatDBHelper.ITS_ID_COLUMN,
						TabudaatDBHelper.NAME_OF_FAMILY_MEMBER_COLUMN },
				null, null, null, null, null);

		return cursor;
	}

	/**
	 * Returns every major classification row with its id and name, unsorted.
	 */
	public Cursor getListMajorClassification() {
		Cursor cursor = db.query(
				TabudaatDBHelper.MAJOR_CLASSIFICATIONS_TABLE,
				new String[] {
						TabudaatDBHelper.MAJOR_CLASSIFICATION_AUTO_ID,
						TabudaatDBHelper.MAJOR_CLASSIFICATION_NAME_COLUMN },
				null, null, null, null, null);

		return cursor;
	}

	/**
	 * The name is bound as an argument, so quotes in it need no escaping. String.valueOf turns a
	 * null name into the text "null", which then matches only a row holding that text.
	 */
	public Cursor getListSubClassification(String MajorClassification_Name) {
		Cursor cursor = db.query(
				TabudaatDBHelper.SUB_CLASSIFICATIONS_TABLE,
				new String[] {
						TabudaatDBHelper.SUB_CLASSIFICATION_AUTO_ID,
						TabudaatDBHelper.MAJOR_CLASSIFICATION_NAME_COLUMN,	
						TabudaatDBHelper.SUB_CLASSIFICATION_NAME_COLUMN },
                        TabudaatDBHelper.MAJOR_CLASSIFICATION_NAME_COLUMN + " = ?",
				new String[] { String.valueOf(MajorClassification_Name) }, null, null, null);

		return cursor;
	}
	/**
	 * Takes the same columns as getListSubClassification but no filter, so rows for every major
	 * classification come back.
	 */
	public Cursor getListAllSubClassification() {
		Cursor cursor = db.query(
				TabudaatDBHelper.SUB_CLASSIFICATIONS_TABLE,
				new String[] {
						TabudaatDBHelper.SUB_CLASSIFICATION_AUTO_ID,
						TabudaatDBHelper.MAJOR_CLASSIFICATION_NAME_COLUMN,	
						TabudaatDBHelper.SUB_CLASSIFICATION_NAME_COLUMN },
				null, null, null, null,	null);

		return cursor;
	}
	/**
	 * A row is returned only when both its ITS_ID and its SubClassification_Name equal the
	 * arguments; date and major classification are not checked.
	 */
	public Cursor getListWorkActivity(String ITSID,String SubClassification_Name) {
		Cursor cursor = db.query(
				TabudaatDBHelper.WORK_ACTIVITY_TABLE,
				new String[] {
						TabudaatDBHelper.WORK_ACTIVITY_AUTO_ID,
						TabudaatDBHelper.WORK_DETAILS_COLUMN,
						TabudaatDBHelper.DATE_COLUMN,
						TabudaatDBHelper.ITS_ID_COLUMN,
						TabudaatDBHelper.MAJOR_CLASSIFICATION_NAME_COLUMN,
						TabudaatDBHelper.SUB_CLASSIFICATION_NAME_COLUMN },
                    TabudaatDBHelper.ITS_ID_COLUMN + " = ? AND " + TabudaatDBHelper.SUB_CLASSIFICATION_NAME_COLUMN + " = ?",
				new String[] { String.valueOf(ITSID), String.valueOf(SubClassification_Name) }, null, null, null);

		return cursor;
	}

	/**
	 * Adds the date to the filter. The date is compared as stored text, so two different spellings
	 * of the same day do not match.
	 */
	public Cursor getListWorkActivityForEditText(String ITSID,String SubClassification_Name, String date) {
		Cursor cursor = db.query(
				TabudaatDBHelper.WORK_ACTIVITY_TABLE,
				new String[] {
						TabudaatDBHelper.WORK_ACTIVITY_AUTO_ID,
						TabudaatDBHelper.WORK_DETAILS_COLUMN,
						TabudaatDBHelper.DATE_COLUMN,
						TabudaatDBHelper.ITS_ID_COLUMN,
						TabudaatDBHelper.MAJOR_CLASSIFICATION_NAME_COLUMN,
						TabudaatDBHelper.SUB_CLASSIFICATION_NAME_COLUMN
				},
                    TabudaatDBHelper.ITS_ID_COLUMN + " = ? AND " + TabudaatDBHelper.DATE_COLUMN + " = ? AND " + TabudaatDBHelper.SUB_CLASSIFICATION_NAME_COLUMN + " = ?",
				new String[] { String.valueOf(ITSID), String.valueOf(date), String.valueOf(SubClassification_Name) }, null, null, null);

		return cursor;
	}

	/**
	 * Matches on the date alone, across all members and classifications.
	 */
	public Cursor getListWorkActivityForNotification(String date) {
		Cursor cursor = db.query(
				TabudaatDBHelper.WORK_ACTIVITY_TABLE,
				new String[] {
						TabudaatDBHelper.WORK_ACTIVITY_AUTO_ID,
						TabudaatDBHelper.WORK_DETAILS_COLUMN,
						TabudaatDBHelper.DATE_COLUMN,
						TabudaatDBHelper.ITS_ID_COLUMN,
						TabudaatDBHelper.MAJOR_CLASSIFICATION_NAME_COLUMN,
						TabudaatDBHelper.SUB_CLASSIFICATION_NAME_COLUMN },
                    TabudaatDBHelper.DATE_COLUMN + " = ?",
				new String[] { String.valueOf(date) }, null ,null, null);

		return cursor;
	}
	/**
	 * Reads the separate service-class table, which has the same columns as the work activity
	 * table except its id column, and returns every row.
	 */
	public Cursor getListWorkActivityForServiceClass() {
		Cursor cursor = db.query(
				TabudaatDBHelper.WORK_ACTIVITY_SERVICE_CLASS_TABLE,
				new String[] {
						TabudaatDBHelper.WORK_ACTIVITY_SERVICE_CLASS_AUTO_ID,
						TabudaatDBHelper.WORK_DETAILS_COLUMN,
						TabudaatDBHelper.DATE_COLUMN,
						TabudaatDBHelper.ITS_ID_COLUMN,
						TabudaatDBHelper.MAJOR_CLASSIFICATION_NAME_COLUMN,
						TabudaatDBHelper.SUB_CLASSIFICATION_NAME_COLUMN },
				null,
				null, null, null, null);

		return cursor;
	}

	// -----------------Inserts into the database tables ----------------

	public String insertFamilyMember(String ITS_NO, String FamilyMemberName) {
		ContentValues contentValues = new ContentValues();
		contentValues.put(TabudaatDBHelper.ITS_ID_COLUMN, ITS_NO);
		contentValues.put(TabudaatDBHelper.NAME_OF_FAMILY_MEMBER_COLUMN,
				FamilyMemberName);

		// insert returns the new row id, or -1 when the row could not be written. The id column is
		// not set because SQLite fills an integer primary key itself.
		Long l = db.insert(TabudaatDBHelper.FAMILY_MEMBER_DETAILS_TABLE, null,
				contentValues);
		// The id goes back as text, for example "-1" on failure.
		return l.toString();
	}

	/**
	 * Removes every row with this ITS ID and returns how many went, 0 when none matched.
	 */
	public int deleteFamilyMember(String ITS_NO) {
		return db.delete(TabudaatDBHelper.FAMILY_MEMBER_DETAILS_TABLE,
				TabudaatDBHelper.ITS_ID_COLUMN + " = ?", new String[] { ITS_NO });
	}

	public String insertMajorClassification(String MajorClassification_Name) {
		ContentValues contentValues = new ContentValues();
		contentValues.put(TabudaatDBHelper.MAJOR_CLASSIFICATION_NAME_COLUMN,
				MajorClassification_Name);

		Long l = db.insert(TabudaatDBHelper.MAJOR_CLASSIFICATIONS_TABLE, null,
				contentValues);
		return l.toString();
	}

	/**
	 * The major classification is stored by its name, not its id, so getListSubClassification
	 * finds these rows by that text.
	 */
	public String insertSubClassification(String MajorClassification_Name,String SubClassification_Name) {
		ContentValues contentValues = new ContentValues();
		contentValues.put(TabudaatDBHelper.MAJOR_CLASSIFICATION_NAME_COLUMN,
				MajorClassification_Name);
		contentValues.put(TabudaatDBHelper.SUB_CLASSIFICATION_NAME_COLUMN, 
				SubClassification_Name);

		Long l = db.insert(TabudaatDBHelper.SUB_CLASSIFICATIONS_TABLE, null,
				contentValues);
		return l.toString();
	}

	/**
	 * The parameter order differs from the table's column order. Each value is put under its named
	 * column, so only callers depend on the argument order.
	 */
	public String insertWorkActivity(String ITsID,String Work_activityDate,String MajorClassification_Name,String SubClassification_Name,String WorkActivityDetails) {
		ContentValues contentValues = new ContentValues();
		
		contentValues.put(TabudaatDBHelper.ITS_ID_COLUMN, ITsID);
		contentValues.put(TabudaatDBHelper.DATE_COLUMN,
				Work_activityDate );
		contentValues.put(TabudaatDBHelper.MAJOR_CLASSIFICATION_NAME_COLUMN,
				MajorClassification_Name);
		contentValues.put(TabudaatDBHelper.SUB_CLASSIFICATION_NAME_COLUMN, 
				SubClassification_Name);
		contentValues.put(TabudaatDBHelper.WORK_DETAILS_COLUMN, 
				WorkActivityDetails);

		Long l = db.insert(TabudaatDBHelper.WORK_ACTIVITY_TABLE, null,
				contentValues);
		return l.toString();
	}

	/**
	 * Builds the same row as insertWorkActivity but writes it to the service-class table that
	 * getListWorkActivityForServiceClass reads.
	 */
	public String insertWorkActivityForServiceClass(String ITsID,String Work_activityDate,String MajorClassification_Name,String SubClassification_Name,String WorkActivityDetails) {
		ContentValues contentValues = new ContentValues();
		
		contentValues.put(TabudaatDBHelper.ITS_ID_COLUMN, ITsID);
		contentValues.put(TabudaatDBHelper.DATE_COLUMN,
				Work_activityDate );
		contentValues.put(TabudaatDBHelper.MAJOR_CLASSIFICATION_NAME_COLUMN,
				MajorClassification_Name);
		contentValues.put(TabudaatDBHelper.SUB_CLASSIFICATION_NAME_COLUMN, 
				SubClassification_Name);
		contentValues.put(TabudaatDBHelper.WORK_DETAILS_COLUMN, 
				WorkActivityDetails);

		Long l = db.insert(TabudaatDBHelper.WORK_ACTIVITY_SERVICE_CLASS_TABLE, null,
				contentValues);
		return l.toString();
	}
	
	
}
