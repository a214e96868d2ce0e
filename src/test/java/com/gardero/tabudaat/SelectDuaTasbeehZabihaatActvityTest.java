/*
 * Checks the list screen shared by Tasabeeh, Dua and Zabihat. Each category shows its own number
 * of rows with a value field. Filled rows are confirmed, stored per sub classification and day,
 * and shown in a dialog. On reopening, the totals list shows them. The scrolling test checks that
 * typed values follow their row rather than the recycled view.
 */
package com.gardero.tabudaat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.annotation.Config;

public class SelectDuaTasbeehZabihaatActvityTest extends AppTestCase {

	/**
	 * This overloads the base open() for one fixed member and day, varying only the category.
	 */
	private SelectDuaTasbeehZabihaatActvity open(String category) {
		return open(SelectDuaTasbeehZabihaatActvity.class, entry("30800001", "Kausar Shakir", category));
	}

	/**
	 * The position counts laid-out children, not adapter positions, so after scrolling it shifts.
	 */
	private EditText row(SelectDuaTasbeehZabihaatActvity screen, int position) {
		ListView list = (ListView) screen.findViewById(R.id.listView_dua);
		return (EditText) list.getChildAt(position).findViewById(R.id.et_listview_dua_tasbeeh_zabihaat);
	}

	@Test
	public void tasbeehIsSentThenStoredAndListed() throws Exception {
		launch();
		SelectDuaTasbeehZabihaatActvity tasbeeh = open("Tasabeeh");
		// Tasabeeh has nine rows, all laid out on the default screen.
		assertEquals(9, ((ListView) tasbeeh.findViewById(R.id.listView_dua)).getChildCount());
		click(tasbeeh, R.id.btn_add_dua_tasbeeh_zabihaat_list);
		// Submitting with every row empty is refused.
		assertEquals("Enter datas", toast());

		row(tasbeeh, 1).setText("33");
		row(tasbeeh, 8).setText("100");
		click(tasbeeh, R.id.btn_add_dua_tasbeeh_zabihaat_list);
		// The negative button saves the entries and then brings up the summary checked next.
		clickDialog(DialogInterface.BUTTON_NEGATIVE);
		// The summary lists only filled rows, in list order; each line after the first starts with
		// a space.
		assertEquals("Ya Ali: 33\n Astagfirullah: 100\n", dialogMessage());
		// Each filled row is stored once, under its row's name.
		assertEquals(Collections.singletonList("33"), amal("30800001", "Ya Ali", "2014-01-12"));
		assertEquals(Collections.singletonList("100"), amal("30800001", "Astagfirullah", "2014-01-12"));

		tasbeeh = open("Tasabeeh");
		// Reopening the screen lists only the rows that have a total.
		assertEquals(Arrays.asList("Ya Ali=33", "Astagfirullah=100"),
				totals(tasbeeh, R.id.listView_show_dua_tasbeeh_zabihaat_list));
	}

	@Test
	public void duaAndZabihatListTheirOwnRows() throws Exception {
		launch();
		// Dua shows six rows.
		assertEquals(6, ((ListView) open("Dua").findViewById(R.id.listView_dua)).getChildCount());
		SelectDuaTasbeehZabihaatActvity zabihat = open("Zabihat");
		// Zabihat shows two rows.
		assertEquals(2, ((ListView) zabihat.findViewById(R.id.listView_dua)).getChildCount());
		row(zabihat, 1).setText("25");
		// The field keeps only its first character, so typing 25 reads back as 2.
		assertEquals("2", row(zabihat, 1).getText().toString());
	}

	@Test
	@Config(qualifiers = "w320dp-h320dp")
	public void valuesStayWithTheirRowsWhenTheListScrolls() throws Exception {
		launch();
		SelectDuaTasbeehZabihaatActvity tasbeeh = open("Tasabeeh");
		ListView list = (ListView) tasbeeh.findViewById(R.id.listView_dua);
		assertTrue(list.getChildCount() < 9);
		row(tasbeeh, 0).setText("7");
		// Scrolling to the last row recycles the row views.
		list.setSelection(8);
		idle();
		// After the scroll, the last laid-out child is the Astagfirullah row.
		row(tasbeeh, list.getChildCount() - 1).setText("100");
		click(tasbeeh, R.id.btn_add_dua_tasbeeh_zabihaat_list);
		clickDialog(DialogInterface.BUTTON_NEGATIVE);
		// The 7 typed before scrolling stays with Ya Mohammed, and it is not carried into a
		// recycled view.
		assertEquals("Ya Mohammed: 7\n Astagfirullah: 100\n", dialogMessage());
	}
}
