/*
 * Checks the work entry screen: its member and date spinners, and that each of the eight category
 * buttons opens its screen with the selected member's ID and name, the chosen day and, where one
 * applies, the main category. A second test covers the refusals for no members and for a later
 * day.
 */
package com.gardero.tabudaat;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.Spinner;

import org.junit.Test;

public class WorkActivityTest extends AppTestCase {

	@Test
	public void eachCategoryOpensItsScreenForMemberAndDay() throws Exception {
		launch();
		addMember("30500001", "Huzefa Mohammed Jamali");
		addMember("30500002", "Insiya Huzefa Jamali");
		WorkActivity work = open(WorkActivity.class, new Intent());
		Spinner names = (Spinner) work.findViewById(R.id.name_spinner_work);
		assertEquals(2, names.getCount());
		// The date spinner holds 40 days; position 0, left selected here, is sent on as
		// 2014-01-12.
		assertEquals(40, ((Spinner) work.findViewById(R.id.date_spinner_work)).getCount());
		// Position 1 is the second member added, 30500002.
		names.setSelection(1);
		idle();

		// The buttons, screens and categories arrays are read in step by index. Quran and Namaaz
		// send no main category, while three buttons share each of the last two screens and are
		// told apart only by the category they send.
		int[] buttons = {R.id.btn_quran, R.id.btn_namaaz, R.id.btn_dua, R.id.btn_tasbeeh, R.id.btn_zabihat,
				R.id.btn_zyarat_maqamat_muqadasaah, R.id.btn_muzaakarath, R.id.btn_zikr_husain};
		Class<?>[] screens = {SelectQuraanActivity.class, SelectNamaazActivity.class,
				SelectDuaTasbeehZabihaatActvity.class, SelectDuaTasbeehZabihaatActvity.class,
				SelectDuaTasbeehZabihaatActvity.class, SelectZyaarathActivity.class, SelectZyaarathActivity.class,
				SelectZyaarathActivity.class};
		String[] categories = {null, null, "Dua", "Tasabeeh", "Zabihat", "Zyarat Maqamat muqadasaah", "Muzakarat",
				"Zikre Husain"};
		for (int i = 0; i < buttons.length; i++) {
			click(work, buttons[i]);
			Intent intent = started(work);
			assertEquals(screens[i].getName(), intent.getComponent().getClassName());
			assertEquals("30500002", intent.getStringExtra("name_of_person"));
			assertEquals("Insiya Huzefa Jamali", intent.getStringExtra("name_to_display"));
			assertEquals("2014-01-12", intent.getStringExtra("date_selected"));
			assertEquals(categories[i], intent.getStringExtra("Select_main_category"));
		}
	}

	@Test
	public void refusesLaterDayAndMissingMembers() {
		WorkActivity work = open(WorkActivity.class, new Intent());
		// No members were added, so the button only shows a toast.
		click(work, R.id.btn_quran);
		assertEquals("Add members first", toast());

		((Spinner) work.findViewById(R.id.date_spinner_work)).setSelection(1);
		// Any date position after 0 counts as a later day, so the Tasbeeh button is refused with a
		// dialog.
		idle();
		click(work, R.id.btn_tasbeeh);
		assertEquals("Post dated entry not allowed", dialogMessage());
	}
}
