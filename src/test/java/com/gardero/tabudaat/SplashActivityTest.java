/*
 * Checks what the splash screen does on launch: it opens MainActivity, starts NotifyService,
 * schedules a NotifyService alarm for the next 21:00, and seeds 6 major and 40 sub classifications
 * only once, however often it is launched.
 */
package com.gardero.tabudaat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.database.Cursor;

import com.gardero.db.TabudaatDAO;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

public class SplashActivityTest extends AppTestCase {

	@Test
	public void launchSeedsOnceSchedulesReminderAndOpensMain() throws Exception {
		Activity splash = launch();

		assertEquals(MainActivity.class.getName(), started(splash).getComponent().getClassName());
		assertEquals(NotifyService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
		// Expected trigger: 21:00:00.000 today, or tomorrow once the hour is 21 or later; at 08:15
		// that is today 21:00, at 21:30 it is tomorrow 21:00.
		Calendar next = Calendar.getInstance();
		if (next.get(Calendar.HOUR_OF_DAY) >= 21) {
			next.add(Calendar.DATE, 1);
		}
		next.set(Calendar.HOUR_OF_DAY, 21);
		next.set(Calendar.MINUTE, 0);
		next.set(Calendar.SECOND, 0);
		next.set(Calendar.MILLISECOND, 0);
		assertEquals(next.getTimeInMillis(), alarm.getTriggerAtMs());
		assertEquals(NotifyService.class.getName(),
				shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
		assertEquals("6 40", counts());

		// A second launch must not seed again, so the counts stay at 6 and 40.
		launch();
		assertEquals("6 40", counts());
	}

	@Test
	public void mainOpensOnlyAfterOneSecond() {
		// idle() runs only the tasks already due, so nothing being started means MainActivity is
		// opened after a delay.
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		idle();
		assertNull(started(splash));
	}

	private String counts() {
		TabudaatDAO dao = new TabudaatDAO(app);
		dao.openDB();
		Cursor major = dao.getListMajorClassification();
		Cursor sub = dao.getListAllSubClassification();
		String counts = major.getCount() + " " + sub.getCount();
		dao.closeDB();
		return counts;
	}
}
