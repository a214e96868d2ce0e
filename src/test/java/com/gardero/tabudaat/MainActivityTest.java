/*
 * Drives sign-in by ITS ID. Submitting an ID the server knows brings up a dialog listing the
 * family. Only the ticked members are registered and stored, after which the screen moves to Home.
 * An unknown ID leads to the new-user screen, and empty, short or offline submissions are refused
 * with a toast. After a successful sign-in, later opens go straight to Home.
 */
package com.gardero.tabudaat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTestCase {

	/**
	 * Each call opens a fresh MainActivity, so the result is the one this submission produced.
	 */
	private MainActivity submit(String itsId) {
		MainActivity main = open(MainActivity.class, new Intent());
		((EditText) main.findViewById(R.id.et_eight_digit_id)).setText(itsId);
		click(main, R.id.btn_submit_eight_digit_id);
		return main;
	}

	@Test
	public void signInStoresAndRegistersTickedMembers() throws Exception {
		// Launching first runs the splash start-up before the sign-in screen is opened directly.
		launch();
		MainActivity main = submit("30100002");
		AlertDialog family = dialog();
		ListView names = family.getListView();
		List<String> shown = new ArrayList<String>();
		for (int i = 0; i < names.getCount(); i++) {
			shown.add(names.getItemAtPosition(i).toString());
		}
		// The server returns these three family names for 30100002, in this order.
		assertEquals(Arrays.asList("Husain Ali Saifuddin", "Zahra Husain Saifuddin", "Taher Husain Saifuddin"), shown);

		clickDialog(DialogInterface.BUTTON_POSITIVE);
		// Confirming with nothing ticked is refused.
		assertEquals("Add atleast one member", toast());

		// The item clicks tick rows 0 and 2, leaving the middle member unticked.
		names.performItemClick(names.getChildAt(0), 0, 0);
		names.performItemClick(names.getChildAt(2), 2, 2);
		clickDialog(DialogInterface.BUTTON_POSITIVE);
		// Each ticked member is stored under its own ITS ID, not the one that was typed.
		assertEquals(Arrays.asList("30100001 Husain Ali Saifuddin", "30100003 Taher Husain Saifuddin"), members());
		assertEquals("Members added", toast());
		Intent home = started(main);
		assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
		// Home receives the Jamaat "Dubai" that comes with this family.
		assertEquals("Dubai", home.getStringExtra("jamaat"));

		MainActivity again = open(MainActivity.class, new Intent());
		assertEquals(HomeActivity.class.getName(), started(again).getComponent().getClassName());
		// A saved sign-in forwards to Home and finishes this screen.
		assertTrue(again.isFinishing());
	}

	@Test
	public void aRefusedMemberIsNotHiddenByALaterOne() throws Exception {
		submit("30300001");
		ListView names = dialog().getListView();
		names.performItemClick(names.getChildAt(0), 0, 0);
		clickDialog(DialogInterface.BUTTON_POSITIVE);
		assertEquals("Members added", toast());

		// Signed in again after the app's data is gone: the server refuses the first member.
		app.getSharedPreferences("SaveITS_ID", Context.MODE_PRIVATE).edit().clear().commit();
		app.deleteDatabase("TabudaatDB");
		// The same ID is submitted again, now with no saved ITS ID and an empty database.
		MainActivity main = submit("30300001");
		names = dialog().getListView();
		names.performItemClick(names.getChildAt(0), 0, 0);
		names.performItemClick(names.getChildAt(1), 1, 1);
		// The toast count is taken before confirming, so the check below covers only this
		// confirmation.
		int toasts = ShadowToast.shownToastCount();
		clickDialog(DialogInterface.BUTTON_POSITIVE);
		// No toast is shown when the first of two ticked members is refused.
		assertEquals(toasts, ShadowToast.shownToastCount());
		// Even so, the screen still moves on to Home.
		assertEquals(HomeActivity.class.getName(), started(main).getComponent().getClassName());
	}

	@Test
	public void unknownItsIdLeadsToNewUserScreen() {
		MainActivity main = submit("99999999");
		assertEquals("No data found", toast());
		// After the "No data found" toast, the screen sends the user to AddCityAndEmail.
		assertEquals(AddCityAndEmail.class.getName(), started(main).getComponent().getClassName());
	}

	@Test
	public void rejectsEmptyShortAndOffline() {
		submit("");
		assertEquals("Enter ITS ID", toast());
		submit("3010000");
		// Seven digits are refused, because an ITS ID must have eight.
		assertEquals("Invalid ITS ID", toast());
		offline();
		submit("30100002");
		// A valid ID is still refused while offline.
		assertEquals("No internet connection", toast());
	}
}
