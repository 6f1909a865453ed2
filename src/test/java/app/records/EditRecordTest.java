/*
 * Robolectric test of the full edit round trip. A record is stored and opened from the Records
 * list dialog, and the dialog's edit button starts BloodpressureEditActivity. The test builds that
 * activity from the started intent, checks the prefilled fields, then changes values and saves.
 * Finally it resumes the main activity and checks that the list row, the dialog and the stored
 * pulse all reflect the edit. The main activity is paused before the edit screen runs and resumed
 * afterwards, as when a user leaves and comes back.
 */
package app.records;

import static app.records.ScanTabTest.idle;
import static app.records.ScanTabTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.bodytemperatureThermometer.feverRecordsdiary.R;
import com.bodytemperatureThermometer.feverRecordsdiary.activities.BloodpressureEditActivity;
import com.bodytemperatureThermometer.feverRecordsdiary.activities.TabbedMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import database.ReadingStore;
import models.TemperatureRecord;

/** Editing a record from the record dialog. */
@RunWith(RobolectricTestRunner.class)
public class EditRecordTest {

    @Test
    public void editedRecordShowsOnReturn() {
        ReadingStore store = new ReadingStore(RuntimeEnvironment.getApplication());
        // Pulse "0" and only the oral flag set, so the edit screen must show an empty pulse and a
        // checked oral box.
        store.addRecord(new TemperatureRecord("0", "98.6", "37.0", "01/12/2026 09:00 AM", "", "", "", "",
                "", "yes", "no", "no", "no", "no", "1", "1"));
        ActivityController<TabbedMainActivity> main = Robolectric.buildActivity(TabbedMainActivity.class).setup();
        main.get().findViewById(R.id.tab_records).performClick();
        idle(100);
        ResultsFragment results = (ResultsFragment) shown(main.get());
        // Position 0 is the only record; the click opens its dialog.
        results.listView.performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.bodytemp_show_record_edit).performClick();
        // Robolectric only records the started intent without launching anything, so the edit
        // activity is built by hand next from that same intent and its "id" extra.
        Intent started = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(BloodpressureEditActivity.class.getName(), started.getComponent().getClassName());
        // Pausing here lets the later resume act as the return from the edit screen.
        main.pause();

        BloodpressureEditActivity edit = Robolectric.buildActivity(BloodpressureEditActivity.class, started).setup().get();
        // These values reach the edit screen through the preferences the dialog's edit button
        // wrote.
        assertEquals("98.6", ((EditText) edit.findViewById(R.id.edit_fahrenheit)).getText().toString());
        assertEquals("37.0", ((EditText) edit.findViewById(R.id.edit_celsius)).getText().toString());
        assertEquals("", ((EditText) edit.findViewById(R.id.edit_pulse)).getText().toString());
        assertTrue(((CheckBox) edit.findViewById(R.id.check_oral)).isChecked());
        ((EditText) edit.findViewById(R.id.edit_fahrenheit)).setText("100.4");
        ((EditText) edit.findViewById(R.id.edit_notes)).setText("after a walk");
        ((CheckBox) edit.findViewById(R.id.check_ear)).setChecked(true);
        // Save writes Fahrenheit 100.4, the notes and the ear flag, keeps Celsius 37.0, and
        // finishes the activity.
        edit.findViewById(R.id.edit_save).performClick();
        assertTrue(edit.isFinishing());

        // The assertions below need the Records tab to reread the store on resume. The row is
        // built fresh through getView so its text can be read.
        main.resume();
        idle(100);
        TextView row = (TextView) results.listView.getAdapter().getView(0, null, results.listView).findViewById(R.id.row_temperature);
        assertEquals("100.4 °F / 37.0 °C", row.getText().toString());
        results.listView.performItemClick(null, 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("after a walk", ((TextView) dialog.findViewById(R.id.bodytemp_show_record_notes_text)).getText().toString());
        // 100.4 maps to Fever, and oral plus ear give the site text in flag order.
        assertEquals("Fever", ((TextView) dialog.findViewById(R.id.bodytemp_show_record_status_text)).getText().toString());
        assertEquals("Oral; Ear; ", ((TextView) dialog.findViewById(R.id.bodytemp_show_record_site_text)).getText().toString());
        // An empty pulse is kept as "0", which reads as none.
        assertEquals("0", store.getAllRecords().get(0).getPulse());
    }
}
