/*
 * Runs as a started service that, on each start, reads the rows returned by
 * getListWorkActivityForServiceClass into five parallel lists of ITS id, date, major and sub
 * classification names and work details, with newlines removed. After the read, the five string
 * fields hold the values of the last row read. The service cannot be bound, so it is used only
 * through start requests.
 */
package com.gardero.tabudaat;

import android.app.ProgressDialog;
import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.os.IBinder;
import android.util.Log;

import com.gardero.db.TabudaatDAO;

import java.util.ArrayList;
import java.util.List;

public class ServiceClassJSONParsing extends Service{

	ConnectionDetector connectionDetector;
	boolean isInternetPresent;
	JSONParser jsonParser = new JSONParser();
	String jsonResponseString;
	String itsIdString,dateString,majClassNameString,subClassNameString,workDetailsString;
	private List<String> itsIdList,dateList,MajClassNameList,SubClassificNameList,workDetailsList;
	private ProgressDialog pDialog;

	@Override
	public void onCreate() {
		Log.d("service", "The new Service was Created");
	}

	@Override
	public IBinder onBind(Intent arg0) {
		// Binding always throws UnsupportedOperationException, so callers must start the service
		// and not bind to it.
		throw new UnsupportedOperationException("Not yet implemented");
	}

	@Override
	public void onDestroy() {
		Log.d("sevice", "Service Destroyed");
	}

	@Override
	public void onStart(Intent intent, int startId) {
		// The lists are made anew on each start, so rows from an earlier start are not kept.
		itsIdList = new ArrayList<String>();
		dateList = new ArrayList<String>();
		MajClassNameList = new ArrayList<String>();
		SubClassificNameList = new ArrayList<String>();
		workDetailsList = new ArrayList<String>();
		TabudaatDAO dao = new TabudaatDAO(getApplicationContext());
		try {
			dao.openDB();
			Cursor cursor = dao.getListWorkActivityForServiceClass();
			cursor.moveToFirst();
			do {
				try {
					
					itsIdList.add(cursor.getString(cursor.getColumnIndex("ITS_ID")).toString().replace("\n", ""));
					dateList.add(cursor.getString(cursor.getColumnIndex("Work_activityDate")).toString().replace("\n", ""));
					MajClassNameList.add(cursor.getString(cursor.getColumnIndex("MajorClassification_Name")).toString().replace("\n", ""));
					SubClassificNameList.add(cursor.getString(cursor.getColumnIndex("SubClassification_Name")).toString().replace("\n", ""));
					workDetailsList.add(cursor.getString(cursor.getColumnIndex("WorkDetails")).toString().replace("\n", ""));
					// The loop walks all rows read so far and leaves the fields at the newest one;
					// e.g. after three rows they hold index 2.
					for(int i=0;i<workDetailsList.size();i++){
						itsIdString = itsIdList.get(i);
						dateString = dateList.get(i);
						majClassNameString = MajClassNameList.get(i);
						subClassNameString = SubClassificNameList.get(i);
						workDetailsString = workDetailsList.get(i);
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
	}
	
}
