/*
 * Robolectric tests for the Records tab and the store behind it. Most tests seed ReadingStore
 * directly, then open the tab through openRecords and read the shown ResultsFragment's views and
 * fields. They cover saving from the scan result dialog, the compact and detail list switch, the
 * record dialog's status and site rows, and deletion by dialog, long press and clear-all. They
 * also cover the share and link actions, the pulse monitor switch, the summary and chart switch,
 * and the store's ordering and empty-table rules.
 */
package app.records;

import static app.records.ScanTabTest.idle;
import static app.records.ScanTabTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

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
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import database.ReadingStore;
import models.TemperatureRecord;

/** Saving a scan, the Records tab, its record dialog and its links, and the store's rules. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

    Application app;
    ReadingStore store;
    TabbedMainActivity activity;

    @Before
    public void start() {
        // Registers media info for every data source (100 ms long, no preparation delay), so a
        // MediaPlayer created by the screens can be prepared under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        app = RuntimeEnvironment.getApplication();
        store = new ReadingStore(app);
    }

    /**
     * Pulse 72, Celsius 37.0, the notes and 70 kg are fixed; only Fahrenheit, the date and the
     * oral and ear flags vary.
     */
    static TemperatureRecord record(String fahrenheit, String dateTime, String oral, String ear) {
        return new TemperatureRecord("72", fahrenheit, "37.0", dateTime, "after lunch", "70", "kg", "",
                "", oral, "no", "no", ear, "no", "1", "1");
    }

    /**
     * Each call builds a new activity, so calling it twice shows that a choice survives in
     * preferences rather than in fragment state.
     */
    ResultsFragment openRecords() {
        activity = Robolectric.setupActivity(TabbedMainActivity.class);
        activity.findViewById(R.id.tab_records).performClick();
        idle(100);
        return (ResultsFragment) shown(activity);
    }

    /**
     * Presses a button on the latest AlertDialog, then lets pending work run.
     */
    static void clickDialogButton(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        idle(100);
    }

    @Test
    public void savingAScanShowsItOnTheRecordsTab() {
        activity = Robolectric.setupActivity(TabbedMainActivity.class);
        ScanFragment scan = (ScanFragment) shown(activity);
        // ScanTabTest.scanOnce drives one scan so that a reading exists before the result dialog
        // opens.
        ScanTabTest.scanOnce(scan);
        scan.getView().findViewById(R.id.showResult).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog shows the fragment's current reading at valueIndex, followed by " °F".
        String fahrenheit = scan.fahrenheitValues[scan.valueIndex] + " °F";
        assertEquals(fahrenheit, ((TextView) dialog.findViewById(R.id.fresult)).getText().toString());
        // Cancel closes the dialog without storing anything.
        dialog.findViewById(R.id.btncancel).performClick();
        assertTrue(store.getAllRecords().isEmpty());

        scan.getView().findViewById(R.id.showResult).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnsave).performClick();
        idle(100);
        ResultsFragment results = (ResultsFragment) shown(activity);
        // Saving switches to the Records tab with the new record listed.
        assertEquals(1, results.listView.getAdapter().getCount());
        TemperatureRecord saved = (TemperatureRecord) results.records.get(0);
        // The saved Fahrenheit is the reading formatted with one decimal in Locale.US. The date
        // follows the dd/MM/yyyy hh:mm AM/PM shape that the adapters and ReadingStore parse.
        assertEquals(String.format(java.util.Locale.US, "%.1f", scan.fahrenheitValues[scan.valueIndex]), saved.getFahrenheit());
        assertTrue(saved.getDateTime().matches("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d [AP]M"));
    }

    @Test
    public void compactAndDetailListsSwitchAndTheChoiceIsKept() {
        store.addRecord(record("98.6", "01/12/2026 09:00 AM", "no", "no"));
        ResultsFragment results = openRecords();
        // The compact list is the default: it shows, while the detail list and the empty text stay
        // hidden.
        assertEquals(View.VISIBLE, results.listView.getVisibility());
        assertEquals(View.GONE, results.detailListView.getVisibility());
        assertEquals(View.GONE, results.emptyText.getVisibility());
        // The detail adapter is filled even while its list is hidden; 98.6 maps to NORMAL.
        View row = results.detailListView.getAdapter().getView(0, null, results.detailListView);
        assertEquals("NORMAL", ((TextView) row.findViewById(R.id.row_status)).getText().toString());
        assertEquals("after lunch", ((TextView) row.findViewById(R.id.row_notes)).getText().toString());

        // The toggle's choice is stored, so a fresh activity opens straight on the detail list.
        results.viewToggle.performClick();
        assertEquals(View.VISIBLE, results.detailListView.getVisibility());
        results = openRecords();
        assertEquals(View.VISIBLE, results.detailListView.getVisibility());
        assertEquals(View.GONE, results.listView.getVisibility());
    }

    @Test
    public void recordDialogShowsStatusAndSite() {
        // Pairs of Fahrenheit text and expected status. Text that does not parse falls back to
        // NORMAL.
        String[][] cases = {{"97.0", "LOW"}, {"98.6", "NORMAL"}, {"100.2", "Fever"},
                {"101.5", "Hyperpyrexia(High Fever)"}, {"unreadable", "NORMAL"}};
        for (String[] c : cases) {
            store.addRecord(record(c[0], "01/12/2026 09:00 AM", "yes", "yes"));
        }
        ResultsFragment results = openRecords();
        for (int i = 0; i < cases.length; i++) {
            // The list is newest first, so case i sits at position length − 1 − i. With five
            // cases, case 0 is at position 4.
            results.listView.performItemClick(null, cases.length - 1 - i, 0);
            Dialog dialog = ShadowDialog.getLatestDialog();
            String[] c = cases[i];
            assertEquals(c[1], ((TextView) dialog.findViewById(R.id.bodytemp_show_record_status_text)).getText().toString());
            assertEquals("Oral; Ear; ", ((TextView) dialog.findViewById(R.id.bodytemp_show_record_site_text)).getText().toString());
            assertEquals("72", ((TextView) dialog.findViewById(R.id.bodytemp_show_record_pulse_text)).getText().toString());
            assertEquals("70 kg", ((TextView) dialog.findViewById(R.id.bodytemp_show_record_weight_text)).getText().toString());
            dialog.findViewById(R.id.bodytemp_show_record_close).performClick();
            assertTrue(!dialog.isShowing());
        }
        // Position 2 is the middle case, 100.2, whose status row must use the fever background.
        results.listView.performItemClick(null, 2, 0);
        View status = ShadowDialog.getLatestDialog().findViewById(R.id.bodytemp_show_record_status_layout);
        assertEquals(R.drawable.bodytemp_status_feaver, shadowOf(status.getBackground()).getCreatedFromResId());

        // A record with no site flag hides the site row.
        store.addRecord(record("98.6", "02/12/2026 09:00 AM", "no", "no"));
        // Reopened so the list includes the new record, which is now first.
        results = openRecords();
        results.listView.performItemClick(null, 0, 0);
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.site_layout).getVisibility());
    }

    @Test
    public void deletingFromTheDialogAndByLongPress() {
        store.addRecord(record("98.6", "01/12/2026 09:00 AM", "no", "no"));
        store.addRecord(record("99.1", "02/12/2026 09:00 AM", "no", "no"));
        store.addRecord(record("99.5", "03/12/2026 09:00 AM", "no", "no"));
        ResultsFragment results = openRecords();
        // Position 0 is the newest record, 99.5. Deleting it from the dialog leaves two rows with
        // 99.1 on top.
        results.listView.performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.bodytemp_show_record_delete).performClick();
        assertEquals(2, results.listView.getAdapter().getCount());
        assertEquals("99.1", store.getAllRecords().get(0).getFahrenheit());

        ListView list = results.listView;
        // A long press asks for confirmation. The negative button keeps the record and the
        // positive one deletes it.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, store.getAllRecords().size());
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, results.listView.getAdapter().getCount());
        // With 99.1 gone, 98.6 is the only record left.
        assertEquals("98.6", store.getAllRecords().get(0).getFahrenheit());

        ListView detail = results.detailListView;
        // The detail list deletes the same way. Removing the last record shows the empty text.
        detail.getOnItemLongClickListener().onItemLongClick(detail, null, 0, 0);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(store.getAllRecords().isEmpty());
        assertEquals(View.VISIBLE, results.emptyText.getVisibility());
    }

    @Test
    public void deletingAllRecordsAfterConfirmation() {
        store.addRecord(record("98.6", "01/12/2026 09:00 AM", "no", "no"));
        store.addRecord(record("99.1", "02/12/2026 09:00 AM", "no", "no"));
        ResultsFragment results = openRecords();
        // Clear-all also asks for confirmation. Only the positive button erases everything, after
        // which both adapters are empty and a toast confirms it.
        results.clearDataLayout.performClick();
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, store.getAllRecords().size());
        results.clearDataLayout.performClick();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(store.getAllRecords().isEmpty());
        assertEquals(0, results.listView.getAdapter().getCount());
        assertEquals(0, results.detailListView.getAdapter().getCount());
        assertEquals(View.VISIBLE, results.emptyText.getVisibility());
        assertEquals("All Data Erased!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharingRecordsTheAppAndTheLinks() {
        store.addRecord(record("98.6", "01/12/2026 09:00 AM", "no", "no"));
        store.addRecord(record("101.5", "02/12/2026 10:30 PM", "no", "no"));
        ResultsFragment results = openRecords();
        // Sharing records goes through a chooser that wraps a text intent. Records appear newest
        // first, one toString line each, and the first line follows a newline and a space.
        results.shareImage.performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("\n 02/12/2026 10:30 PM  101.5 °F / 37.0 °C, pulse 72, weight 70 kg, after lunch\n"
                + "01/12/2026 09:00 AM  98.6 °F / 37.0 °C"));
        // The text ends with "id=" and the package name.
        assertTrue(text.endsWith("id=" + app.getPackageName()));

        // Sharing the app sends ACTION_SEND directly, with no chooser, and its text ends the same
        // way.
        results.shareAppLayout.performClick();
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + app.getPackageName()));
        // Each link layout starts a view of a fixed address; only the rate link is built from the
        // package name.
        results.developerLayout.performClick();
        assertEquals("https://play.google.com/store/apps/developer?id=SampleDeveloper", shadowOf(app).getNextStartedActivity().getDataString());
        results.rateUsLayout.performClick();
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), shadowOf(app).getNextStartedActivity().getDataString());
        results.privacyPolicyLayout.performClick();
        assertEquals("https://app-policy.example/privacy-policy.html", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void pulseMonitorSwitchIsKept() {
        ResultsFragment results = openRecords();
        View icon = results.getView().findViewById(R.id.pulsebpm_icon);
        // One click turns the pulseMonitor preference on.
        icon.performClick();
        assertTrue(results.preferences.getBoolean("pulseMonitor", false));
        // A fresh activity shows the on icon from the stored value, and another click switches it
        // back off.
        results = openRecords();
        android.widget.ImageView kept = results.getView().findViewById(R.id.pulsebpm_icon);
        assertEquals(R.drawable.pulse_bpm_on, shadowOf(kept.getDrawable()).getCreatedFromResId());
        kept.performClick();
        assertEquals(R.drawable.pulse_bpm_off, shadowOf(kept.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void summaryAndChartSwitch() {
        ResultsFragment results = openRecords();
        // The summary shows first with the chart hidden, and each toggle click swaps the two.
        assertEquals(View.VISIBLE, results.summaryLayout.getVisibility());
        assertEquals(View.GONE, results.chartLayout.getVisibility());
        results.getView().findViewById(R.id.summary_open_close_layout).performClick();
        assertEquals(View.GONE, results.summaryLayout.getVisibility());
        assertEquals(View.VISIBLE, results.chartLayout.getVisibility());
        results.getView().findViewById(R.id.summary_open_close_layout).performClick();
        assertEquals(View.VISIBLE, results.summaryLayout.getVisibility());
    }

    @Test
    public void storeKeepsNewestFirstAndDeletes() {
        // Null both for an empty table and for a single record, because the OFFSET query needs two
        // rows.
        assertNull(store.getSecondLastRecord());
        store.addRecord(record("98.6", "01/12/2026 09:00 AM", "no", "no"));
        assertNull(store.getSecondLastRecord());
        store.addRecord(record("101.5", "02/12/2026 09:00 AM", "no", "no"));
        store.addRecord(record("97.0", "03/12/2026 09:00 AM", "no", "no"));
        List<TemperatureRecord> all = store.getAllRecords();
        // Order follows the insertion id, so the last record added comes first.
        assertEquals("97.0", all.get(0).getFahrenheit());
        assertEquals("98.6", all.get(2).getFahrenheit());
        assertEquals("101.5", store.getSecondLastRecord().getFahrenheit());
        assertEquals("101.5", store.getMaxRecord().getFahrenheit());
        assertEquals("97.0", store.getMinRecord().getFahrenheit());
        // all.get(1) is the 101.5 record, so after deleting it the maximum falls to 98.6.
        store.deleteRecord(all.get(1));
        assertEquals(2, store.getAllRecords().size());
        assertEquals("98.6", store.getMaxRecord().getFahrenheit());
        store.deleteAllRecords();
        assertTrue(store.getAllRecords().isEmpty());
        // An empty table gives the zero summary, not null.
        assertEquals("0", store.getMaxRecord().getFahrenheit());
    }
}
