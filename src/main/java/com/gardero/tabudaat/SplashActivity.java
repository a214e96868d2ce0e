/*
 * Shows a splash screen while scheduling a daily-style reminder and making sure the local database
 * holds its default classifications. onCreate first works out the next 21:00, sets a one-shot
 * wake-up alarm that starts NotifyService, and also starts that service at once. One second later
 * a posted task opens the DAO, checks the major and then the sub classification lists, seeds
 * either list when reading it throws, and closes the database after each check. It then opens
 * MainActivity and finishes, and onDestroy cancels the task if the screen goes away first.
 */
package com.gardero.tabudaat;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.gardero.db.TabudaatDAO;

import java.util.Calendar;

public class SplashActivity extends Activity 
{
	/**
	 * Kept as a field so onDestroy can remove the delayed task posted in onCreate; the Handler is
	 * created on the main thread, so its task also runs there.
	 */
	Handler splashHandler;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		
		// Picks the next 21:00:00.000 from now: at 20:59 the alarm is today at 21:00, while at
		// 21:00 or 23:30 the hour is not below 21, so the else branch moves to tomorrow.
		Calendar calendar = Calendar.getInstance();
		if(calendar.get(Calendar.HOUR_OF_DAY)<21)
		{
			calendar.set(Calendar.HOUR_OF_DAY, 21);
			calendar.set(Calendar.MINUTE,0);
			calendar.set(Calendar.SECOND, 0);
			calendar.set(Calendar.MILLISECOND, 0);
			Log.d("check time", "<21");
		}
		else
		{
			// The day is added before the time fields are set, and Calendar carries the date over
			// month and year ends, e.g. 31 Dec at 22:00 becomes 1 Jan at 21:00.
			calendar.add(Calendar.DATE, 1);
			calendar.set(Calendar.HOUR_OF_DAY, 21);
			calendar.set(Calendar.MINUTE,0);
			calendar.set(Calendar.SECOND, 0);
			calendar.set(Calendar.MILLISECOND, 0);
			Log.d("check time", ">21");
		}
		Intent notificationIntent = new Intent(this,NotifyService.class);
		// Request code 0 with FLAG_UPDATE_CURRENT gives the same PendingIntent on every launch, so
		// each AlarmManager.set replaces the earlier alarm instead of adding one; the alarm fires
		// once and is only set again when this screen is created again.
		PendingIntent notificationService = PendingIntent.getService(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager = (AlarmManager)getSystemService(ALARM_SERVICE);
		alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), notificationService);
		         // The stored flag is read only to be logged and does not change the flow.
		         SharedPreferences workButton = getSharedPreferences("workDetailsButtonClickPreference", MODE_PRIVATE);
		         boolean result = workButton.getBoolean("work_button_click", false);
		         // Starts the service now, separately from the alarm set for later.
		         startService(notificationIntent);
		         Log.d("value in splash work click", String.valueOf(result));
		 		
		
		setContentView(R.layout.activity_splash);
		
		
	
		splashHandler = new Handler();
		// The task runs 1000 ms after onCreate and does its database reads and inserts on the main
		// thread.
		splashHandler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				TabudaatDAO tabDAO = new TabudaatDAO(getApplicationContext());
				try
				{
					// The do-while reads a row without checking the result of moveToFirst, so a
					// list without rows fails here and goes to the seeding branch.
					tabDAO.openDB();
					Cursor myCursor = tabDAO.getListMajorClassification();
					myCursor.moveToFirst();


					do{
						String majorClassificationName = myCursor.getString(myCursor.getColumnIndex("MajorClassification_Name"));
						Log.i("major classification names in Splash", majorClassificationName);
						Log.d("Splah", "major classification DB Available");
					}while(myCursor.moveToNext());
					myCursor.close();

					Log.d("Splah", "major classification DB Available");

				}
				catch(Exception ex)
				{
					// An empty or missing table lands here, so the defaults are seeded
					tabDAO.insertMajorClassification("Quran");
					tabDAO.insertMajorClassification("Dua");
					tabDAO.insertMajorClassification("Namaaz");
					tabDAO.insertMajorClassification("Tasabeeh");
					tabDAO.insertMajorClassification("Zyarat Maqamat muqadasaah");
					tabDAO.insertMajorClassification("Zabihat");
					Log.d("Splash", "major classification DB Installed ");
				}
				finally
				{
					// Closes the database whether the list was read or seeded, so the second block
					// must open it again.
					tabDAO.closeDB();
				}
				
				try
				{
					tabDAO.openDB();
					// Only the "Quran" entries are checked: if any exist, nothing is seeded for
					// any category.
					Cursor myCursor = tabDAO.getListSubClassification("Quran");
					myCursor.moveToFirst();


					do{
						String subClassificationName = myCursor.getString(myCursor.getColumnIndex("SubClassification_Name"));
						Log.i("sub classification names in Splash", subClassificationName);
						Log.d("Splah", "sub classification DB Available");
					}while(myCursor.moveToNext());
					myCursor.close();

					Log.d("Splah", "sub classification DB Available");

				}
				catch(Exception ex)
				{
					tabDAO.insertSubClassification("Quran", "Nos of Siparahs");
					tabDAO.insertSubClassification("Quran", "Surah e Yasin");
					tabDAO.insertSubClassification("Quran", "Surah e Inna Fatahna");
					tabDAO.insertSubClassification("Quran", "Surat ul Kaif");
					tabDAO.insertSubClassification("Dua", "Dua e Kamil");
					tabDAO.insertSubClassification("Dua", "Dua Nasrul Mahaba");
					tabDAO.insertSubClassification("Dua", "Dua e Joshan");
					tabDAO.insertSubClassification("Dua", "Dua e Saifee");
					tabDAO.insertSubClassification("Dua", "Dua Uttaiser");
					tabDAO.insertSubClassification("Dua", "Dua e Aqle Awwal");
					tabDAO.insertSubClassification("Namaaz", "Nos of farz with Imamaat");
					tabDAO.insertSubClassification("Namaaz", "Shafaa Watr Julus");
					tabDAO.insertSubClassification("Namaaz", "Aqa Maula (tus) tulul umr ");
					tabDAO.insertSubClassification("Namaaz", "Taiseer Umur Al Mumineen");
					tabDAO.insertSubClassification("Tasabeeh", "Ya Mohammed");
					tabDAO.insertSubClassification("Tasabeeh", "Ya Ali");
					tabDAO.insertSubClassification("Tasabeeh", "Ya Fatema");
					tabDAO.insertSubClassification("Tasabeeh", "Ya Hasan");
					tabDAO.insertSubClassification("Tasabeeh", "Ya Husain");
					tabDAO.insertSubClassification("Tasabeeh", "Ya Taiyeb");
					tabDAO.insertSubClassification("Tasabeeh", "Ya Taher");
					tabDAO.insertSubClassification("Tasabeeh", "Ya Mohammed Burhanuddin");
					tabDAO.insertSubClassification("Tasabeeh", "Astagfirullah");
					tabDAO.insertSubClassification("Zyarat Maqamat muqadasaah", "Umrah & Madinah");
					tabDAO.insertSubClassification("Zyarat Maqamat muqadasaah", "Kun");
					tabDAO.insertSubClassification("Zyarat Maqamat muqadasaah", "Qahera");
					tabDAO.insertSubClassification("Zyarat Maqamat muqadasaah", "Shaam/Amman/Quds");
					tabDAO.insertSubClassification("Zyarat Maqamat muqadasaah", "Yemen");
					tabDAO.insertSubClassification("Zyarat Maqamat muqadasaah", "Hindustan");
					tabDAO.insertSubClassification("Zabihat", "Salawaat");
					tabDAO.insertSubClassification("Zabihat", "Sadaqah");
					tabDAO.insertSubClassification("Muzakarat", "Topic 1");
					tabDAO.insertSubClassification("Muzakarat", "Topic 2");
					tabDAO.insertSubClassification("Muzakarat", "Topic 3");
					tabDAO.insertSubClassification("Muzakarat", "Topic 4");
					tabDAO.insertSubClassification("Muzakarat", "Topic 5");
					tabDAO.insertSubClassification("Muzakarat", "Topic 6");
					tabDAO.insertSubClassification("Muzakarat", "Topic 7");
					tabDAO.insertSubClassification("Zikre Husain", "Ya Syed us Shohada");
					tabDAO.insertSubClassification("Zikre Husain", "Fulkul Husain");
					Log.d("Splash", "sub classification DB Installed ");
				}
				finally
				{
					tabDAO.closeDB();
				}
				
				// Runs only after both checks, so MainActivity opens with the classifications
				// present; finish removes the splash from the back stack.
				Intent goToMain = new Intent(SplashActivity.this,MainActivity.class);
				startActivity(goToMain);
				finish();
			}
		},1000);
		
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Leaving during the delay opens nothing afterwards.
		splashHandler.removeCallbacksAndMessages(null);
	}
	
	
}
