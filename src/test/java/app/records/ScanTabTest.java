/*
 * Robolectric tests that drive TabbedMainActivity by advancing its main looper's clock. Each test
 * starts from a fresh activity built in start(). The tests then find the fragment held in
 * R.id.container, send synthetic touches to the scan area and call idle so that posted and delayed
 * work runs. scanOnce holds a press for 6000 ms before lifting, which the tests treat as one full
 * scan. The cases cover tab switching, a reading checked against the fragment's own Fahrenheit and
 * Celsius tables, the try-again path, toggles kept in the "temPrefs" preferences, and a rate
 * dialog that leads to a store link.
 */
package app.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.bodytemperatureThermometer.feverRecordsdiary.R;
import com.bodytemperatureThermometer.feverRecordsdiary.activities.TabbedMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/** The app's start, its tabs, the Scan tab and the About tab. */
@RunWith(RobolectricTestRunner.class)
public class ScanTabTest {

    /**
     * soundAndVibrationSwitchesAreKept replaces this with a second activity, so scan() then reads
     * the new activity's fragment.
     */
    TabbedMainActivity activity;

    @Before
    public void start() {
        // Each data source reports a 100 ms duration and no preparation delay. The provider is set
        // before the activity starts because ShadowMediaPlayer needs media info for any source the
        // app hands it.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // setupActivity runs create, start and resume and makes the window visible, so the views
        // are laid out before any touch is sent.
        activity = Robolectric.setupActivity(TabbedMainActivity.class);
    }

    /**
     * Gives whichever fragment occupies R.id.container, or null if none does. It is static so
     * SummaryTest can reuse it with its own activity.
     */
    static Fragment shown(TabbedMainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * The cast throws ClassCastException while another tab is shown, so tests call this only on
     * the Scan tab.
     */
    ScanFragment scan() {
        return (ScanFragment) shown(activity);
    }

    /**
     * Sends one event at (20, 20), a point inside the touch area, with the down time and the event
     * time both set to now.
     */
    static void touch(ScanFragment scan, int action) {
        View area = scan.getView().findViewById(R.id.touchArea);
        long now = SystemClock.uptimeMillis();
        area.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 20, 20, 0));
    }

    /**
     * Moves the main looper's clock forward by millis and runs every task that falls due in that
     * span. Clicks and touches post their work, so assertions come after a call to this.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Holds a finger on the scanner through the whole animation, then lifts it. */
    static void scanOnce(ScanFragment scan) {
        touch(scan, MotionEvent.ACTION_DOWN);
        // The 6000 ms wait is the span these tests use to cover the whole scan before the finger
        // lifts.
        idle(6000);
        touch(scan, MotionEvent.ACTION_UP);
        // The short wait lets work posted by the lift run before the caller asserts.
        idle(100);
    }

    @Test
    public void opensOnScanAndTabsSwitch() {
        // The activity opens with the Scan tab selected.
        assertTrue(activity.findViewById(R.id.tab_scan).isSelected());
        activity.findViewById(R.id.tab_records).performClick();
        idle(100);
        assertTrue(shown(activity) instanceof ResultsFragment);
        activity.findViewById(R.id.tab_about).performClick();
        idle(100);
        // Only part of the About text is checked, through contains, so the rest of the wording can
        // change without failing the test.
        TextView about = shown(activity).getView().findViewById(R.id.cap);
        assertTrue(about.getText().toString().contains("Body Temperature Records application is exclusively designed"));
        assertTrue(activity.findViewById(R.id.tab_about).isSelected());
        activity.findViewById(R.id.tab_scan).performClick();
        idle(100);
        assertTrue(shown(activity) instanceof ScanFragment);
    }

    @Test
    public void heldPressGivesReadingFromTheTable() {
        scanOnce(scan());
        assertEquals("Scan Successful ...!", scan().statusText.getText().toString());
        String fahrenheit = scan().fahrenheitText.getText().toString().trim();
        // The shown reading must be one of six Fahrenheit values, and its index picks the matching
        // Celsius entry. For example, "99.0" gives index 2, which is compared with
        // celsiusValues[2].
        int index = java.util.Arrays.asList("98.6", "98.8", "99.0", "99.1", "99.3", "99.5").indexOf(fahrenheit);
        // The reading is passed as the failure message, so an unexpected value appears in the
        // report.
        assertTrue(fahrenheit, index >= 0);
        // Locale.US keeps a dot as the decimal separator. The trailing space in the pattern must
        // match the Celsius text exactly, because that text is not trimmed as the Fahrenheit one
        // is.
        assertEquals(String.format(java.util.Locale.US, "%.1f ", scan().celsiusValues[index]), scan().celsiusText.getText().toString());
        assertEquals(View.VISIBLE, scan().getView().findViewById(R.id.showResult).getVisibility());
        // Each pair of the table is one temperature in both units.
        for (int i = 0; i < scan().fahrenheitValues.length; i++) {
            // The 0.05 tolerance allows for Celsius values rounded to one decimal. For example,
            // (98.6 - 32) * 5 / 9 = 37.0.
            assertEquals((scan().fahrenheitValues[i] - 32) * 5 / 9, scan().celsiusValues[i], 0.05);
        }
        // The stand-in ad service serves nothing, so the screen is usable again.
        assertEquals(View.GONE, activity.findViewById(R.id.ad_loading).getVisibility());
    }

    @Test
    public void earlyLiftOrLeavingTheAreaAsksToTryAgain() {
        // Robolectric runs the six passes at once, so the finger leaves before the looper runs.
        touch(scan(), MotionEvent.ACTION_DOWN);
        // The lift comes before any idle, so no looper task runs while the finger is down.
        touch(scan(), MotionEvent.ACTION_UP);
        idle(6000);
        assertEquals(activity.getString(R.string.scanttryag), scan().statusText.getText().toString());
        // A failed scan resets the reading to "00" and keeps the result panel invisible.
        assertEquals("00", scan().fahrenheitText.getText().toString());
        assertEquals(View.INVISIBLE, scan().getView().findViewById(R.id.showResult).getVisibility());

        touch(scan(), MotionEvent.ACTION_DOWN);
        View area = scan().getView().findViewById(R.id.touchArea);
        long now = SystemClock.uptimeMillis();
        // An x of the area's width plus 50 lies past its right edge, while y stays at 20, so the
        // move leaves the area sideways.
        area.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, area.getWidth() + 50, 20, 0));
        // No lift is sent here; leaving the area alone has to bring the try-again state.
        idle(6000);
        assertEquals(activity.getString(R.string.scanttryag), scan().statusText.getText().toString());
        assertEquals("00", scan().celsiusText.getText().toString());
        assertEquals(View.INVISIBLE, scan().getView().findViewById(R.id.showResult).getVisibility());
    }

    @Test
    public void soundAndVibrationSwitchesAreKept() {
        // Each click flips its toggle; the assertions below expect both to end up off.
        scan().soundToggle.performClick();
        scan().vibrateToggle.performClick();
        Context context = RuntimeEnvironment.getApplication();
        // With a default of true, this passes only if false was actually written under the key.
        assertEquals(false, context.getSharedPreferences("temPrefs", 0).getBoolean("sound", true));
        assertEquals(false, context.getSharedPreferences("temPrefs", 0).getBoolean("vibrate", true));
        // The new activity shares the same application and preferences, so it must restore the
        // saved states.
        activity = Robolectric.setupActivity(TabbedMainActivity.class);
        // getCreatedFromResId gives the drawable resource the toggle shows, here the off image.
        assertEquals(R.drawable.off, shadowOf(scan().soundToggle.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.off, shadowOf(scan().vibrateToggle.getDrawable()).getCreatedFromResId());
        scan().soundToggle.performClick();
        assertEquals(R.drawable.on, shadowOf(scan().soundToggle.getDrawable()).getCreatedFromResId());
        // With a default of false, this passes only if true was written back.
        assertEquals(true, context.getSharedPreferences("temPrefs", 0).getBoolean("sound", false));
    }

    @Test
    public void rateDialogComesOnTheSecondSuccessAndOpensTheStore() {
        scanOnce(scan());
        // No dialog appears after the first successful scan.
        assertNull(ShadowDialog.getLatestDialog());
        scanOnce(scan());
        // The second success in the same activity brings an AlertDialog, taken as the latest
        // dialog shown.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(100);
        Application app = RuntimeEnvironment.getApplication();
        // getNextStartedActivity returns the next intent the app started and removes it from the
        // queue, so the later call sees only the fallback.
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());

        // Where nothing handles the market link, the web page opens instead.
        shadowOf(app).checkActivities(true);
        // With checkActivities on, starting an intent that nothing resolves throws
        // ActivityNotFoundException. Only this web URI gets a handler below, so the market link
        // fails and the browser link must follow.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + app.getPackageName()));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Registers a browser for exactly this URI.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(100);
        assertEquals(web.getDataString(), shadowOf(app).getNextStartedActivity().getDataString());

        // The positive button is expected to close the dialog, and no started activity is checked
        // for it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertTrue(!dialog.isShowing());
    }
}
