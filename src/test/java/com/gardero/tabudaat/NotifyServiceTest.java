/*
 * Checks the reminder service. When started at 21:00 local time with nothing entered that day, it
 * posts notification 1. When started at that time with the entered flag set, it clears the flag
 * and posts nothing. A broadcast with RQS 1 stops the service, while RQS 0 does not. Local time is
 * set by moving the default time zone to a tailored offset.
 */
package com.gardero.tabudaat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

public class NotifyServiceTest extends AppTestCase {

	/**
	 * The zone is saved when the test instance is built, so restoreZone undoes clockAtNinePm.
	 */
	private final TimeZone savedZone = TimeZone.getDefault();

	@After
	public void restoreZone() {
		TimeZone.setDefault(savedZone);
	}

	/** Picks a time zone in which the present moment reads 21:00:second. */
	private void clockAtNinePm(int second) throws InterruptedException {
		long now = System.currentTimeMillis();
		// When more than 200 ms of the current second have passed, the method waits for the next
		// second so the target second is not missed before the service runs.
		if (now % 1000 > 200) {
			Thread.sleep(1000 - now % 1000);
			now = System.currentTimeMillis();
		}
		// The offset makes local seconds-of-day equal 21:00 plus second. At 10:00:00 UTC it is
		// 75600 - 36000 = 39600 s, which is UTC+11.
		long offset = (21 * 3600 + second - (now / 1000) % 86400) * 1000;
		// The result is kept within (-12h, +12h]. At 08:00:00 UTC the raw 13h becomes -11h, which
		// gives 21:00 on the previous day.
		if (offset > 12 * 3600000L) {
			offset -= 86400000L;
		} else if (offset <= -12 * 3600000L) {
			offset += 86400000L;
		}
		// SimpleTimeZone takes milliseconds, and a value within twelve hours fits in an int.
		TimeZone.setDefault(new SimpleTimeZone((int) offset, "Reminder"));
	}

	private SharedPreferences flag() {
		return app.getSharedPreferences("workDetailsButtonClickPreference", Context.MODE_PRIVATE);
	}

	private NotificationManager notifications() {
		return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@Test
	public void remindsAtNinePmWhenNothingEntered() throws Exception {
		// The service is created before the clock is set, so only startCommand runs at 21:00.
		ServiceController<NotifyService> service = Robolectric.buildService(NotifyService.class).create();
		clockAtNinePm(0);
		service.startCommand(0, 1);

		// The reminder is posted under id 1.
		Notification reminder = shadowOf(notifications()).getNotification(1);
		assertEquals("Tabudaat!", shadowOf(reminder).getContentTitle());
		assertEquals("Please enter Tabudaat Amal for today", shadowOf(reminder).getContentText());
	}

	@Test
	public void remindsLaterInTheNinePmMinute() throws Exception {
		ServiceController<NotifyService> service = Robolectric.buildService(NotifyService.class).create();
		// A start 30 seconds into the 21:00 minute still reminds.
		clockAtNinePm(30);
		service.startCommand(0, 1);

		assertEquals("Tabudaat!", shadowOf(shadowOf(notifications()).getNotification(1)).getContentTitle());
	}

	@Test
	public void resetsEnteredFlagDuringNinePmWithoutReminder() throws Exception {
		// The flag marks that work was entered today.
		flag().edit().putBoolean("work_button_click", true).commit();
		clockAtNinePm(0);
		Robolectric.buildService(NotifyService.class).create().startCommand(0, 1);

		// The default of true makes this check pass only if false was actually stored.
		assertFalse(flag().getBoolean("work_button_click", true));
		// With the flag set, no reminder is posted.
		assertEquals(0, shadowOf(notifications()).size());
	}

	@Test
	public void stopBroadcastStopsService() {
		ServiceController<NotifyService> service = Robolectric.buildService(NotifyService.class).create();
		app.sendBroadcast(new Intent("NotifyServiceAction").putExtra("RQS", 0));
		idle();
		// RQS 0 leaves the service running.
		assertFalse(shadowOf(service.get()).isStoppedBySelf());

		app.sendBroadcast(new Intent("NotifyServiceAction").putExtra("RQS", 1));
		idle();
		// RQS 1 makes the service stop itself.
		assertTrue(shadowOf(service.get()).isStoppedBySelf());
	}
}
