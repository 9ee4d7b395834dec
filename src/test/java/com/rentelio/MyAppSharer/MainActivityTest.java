/*
 * Drives MainActivity under Robolectric with three fake launcher apps registered in the package
 * manager, then checks the app list, its case-insensitive search, row selection, and the send
 * intents built for APK files and store links. setUp runs before every test, so each test gets a
 * fresh activity. row lays out the list before reading a child, and share clicks the first view
 * whose text contains Share and returns the intent that was started.
 */
package com.rentelio.MyAppSharer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.SpannableString;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	MainActivity activity;
	ListView list;

	@Before
	public void setUp() {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		// a styled label is a CharSequence, not a String
		for (CharSequence label : new CharSequence[] { "Alpha", "Beta", new SpannableString("Gamma Beta") }) {
			ResolveInfo info = new ResolveInfo();
			info.nonLocalizedLabel = label;
			info.activityInfo = new ActivityInfo();
			info.activityInfo.applicationInfo = new ApplicationInfo();
			// Package names take the label's first letter, so the three apps become com.test.A,
			// com.test.B and com.test.G; the APK paths below follow the same letters.
			info.activityInfo.packageName = info.activityInfo.applicationInfo.packageName = "com.test." + label.charAt(0);
			info.activityInfo.applicationInfo.publicSourceDir = "/data/app/" + label.charAt(0) + ".apk";
			shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(main, info);
		}
		// The tests read the list straight after setup, so the apps must be registered in the
		// package manager before the activity is built.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		list = activity.findViewById(R.id.lvMain);
	}

	CheckBox row(int position) {
		// An unlaid ListView has no child views; laying it out creates the rows, and getChildAt
		// indexes visible rows, which match adapter positions only while the list sits at its top.
		list.layout(0, 0, 480, 800);
		return list.getChildAt(position).findViewById(R.id.cbBox);
	}

	Intent share() {
		ArrayList<View> found = new ArrayList<View>();
		activity.getWindow().getDecorView().findViewsWithText(found, "Share", View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void start_listsLauncherApps() {
		ArrayList<String> labels = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++) {
			labels.add(row(i).getText().toString());
			assertNotNull(((ImageView) list.getChildAt(i).findViewById(R.id.ivImage)).getDrawable());
		}
		// this app is a launcher app too
		assertEquals(Arrays.asList("Alpha", "Beta", "Gamma Beta", "My App Sharer"), labels);
	}

	@Test
	public void search_narrowsByLabelIgnoringCase() {
		EditText search = activity.findViewById(R.id.search_et);
		search.setText("BE");
		// BE matches Beta and Gamma Beta but not Alpha, and Beta keeps first place.
		assertEquals(2, list.getCount());
		assertEquals("Beta", row(0).getText().toString());
		search.setText("");
		assertEquals(4, list.getCount());
	}

	@Test
	public void select_marksOnlyThatApp() {
		row(1).performClick();
		assertFalse(activity.mAppsMain.get(0).getIsChecked());
		assertTrue(activity.mAppsMain.get(1).getIsChecked());
		assertFalse(activity.mAppsMain.get(2).getIsChecked());
	}

	@Test
	public void share_apkFiles() {
		row(0).performClick();
		row(2).performClick();
		// a checked app that the search hides is still shared
		((EditText) activity.findViewById(R.id.search_et)).setText("gamma");
		Intent intent = share();
		assertEquals(Intent.ACTION_SEND_MULTIPLE, intent.getAction());
		// Row 0 is Alpha and row 2 is Gamma Beta, so A.apk and G.apk are expected, in list order.
		assertEquals(Arrays.asList(Uri.fromFile(new File("/data/app/A.apk")), Uri.fromFile(new File("/data/app/G.apk"))),
				intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void share_links() {
		row(1).performClick();
		activity.findViewById(R.id.link_btn).performClick();
		Intent intent = share();
		assertEquals(Intent.ACTION_SEND, intent.getAction());
		assertEquals("text/plain", intent.getType());
		// Row 1 is Beta, so its package com.test.B follows the store link, ending with a tab and
		// two newlines.
		assertEquals(activity.storeLink + "com.test.B\t\n\n", intent.getStringExtra(Intent.EXTRA_TEXT));
	}
}
