/*
 * Base class for the screen tests, which run under Robolectric. AsyncTask background work runs on
 * the calling thread, and its results arrive when the main looper is idled. Every helper that
 * changes the UI idles the looper before it returns, so a test can assert right after the call.
 * The other helpers open activities, click views and dialog buttons, and read the latest dialog,
 * toast and started intent. They can also cut the network and seed or read TabudaatDB rows through
 * TabudaatDAO.
 */
package com.gardero.tabudaat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.gardero.db.TabudaatDAO;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Runs the app under Robolectric, talking to stubs/PortalServer.java through tabudaat.server. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

	/**
	 * A fresh application object is taken before each test, so each test starts with its own files
	 * and preferences.
	 */
	Application app;

	@Before
	public void setUpApp() {
		// The executor must be replaced before any activity starts an AsyncTask, or its background
		// work would run elsewhere and arrive late.
		ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
		app = RuntimeEnvironment.getApplication();
	}

	/** Starts the launcher activity and lets its splash delay pass. */
	Activity launch() throws Exception {
		// The launcher is looked up from the manifest rather than named, so the test follows
		// whichever activity the manifest declares.
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		@SuppressWarnings("unchecked")
		Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		Activity splash = Robolectric.buildActivity(launcher, intent).setup().get();
		// Advancing the paused main looper by one second runs any message posted with a delay of
		// up to one second.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		return splash;
	}

	/** Opens an activity on the intent its caller built, as the caller's startActivity would. */
	<T extends Activity> T open(Class<T> type, Intent intent) {
		// setClass replaces any component already on the intent, so callers only supply extras;
		// setup() takes the activity through create, start, resume and visible.
		T activity = Robolectric.buildActivity(type, intent.setClass(app, type)).setup().get();
		// Idling here lets posted work and inline AsyncTask results land before the caller
		// asserts.
		idle();
		return activity;
	}

	void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	void click(Activity activity, int id) {
		// performClick calls the listener synchronously, and the idle that follows runs whatever
		// the listener posted.
		activity.findViewById(id).performClick();
		idle();
	}

	void clickDialog(int which) {
		// Only the most recently shown dialog is used; earlier dialogs are ignored.
		dialog().getButton(which).performClick();
		idle();
	}

	AlertDialog dialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	String dialogMessage() {
		return shadowOf(dialog()).getMessage().toString();
	}

	String toast() {
		// This returns the text of the latest toast, or null if none has been shown.
		return ShadowToast.getTextOfLatestToast();
	}

	Intent started(Activity activity) {
		// getNextStartedActivity removes the intent it returns, so a second call yields the
		// following start or null.
		return shadowOf(activity).getNextStartedActivity();
	}

	void offline() {
		// With no active network, ConnectionDetector reports no connection.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	/**
	 * The DAO is opened and closed on every call, so no connection outlives the helper.
	 */
	void addMember(String itsId, String name) {
		TabudaatDAO dao = new TabudaatDAO(app);
		dao.openDB();
		dao.insertFamilyMember(itsId, name);
		dao.closeDB();
	}

	List<String> members() {
		TabudaatDAO dao = new TabudaatDAO(app);
		dao.openDB();
		List<String> rows = new ArrayList<String>();
		Cursor cursor = dao.getListFamilyMember();
		while (cursor.moveToNext()) {
			// Columns 1 and 2 are joined by a space, for example "30400001 Yusuf Hatim Bohra".
			rows.add(cursor.getString(1) + " " + cursor.getString(2));
		}
		dao.closeDB();
		return rows;
	}

	/** "name=total" for each row of a totals list that is laid out. */
	List<String> totals(Activity activity, int listId) {
		ListView list = (ListView) activity.findViewById(listId);
		List<String> rows = new ArrayList<String>();
		// getChildCount counts only the rows laid out, so rows scrolled out of view are missing
		// from the result.
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			rows.add(((TextView) row.findViewById(R.id.tv_work_activity_list_elements)).getText() + "="
					+ ((TextView) row.findViewById(R.id.tv_activity_value_total_list_elements)).getText());
		}
		return rows;
	}

	/** The intent WorkActivity gives an entry screen for the first listed day. */
	Intent entry(String itsId, String name, String category) {
		// The date is fixed to 2014-01-12, and the amal lookups in the tests use the same date.
		return new Intent().putExtra("name_of_person", itsId).putExtra("name_to_display", name)
				.putExtra("date_selected", "2014-01-12").putExtra("Select_main_category", category);
	}

	/** The values stored for a member, sub classification and day. */
	List<String> amal(String itsId, String subClassification, String date) {
		TabudaatDAO dao = new TabudaatDAO(app);
		dao.openDB();
		List<String> values = new ArrayList<String>();
		Cursor cursor = dao.getListWorkActivityForEditText(itsId, subClassification, date);
		while (cursor.moveToNext()) {
			// One value is added per stored row, so two submissions for the same day give two
			// entries, for example ["1", "0"].
			values.add(cursor.getString(cursor.getColumnIndex("WorkDetails")));
		}
		dao.closeDB();
		return values;
	}
}
