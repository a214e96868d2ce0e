/*
 * Defines the schema behind TabudaatDAO: the database name and version, the table and column names
 * shared as public constants, and the five text-based tables. SQLiteOpenHelper calls onCreate only
 * when it opens a database that does not exist yet, so the create statements run on that first
 * open. Tables refer to members and classifications by ITS ID and name text, not by key.
 */
package com.gardero.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class TabudaatDBHelper extends SQLiteOpenHelper{
	private static final String DB_NAME = "TabudaatDB";
	/**
	 * Raising this makes SQLiteOpenHelper call onUpgrade for databases created at a lower version.
	 */
	private static final int DB_VER =1;
	
	public static String FAMILY_MEMBER_DETAILS_TABLE = "FamilyMemberDetailsTable";
	public static String MAJOR_CLASSIFICATIONS_TABLE = "MajorClassificationDetailsTable";
	public static String SUB_CLASSIFICATIONS_TABLE = "SubClassificationDetailsTable";
	public static String WORK_ACTIVITY_TABLE = "WorkActivityDetailsTable";
	public static String WORK_ACTIVITY_SERVICE_CLASS_TABLE = "WorkActivityServiceClassDetailsTable";
	
	public static final String FAMILY_AUTO_ID = "Family_member_No";
	/**
	 * Present in the family, work activity and service-class tables, and the column that ties an
	 * activity row to a member.
	 */
	public static final String ITS_ID_COLUMN = "ITS_ID";
	public static final String NAME_OF_FAMILY_MEMBER_COLUMN = "FullName";
	
	public static final String MAJOR_CLASSIFICATION_AUTO_ID = "MajorClassification_No";
	/**
	 * The name column of the major table, also copied as plain text into the sub-classification
	 * and both activity tables.
	 */
	public static final String MAJOR_CLASSIFICATION_NAME_COLUMN = "MajorClassification_Name";
	public static final String SUB_CLASSIFICATION_AUTO_ID = "SubClassification_No";
	public static final String SUB_CLASSIFICATION_NAME_COLUMN ="SubClassification_Name";
	
	public static final String WORK_ACTIVITY_AUTO_ID = "WorkActivity_No";
	public static final String WORK_ACTIVITY_SERVICE_CLASS_AUTO_ID = "WorkActivityServiceClass_No";
	/**
	 * Declared as text, so dates are stored and matched as whatever strings callers pass.
	 */
	public static final String DATE_COLUMN = "Work_activityDate";
	public static final String WORK_DETAILS_COLUMN = "WorkDetails";
	
	

	public TabudaatDBHelper(Context context) {
		super(context, DB_NAME, null, DB_VER);
		
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		
		// For the family table this builds "create table FamilyMemberDetailsTable
		// (Family_member_No integer primary key,ITS_ID Text,FullName text);". An integer primary
		// key stands in for SQLite's rowid and gets a value when an insert leaves it out.
		String createFamilyMemberTableQuery = "create table " + FAMILY_MEMBER_DETAILS_TABLE + " (" + FAMILY_AUTO_ID + " " + "integer primary key" + "," +  
											   ITS_ID_COLUMN + " " + "Text" + "," +
											   NAME_OF_FAMILY_MEMBER_COLUMN + " " + "text" + ");";
		Log.v("createFamilyMemberTableQuery", createFamilyMemberTableQuery);
		
		String createMajorClassificationTableQuery = "create table " + MAJOR_CLASSIFICATIONS_TABLE + " (" + MAJOR_CLASSIFICATION_AUTO_ID + " " + "integer primary key" + "," +  
				MAJOR_CLASSIFICATION_NAME_COLUMN + " " + "text" + ");";
		
		Log.v("createMajorClassificationTableQuery", createMajorClassificationTableQuery);
		
		String createSubClassificationTableQuery = "create table " + SUB_CLASSIFICATIONS_TABLE + " (" + SUB_CLASSIFICATION_AUTO_ID + " " + "integer primary key" + "," +  
				MAJOR_CLASSIFICATION_NAME_COLUMN + " "+"Text"+"," +
				SUB_CLASSIFICATION_NAME_COLUMN + " " + "text" + ");";
		
		Log.v("createSubClassificationTableQuery", createSubClassificationTableQuery);
		
		String createWorkActivityTableQuery = "create table " + WORK_ACTIVITY_TABLE + " (" + WORK_ACTIVITY_AUTO_ID + " " + "integer primary key" + "," +
				ITS_ID_COLUMN +" " +"Text"+"," +  
				DATE_COLUMN + " "+"Text"+"," +
				MAJOR_CLASSIFICATION_NAME_COLUMN+" " +"Text"+"," +
				SUB_CLASSIFICATION_NAME_COLUMN+" " +"Text"+"," +
				WORK_DETAILS_COLUMN + " " + "text" + ");";
		
		Log.v("createWorkActivityTableQuery", createWorkActivityTableQuery);
		
		
		// Has the same columns as the work activity table except the id column name, so rows can
		// be written to either with the same values.
		String createWorkActivityServiceClassTableQuery = "create table " + WORK_ACTIVITY_SERVICE_CLASS_TABLE + " (" + WORK_ACTIVITY_SERVICE_CLASS_AUTO_ID + " " + "integer primary key" + "," +
				ITS_ID_COLUMN +" " +"Text"+"," +  
				DATE_COLUMN + " "+"Text"+"," +
				MAJOR_CLASSIFICATION_NAME_COLUMN+" " +"Text"+"," +
				SUB_CLASSIFICATION_NAME_COLUMN+" " +"Text"+"," +
				WORK_DETAILS_COLUMN + " " + "text" + ");";
		
		Log.v("createWorkActivityServiceClassTableQuery", createWorkActivityServiceClassTableQuery);
		
		// No table refers to another by key, so the order of these statements does not matter. The
		// Log.v calls above only print the statements.
		db.execSQL(createFamilyMemberTableQuery);
		db.execSQL(createMajorClassificationTableQuery);
		db.execSQL(createSubClassificationTableQuery);
		db.execSQL(createWorkActivityTableQuery);
		db.execSQL(createWorkActivityServiceClassTableQuery);
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
		
	}

}
