/*
 * Collects an email address and a two-level spinner choice, stores them, and moves on to the next
 * screen. onCreate fills the first spinner from a fixed list and the second from the list that
 * matches the first entry. Picking in the first spinner swaps the second spinner's list through a
 * chain of string comparisons, and picking in the second records the choice. If an email is
 * already stored under "SaveEmailID", onCreate sends the user to HomeActivity instead. On submit,
 * a regex check either saves the email and choice and opens AddMembersActivity, or shows an alert
 * whose OK button restarts this activity.
 */
package com.gardero.tabudaat;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

/**
 * Registers itself as the submit button's click listener, so onClick branches on the view id; the
 * two spinners use anonymous listeners instead.
 */
public class AddCityAndEmail extends Activity implements View.OnClickListener{
	
	public static String city_and_email_submit_url = "";

	
	private ProgressDialog pDialog;
	
	// JSON parser
	JSONParser jsonParser = new JSONParser(); 
	
	// Button Define 
	Button submitEmailAndCityButton;
	
	// Email address textview define
	EditText emailAddressEditText;
	
	// String initialization
	String emailAddressString,androidOs,IMEI;
	
	String responseString;
	
	// Spinner 
	Spinner selectJamaatSpinner;
	/**
	 * Chooses which list the Jamaat spinner shows; its listener replaces JamaatArray and the
	 * Jamaat adapter on every selection.
	 */
	Spinner selectJamiaatSpinner;

	// Shared preference for saving email id
	SharedPreferences saveEmailIDPreferences;
	
	// selected spinner values
	String selectedJamaatString;
	/**
	 * Written by the Jamiaat spinner's listener and read only to pick the matching list; this
	 * class never stores it or sends it anywhere.
	 */
	String selectedJamiaatString;
	
	// If internet is present or not
	boolean isInternetPresent ;
	
	// Connection Detector Object
	ConnectionDetector connectionDetector;
	
	// Intent carrying Android OS and IMEI
	Intent getIntentOfAndroidOSIMEI;
	
	// ArrayAdapter define
	ArrayAdapter Jamaat_adapter, Jamiaat_adapter;
	
	// Array for jamaat and jamiaat
	private String JamiaatArray[];
	/**
	 * Holds the option list currently bound to the Jamaat spinner. The adapter is built from the
	 * array held at that moment, so assigning a new array to this field changes nothing on screen
	 * by itself; the listener builds a new adapter after each reassignment.
	 */
	private String JamaatArray[];
	
	/**
	 * Order matters here: arrays, then views, then intent extras, then adapters, then the
	 * stored-email redirect, then the spinner listeners.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_city_and_email);
		
		// Must come before the adapters below are built, because they read JamiaatArray and
		// JamaatArray, which stay null until this call.
		initialiseArrays();
		
		// Runs after setContentView because findViewById only finds views in the inflated layout;
		// called earlier, the spinner, edit text and button fields would be null and the setup
		// below would throw.
		initialiseUI();
		
		// get the intent of Android OS & IMEI
		getIntentOfAndroidOSIMEI = getIntent();
		// getStringExtra returns null when the launching intent has no such extra; both values are
		// only copied into the next intent in onClick, so a null is simply passed along.
		androidOs = getIntentOfAndroidOSIMEI.getStringExtra("androidOS");
		IMEI = getIntentOfAndroidOSIMEI.getStringExtra("IMEI");

		// The activity itself handles the click; see onClick.
		submitEmailAndCityButton.setOnClickListener(this);
		
		// Binds the fixed top-level list; ArrayAdapter shows each entry through toString, which
		// for these String items is the text itself.
		Jamiaat_adapter = new ArrayAdapter<CharSequence>(AddCityAndEmail.this,android.R.layout.simple_spinner_item,JamiaatArray);
		Jamiaat_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// The prompt is the title the spinner shows when its choices open as a dialog.
		selectJamiaatSpinner.setPrompt("Select Jamiaat");
		selectJamiaatSpinner.setAdapter(Jamiaat_adapter);
		
		// Starts with the list that matches the first Jamiaat entry, so the two spinners agree
		// before the user picks anything.
		Jamaat_adapter = new ArrayAdapter<CharSequence>(AddCityAndEmail.this,android.R.layout.simple_spinner_item,JamaatArray);
		Jamaat_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		selectJamaatSpinner.setPrompt("Select Jamaat");
		// Binding here, before any listener is set, means the second spinner already holds options
		// when the screen first appears.
		selectJamaatSpinner.setAdapter(Jamaat_adapter);
		
		// Shared Preference for getting shared preference value
		try {
			// getting shared preferance value to maintain user in home screen
			getSharedPreferanceValue();
		} catch (Exception e) {
			// A failure while reading the preference is printed and ignored, so the user stays on
			// this screen with the spinners already set up.
			e.printStackTrace();
		}
		
		
		// The listener is attached after the stored-email check. When that check redirects to
		// HomeActivity, finish() only marks this activity to close, so onCreate still runs to the
		// end and attaches both listeners.
		selectJamiaatSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			
			// Runs on each Jamiaat pick; pos is the index into JamiaatArray.
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long id) {
				
				// getItemAtPosition returns the adapter's entry at pos, which here is one of the
				// JamiaatArray strings.
				selectedJamiaatString = parent.getItemAtPosition(pos).toString();
	
				// Comparison is exact and case-sensitive, made with equals against each name in
				// turn. Each of the 24 JamiaatArray entries has a branch in the same order as the
				// array. Example: picking "Pune" (index 17) fails seventeen comparisons and then
				// assigns the 20-item Pune list.
				if(selectedJamiaatString.equals("Ahmedabad")){
					
					// Same contents as the starting list in initialiseArrays, so picking the first
					// entry again brings back the initial options.
					JamaatArray = new String[]{"Ahmedabad_Fakhri","Ahmedabad_Gandhinagar_Jamaat","Ahmedabad_Jamaat","Ahmedabad_Qutbi","Badgaon_Jamaat","Balasinor_Jamaat","Balasinor_Sevaliya_Jamaat","Balasinor_Warid_Jamaat","Barwala_Dhanduqa_Jamaat","Barwala_Dholera_Jamaat","Barwala_Jamaat","Dhanera_Jamaat","Dhinoj_Jamaat","Dhinoj_Mehsana_Jamaat","Dhinoj_Visnagar_Jamaat","Dholka_Jamaat","Kapadwanj_Jamaat","Kapadwanj_Mahuda_Jamaat","Kauka_Jamaat","Kauka_Virdi_Jamaat","Khambaat_Borsad_Jamaat","Khambaat_Jamaat","Khambaat_Kathana_Jamaat","Khambaat_Petlad_Jamaat","Khambaat_Undel_Jamaat","Mandar_Jamaat","Palanpur_Deesa_Jamaat","Palanpur_Jamaat","Pisawada_Jamaat","Radhanpur_Jamaat","Sami_Bhadrewadi_Jamaat","Sami_Harij_Jamaat","Sami_Jamaat","Sami_Jashupura_Jamaat","Sami_Khakal_Jamaat","Sami_Mojpur_Jamaat","Sami_Odha_Jamaat","Sami_Patan_Jamaat","Sami_Rugnathpura_Jamaat","Sami_Shia_Jamaat","Sami_Sudarshan_Jamaat","Sami_Totana_Jamaat","Sami_Valpura_Jamaat","Sidhpur_Chhapi_Jamaat","Sidhpur_Denmal_Jamaat","Sidhpur_Eranpur_Jamaat","Sidhpur_Jamaat","Umreth_Dakor_Jamaat","Umreth_Jamaat","Umreth_Nadiad_Jamaat","Umreth_Thasra_Jamaat","Vatwa_Jamaat","Viramgam_Jamaat"};	
				} 
				else if(selectedJamiaatString.equals("Al-Khaleej")){
					
					JamaatArray = new String[]{"Abudhabi_Jamaat","Aden_Jamaat","Ajman_Jamaat","Ajman_Um Al Quwain_Jamaat","Gardero_Jamaat","Gardero_Mazabaha_Jamaat","Bahrain_Jamaat","BaniAhlas_Jamaat","Cairo_Jamaat","Dammam_Mamur","Doha_Jamaat","Dubai_Alain_Jamaat","Dubai_Hakimi","Dubai_Jamaat","Dubai_Rasulkhaima_Jamaat","Hudaida_Jamaat","Jarma_Jamaat","Jeddah_Jamaat","Karbala_Jamaat","Kuwait_Abbasiya","Kuwait_Fahahil","Kuwait_Hakimi","Kuwait_Jamaat","Kuwait_Khaitan_Jamaat","Kuwait_Mirqab","Kuwait_Mohammedi_Jamaat","Kuwait_Saifee","Makkah_Jamaat","Makkah_Madina_Jamaat","Manakha_AkamatulMeqaab_Jamaat","Manakha_AkamatulQazi_Jamaat","Manakha_Jamaat","Manqaza_Jamaat","Muscat_Jamaat","Obarat_Jamaat","Obarat_Shiryaf","Riyaad_Mamur","Sanaa_Husami","Sanaa_Jamaat","Sanaa_Zaini","Saoot_Banisaifee","Saoot_Jamaat","Shareka_Fujairah_Jamaat","Shareka_Jamaat","Zahra_BaniMurra_Jamaat","Zahra_Jamaat"};	
				} 
				else if(selectedJamiaatString.equals("Bhopal")){
		
					JamaatArray = new String[]{"Ashta_Jamaat","Bhopal_Bena_Jamaat","Bhopal_Berasia_Jamaat","Bhopal_Burhaninagar_Jamaat","Bhopal_Jamaat","Bhopal_Raisen_Jamaat","Biaora_Chapara_Jamaat","Biaora_Jamaat","Biaora_Khilchipur_Jamaat","Biaora_Khujnera_Jamaat","Biaora_Rajgarh_Jamaat","Biaora_Zirapur","Damoh_Jamaat","Delhi_Gurgam_Jamaat","Delhi_Jamaat","Guna_Aarun_Jamaat","Guna_Ashoknagar_Jamaat","Guna_Jamaat","Guna_Mangauli_Jamaat","Guna_Vijipur_Jamaat","Hoshangabad_Bankheri_Jamaat","Hoshangabad_Itarsi_Jamaat","Hoshangabad_Jamaat","Hoshangabad_Pancmari_Jamaat","Hoshangabad_Pipriya_Jamaat","Hoshangabad_Suhagpur_Jamaat","Jabalpur_Gadharwara_Jamaat","Jabalpur_Jamaat","Jabalpur_Sagar_Jamaat","Lucknow_Gorakhpur_Jamaat","Lucknow_Jamaat","Narsighgara_Jamaat","Narsighgara_Kuwawar_Jamaat","Shehore_Ichawar_Jamaat","Shehore_Siyampur_Jamaat","Shehorecamp_Jamaat","Sironj_Jamaat","Vidisha_Ganjbasuda_Jamaat","Vidisha_Jamaat","Vidisha_Mandibamorah_Jamaat"};
				} 
				else if(selectedJamiaatString.equals("East Africa")){
					
					JamaatArray = new String[]{"Arusha_Jamaat","Arusha_Moshi_Jamaat","Daresalaam_Gaborone_Jamaat","Daresalaam_Iringa_Jamaat","Daresalaam_Jamaat","Daresalaam_Mwanza_Jamaat","Daresalaam_South Africa_Jamaat","Daresalaam_Zambia_Jamaat","Daresalaam_Zimbabwe_Jamaat","Eldoret_Jamaat","Eldoret_Kisumu_Jamaat","Eldoret_Kitui_Jamaat","Eldoret_Nakuru_Jamaat","Malindi_Jamaat","Malindi_Lamu_Jamaat","Mombasa_Adisababa_Jamaat","Mombasa_Jamaat","Mombasa_Mariakani_Jamaat","Mombasa_Rabai_Jamaat","Morogoro_Jamaat","Nairobi_Jamaat","Nairobi_Jamea","Nairobi_Uganda_Jamaat","Tanga_Jamaat","Tanga_Korogwe_Jamaat","Zanzibar_Jamaat"};	
				}
				else if(selectedJamiaatString.equals("Dohad")){
			
					JamaatArray = new String[]{"Alirajpur_Amba_Jamaat","Alirajpur_Ambadaberi_Jamaat","Alirajpur_Amrali_Jamaat","Alirajpur_Bholamal_Jamaat","Alirajpur_Chandpur_Jamaat","Alirajpur_Devhut_Jamaat","Alirajpur_Jamaat","Alirajpur_Jobat_Jamaat","Alirajpur_Khera_Jamaat","Alirajpur_Komba_Jamaat","Alirajpur_Kotikhera_Jamaat","Alirajpur_Mordi_Jamaat","Alirajpur_Nanpur_Jamaat","Alirajpur_Rangpur_Jamaat","Alirajpur_Selona_Jamaat","Alirajpur_Shurwa_Jamaat","Alirajpur_Sodi_Jamaat","Bhabra_Jamaat","Bhabra_Udaigarh_Jamaat","Bhabra_Varjhar_Jamaat","Deengrah Baria_Jamaat","Dohad_Dudhiya_Jamaat","Dohad_Ezzi","Dohad_Ezzi_Limkhera","Dohad_Ezzi_Ranapur","Dohad_Fatehpura_Jamaat","Dohad_Gangardi_Jamaat","Dohad_Garbada_Jamaat","Dohad_Jamaat","Dohad_Jisawara_Jamaat","Dohad_Saifee_Burhani_Jamaat","Dohad_Saifee_Burhani_Kandanpur","Dohad_Saifee_Burhani_Para","Dohad_Saifee_Burhani_Pitol","Dohad_Sanjeli_Jamaat","Godhra_Bardeli_Jamaat","Godhra_Bhikapur_Jamaat","Godhra_Chhati_Jamaat","Godhra_Dhariya_Jamaat","Godhra_Eral_Jamaat","Godhra_Ghagha_Jamaat","Godhra_Jamaat","Godhra_Kadwal_Jamaat","Godhra_Sehra_Jamaat","Godhra_Selwa_Jamaat","Godhra_Shivrajpur_Jamaat","Godhra_Tayyebi","Godhra_Vaaroth_Jamaat","Godhra_Waghjipur_Jamaat","Jhalod_Bandibar_Jamaat","Jhalod_Jamaat","Jhalod_Limbdi_Jamaat","Jhalod_Randicpur_Jamaat","Kavant_Jamaat","Kushalgarh_Dungra_Jamaat","Kushalgarh_Jamaat","Kushalgarh_Sajangarh_Jamaat","Lunavada_Jamaat","Lunavada_Khanpur_Jamaat","Lunavada_Santrampur_Jamaat","Lunavada_Sukhsar_Jamaat","Thandla_Chokwana_Jamaat","Thandla_Harinagar_Jamaat","Thandla_Jamaat","Thandla_Jhabwa_Jamaat","Thandla_Kalyanpur_Jamaat","Thandla_Kankarwadi_Jamaat","Thandla_Khatliya_Jamaat","Thandla_Madrani_Jamaat","Thandla_Meghnagar_Jamaat","Thandla_Petlawad_Jamaat","Thandla_Thandlaroad_Jamaat"};	
				} 
				else if(selectedJamiaatString.equals("Burhanpur")){
					
					JamaatArray = new String[]{"Bhusawal_Faizpur_Jamaat","Bhusawal_Jamaat","Bhusawal_Raver_Jamaat","Bhusawal_Savda_Jamaat","Bhusawal_Yaval_Jamaat","Burhanpur_Dharni_Jamaat","Burhanpur_Jamaat","Harda_Chariya_Jamaat","Harda_Jamaat","Harda_Khirkiya_Jamaat","Jalgaon_Amalner_Jamaat","Jalgaon_Bhamgarh_Jamaat","Jalgaon_Chopda_Jamaat","Jalgaon_Dharangoan_Jamaat","Jalgaon_Erandol_Jamaat","Jalgaon_Jamaat","Jalgaon_Jamner_Jamaat","Jalgaon_Pachora_Jamaat","Jalgaon_Parola_Jamaat","Khamgaon_Jamaat","Khamgaon_Jamod_Jamaat","Khamgaon_Mehkar_Jamaat","Khandwa_Jamaat","Khandwa_Mundi_Jamaat","Khandwa_Pandhana_Jamaat","Khandwa_Sulgaon_Jamaat","Malkapur_Bodwed_Jamaat","Malkapur_Edlabad_Jamaat","Malkapur_Jamaat","Shirpur_Boradi_Jamaat","Shirpur_Jamaat","Shirpur_Korid_Jamaat"};	
				} 
				else if(selectedJamiaatString.equals("Far East")){

					JamaatArray = new String[]{"Auckland_Jamaat","Bangkok_Jamaat","Chittagong_Jamaat","Colombo_Jaffna_Jamaat","Colombo_Jamaat","Dacca_Jamaat","Denpasarbali_Bangli","Denpasarbali_Gyanyar","Denpasarbali_Jakarta","Denpasarbali_Jamaat","Denpasarbali_Karangasam","Denpasarbali_Klunkung","Denpasarbali_Makasar","Denpasarbali_Palu","Denpasarbali_Pontianak","Denpasarbali_Singaraja","Denpasarbali_Surabaya","Denpasarbali_Tabanan","Hongkong_Jamaat","Hongkong_Kobe_Jamaat","Klang_Alorsetar_Jamaat","Klang_Jamaat","Klang_Japan_Jamaat","Klang_Kualalumpur_Jamaat","Klang_Penang_Jamaat","Klang_Sungaipetani_Jamaat","Melbourne_Jamaat","Rangoon_Jamaat","Singapore_Jamaat","Sydney_Adelaide_Jamaat","Sydney_Birsbane_Jamaat","Sydney_Canberra_Jamaat","Sydney_Jamaat","Sydney_Perth_Jamaat","Sydney_Sweden_Jamaat"};	
				} 
				else if(selectedJamiaatString.equals("Indian Ocean")){
					
					JamaatArray = new String[]{"Deigos_Ambilobe_Jamaat","Deigos_Jamaat","Fortdauphin_Jamaat","Majunga_Jamaat","Majunga_Metran_Jamaat","Maranchette_Jamaat","Mayotte_Jamaat","Moroni_Jamaat","Nossibe_Ambanja_Jamaat","Nossibe_Jamaat","Reunion_Jamaat","Reunion_Mauritius_Jamaat","Sambava_Jamaat","Tamatave_Jamaat","Tananarive_Jamaat","Tananarive_Morondava_Jamaat","Tulear_Jamaat"};	
				} 
				else if(selectedJamiaatString.equals("Indore")){
					
					JamaatArray = new String[]{"Amjhera_Jamaat","Amjhera_Kesuvi_Jamaat","Amjhera_Minda_Jamaat","Ammarnagar_Jamaat","Badnawar_Bakhatgarh_Jamaat","Badnawar_Jamaat","Barwaha_Bagod_Jamaat","Barwaha_Jamaat","Barwani_Anjar_Jamaat","Barwani_Baropathak_Jamaat","Barwani_Bokarta_Jamaat","Barwani_Brahmnganj_Jamaat","Barwani_Chacharia_Jamaat","Barwani_Duna_Jamaat","Barwani_Duwara_Jamaat","Barwani_Jalwania_Jamaat","Barwani_Jamaat","Barwani_Mandwara_Jamaat","Barwani_Minimata_Jamaat","Barwani_Nakalwari_Jamaat","Barwani_Nivala_Jamaat","Barwani_Ojhar_Jamaat","Barwani_Padla_Jamaat","Barwani_Palsod_Jamaat","Barwani_Pati_Jamaat","Barwani_Rajpur_Jamaat","Barwani_Selwad_Jamaat","Barwani_Sendhwa_Jamaat","Barwani_Talwaradeep_Jamaat","Barwani_Thancha_Jamaat","Barwani_Thekri_Jamaat","Dahi_Jamaat","Dhar_Jamaat","Dhar_kesoor_Jamaat","Dhar_Nalcha_Jamaat","Indore_Bagli_Jamaat","Indore_Betma_Jamaat","Indore_Depalpur_Jamaat","Indore_Gandhinagar","Indore_Husaini","Indore_Jamaat","Indore_Kamlapur_Jamaat","Indore_Rao_Jamaat","Indore_Saifee","Indore_Siyaganj","Indore_Siyaganj_Camp","Indore_Vajihi","Khergone_Jamaat","Khergone_Kali Mhodi_Jamaat","Khergone_Kasrawad_Jamaat","Kukshi_Aamkhot_Jamaat","Kukshi_Barda_Jamaat","Kukshi_Baug_Jamaat","Kukshi_Bhauria_Jamaat","Kukshi_Deswalia_Jamaat","Kukshi_Dharamrai_Jamaat","Kukshi_Dungawa_Jamaat","Kukshi_Hiladar_Jamaat","Kukshi_Jamaat","Kukshi_Kakarwas_Jamaat","Kukshi_Katabari_Jamaat","Kukshi_Khattali_Jamaat","Kukshi_Kuha_Jamaat","Kukshi_Lohari_Jamaat","Kukshi_Loni _Jamaat","Kukshi_Narmada Nagar_Jamaat","Kukshi_Nasirpur_Jamaat","Kukshi_Nenoda_Jamaat","Kukshi_Padiyal_Jamaat","Kukshi_Palasi_Jamaat","Kukshi_Selkuwwa_Jamaat","Kukshi_Singhana_Jamaat","Kukshi_Talanpur_Jamaat","Kukshi_Talwadi_Jamaat","Kukshi_Talwara_Jamaat","Kukshi_Tanda_Jamaat","Kukshi_Vaki _Jamaat","Maheshwar_Dhamnod_Jamaat","Maheshwar_Jamaat","Maheshwar_Kaalibavdi_Jamaat","Maheshwar_Mandleshwar_Jamaat","Manavar_Amarband_Jamaat","Manavar_Anjanbera_Jamaat","Manavar_Bakner_Jamaat","Manavar_Borlai_Jamaat","Manavar_Dharampuri_Jamaat","Manavar_Gandhwani_Jamaat","Manavar_Jamaat","Manavar_Kaluwani_Jamaat","Manavar_Karoni_Jamaat","Manavar_Kherabad_Jamaat","Manavar_Olda_Jamaat","Manavar_Pheli_Jamaat","Mhowcamp_Gojri_Jamaat","Mhowcamp_Jamaat","Mhowcamp_Manpur_Jamaat","Nooraninagar_Jamaat","Rajgarh_Jamaat","Rajode_Barlewa_Jamaat","Rajode_Barmandal_Jamaat","Rajode_Bhesola_Jamaat","Rajode_Dharsekra_Jamaat","Rajode_Jamaat","Sanavad_Jamaat"};	
				} 
				else if(selectedJamiaatString.equals("Jamnagar")){
					
					JamaatArray = new String[]{"Amreli_Babra_Jamaat","Amreli_Chital_Jamaat","Amreli_Damnagar_Jamaat","Amreli_Jamaat","Amreli_Kodenar_Jamaat","Amreli_Kotdapitha_Jamaat","Amreli_Lathi_Jamaat","Amreli_Lilyamota_Jamaat","Amreli_Saldi_Jamaat","Amreli_Una_Jamaat","Bagasra_Chalala_Jamaat","Bagasra_Dhari_Jamaat","Bagasra_Jamaat","Bagasra_Kokava_Jamaat","Bagasra_Mitahpur_Jamaat","Bagasra_Sarasiya_Jamaat","Bagasra_Sarsai_Jamaat","Bagasra_Visavadar_Jamaat","Bhavnagar_Ghogha_Jamaat","Bhavnagar_Jamaat","Bhavnagar_Sehore_Jamaat","Bhavnagar_Talaja_Jamaat","Bhavnagar_Valabhipur_Jamaat","Bhuj_Jamaat","Botad_Chura_Jamaat","Botad_Dhrufaniya_Jamaat","Botad_Jamaat","Botad_Paliyad_Jamaat","Botad_Ranpur_Jamaat","Dharngdhara_Chuli_Jamaat","Dharngdhara_halvad_jamaat","Dharngdhara_Jamaat","Dhoraji_Jamaat","Jamnagar_Balambha_Jamaat","Jamnagar_Bhanwad_Jamaat","Jamnagar_Dhrol_Jamaat","Jamnagar_Garbada_Jamaat","Jamnagar_Hudyana_Jamaat","Jamnagar_Jamaat","Jamnagar_Jodia_Jamaat","Jamnagar_Taheri","Jamnagar_Vichiya_Jamaat","Jamnagar_Zakavi","Jasdan_Jamaat","Jasdan_Kotra Sangani_Jamaat","Jasdan_Pardhari_Jamaat","Jasdan_Sardhari_Jamaat","Jetpur_Jamaat","Junagadh_Jamaat","Kalavad_Jamaat","Khambalia_Jamaat","Kutchmandvi_Jamaat","Kutchmandvi_Nalya_Jamaat","Limbdi_Jamaat","Mahuva Bunder_Gadhakda_Jamaat","Mahuva Bunder_Jamaat","Mahuva Bunder_Rajula_Jamaat","Morbi_Aamran_Jamaat","Morbi_Chotila_Jamaat","Morbi_Jamaat","Morbi_Tankara_Jamaat","Morbi_Thangadh_Jamaat","Mundra_Gandhidham_Jamaat","Mundra_Jamaat","Palitana_Chowk_Jamaat","Palitana_Garyadhar_Jamaat","Palitana_Hanol_Jamaat","Palitana_Jamaat","Palitana_Jesar_Jamaat","Porbandar_Jamaat","Porbandar_Kutiyana_Jamaat","Rajkot_Gondal_Jamaat","Rajkot_Jamaat","Rajkot_Kairasra_Jamaat","Rajkot_Kuvadva_Jamaat","Rajkot_Mitoda_Jamaat","Rajkot_Qutbi","Rajkot_Rajapara_Jamaat","Rajkot_Saper_Jamaat","Rajkot_Shivrajgarh_Jamaat","Rajkot_Vajihi","Savarkundla_Jamaat","Surendranagar_Dhandalpur_Jamaat","Surendranagar_Jamaat","Surendranagar_Lakthar_Jamaat","Surendranagar_Muli_Jamaat","Surendranagar_Rajistapur_Jamaat","Surendranagar_Saila_Jamaat","Upleta_Jamaat","Upleta_Mendarda_Jamaat","Upleta_Verawal_Jamaat","Upleta_Wanthli_Jamaat","Wadhwancity_Jamaat","Wankaner_Jamaat"};	
				} 
				else if(selectedJamiaatString.equals("Kolkota")){
				
					JamaatArray = new String[]{"Kolkota_Asansol_Jamaat","Kolkota_Behrampura_Jamaat","Kolkota_Bhubhaneshwar_Jamaat","Kolkota_Chas_Jamaat","Kolkota_Cuttak_Jamaat","Kolkota_Gawhati_Jamaat","Kolkota_Jamaat","Kolkota_Jamshedpur_Jamaat","Kolkota_Jitni_Jamaat","Kolkota_Niagarh_Jamaat","Kolkota_Ranchi_Jamaat","Patna_Chapra_Jamaat","Patna_Gopalganj_Jamaat","Patna_Jamaat","Patna_Mubarakpur_Jamaat","Patna_Muzaffarpur_Jamaat","Patna_Sitamarhi_Jamaat"};	
				} 
				else if(selectedJamiaatString.equals("Madras")){
					
					JamaatArray = new String[]{"Bangalore_Hosar_Jamaat","Bangalore_Hubli_Jamaat","Bangalore_Jamaat","Bangalore_Vajihi_Mohalla","Calicut_Cannanore_Jamaat","Calicut_Jamaat","Calicut_Mangalore_Jamaat","Chennai_Dawoodi","Chennai_Jamaat","Chennai_Mohammedi","Chennai_Pondicherry_Jamaat","Cochin_Alleppy_Jamaat","Cochin_Jamaat","Cochin_Quilon_Jamaat","Cochin_Trivendum_Jamaat","Coimbatore_Erode_Jamaat","Coimbatore_Jamaat","Coimbatore_Salem_Jamaat","Coimbatore_Trichnapalli_Jamaat","Coimbatore_Tripur_Jamaat","Hyderabad Husainialam_Jamaat","Hyderabad_Jamaat","Hyderabad_Karnool_Jamaat","Mysore_Jamaat","Secunderabad_Jamaat","Vishakapattanam_Jamaat","Vishakapattanam_Kakinda_Jamaat"};	
				} 
				else if(selectedJamiaatString.equals("Marol")){
					
					JamaatArray = new String[]{"Bandra_Jamaat","Bhayendare_Jamaat","Bhayendarw_Jamaat","Bhiwandi_Jamaat","Borivali_Jamaat","Dombivili_Jamaat","Goregaon_Jamaat","Goregaon_Versova_Jamaat","Jogeshwari_Jamaat","Kalyan_Jamaat","Kalyan_Kinholi_Jamaat","Kandivali_Jamaat","Karjat_Badlapur_Jamaat","Karjat_Jamaat","Karjat_Neral_Jamaat","Khar_Jamaat","Khopoli_Jamaat","Kurla_Jamaat","Malad_Jamaat","Malad_Maloni_Jamaat","Marol_Jamaat","Matheran_Jamaat","Mira Road_Jamaat","Mumbai_Marol_Jamea","Mumbra_Jamaat","Nalasopara_Jamaat","Palghar_Dhanuroad_Jamaat","Palghar_Jamaat","Panvel_Jamaat","Pen_Alibaug_Jamaat","Pen_Jamaat","Pen_Nagothane_Jamaat","Pen_Roha_Jamaat","Santacruz_Andheri_Jamaat","Santacruz_Jamaat","Shahpur_Jamaat","Thane_Jamaat","Vasaigaam_Jamaat","Vasairoad_Jamaat","Vashi_Jamaat","Vasind_Jamaat","Vikhroli_Jamaat","Virar_Jamaat"};	
				} 
				else if(selectedJamiaatString.equals("Mumbai")){
					
					JamaatArray = new String[]{"Bombay_Badri","Bombay_Burhani","Bombay_Dawoodi","Bombay_Fatemi","Bombay_Hashemi","Bombay_Hatemi","Bombay_Husaini","Bombay_Husami","Bombay_Jamali","Bombay_Mohammedi","Bombay_Najmi","Bombay_Qutbi","Bombay_Saifee","Bombay_Saifee_Burhani_Park_Transit_I","Bombay_Saifee_Burhani_Park_Transit_II","Bombay_Taheri","Bombay_Tayyabi","Bombay_Zainee","Msb_Teachers","Qa_Jamaat","Qa_Khadim"};	
				} 
				else if(selectedJamiaatString.equals("Nagpur")){
					
					JamaatArray = new String[]{"Akola_Basim_Jamaat","Akola_Jamaat","Akola_Murtazapur_Jamaat","Amravati_Chandur Baazar_Jamaat","Amravati_Chandur Station_Jamaat","Amravati_Jamaat","Amravati_Paratwara_Jamaat","Arvi_Jamaat","Betul_Amla_Jamaat","Betul_Jamaat","Betul_Multai_Jamaat","Bilaspur_Champa_Jamaat","Bilaspur_Jamaat","Bilaspur_Korba_Jamaat","Bilaspur_Mungeli_Jamaat","Bilaspur_Raigarh_Jamaat","Bilaspur_Roulkela_Jamaat","Bilaspur_Takhtpur_Jamaat","Chandrapur_Balharsha_Jamaat","Chandrapur_Jamaat","Chandrapur_Varora_Jamaat","Manendragarh_Ambikapur_Jamaat","Manendragarh_Jamaat","Manendragarh_Kotma_Jamaat","Manendragarh_Shadole_Jamaat","Nagpur_Bhindara_Jamaat","Nagpur_Chandwara_Jamaat","Nagpur_Gondia_Jamaat","Nagpur_Jamaat","Nagpur_Saifeemohalla_Jamaat","Raipur_Bhatapara_Jamaat","Raipur_Bhilai_Jamaat","Raipur_Dhamtari_Jamaat","Raipur_Durg_Jamaat","Raipur_Jamaat","Raipur_Khariar Road_Jamaat","Raipur_Rajim_Jamaat","Raipur_Sambalpur_Jamaat","Rajnandgaon_Jamaat","Seoni_Balaghat_Jamaat","Seoni_Jamaat","Wardha_Hinganghat_Jamaat","Wardha_Jamaat","Wardha_Pulgaon_Jamaat","Yavatmal_Darwa_Jamaat","Yavatmal_Dhamangaon_Jamaat","Yavatmal_Jamaat","Yavatmal_Pusad_Jamaat","Yavatmal_Ralegaon_Jamaat"};			
				} 
				else if(selectedJamiaatString.equals("Nasik")){
					
					JamaatArray = new String[]{"Aurangabad_Dongaon_Jamaat","Aurangabad_Hingoli_Jamaat","Aurangabad_Jalna_Jamaat","Aurangabad_Jamaat","Aurangabad_Kannad_Jamaat","Aurangabad_Nanded_Jamaat","Aurangabad_Paithan_Jamaat","Aurangabad_Parbhani_Jamaat","Deolali Camp_Jamaat","Dhulia_Jamaat","Dhulia_Nardana_Jamaat","Dhulia_Songir_Jamaat","Malegoan_Jamaat","Malegoan_Nampur_Jamaat","Malegoan_Satana_Jamaat","Manmad_Jamaat","Manmad_Yeola_Jamaat","Nandurbar_Jamaat","Nasik_Ghoti_Jamaat","Nasik_Jamaat","Nasik_Sangamner_Jamaat","Ranala_Dahiwell_Jamaat","Ranala_Dondaicha_Jamaat","Ranala_Jamaat","Ranala_Pimpalner_Jamaat","Ranala_Sindkhera_Jamaat","Shahada_Jamaat","Shahada_Khetiya_Jamaat","Shahada_Pansimal_Jamaat","Shahada_Prakasha_Jamaat","Shahada_Taloda_Jamaat"};
				} 
				else if(selectedJamiaatString.equals("Pakistan")){
					
					JamaatArray = new String[]{"Abottabad_Jamaat","Hyderabadsindh_Badri","Hyderabadsindh_Burhaninagar_Jamaat","Hyderabadsindh_Jamaat","Karachi_Adam","Karachi_Burhani","Karachi_Essa","Karachi_Hasani","Karachi_Husaini","Karachi_Ibrahim","Karachi_Jamea","Karachi_Mahalatm","Karachi_Mohammedi","Karachi_Qutbi","Karachi_Saifee","Karachi_Saleh","Karachi_Taheri","Karachi_Yusuf","Lahore_Jamaat","Mahalatburhaniyah_Fakhri_Mohalla","Mahalatburhaniyah_Jamaat","Mahalatburhaniyah_Jamali_Mohalla","Multan_Jamaat","Quetta_Jamaat","Rawalpindi_Jamaat","Rawalpindi_Peshawar_Jamaat"};	
				} 
				else if(selectedJamiaatString.equals("Pune")){
					
					JamaatArray = new String[]{"Ahmednagar_Jamaat","Baramati_Aklooj_Jamaat","Baramati_Bhigoon_Jamaat","Baramati_Jamaat","Baramati_Lonad_Jamaat","Baramati_Phaltan_Jamaat","Barsi_Jamaat","Goa_Jamaat","Kolhapur_Belgaum_Jamaat","Kolhapur_Bijapur_Jamaat","Kolhapur_Jamaat","Kolhapur_Pandharpur_Jamaat","Lonavala_Jamaat","Panchgani_Jamaat","Pune_Burhani","Pune_Fakhri","Pune_Khadki_Jamaat","Pune_Saifee","Pune_Satara_Jamaat","Sholapur_Jamaat"};	
				} 
				else if(selectedJamiaatString.equals("Rampura")){
					
					JamaatArray = new String[]{"Badisadri_Jamaat","Baran_Anta_Jamaat","Baran_Chabra_Jamaat","Baran_Jamaat","Bhanpura_Jamaat","Bundi_Jamaat","Chechat_Jamaat","Chechat_Sanghod_Jamaat","Chhotisadri_Jamaat","Jawad_Jamaat","Jhalrapatan_Aklera_Jamaat","Jhalrapatan_Jamaat","Jhalrapatan_Khanpur_Jamaat","Kota_Jamaat","Kota_Kotajunction_Jamaat","Kota_Rawatbhata_Jamaat","Manasa_Jamaat","Manasa_Parda_Jamaat","Mandasaur_Jamaat","Mandasaur_Pipliamandi_Jamaat","Neemuch_Jamaat","Neemuch_Jeeran_Jamaat","Neemuch_Neemuch City_Jamaat","Nimbaheda_Chittorgarh_Jamaat","Nimbaheda_Jamaat","Partabgarh_Dhariyawad_Jamaat","Partabgarh_Jamaat","Rampura_Jamaat","Ratangarkheri_Jamaat","Shamgarh_Garoth_Jamaat","Shamgarh_Jamaat","Sheopurkalan_Jamaat","Sunel_Bhawanimandi_Jamaat","Sunel_Jamaat","Sunel_Ramganjmandi_Jamaat","Suwasra_Chomela_Jamaat","Suwasra_Dag_Jamaat","Suwasra_Gangdhar_Jamaat","Suwasra_Jamaat","Suwasra_Sitamau_Jamaat"};	
				} 
				else if(selectedJamiaatString.equals("Surat")){
					
					JamaatArray = new String[]{"Ankleshwar_Jamaat","Balsar_Chikli_Jamaat","Balsar_Jamaat","Baroda_Anand_Jamaat","Baroda_Anklau_Jamaat","Baroda_Jamaat","Baroda_Savli_Jamaat","Bharuch_Jamaat","Chottaudaipur_Jamaat","Chottaudaipur_Joj_Jamaat","Chottaudaipur_Pavijetpur_Jamaat","Daman_Jamaat","Mandvisagheer_Bardoli_Jamaat","Mandvisagheer_Jamaat","Navsari_Ahwa_Jamaat","Navsari_Amalsar_Jamaat","Navsari_Bilimora_Jamaat","Navsari_Jamaat","Navsari_Vasda_Jamaat","Pardi_Jamaat","Surat_Ezzi","Surat_Jamaat","Surat_Jamea","Surat_Mahad-AlJamea","Surat_Udhna","Surat_Vajihi","Vapi_Ambergaam_Jamaat","Vapi_Bhilad_Jamaat","Vapi_Jamaat","Vapi_Khatalwara_Jamaat","Vapi_Khergam_Jamaat","Vapi_Sanjaan_Jamaat","Vapi_Selvas_Jamaat"};	
				} 
				else if(selectedJamiaatString.equals("Taherabad")){
					
					JamaatArray = new String[]{"Ajmer_Jamaat","Amet_Jamaat","Banswara_Badri","Banswara_Jamaat","Bhilwara_Jamaat","Bhindar_Bhadsura_Jamaat","Bhindar_Jamaat","Dungarpur_Jamaat","Fatehnagar_Jamaat","Kankroli_Jamaat","Kanore_Jamaat","Mohammedya_Jamaat","Nathdwara_Jamaat","Parsola_Jamaat","Partapur_Jamaat","Sagwara_Jamaat","Salumber_Jamaat","Taherabad_Jamaat","Udaipur_Jamaat","Udaipur_Jodhpur_Jamaat","Udaipur_Kapasan_Jamaat","Udaipur_Mauli_Jamaat"};	
				} 
				else if(selectedJamiaatString.equals("Ujjain")){
				
					JamaatArray = new String[]{"Alote_Barod_Jamaat","Alote_Jamaat","Barnagar_Gautampura_Jamaat","Barnagar_Jamaat","Dewas_Bhawrasa_Jamaat","Dewas_Hathpipalya_Jamaat","Dewas_Jamaat","Dewas_Pipalrawan_Jamaat","Dewas_Sonkatch_Jamaat","Jaora_Jamaat","Khachraud_Jamaat","Khachraud_Nagda_Jamaat","Ratlam_Bamania_Jamaat","Ratlam_Burhani","Ratlam_Burhani_Taal_Jamaat","Ratlam_Jamaat","Ratlam_Raoti_Jamaat","Sailana_Jamaat","Sarangpur_Jamaat","Sarangpur_Pachore_Jamaat","Shajapur_Akodiya_Jamaat","Shajapur_Jamaat","Shajapur_Nalkhera_Jamaat","Shajapur_Sasnear_Jamaat","Shajapur_Shujalpur_Jamaat","Ujjain_Agar_Jamaat","Ujjain_Badri","Ujjain_Hakimi","Ujjain_Ibrahim","Ujjain_Jamaat","Ujjain_Mahidpur_Jamaat","Ujjain_Maksi_Jamaat","Ujjain_Najmi","Ujjain_Saifee","Ujjain_Tarana_Jamaat"};	
				} 
				else if(selectedJamiaatString.equals("UK")){
					
					JamaatArray = new String[]{"Birmingham_Jamaat","Bradford_Jamaat","Cardiff_Jamaat","Croydon_Jamaat","Dublin_Jamaat","Leicester_Jamaat","London_Jamaat","London_Switzerland_Jamaat","Manchester_Jamaat","Mondal_Jamaat","Mondal_Jonkoping_Jamaat","Mondal_Mariestad_Jamaat","Norway_Jamaat","Nottingham_Jamaat","Paris_Angers_Jamaat","Paris_Germany_Jamaat","Paris_Grenoble_Jamaat","Paris_Holland_Jamaat","Paris_Jamaat","Paris_Limoges_Jamaat","Paris_Marseille_Jamaat","Paris_Merignac_Jamaat","Paris_Nantes_Jamaat","Paris_Portugal_Jamaat","Paris_Spain_Jamaat","Paris_Strasbourg_Jamaat","Paris_Toulon_Jamaat"};	
				} 
				else if(selectedJamiaatString.equals("USA")){
					
					// Last branch of the chain. There is no final else, so only the listed names
					// replace the list; any other name would leave the previous array, and the
					// adapter below would be rebuilt from it.
					JamaatArray = new String[]{"Atlanta_Charlotte_Jamaat","Atlanta_Columbia_Jamaat","Atlanta_Jamaat","Atlanta_Raleigh_Jamaat","Atlanta_Spartanburg_Jamaat","Bakersfield_Jamaat","Boston_Jamaat","Calgary_Jamaat","Chicago_Jamaat","Chicago_North_West_Jamaat","Columbus_Jamaat","Dallas_Jamaat","Detroit_Jamaat","Edmonton_Jamaat","Houston_Jamaat","LosAngeles_Clarkcounty_Jamaat","Losangeles_Jamaat","Miami_Jamaat","Minneapolis_Jamaat","Mississauga_Buffalo_Jamaat","Mississauga_Jamaat","Montreal_Jamaat","Newjersey_Jamaat","Newyork_Connecticut_Jamaat","Newyork_Jamaat","Orangecounty_Jamaat","Ottawa_Jamaat","Philadelphia_Jamaat","Poconos_Jamaat","San Diego_Jamaat","San Jose_Jamaat","Sanantonio_Austin_Jamaat","Sanantonio_Jamaat","Sanfrancisco_Jamaat","Seattle_Jamaat","Seattle_Portland_Jamaat","Southjersey_Jamaat","Tampa_Jamaat","Toronto_Jamaat","Vancouver_Jamaat","Virginia_Jamaat","Washingtondc_Jamaat"};
				}
				
				// A new adapter is needed because the previous one still wraps the old array;
				// reassigning the field alone would leave the old options showing.
				Jamaat_adapter = new ArrayAdapter<CharSequence>(AddCityAndEmail.this,android.R.layout.simple_spinner_item,JamaatArray);
				Jamaat_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				selectJamaatSpinner.setPrompt("Select Jamaat");
				// The prompt is set again together with the new adapter, matching the setup in
				// onCreate.
				selectJamaatSpinner.setAdapter(Jamaat_adapter);
			}

			// Leaves selectedJamiaatString and the current Jamaat list unchanged.
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});
		
		// Spinner Click Listener
		selectJamaatSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long id) {
				// This is the value saved under "jamaat" and sent to the next screen in onClick;
				// it stays null until this spinner reports its first selection.
				selectedJamaatString = parent.getItemAtPosition(pos).toString();
			}

			// Keeps the last recorded pick in place.
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
	}
	
	/**
	 * JamiaatArray is fixed for the activity's lifetime; JamaatArray gets only its starting value
	 * here and is later replaced by the Jamiaat listener.
	 */
	private void initialiseArrays(){
		
		// Giving values to the array element
		JamiaatArray = new String[]{"Ahmedabad","Al-Khaleej","Bhopal","East Africa","Dohad","Burhanpur","Far East","Indian Ocean","Indore","Jamnagar","Kolkota","Madras","Marol","Mumbai","Nagpur","Nasik","Pakistan","Pune","Rampura","Surat","Taherabad","Ujjain","UK","USA"};
		// Must match the branch for JamiaatArray[0] so the first Jamaat adapter agrees with the
		// first spinner's initial entry; if the top-level order changes, this list has to change
		// with it.
		JamaatArray = new String[]{"Ahmedabad_Fakhri","Ahmedabad_Gandhinagar_Jamaat","Ahmedabad_Jamaat","Ahmedabad_Qutbi","Badgaon_Jamaat","Balasinor_Jamaat","Balasinor_Sevaliya_Jamaat","Balasinor_Warid_Jamaat","Barwala_Dhanduqa_Jamaat","Barwala_Dholera_Jamaat","Barwala_Jamaat","Dhanera_Jamaat","Dhinoj_Jamaat","Dhinoj_Mehsana_Jamaat","Dhinoj_Visnagar_Jamaat","Dholka_Jamaat","Kapadwanj_Jamaat","Kapadwanj_Mahuda_Jamaat","Kauka_Jamaat","Kauka_Virdi_Jamaat","Khambaat_Borsad_Jamaat","Khambaat_Jamaat","Khambaat_Kathana_Jamaat","Khambaat_Petlad_Jamaat","Khambaat_Undel_Jamaat","Mandar_Jamaat","Palanpur_Deesa_Jamaat","Palanpur_Jamaat","Pisawada_Jamaat","Radhanpur_Jamaat","Sami_Bhadrewadi_Jamaat","Sami_Harij_Jamaat","Sami_Jamaat","Sami_Jashupura_Jamaat","Sami_Khakal_Jamaat","Sami_Mojpur_Jamaat","Sami_Odha_Jamaat","Sami_Patan_Jamaat","Sami_Rugnathpura_Jamaat","Sami_Shia_Jamaat","Sami_Sudarshan_Jamaat","Sami_Totana_Jamaat","Sami_Valpura_Jamaat","Sidhpur_Chhapi_Jamaat","Sidhpur_Denmal_Jamaat","Sidhpur_Eranpur_Jamaat","Sidhpur_Jamaat","Umreth_Dakor_Jamaat","Umreth_Jamaat","Umreth_Nadiad_Jamaat","Umreth_Thasra_Jamaat","Vatwa_Jamaat","Viramgam_Jamaat"};	
	}
	
	/**
	 * Decides whether this screen is skipped: a non-empty stored email sends the user to
	 * HomeActivity, and an empty one keeps them here. It reads the same file and key that onClick
	 * writes, so after a successful submit, later launches of this activity go straight to
	 * HomeActivity.
	 */
	private void getSharedPreferanceValue(){
		// MODE_PRIVATE keeps the file private to this app; the file name must match the one
		// onClick writes to.
		SharedPreferences emailPreferences = getSharedPreferences("SaveEmailID",Context.MODE_PRIVATE);
		
		// The default is empty, returned when no email has been stored yet under "email" in
		// "SaveEmailID".
		String savedEmailString = emailPreferences.getString("email", "");
		
		// Only emptiness is checked here; the format check with the regex happens at save time in
		// onClick.
		if(!savedEmailString.equals("")){
			Intent homeScreenIntent = new Intent(AddCityAndEmail.this, HomeActivity.class);
			// finish() ends this activity once control returns to the framework, so it does not
			// sit under HomeActivity when the user goes back; calling it before startActivity does
			// not stop the new activity from starting.
			finish();
			startActivity(homeScreenIntent);
		}	
		else{
			// Debug log only; the user stays on this screen to enter an email.
			Log.d("shared preference", "null value in shared preferences");
		}
	}

	/**
	 * Looks up the four views by id in the layout set in onCreate; findViewById returns null for
	 * an id that is not in that layout, and the field then stays null.
	 */
	private void initialiseUI(){
		// Initializing spinner
		selectJamiaatSpinner = (Spinner) findViewById(R.id.spinner_select_jamiaat);
		
		// Define email edittext
		emailAddressEditText = (EditText) findViewById(R.id.et_email_address);
		
		// Define submit email and city button
		submitEmailAndCityButton = (Button) findViewById(R.id.btn_submit_email_and_city);
		
		// Initializing Spinner
		selectJamaatSpinner = (Spinner) findViewById(R.id.spinner_select_jamaat);
	}
	
	/**
	 * On submit, either saves the data and moves on, or, for an invalid email, shows the alert
	 * path and writes nothing.
	 */
	@Override
	public void onClick(View v) {

		// Only the submit button is registered with this listener, so one case is enough; any
		// other id passes through the switch with no effect.
		switch(v.getId()){
		
			case R.id.btn_submit_email_and_city:
				
				// Creating instance for connection detector
				connectionDetector = new ConnectionDetector(getApplicationContext());
				
				// verifying if internet is present or not
				isInternetPresent = connectionDetector.isConnectingToInternet();
				
				String emailPattern = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+";
				emailAddressString = emailAddressEditText.getText().toString().trim();
				
				// String.matches tests the whole string against the pattern, not a substring, so
				// an extra character anywhere rejects the input.
				if (emailAddressString.matches(emailPattern)) {

					// Saving email using shared preference
					saveEmailIDPreferences = getSharedPreferences("SaveEmailID",Context.MODE_PRIVATE);
					// The email goes under the same file and key that getSharedPreferanceValue
					// reads, which is what lets later launches skip this screen.
					SharedPreferences.Editor editor = saveEmailIDPreferences.edit();
					editor.putString("email",emailAddressString);
					// Stores selectedJamaatString as last set by the Jamaat spinner's listener.
					editor.putString("jamaat", selectedJamaatString);
					// commit() writes before it returns, so both values are on disk before the
					// next screen is started.
					editor.commit();
						
						// sending email address to AddMembersActivity
						Intent saveEmailIntent = new Intent(AddCityAndEmail.this, AddMembersActivity.class);
						// The extras repeat the saved values so AddMembersActivity receives them
						// directly; androidOS and IMEI are the values this activity got from its
						// own launching intent.
						saveEmailIntent.putExtra("email", emailAddressString);
						saveEmailIntent.putExtra("jamaat", selectedJamaatString);
						saveEmailIntent.putExtra("androidOS", androidOs);
						saveEmailIntent.putExtra("IMEI", IMEI);
						
						// Finishing current activity (Add city and submit)
						finish();
						
						// Marking that the user should land in the home activity
						SharedPreferences userInHomeActivity = getSharedPreferences("user_in_home_activity",Context.MODE_PRIVATE);
						// A preference file separate from "SaveEmailID"; this class only writes
						// this flag and never reads it.
						userInHomeActivity.edit().putBoolean("home_activity_boolean", true).commit();
						
						// Opening AddMembersActivity
						AddCityAndEmail.this.startActivity(saveEmailIntent);
				
					}
				else {
					
					// Alert Dialog starts here
					AlertDialog.Builder eMailInvalidAlert = new AlertDialog.Builder(AddCityAndEmail.this);
					eMailInvalidAlert.setTitle("Alert !!!");
					// setCancelable(false) stops the back key or an outside touch from dismissing
					// the dialog, so OK is the only way out of it.
					eMailInvalidAlert.setMessage("Invalid Email address").setCancelable(false).setPositiveButton("OK",new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int id) {
							// OK relaunches this same activity instead of just closing the dialog.
							// The new instance inflates fresh views, so the typed email and
							// spinner picks do not reappear on screen even though they travel as
							// extras; its onCreate reads back only androidOS and IMEI and repeats
							// the stored-email check.
							Intent addCityAndEmailIntent = new Intent(AddCityAndEmail.this,AddCityAndEmail.class);
							addCityAndEmailIntent.putExtra("email", emailAddressString);
							addCityAndEmailIntent.putExtra("jamaat", selectedJamaatString);
							addCityAndEmailIntent.putExtra("androidOS", androidOs);
							addCityAndEmailIntent.putExtra("IMEI", IMEI);
							// Finishing before starting the new instance keeps the old one from
							// staying behind it on the back stack.
							finish();
							startActivity(addCityAndEmailIntent);
						}
					});
					
					// show() returns at once; this case ends with the dialog open and nothing
					// saved.
					AlertDialog alertDialog = eMailInvalidAlert.create();
					alertDialog.show();
					// Alert dialog ends here
				}
			break;
			
		}
	}
	
}
