/*
 * Runs the ITS ID login. A saved ID in preferences skips straight to HomeActivity; otherwise an
 * eight-digit ID entered while online is saved and checked by a background request. A successful
 * reply fills parallel name and ID lists for a multi-choice dialog. The ticked members are stored
 * locally and then posted to the registration service one by one, and the reply flag decides
 * whether HomeActivity opens. Any failure of the check goes to AddCityAndEmail. The nested tasks
 * and the listener share this activity's lists, progress dialog and successData, so each stage
 * reads what the previous one left.
 */
package com.gardero.tabudaat;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.SQLException;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.gardero.db.TabudaatDAO;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity implements View.OnClickListener {
 
	Button submitIdButton;
	EditText idEditText;
	/**
	 * successData holds the status of the last reply that parsed. The check task stores its
	 * "status" field and the send task overwrites it with the "Sucess" flag. It stays null until a
	 * reply parses, and it keeps its old value when a later parse fails.
	 */
	String iDString,jsonResponseString,successData=null,nameOfPersonForServer,ITSIdforServer,IMEI,androidOS,mydate,deviceName;
	int lengthOfEditTextID ;
	boolean  isInternetPresent  ;
	public static String its_id_submit_url = "http://www.community-portal.example/mobileapp/slogin.php?faction=gmsg&itsid=12345678&device=samsung-note&iemi=25252";

	JSONParser jsonParser = new JSONParser();
	ConnectionDetector connectionDetector;
	/**
	 * The check task fills nameForServArrayList and iTSIdServerArrayList in the same order, so one
	 * index names one member in both. The two checked lists follow the ticks in the dialog.
	 */
	ArrayList<String> dataarrayList,nameForServArrayList,iTSIdServerArrayList,checkedNameArrayList,checkedITSIDArrayList;
	SharedPreferences saveITSID;
	TelephonyManager telephonyManager;
	private ProgressDialog pDialog;
	PendingIntent pendingIntent ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		dataarrayList = new ArrayList<String>();
		nameForServArrayList = new ArrayList<String>();
		iTSIdServerArrayList = new ArrayList<String>();
		checkedNameArrayList = new ArrayList<String>();
		checkedITSIDArrayList = new ArrayList<String>();
		
		initialiseUI();
		submitIdButton.setOnClickListener(this);
		
		// android os info
		telephonyManager = (TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE);	
		
		androidOS =Build.VERSION.RELEASE;
		IMEI = telephonyManager.getDeviceId();
		deviceName = getDeviceName();
		
		Log.d("imei","imei: "+IMEI);
		Log.d("device name",deviceName);
		Log.d("build version",androidOS);

		// to get the value of shared preference
		try{getSharedPreferanceValue();  }catch(Exception e){e.printStackTrace();}
		
	}
	
	/**
	 * Joins maker and model unless the model already starts with the maker, case-sensitively. For
	 * example, maker "maker" with model "X1" gives "makerX1", while model "maker X1" is returned
	 * unchanged.
	 */
	public String getDeviceName() {
		  String manufacturer = Build.MANUFACTURER;
		  String model = Build.MODEL;
		  if (model.startsWith(manufacturer)) {
		    return model;
		  } else {
		    return manufacturer + model;
		  }
		}
	private String capitalize(String s) {
		  if (s == null || s.length() == 0) {
		    return "";
		  }
		  char first = s.charAt(0);
		  if (Character.isUpperCase(first)) {
		    return s;
		  } else {
		    return Character.toUpperCase(first) + s.substring(1);
		  }
		} 
	
	// to get the value of shared preference
		private void getSharedPreferanceValue() {
 			 SharedPreferences saveITSID = getSharedPreferences("SaveITS_ID",MODE_PRIVATE);// mode, specifies what permissions the saved content has
 			 // Any non-empty saved ID counts as logged in. The ID itself is not forwarded to
 			 // HomeActivity.
 			 String its_id =saveITSID.getString("its_id", null);
 			 if (its_id != null && !its_id.equals("")) {
 				 
 				 Intent sharedPreferenceIntent = new Intent(MainActivity.this,HomeActivity.class);
 				 // finish() only asks for the activity to close, so the intent can still be filled
 				 // and started below, and this login screen leaves the back stack.
 				 finish();
 				sharedPreferenceIntent.putExtra("androidOS", androidOS);
 				sharedPreferenceIntent.putExtra("IMEI", IMEI);
 				// A new user's Jamaat and email were saved by AddCityAndEmail; the others are Dubai's.
 				SharedPreferences saveEmailID = getSharedPreferences("SaveEmailID",MODE_PRIVATE);
 				sharedPreferenceIntent.putExtra("jamaat", saveEmailID.getString("jamaat", "Dubai"));
 				sharedPreferenceIntent.putExtra("email", saveEmailID.getString("email", null));
 				startActivity(sharedPreferenceIntent);
 				 
 			 }else {
 				Log.d("shared preference","null value in shared preferences");
 			 }
 		}	
	 
 
	private void initialiseUI() {
 		submitIdButton = (Button) findViewById(R.id.btn_submit_eight_digit_id);
		idEditText = (EditText) findViewById(R.id.et_eight_digit_id);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_submit_eight_digit_id:
		    // The input is trimmed first, so spaces alone count as length 0 and get the "Enter ITS
		    // ID" prompt. Seven or nine characters get "Invalid ITS ID".
		    iDString = idEditText.getText().toString().trim();
		    lengthOfEditTextID = iDString.length();
		    
		    // creating connection detector class instance
		    connectionDetector = new ConnectionDetector(getApplicationContext());
		    isInternetPresent = connectionDetector.isConnectingToInternet();
		    // Connectivity is checked before length, so an offline user sees the connection
		    // message even for empty input.
		    if (isInternetPresent) {
		    if(lengthOfEditTextID == 8 ){
		    	// The task runs asynchronously, so the ID below is stored before any reply
		    	// arrives. The next launch then goes straight to HomeActivity whatever the check
		    	// returned.
		    	new CheckITS_ID_PresentAsynTask().execute();
		    	
				// shared preference
				saveITSID = getSharedPreferences("SaveITS_ID",MODE_PRIVATE);
				SharedPreferences.Editor edit = saveITSID.edit();
				edit.putString("its_id", iDString);
				edit.commit();
		    }else     if(lengthOfEditTextID == 0 ){
		    	Toast.makeText(MainActivity.this, "Enter ITS ID", Toast.LENGTH_SHORT).show();
		    }else{
		    	Toast.makeText(MainActivity.this, "Invalid ITS ID", Toast.LENGTH_SHORT).show();
		    }
		    } else {
		    	Toast.makeText(MainActivity.this, "No internet connection", Toast.LENGTH_SHORT).show();
		    }
			break;

		default:
			break;
		}
		
	}
	/**
	 * Checks the entered ID against the portal on a background thread and collects the family
	 * members the reply lists. onPostExecute then offers those members for selection.
	 */
	class CheckITS_ID_PresentAsynTask extends AsyncTask<String, String, String>{
		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(MainActivity.this);
	        pDialog.setMessage("Checking ITS No..");
	        pDialog.setIndeterminate(false);
	        pDialog.setCancelable(true);
	        pDialog.show();
		}
		/**
		 * getting ITS no
		 * */
		@Override
		protected String doInBackground(String... args) {
			


			try{
				
				// The ID goes in the query string and is also handed to the parser. The device
				// details appear only in the logged URL below, not in the request.
				jsonResponseString=jsonParser.makeHttpRequestForITS_ID_Checking("https://www.community-portal.example/mobileapp/slogin.php?faction=gmsg&itsid="+iDString,"POST",iDString);
				Log.d("url","https://www.community-portal.example/mobileapp/slogin.php?faction=gmsg&itsid="+iDString+"&device="+getDeviceName()+"&imei="+IMEI+"&androidos="+androidOS);
			}catch(Exception e){
				e.printStackTrace();
			}		
			// If the request threw, jsonResponseString keeps its earlier value, which is null on
			// the first run. The parsing then fails into the outer catch and successData stays as
			// it was.
			try{
	        	Log.d("Response", jsonResponseString);
	               
				JSONObject jsonObject = new JSONObject(jsonResponseString);
				successData = jsonObject.getString("status");
				JSONArray jsonArray = jsonObject.getJSONArray("msgTO");
			 		
		 		// Each msgTO entry must have both itsid and fullname. getString throws on a
		 		// missing key, which ends the loop through the outer catch.
		 		for (int i = 0; i < jsonArray.length(); i++) {
		 			
		 			JSONObject infoJsonObject = jsonArray.getJSONObject(i);
		 			String iTS_no_json = infoJsonObject.getString("itsid");
		 			String name_from_json = infoJsonObject.getString("fullname");
		 			
		 			TabudaatDAO dbObj =  new TabudaatDAO(MainActivity.this);
		 			try {
		 				dbObj.openDB();
		 				// An entry with an empty ID or name is left out of both lists, so the two
		 				// server lists stay index-aligned.
		 				if(!iTS_no_json.equals("") & !name_from_json.equals("")){
		 				nameForServArrayList.add(name_from_json);
			 			iTSIdServerArrayList.add(iTS_no_json);
	 					dataarrayList.add(name_from_json +"\n");
			 			Log.d("ITS ID and Name","id: "+iTS_no_json+"name: "+name_from_json);
		 				
		 			}else{
		 				// A toast can only be shown from the main thread.
		 				runOnUiThread(new Runnable() {
		 					public void run() {
		 						Toast.makeText(MainActivity.this, "No data found", Toast.LENGTH_SHORT).show();
		 					}
		 				});
		 			}
		 			} catch (SQLException e) {
		 				e.printStackTrace();
		 			}finally{
		 				dbObj.closeDB();
		 			}
		 				
		 		}
	        Log.d("json response string result",successData);
			return  null;
		    
	        } catch(Exception e){e.printStackTrace();}
			return  null;
	        
		}
		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		@Override
		protected void onPostExecute(String file_url) {
			// dismiss the dialog
			pDialog.dismiss();
			
			try {
			 
		// Only the exact status "success" shows the picker. A null successData throws here and
		// takes the same catch path as any other status.
		if(successData.equals("success")){
		
		 AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MainActivity.this);
			 
		 // The items are the names in server order, so indexSelected in the listener below is a
		 // position in both server lists.
		 final CharSequence[] items = nameForServArrayList.toArray(new CharSequence[nameForServArrayList.size()]);
			        alertDialogBuilder.setTitle("Select members to be added");
			        alertDialogBuilder.setCancelable(false);
			        // Passing null for the checked array means no item starts ticked.
			        alertDialogBuilder.setMultiChoiceItems(items, null, new DialogInterface.OnMultiChoiceClickListener() {
				            @Override
				            public void onClick(DialogInterface dialog, int indexSelected,
				                    boolean isChecked) {
				                if (isChecked) {
				                	
				                	Log.d("name array list ","names: "+nameForServArrayList.toString());
				                	checkedNameArrayList.add(nameForServArrayList.get(indexSelected));
				                	checkedITSIDArrayList.add(iTSIdServerArrayList.get(indexSelected));
				                	Log.d("checked its list", checkedITSIDArrayList.toString());
						Log.d("checked name list", checkedNameArrayList.toString());
		 
				                } else {
				                	// Unticking removes by value, taking out the first equal entry
				                	// in each checked list rather than a position.
				                	checkedNameArrayList.remove(nameForServArrayList.get(indexSelected));
				                	checkedITSIDArrayList.remove(iTSIdServerArrayList.get(indexSelected));
				                	Log.d("checked its list", checkedITSIDArrayList.toString());
							Log.d("checked name list", checkedNameArrayList.toString());
				                }
				            }
				        }).setPositiveButton("OK", new DialogInterface.OnClickListener() {
		 
				            @Override
				            public void onClick(DialogInterface dialog, int id) {
				            }
				        });
			        AlertDialog alertDialog =  alertDialogBuilder.create();
			        alertDialog.show();
			        // Setting the button's listener after show() replaces the dialog's own
			        // handling, so OK no longer closes it automatically. CustomListener can then
			        // keep it open when nothing is ticked. The empty handler above only makes the
			        // button appear.
			        Button theButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
			        theButton.setOnClickListener(new CustomListener(alertDialog));
			        
			}else{
				// Any other status is a reply without the family, as when there is no reply.
				throw new JSONException("status: "+successData);
			}
			}catch(Exception e){ e.printStackTrace();
			// Reached for a non-success status, a missing reply, or an error while building the
			// dialog. AddCityAndEmail gets only the OS and device ID.
			Intent addCityAndEmailIntent = new Intent(MainActivity.this,AddCityAndEmail.class);
			addCityAndEmailIntent.putExtra("androidOS", androidOS);
 			addCityAndEmailIntent.putExtra("IMEI", IMEI);
			Toast.makeText(MainActivity.this, "No data found", Toast.LENGTH_SHORT).show();
			finish();
			startActivity(addCityAndEmailIntent);
			}
			
		}
		
		/**
		 * Handles OK. It inserts each ticked member into the family table in tick order, starts
		 * the upload and closes the dialog. With no ticks or no connection, it shows a toast and
		 * the dialog stays open.
		 */
		class CustomListener implements View.OnClickListener {
		    private final Dialog dialog;
		    public CustomListener(Dialog dialog) {
		        this.dialog = dialog;
		    }
		    @Override
		    public void onClick(View v) {
		    	if (!checkedNameArrayList.isEmpty()) {
		    		// This is the value recorded at the last submit click, not a fresh
		    		// connectivity check.
		    		if (isInternetPresent) {
		    			 
		    	int size=checkedNameArrayList.size(); 
					    for(int i=0; i < size; i++) {
					    	// db open
					    TabudaatDAO dbObj1 =  new TabudaatDAO(MainActivity.this);
					    try { 
					    	// Each member opens and closes its own database connection, so one
					    	// failed insert does not stop the rest.
					    	dbObj1.openDB();
					    	dbObj1.insertFamilyMember(checkedITSIDArrayList.get(i), checkedNameArrayList.get(i));
					    } catch (SQLException e) {
					    	e.printStackTrace();
					    }finally{
					    	//db close
					    	dbObj1.closeDB();
					    }
					    }
						// Started only after every insert, so members are already stored locally
						// even if the upload then fails.
						new SendDataToServerAsynTask().execute();
		    	dialog.dismiss();
		    	} else {
		    		Toast.makeText(MainActivity.this, "No internet connection", Toast.LENGTH_SHORT).show();
		    	}
		    	} else {
		    		Toast.makeText(MainActivity.this, "Add atleast one member", Toast.LENGTH_SHORT).show();
		    	}
		    }
		}
		/**
		 * Posts each ticked member to the registration service with the device ID, the OS version
		 * and the fixed jamaat Dubai. It then reads the "Sucess" flag from the reply it kept.
		 */
		class SendDataToServerAsynTask extends AsyncTask<String, String, String>{
			/**
			 * Before starting background thread Show Progress Dialog
			 * */
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				pDialog = new ProgressDialog(MainActivity.this);
		        pDialog.setMessage("Sending data..");
		        pDialog.setIndeterminate(false);
		        pDialog.setCancelable(true);
		        pDialog.show();
			}
 		 
			@Override
			protected String doInBackground(String... args) {
 				try{
					
 					
 					// POST request of the data
					// The first reply that does not say "true" is kept and parsed below; when all
					// do, the last one is.
					int size=checkedNameArrayList.size(); 
 					for(int i=0; i < size; i++) {
				String reply=jsonParser.makeHttpRequestForSendDatasNameITS("https://www.community-portal.example/mobileapp/tabudaat-register.php","POST", checkedITSIDArrayList.get(i),checkedNameArrayList.get(i),IMEI,androidOS,"Dubai");
				// Example with three members where the second reply says false: at i=0, reply 1 is
				// kept; at i=1, reply 1 says true, so reply 2 is kept; at i=2, reply 2 is not
				// true, so it stays. At i=0 the check task's leftover reply is never parsed.
				if(i==0 || new JSONArray(jsonResponseString).getJSONObject(0).getString("Sucess").equals("true")){
					jsonResponseString=reply;
				}
					}
				}catch(Exception e){
					// A failed request leaves no reply to check, rather than the ITS ID check's.
					jsonResponseString=null;
					e.printStackTrace();
				}
				//parsing json string to get the info
				try{
		        	Log.d("Response", jsonResponseString);
		        	
		        	// The kept reply must be a JSON array whose first object holds "Sucess".
		        	// Otherwise successData keeps the "success" left by the check task.
		        	JSONArray jsonArray = new JSONArray(jsonResponseString);
	 		 		
			 		 JSONObject singleJson = jsonArray.getJSONObject(0);
			 		 successData = singleJson.getString("Sucess");
	 				Log.d("json response string result",successData);

			    
		        } catch(Exception e){e.printStackTrace();}
		        
		        
				return  null;
	 		}
 			
			/**
			 * After completing background task Dismiss the progress dialog
			 * **/
			@Override
			protected void onPostExecute(String file_url) {
				// dismiss the dialog
				pDialog.dismiss();
				
				Intent submitIdIntent = new Intent(MainActivity.this,HomeActivity.class);
				 
					
				try {
				// "true" opens HomeActivity with a toast and sets the user_in_home_activity flag.
				// "false" opens it with neither. Any other value, including a leftover "success",
				// keeps this screen open with a failure toast.
				if(successData.equals("true")){
					Toast.makeText(MainActivity.this, "Members added", Toast.LENGTH_SHORT).show();
					
					submitIdIntent.putExtra("androidOS", androidOS);
					submitIdIntent.putExtra("IMEI", IMEI);
					// No email extra is added, so HomeActivity reads null for it.
					submitIdIntent.putExtra("jamaat", "Dubai");
					
					SharedPreferences userInHomeActivity = getSharedPreferences("user_in_home_activity", MODE_PRIVATE);
					userInHomeActivity.edit().putString("valueOfShared", "value").commit();
										 
					finish();
					startActivity(submitIdIntent);
					
				}// end of "if" part
				else{
					if(successData.equals("false")){
						submitIdIntent.putExtra("androidOS", androidOS);
						submitIdIntent.putExtra("IMEI", IMEI);
						submitIdIntent.putExtra("jamaat", "Dubai");
						finish();
						startActivity(submitIdIntent);
					}else{
						Toast.makeText(MainActivity.this, "Members adding failed" , Toast.LENGTH_SHORT).show();
					}
				}
				}catch(Exception e){ e.printStackTrace();
				}
				
			}

		}
		
	}
}
