/*
 * Checks the check-box list screen for three categories, each with its own rows. Every row is
 * stored per day, as 1 when ticked and 0 when not. Reopening shows only non-zero totals. The
 * scrolling test checks that ticks stay with their rows when row views are recycled.
 */
package com.gardero.tabudaat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.ListView;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.annotation.Config;

public class SelectZyaarathActivityTest extends AppTestCase {

	@Test
	public void eachCheckBoxIsStoredAndSent() throws Exception {
		launch();
		String[] categories = {"Zyarat Maqamat muqadasaah", "Muzakarat", "Zikre Husain"};
		// The row counts pair by index with the categories above.
		int[] rows = {6, 7, 2};
		for (int c = 0; c < categories.length; c++) {
			SelectZyaarathActivity screen = open(SelectZyaarathActivity.class, entry("30900001", "Batul Zoeb", categories[c]));
			ListView list = (ListView) screen.findViewById(R.id.listView_zyaarath);
			assertEquals(rows[c], list.getChildCount());
			((CheckBox) list.getChildAt(1).findViewById(R.id.checkbox_listview_zyaarath)).setChecked(true);
			// Only the second row is ticked in each category.
			click(screen, R.id.btn_add_list_zyaarath);
			clickDialog(DialogInterface.BUTTON_NEGATIVE);
			// Confirming closes the screen.
			assertTrue(screen.isFinishing());
		}
		// The unticked first row is stored too, as 0.
		assertEquals(Collections.singletonList("0"), amal("30900001", "Umrah & Madinah", "2014-01-12"));
		assertEquals(Collections.singletonList("1"), amal("30900001", "Kun", "2014-01-12"));
		assertEquals(Collections.singletonList("1"), amal("30900001", "Topic 2", "2014-01-12"));
		assertEquals(Collections.singletonList("1"), amal("30900001", "Fulkul Husain", "2014-01-12"));

		SelectZyaarathActivity muzakarat = open(SelectZyaarathActivity.class, entry("30900001", "Batul Zoeb", "Muzakarat"));
		// Only the ticked topic has a non-zero total, so it alone is listed.
		assertEquals(Collections.singletonList("Topic 2=1"), totals(muzakarat, R.id.listView_show_zyaarath));
	}

	/**
	 * The child index counts laid-out rows, not list positions.
	 */
	private CheckBox box(ListView list, int child) {
		return (CheckBox) list.getChildAt(child).findViewById(R.id.checkbox_listview_zyaarath);
	}

	@Test
	@Config(qualifiers = "w320dp-h320dp")
	public void checkBoxesStayWithTheirRowsWhenTheListScrolls() throws Exception {
		launch();
		SelectZyaarathActivity screen = open(SelectZyaarathActivity.class, entry("30900002", "Batul Zoeb", "Muzakarat"));
		ListView list = (ListView) screen.findViewById(R.id.listView_zyaarath);
		// The small screen leaves some of the seven rows off screen.
		assertTrue(list.getChildCount() < 7);
		box(list, 0).setChecked(true);
		list.setSelection(6);
		idle();
		for (int i = 0; i < list.getChildCount(); i++) {
			// Recycled row views must not inherit the tick from the first row.
			assertFalse(box(list, i).isChecked());
		}
		// This ticks the last laid-out row, which is Topic 7 once scrolled to the end.
		box(list, list.getChildCount() - 1).setChecked(true);
		list.setSelection(0);
		idle();
		// Scrolling back restores the first row's tick from stored state.
		assertTrue(box(list, 0).isChecked());

		click(screen, R.id.btn_add_list_zyaarath);
		clickDialog(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(Collections.singletonList("1"), amal("30900002", "Topic 1", "2014-01-12"));
		assertEquals(Collections.singletonList("0"), amal("30900002", "Topic 6", "2014-01-12"));
		// Only Topic 1 and Topic 7 were ticked; Topic 6, which was never touched, is stored as 0.
		assertEquals(Collections.singletonList("1"), amal("30900002", "Topic 7", "2014-01-12"));
	}
}
