/*
 * Drives the member report end to end: rows are stored for one member, the name screen opens
 * ShowWorkActivity, and the test checks the per-sub-classification totals, the emailed text and
 * the return to HomeActivity. A second test shows the name screen refusing to go on when no member
 * exists.
 */
package com.gardero.tabudaat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.gardero.db.TabudaatDAO;

import java.util.Arrays;

import org.junit.Test;

public class ShowWorkActivityTest extends AppTestCase {

	@Test
	public void reportListsEverySubClassificationAndIsSentByEmail() throws Exception {
		launch();
		addMember("31000001", "Hatim Najmuddin");
		TabudaatDAO dao = new TabudaatDAO(app);
		dao.openDB();
		// Fulkul Husain for 31000001 should total 1 + 2.5 = 3.5; the 7 belongs to 31000002 and
		// must not be counted.
		dao.insertWorkActivity("31000001", "2014-01-12", "Zikre Husain", "Fulkul Husain", "1");
		dao.insertWorkActivity("31000001", "2014-01-13", "Zikre Husain", "Fulkul Husain", "2.5");
		dao.insertWorkActivity("31000002", "2014-01-13", "Zikre Husain", "Fulkul Husain", "7");
		dao.insertWorkActivity("31000001", "2014-01-12", "Dua", "Dua e Kamil", "1.05");
		dao.closeDB();

		NameForShowWorkActivity names = open(NameForShowWorkActivity.class, new Intent());
		click(names, R.id.btn_select_family_name);
		Intent report = started(names);
		assertEquals(ShowWorkActivity.class.getName(), report.getComponent().getClassName());

		ShowWorkActivity show = open(ShowWorkActivity.class, report);
		ListView list = (ListView) show.findViewById(R.id.listView_show_work_activity);
		// One row per sub classification, 40 in all, with Fulkul Husain at the last position, 39.
		assertEquals(40, list.getCount());
		assertEquals("Fulkul Husain", list.getItemAtPosition(39));
		// A sub classification with no stored rows still shows a total of 0.
		assertTrue(totals(show, R.id.listView_show_work_activity).containsAll(
				Arrays.asList("Ya Syed us Shohada=0", "Fulkul Husain=3.5")));

		// The Dua e Kamil total is only checked after scrolling to the top and letting the looper
		// run, so that its row is drawn.
		list.setSelection(0);
		idle();
		assertTrue(totals(show, R.id.listView_show_work_activity).contains("Dua e Kamil=1.05"));

		click(show, R.id.btn_sendmail);
		// The started intent is a chooser; the email itself is carried in its EXTRA_INTENT.
		Intent email = started(show).getParcelableExtra(Intent.EXTRA_INTENT);
		String text = email.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text, text.startsWith("Hatim Najmuddin,  ITS Id: 31000001\n\n"));
		assertTrue(text, text.contains("Fulkul Husain: 3.5"));
		// Each report line ends with two spaces and a newline, which is what the line count below
		// splits on.
		assertTrue(text, text.contains("Dua e Kamil: 1.05  \n"));
		// One line for each of the 40 sub classifications, however the list was drawn.
		assertEquals(text, 40, text.split("  \n", -1).length - 1);

		click(show, R.id.btn_return_show_work_activity);
		assertEquals(HomeActivity.class.getName(), started(show).getComponent().getClassName());
	}

	@Test
	public void reportNeedsAMember() {
		// Without launch() or addMember() there are no members, so the button only shows a toast.
		NameForShowWorkActivity names = open(NameForShowWorkActivity.class, new Intent());
		click(names, R.id.btn_select_family_name);
		assertEquals("Add members first", toast());
	}
}
