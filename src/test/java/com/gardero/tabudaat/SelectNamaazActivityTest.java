/*
 * Checks the Namaaz entry screen, which has a farz count and check boxes. Each confirmation stores
 * 1 or 0 for every box, plus the count when one is given. The summary dialog lists all four items,
 * and the totals list on reopening sums the stored values per item.
 */
package com.gardero.tabudaat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.EditText;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class SelectNamaazActivityTest extends AppTestCase {

	@Test
	public void namaazAmalIsStoredSentAndTotalled() throws Exception {
		launch();
		// No category extra is needed for this screen.
		SelectNamaazActivity namaaz = open(SelectNamaazActivity.class, entry("30700001", "Mustafa Raj", null));
		((EditText) namaaz.findViewById(R.id.et_no_of_farz_namaaz)).setText("3");
		((CheckBox) namaaz.findViewById(R.id.checkbox_tahajud_nisfulail)).setChecked(true);
		click(namaaz, R.id.btn_add_namaaz_list);
		// Unchecked boxes still appear in the summary, as No.
		assertEquals("Nos of farz with Imamaat: 3\n Shafaa Watr Julus: Yes\n Taiseer Umur Al Mumineen: No\n"
				+ " Aqa Maula (tus) tulul umr: No\n", dialogMessage());
		clickDialog(DialogInterface.BUTTON_NEGATIVE);
		// Confirming closes the screen.
		assertTrue(namaaz.isFinishing());

		// Without a farz count only the three check boxes are stored.
		namaaz = open(SelectNamaazActivity.class, entry("30700001", "Mustafa Raj", null));
		((CheckBox) namaaz.findViewById(R.id.checkbox_aqa_maula_tulul_umr)).setChecked(true);
		// This second submission has no farz count.
		click(namaaz, R.id.btn_add_namaaz_list);
		clickDialog(DialogInterface.BUTTON_NEGATIVE);

		// Only the first submission gave a count, so there is a single farz row.
		assertEquals(Collections.singletonList("3"), amal("30700001", "Nos of farz with Imamaat", "2014-01-12"));
		// Every submission stores each box, as 1 when checked and 0 otherwise, in the order they
		// were saved.
		assertEquals(Arrays.asList("1", "0"), amal("30700001", "Shafaa Watr Julus", "2014-01-12"));
		// This item's stored name ends with a space, so the lookup must include it.
		assertEquals(Arrays.asList("0", "1"), amal("30700001", "Aqa Maula (tus) tulul umr ", "2014-01-12"));
		namaaz = open(SelectNamaazActivity.class, entry("30700001", "Mustafa Raj", null));
		// Totals are sums, for example 1 + 0 = 1, and items whose total is 0 are left out.
		assertEquals(Arrays.asList("Nos of farz with Imamaat=3", "Shafaa Watr Julus=1", "Aqa Maula (tus) tulul umr =1"),
				totals(namaaz, R.id.listview_namaaz_elements_to_show));
	}
}
