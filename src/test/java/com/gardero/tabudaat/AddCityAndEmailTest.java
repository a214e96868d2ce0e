/*
 * Checks the new-user screen, where the user picks a Jamiaat and a Jamaat and enters an email. A
 * valid email is trimmed and saved in the SaveEmailID preferences with the chosen Jamaat. It is
 * then passed to AddMembersActivity together with the incoming androidOS extra. An invalid address
 * raises an alert, saves nothing and restarts the screen. Once an email is saved, later launches
 * skip the screen.
 */
package com.gardero.tabudaat;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;

public class AddCityAndEmailTest extends AppTestCase {

	@Test
	public void jamiaatRefillsJamaatAndValidEmailIsSaved() {
		// The androidOS extra is given here only to check that the next screen receives it
		// unchanged.
		AddCityAndEmail screen = open(AddCityAndEmail.class, new Intent().putExtra("androidOS", "15"));
		Spinner jamiaat = (Spinner) screen.findViewById(R.id.spinner_select_jamiaat);
		Spinner jamaat = (Spinner) screen.findViewById(R.id.spinner_select_jamaat);
		// This is the Jamaat shown before any Jamiaat is chosen.
		assertEquals("Ahmedabad_Fakhri", jamaat.getSelectedItem());

		jamiaat.setSelection(1);
		idle();
		// Choosing the second Jamiaat refills the Jamaat spinner with 46 entries; index 13 is the
		// one asserted below as Dubai_Jamaat.
		assertEquals(46, jamaat.getCount());
		jamaat.setSelection(13);
		idle();
		((EditText) screen.findViewById(R.id.et_email_address)).setText(" member@mail.com ");
		click(screen, R.id.btn_submit_email_and_city);

		SharedPreferences saved = app.getSharedPreferences("SaveEmailID", Context.MODE_PRIVATE);
		// The spaces typed around the address are stripped before it is stored.
		assertEquals("member@mail.com", saved.getString("email", null));
		assertEquals("Dubai_Jamaat", saved.getString("jamaat", null));
		Intent next = started(screen);
		assertEquals(AddMembersActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("member@mail.com", next.getStringExtra("email"));
		assertEquals("Dubai_Jamaat", next.getStringExtra("jamaat"));
		assertEquals("15", next.getStringExtra("androidOS"));

		// A saved email makes a fresh open forward straight to HomeActivity.
		AddCityAndEmail later = open(AddCityAndEmail.class, new Intent());
		assertEquals(HomeActivity.class.getName(), started(later).getComponent().getClassName());

		// A later launch opens Home with this user's Jamaat and email.
		app.getSharedPreferences("SaveITS_ID", Context.MODE_PRIVATE).edit().putString("its_id", "30500001").commit();
		// With an ITS ID also saved, MainActivity sends Home the Jamaat and email stored by this
		// screen.
		Intent home = started(open(MainActivity.class, new Intent()));
		assertEquals("Dubai_Jamaat", home.getStringExtra("jamaat"));
		assertEquals("member@mail.com", home.getStringExtra("email"));
	}

	@Test
	public void invalidEmailIsRefused() {
		AddCityAndEmail screen = open(AddCityAndEmail.class, new Intent());
		((EditText) screen.findViewById(R.id.et_email_address)).setText("member@mail");
		click(screen, R.id.btn_submit_email_and_city);
		// The address member@mail is refused with this alert.
		assertEquals("Invalid Email address", dialogMessage());
		clickDialog(DialogInterface.BUTTON_POSITIVE);
		// Pressing the positive button reopens this same screen instead of moving on.
		assertEquals(AddCityAndEmail.class.getName(), started(screen).getComponent().getClassName());
		// The refused address must not reach the preferences.
		assertEquals(null, app.getSharedPreferences("SaveEmailID", Context.MODE_PRIVATE).getString("email", null));

		screen = open(AddCityAndEmail.class, new Intent());
		((EditText) screen.findViewById(R.id.et_email_address)).setText("Zahra.Saifee@mail-2.example.co.uk");
		click(screen, R.id.btn_submit_email_and_city);
		// A longer address with capitals, dots and a hyphen is accepted and moves on to
		// AddMembersActivity.
		assertEquals(AddMembersActivity.class.getName(), started(screen).getComponent().getClassName());
	}
}
