/*
 * Checks that Home shows the Jamaat it was given and that each of its four buttons starts the
 * matching screen. The add-members button also forwards the Jamaat and email. The info screen's
 * web address must be a link, and its contact number must show.
 */
package com.gardero.tabudaat;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;

import org.junit.Test;

public class HomeActivityTest extends AppTestCase {

	@Test
	public void showsJamaatAndOpensEachScreen() {
		HomeActivity home = open(HomeActivity.class, new Intent().putExtra("jamaat", "Dubai_Jamaat")
				.putExtra("email", "a@b.com"));
		// The Jamaat extra is shown as given.
		assertEquals("Dubai_Jamaat", ((TextView) home.findViewById(R.id.textView_jamaath)).getText().toString());

		click(home, R.id.btn_add_work_details_activity);
		// Each started() call consumes the intent it returns, so every click is checked against
		// its own start.
		assertEquals(WorkActivity.class.getName(), started(home).getComponent().getClassName());
		click(home, R.id.btn_show_work_details_activity);
		assertEquals(NameForShowWorkActivity.class.getName(), started(home).getComponent().getClassName());
		click(home, R.id.btn_add_members_activity);
		Intent addMembers = started(home);
		assertEquals(AddMembersActivity.class.getName(), addMembers.getComponent().getClassName());
		// Only the add-members start is checked for the forwarded extras.
		assertEquals("Dubai_Jamaat", addMembers.getStringExtra("jamaat"));
		assertEquals("a@b.com", addMembers.getStringExtra("email"));
		click(home, R.id.btn_info);
		assertEquals(InfoActivity.class.getName(), started(home).getComponent().getClassName());
	}

	@Test
	public void infoShowsLinkAndNumber() {
		InfoActivity info = open(InfoActivity.class, new Intent());
		CharSequence web = ((TextView) info.findViewById(R.id.tv_webaddress)).getText();
		URLSpan[] links = ((Spanned) web).getSpans(0, web.length(), URLSpan.class);
		// The web address text must carry a URLSpan, which makes it a tappable link.
		assertEquals("http://www.community-portal.example", links[0].getURL());
		// The number is trimmed because the view's text may have surrounding whitespace.
		assertEquals("+97150 000 0000", ((TextView) info.findViewById(R.id.tv_contact)).getText().toString().trim());
	}
}
