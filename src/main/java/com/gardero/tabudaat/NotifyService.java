/*
 * Reminds the user once a day to enter their work. Each start reads the "work_button_click" flag
 * from shared preferences; at 21:00 it posts a notification if the flag is false, or resets it to
 * false if it is true. A receiver is registered in onCreate and unregistered in onDestroy. While
 * registered, it stops the service on an ACTION broadcast whose "RQS" extra equals
 * RQS_STOP_SERVICE.
 */
package com.gardero.tabudaat;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.util.Log;

import java.util.Calendar;

public class NotifyService extends Service {
	/**
	 * Created in onCreate and unregistered in onDestroy, so this same instance must stay here
	 * between the two calls.
	 */
	NotifyServiceReceiver notifyServiceReceiver;
	private final String myBlog = "http://blog.example/";
	
	final static String ACTION = "NotifyServiceAction";
	final static String STOP_SERVICE = "";
	final static int RQS_STOP_SERVICE = 1;
	
	String mydate;
	int  startId;
	Intent intent;
	private NotificationManager  notificationManager;
	private Notification         myNotification;
	/**
	 * A fixed ID means a new reminder replaces any earlier one still showing instead of adding a
	 * second.
	 */
	private static final int     MY_NOTIFICATION_ID=1;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		notifyServiceReceiver = new NotifyServiceReceiver();
		registerReceiver(notifyServiceReceiver, new IntentFilter(
				NotifyService.ACTION));
		Log.d("service", "The new Service was Created");

	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId){
		
		// The default implementation forwards to onStart, which holds the reminder logic.
		return super.onStartCommand(intent, flags, startId);
	}
	@Override
	public void onStart(Intent intent, int startId){
		
		Context context = getApplicationContext();
		Log.d("my date","start service");
		SharedPreferences workSharedPreferences = getSharedPreferences("workDetailsButtonClickPreference", 
				MODE_PRIVATE);
		// Defaults to false, so a flag that was never written still triggers the reminder at
		// 21:00.
		boolean value = workSharedPreferences.getBoolean("work_button_click", false);
		Log.d("value",String.valueOf(value)); 
		Calendar today = Calendar.getInstance();
		// During 21:00, the minute the alarm is set for, remind the user if today's work has
		// not been entered yet; otherwise reset the "work entered" flag for the next day.
		if(!value & (today.get(Calendar.HOUR_OF_DAY)==21) & (today.get(Calendar.MINUTE)==0)){
			notificationManager = (NotificationManager)
			        getSystemService(Context.NOTIFICATION_SERVICE);
			myNotification = new Notification(R.drawable.ic_launcher,
			        "Notification!",
			        System.currentTimeMillis());
	
			String notificationTitle = "Tabudaat!";
			String notificationText = "Please enter Tabudaat Amal for today";
			PendingIntent pendingIntent
			= PendingIntent.getActivity(getBaseContext(),
			    0, new Intent(getBaseContext(), SplashActivity.class), 0);
	
			myNotification.defaults |= Notification.DEFAULT_SOUND;
	
			// Removes the notification once the user taps it and SplashActivity opens.
			myNotification.flags |= Notification.FLAG_AUTO_CANCEL;
	
			myNotification.setLatestEventInfo(context,
			    notificationTitle,
			    notificationText,
			    pendingIntent);
			notificationManager.notify(MY_NOTIFICATION_ID, myNotification);
		}
		else if((today.get(Calendar.HOUR_OF_DAY)==21) & (today.get(Calendar.MINUTE)==0)){
			Log.d("work ","work updated");
			SharedPreferences workDetailsSharedPreferences = getSharedPreferences("workDetailsButtonClickPreference",MODE_PRIVATE);
    		SharedPreferences.Editor workDetailsEditor = workDetailsSharedPreferences.edit();
    		workDetailsEditor.putBoolean("work_button_click", false);
    		workDetailsEditor.commit();

		}
		else{
			// Any other time, for example a start at 21:01, changes nothing.
			Log.d("not going two condition ","work updated");
		}
		
		
	}
	@Override
	public void onDestroy() {
		unregisterReceiver(notifyServiceReceiver);
	}

	public class NotifyServiceReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// A broadcast without the extra yields 0, which is not RQS_STOP_SERVICE, so the
			// service keeps running.
			int rqs = intent.getIntExtra("RQS", 0);
			if (rqs == RQS_STOP_SERVICE) {
				stopSelf();
			}
		}
	}

}
