/*
 * Drives the add-members screen. An ID and name are checked locally, confirmed in a dialog,
 * registered with the server and stored in TabudaatDB. After that the screen restarts with the
 * same extras. Because the add helper opens a fresh screen on every call, only the database, the
 * preferences and the server carry state from one attempt to the next.
 */
package com.gardero.tabudaat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import java.util.Arrays;

import org.junit.Test;

public class AddMembersActivityTest extends AppTestCase {

	/**
	 * These extras match what AddCityAndEmail passes a new user.
	 */
	private Intent fromNewUser() {
		return new Intent().putExtra("email", "member@mail.com").putExtra("jamaat", "Dubai_Jamaat");
	}

	/**
	 * Fills both fields and presses add; the caller then reads the toast or dialog that results.
	 */
	private AddMembersActivity add(String itsId, String name) {
		AddMembersActivity screen = open(AddMembersActivity.class, fromNewUser());
		((EditText) screen.findViewById(R.id.et_enter_id_add_members)).setText(itsId);
		((EditText) screen.findViewById(R.id.et_enter_name_add_members)).setText(name);
		click(screen, R.id.btn_add_members);
		return screen;
	}

	@Test
	public void confirmedMemberIsStoredAndRegistered() {
		// The seed member is written straight through the DAO, bypassing the screen and the
		// server.
		addMember("30400001", "Yusuf Hatim Bohra");
		app.getSharedPreferences("SaveITS_ID", Context.MODE_PRIVATE).edit().putString("its_id", "30400009").commit();
		AddMembersActivity screen = open(AddMembersActivity.class, fromNewUser());
		ListView list = (ListView) screen.findViewById(R.id.listview_member_names);
		assertEquals("Yusuf Hatim Bohra", list.getItemAtPosition(0));
		// A saved ITS ID is prefilled into the ID field when the screen opens.
		assertEquals("30400009", ((EditText) screen.findViewById(R.id.et_enter_id_add_members)).getText().toString());

		screen = add("30400002", "Rashida Yusuf Bohra");
		// The confirmation shows the name and ID on two lines.
		assertEquals("Name: Rashida Yusuf Bohra\nITS ID: 30400002", dialogMessage());
		// The negative button is the one that goes ahead with the add here.
		clickDialog(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("Members added", toast());
		// Rows come back as ITS ID then name, in the order they were inserted.
		assertEquals(Arrays.asList("30400001 Yusuf Hatim Bohra", "30400002 Rashida Yusuf Bohra"), members());
		// After a successful add, the screen restarts itself and carries the Jamaat forward.
		Intent restarted = started(screen);
		assertEquals(AddMembersActivity.class.getName(), restarted.getComponent().getClassName());
		assertEquals("Dubai_Jamaat", restarted.getStringExtra("jamaat"));
		ListView reloaded = (ListView) open(AddMembersActivity.class, fromNewUser()).findViewById(R.id.listview_member_names);
		assertEquals(2, reloaded.getCount());

		// The server already has this ITS ID although this device does not.
		app.deleteDatabase("TabudaatDB");
		// The server refuses an ITS ID it already holds, so the local database stays empty even
		// though it was just wiped.
		add("30400002", "Rashida Yusuf Bohra");
		clickDialog(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("Members adding failed", toast());
		assertEquals(0, members().size());
	}

	@Test
	public void checksInputBeforeConfirming() {
		addMember("30400003", "Aliasger Bohra");
		// An empty ID is caught before any dialog appears.
		add("", "Someone");
		assertEquals("Enter name and ITS ID", toast());
		// Seven digits are refused, because an ITS ID needs eight.
		add("3040000", "Someone");
		assertEquals("Invalid ITS ID", toast());
		// The duplicate is found in the local database, before the server is asked.
		add("30400003", "Aliasger Bohra");
		assertEquals("Member already exisists", dialogMessage());
		offline();
		AddMembersActivity screen = add("30400004", "Someone");
		assertEquals("No internet connection", toast());
		// Going offline blocks the add, so only the seeded member remains.
		assertTrue(members().size() == 1);

		// The finish button leads to Home and passes the Jamaat along.
		click(screen, R.id.btn_add_member_submit_finish);
		Intent home = started(screen);
		assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
		assertEquals("Dubai_Jamaat", home.getStringExtra("jamaat"));
	}
}
