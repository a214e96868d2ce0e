/*
 * Checks the Quran entry screen. A siparah count combined with a fraction from the spinner is
 * stored as a decimal, while surah counts are stored as given. Confirming closes the screen, and
 * reopening it shows the totals.
 */
package com.gardero.tabudaat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class SelectQuraanActivityTest extends AppTestCase {

	@Test
	public void quranAmalIsStoredSentAndTotalled() throws Exception {
		launch();
		SelectQuraanActivity quran = open(SelectQuraanActivity.class, entry("30600001", "Taher Saifee", null));
		click(quran, R.id.btn_add_quraan_list);
		// Submitting with nothing entered is refused.
		assertEquals("Enter datas", toast());

		((EditText) quran.findViewById(R.id.et_noof_siphaaras)).setText("2");
		((Spinner) quran.findViewById(R.id.spinner_no_of_sipharas)).setSelection(2);
		// Idling lets the spinner's selection reach the screen before submitting.
		idle();
		((EditText) quran.findViewById(R.id.et_surat_yaseen)).setText("1");
		((EditText) quran.findViewById(R.id.et_surat_inna_fathahana)).setText("3");
		click(quran, R.id.btn_add_quraan_list);
		// Spinner index 2 adds .50 to the typed 2, giving 2.50, and the summary order differs from
		// the field order.
		assertEquals("Nos of Siparahs: 2.50\n Surah e Inna Fatahna: 3\n Surah e Yasin: 1", dialogMessage());
		clickDialog(DialogInterface.BUTTON_NEGATIVE);

		// The count is stored as the text 2.50.
		assertEquals(Collections.singletonList("2.50"), amal("30600001", "Nos of Siparahs", "2014-01-12"));
		assertEquals(Collections.singletonList("1"), amal("30600001", "Surah e Yasin", "2014-01-12"));
		assertTrue(quran.isFinishing());

		quran = open(SelectQuraanActivity.class, entry("30600001", "Taher Saifee", null));
		// The total is a number, so 2.50 shows as 2.5.
		assertEquals(Arrays.asList("Nos of Siparahs=2.5", "Surah e Yasin=1", "Surah e Inna Fatahna=3"),
				totals(quran, R.id.listview_quraan_elements_to_show));
	}
}
