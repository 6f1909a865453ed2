/*
 * Robolectric tests for the chart shown inside the Records tab. openChart seeds three records,
 * opens the tab, flips the summary panel to the chart and returns the child chart fragment. The
 * tests check the series built from the stored records, the checkboxes and tiles that hide series,
 * the tap marker and the zoom buttons, and the image file that sharing sends. Native graphics mode
 * lets the chart really draw to bitmaps.
 */
package app.records;

import static app.records.ScanTabTest.idle;
import static app.records.ScanTabTest.shown;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bodytemperatureThermometer.feverRecordsdiary.R;
import com.bodytemperatureThermometer.feverRecordsdiary.activities.TabbedMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

import com.github.mikephil.charting.data.Entry;
import database.ReadingStore;
import models.TemperatureRecord;

/** The line chart inside the Records tab. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChartTest {

    TabbedMainActivity activity;

    TemperatureChartFragment openChart() {
        ReadingStore store = new ReadingStore(RuntimeEnvironment.getApplication());
        // Added oldest first. The second record has pulse "0" and an empty Celsius, and the third
        // has no weight or unit.
        store.addRecord(new TemperatureRecord("72", "98.6", "37.0", "01/12/2026 09:00 AM", "", "70", "kg", "", "", "no", "no", "no", "no", "no", "1", "1"));
        store.addRecord(new TemperatureRecord("0", "99.0", "", "02/12/2026 09:00 AM", "", "71", "kg", "", "", "no", "no", "no", "no", "no", "1", "1"));
        store.addRecord(new TemperatureRecord("80", "99.5", "37.5", "03/12/2026 09:00 AM", "", "", "", "", "", "no", "no", "no", "no", "no", "1", "1"));
        // The store is filled before the activity starts, so the Records tab reads these rows when
        // it first opens.
        activity = Robolectric.setupActivity(TabbedMainActivity.class);
        activity.findViewById(R.id.tab_records).performClick();
        idle(100);
        ResultsFragment results = (ResultsFragment) shown(activity);
        // The summary toggle swaps the summary panel for the chart panel. The chart fragment is a
        // child of ResultsFragment, so it is looked up through the child fragment manager.
        results.getView().findViewById(R.id.summary_open_close_layout).performClick();
        idle(100);
        return (TemperatureChartFragment) results.getChildFragmentManager().findFragmentById(R.id.chart_fragment);
    }

    /**
     * Collects each entry's y value in order, so whole series can be compared as arrays.
     */
    static float[] values(List<Entry> entries) {
        float[] values = new float[entries.size()];
        for (int i = 0; i < values.length; i++) values[i] = entries.get(i).getVal();
        return values;
    }

    @Test
    public void fourSeriesFromTheRecordsOldestFirst() {
        // The oldest record's temperatures parse before its empty pulse fails: they stay, once.
        new ReadingStore(RuntimeEnvironment.getApplication()).addRecord(new TemperatureRecord("", "100.4", "38.0", "30/11/2026 09:00 AM", "", "", "", "", "", "no", "no", "no", "no", "no", "1", "1"));
        TemperatureChartFragment chart = openChart();
        // Index 0 is the record added just above. Index 2 is the record with empty Celsius: it
        // repeats 98.6 and 37.0 and shows 60 for pulse and weight instead of its stored 99.0 and
        // 71.
        assertArrayEquals(new float[]{100.4f, 98.6f, 98.6f, 99.5f}, values(chart.fahrenheitSet.entries), 0f);
        assertArrayEquals(new float[]{38.0f, 37.0f, 37.0f, 37.5f}, values(chart.celsiusSet.entries), 0f);
        assertArrayEquals(new float[]{60f, 72f, 60f, 80f}, values(chart.pulseSet.entries), 0f);
        // The unreadable record falls back to 60; the record without weight adds no point.
        assertArrayEquals(new float[]{70f, 60f}, values(chart.weightSet.entries), 0f);
        // The second weight point sits at x index 2, so series with skipped records keep their x
        // positions aligned with the others.
        assertEquals(2, chart.weightSet.entries.get(1).xIndex);
    }

    @Test
    public void checkBoxesAndTilesHideAndShowSeriesAndATapShowsAValue() {
        TemperatureChartFragment chart = openChart();
        // Unchecking a box hides its series and checking it again shows it.
        chart.celsiusCheck.setChecked(false);
        chart.pulseCheck.setChecked(false);
        assertFalse(chart.celsiusSet.visible);
        chart.pulseCheck.setChecked(true);
        assertTrue(chart.pulseSet.visible);
        chart.pulseCheck.setChecked(false);
        // A tile click toggles its series and sets the tile's background; with weight hidden the
        // tile uses layout_shape.
        chart.weightLayout.performClick();
        assertFalse(chart.weightSet.visible);
        assertEquals(R.drawable.layout_shape, shadowOf(chart.weightLayout.getBackground()).getCreatedFromResId());

        android.view.View view = chart.getView().findViewById(R.id.chart1);
        long now = SystemClock.uptimeMillis();
        // A down and up at the chart's centre, with the same timestamp, count as a tap that should
        // show the value marker.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() / 2f, 0));
        // The marker view is read from the chart's private "marker" field, and the value at the
        // centre must be 98.6.
        Object marker = ReflectionHelpers.getField(view, "marker");
        assertEquals("98.6", ((TextView) ((android.view.View) marker).findViewById(R.id.valueText)).getText().toString());

        chart.weightLayout.performClick();
        assertTrue(chart.weightSet.visible);
        // The Fahrenheit tile hides its series the same way.
        chart.fahrenheitLayout.performClick();
        assertFalse(chart.fahrenheitSet.visible);

        SeekBar seekBar = chart.getView().findViewById(R.id.seekBar1);
        // After plus, plus, minus the zoom seek bar must read 5.
        chart.getView().findViewById(R.id.plusButton).performClick();
        chart.getView().findViewById(R.id.plusButton).performClick();
        chart.getView().findViewById(R.id.minusButton).performClick();
        assertEquals(5, seekBar.getProgress());
    }

    @Test
    public void shareSendsTheChartAsAJpeg() throws Exception {
        TemperatureChartFragment chart = openChart();
        chart.shareButton.performClick();
        // Unlike the record share, the chart share starts ACTION_SEND directly, with no chooser.
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // The stream Uri's path is the file itself, which must be " BP Graph.jpg" (note the
        // leading space) in the cache directory.
        File file = new File(((Uri) sent.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertEquals(new File(chart.requireContext().getCacheDir(), " BP Graph.jpg"), file);
        try (FileInputStream in = new FileInputStream(file)) {
            // The file must open with the two marker bytes every JPEG starts with, showing the
            // bitmap was written as JPEG.
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }
    }
}
