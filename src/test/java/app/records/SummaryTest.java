/*
 * Tests the summary shown in the Records tab. Each test first writes TemperatureRecords into a
 * ReadingStore built on the test application. It then opens the tab on a new activity and takes
 * the TemperatureSummaryFragment from ResultsFragment's child fragment manager. Dates are set
 * relative to now by Calendar offsets, so the readings fall into known days and months and the
 * summary's cards, comparison rows and pie can be checked against worked values. A pause and
 * resume on the same activity checks that the summary reloads.
 */
package app.records;

import static app.records.ScanTabTest.idle;
import static app.records.ScanTabTest.shown;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import com.bodytemperatureThermometer.feverRecordsdiary.R;
import com.bodytemperatureThermometer.feverRecordsdiary.activities.TabbedMainActivity;
import com.bodytemperatureThermometer.feverRecordsdiary.util.charting.data.PieEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import database.ReadingStore;
import models.TemperatureRecord;

/** The summary inside the Records tab. */
@RunWith(RobolectricTestRunner.class)
public class SummaryTest {

    /**
     * rowsHideWhenOneSideHasNoReading expects a count of "0" at first, so it relies on this store
     * starting with no records.
     */
    ReadingStore store = new ReadingStore(RuntimeEnvironment.getApplication());
    /**
     * The controller is kept so the first test can pause and resume the same activity.
     */
    ActivityController<TabbedMainActivity> main;

    /**
     * Dates the record at now shifted by amount in the given Calendar field. For example,
     * (Calendar.DATE, -1) gives yesterday at the same clock time.
     */
    void add(String fahrenheit, String celsius, int field, int amount) {
        Calendar when = Calendar.getInstance();
        when.add(field, amount);
        // The date is written with a 12-hour clock and an AM/PM marker, formatted in the US
        // locale.
        String dateTime = new SimpleDateFormat("dd/MM/yyyy hh:mm aa", Locale.US).format(when.getTime());
        store.addRecord(new TemperatureRecord("0", fahrenheit, celsius, dateTime, "", "", "", "", "", "no",
                "no", "no", "no", "no", "1", "1"));
    }

    TemperatureSummaryFragment openSummary() {
        // A new activity is built on each call, so the summary reads every record added before the
        // call.
        main = Robolectric.buildActivity(TabbedMainActivity.class).setup();
        main.get().findViewById(R.id.tab_records).performClick();
        idle(100);
        ResultsFragment results = (ResultsFragment) shown(main.get());
        // The summary sits inside ResultsFragment as a child fragment, so the activity's own
        // fragment manager would not find it.
        return (TemperatureSummaryFragment) results.getChildFragmentManager().findFragmentById(R.id.summary_fragment);
    }

    static int image(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void cardsRowsAndPieFillFromTheRecords() {
        // The four readings set the cards. The peak is 101.4 and the lowest is 97.0. The
        // Fahrenheit average is (97 + 97 + 98.6 + 101.4) / 4 = 98.5, and the Celsius average is
        // 147.5 / 4 = 36.875, shown as 36.9. The previous reading is yesterday's 98.6.
        add("97.0", "36.0", Calendar.DATE, -40);
        add("97.0", "36.0", Calendar.MONTH, -1);
        add("98.6", "37.0", Calendar.DATE, -1);
        add("101.4", "38.5", Calendar.MINUTE, 0);
        TemperatureSummaryFragment summary = openSummary();
        assertEquals("4", summary.readingCountText.getText().toString());
        assertEquals("101.4 °F", summary.peakFahrenheit.getText().toString());
        assertEquals("97.0 °F", summary.lowestFahrenheit.getText().toString());
        assertEquals("98.5 °F", summary.averageFahrenheit.getText().toString());
        assertEquals("36.9 °C", summary.averageCelsius.getText().toString());
        assertEquals("98.6 °F", summary.previousFahrenheit.getText().toString());

        // Today 101 against yesterday 99: a rise, in red with the up arrow.
        assertEquals("101 °F", summary.todayFahrenheitText.getText().toString());
        // In whole degrees, the 2 is today's 101 minus yesterday's 99.
        assertEquals("2", summary.dayFahrenheitDiff.getText().toString());
        assertEquals("(2.0%)", summary.dayFahrenheitPercent.getText().toString());
        // 0xFFFF0000 is opaque red.
        assertEquals(0xFFFF0000, summary.dayFahrenheitDiff.getCurrentTextColor());
        assertEquals(R.drawable.ic_arrow_drop_up_black_24dp, image(summary.dayFahrenheitArrow));
        assertEquals("(5.0%)", summary.dayCelsiusPercent.getText().toString());
        // The readings from 40 days and a month ago give the weekly and monthly rows earlier
        // values to compare against.
        assertEquals(View.VISIBLE, summary.weeklyLayout.getVisibility());
        assertEquals(R.drawable.ic_arrow_drop_up_black_24dp, image(summary.weeklyFahrenheitArrow));
        assertEquals(View.VISIBLE, summary.monthlyLayout.getVisibility());
        assertEquals(R.drawable.ic_arrow_drop_up_black_24dp, image(summary.monthlyFahrenheitArrow));

        // Slices run Hypothermia, Normal, Fever, Hyperpyrexia; the formatter gives shares of all.
        java.util.List<PieEntry> slices = summary.pieChart.data.dataSet.entries;
        // Two of the four readings are counted under Hypothermia, giving 50%, and one each under
        // Normal and Hyperpyrexia, giving 25%. The Fever slice has no reading, and its label and
        // text are expected to be empty.
        String[] labels = {"Hypothermia", "Normal", "", "Hyperpyrexia"};
        String[] texts = {"50%", "25%", "", "25%"};
        for (int i = 0; i < 4; i++) {
            assertEquals(labels[i], slices.get(i).label);
            // The formatter receives the slice value, a count, and turns it into a share of all
            // readings.
            assertEquals(texts[i], summary.pieChart.data.formatter.getFormattedValue(slices.get(i).value));
        }

        add("99.0", "37.2", Calendar.MINUTE, 0);
        // Pause and resume on the same activity must refresh the fragment held here; no new
        // activity is built.
        main.pause().resume();
        assertEquals("5", summary.readingCountText.getText().toString());
        assertEquals("99.0 °F", summary.latestFahrenheit.getText().toString());
        assertEquals("37.2 °C", summary.latestCelsius.getText().toString());
        // The Normal slice, at index 1, grows from 1 to 2 once 99.0 is added beside 98.6.
        assertEquals(2f, summary.pieChart.data.dataSet.entries.get(1).value, 0f);
    }

    @Test
    public void rowsHideWhenOneSideHasNoReading() {
        TemperatureSummaryFragment summary = openSummary();
        assertEquals("0", summary.readingCountText.getText().toString());
        assertEquals("0 °F", summary.peakFahrenheit.getText().toString());
        assertEquals("0 °F", summary.latestFahrenheit.getText().toString());
        // With no readings the day row is hidden.
        assertEquals(View.GONE, summary.dayLayout.getVisibility());

        add("98.6", "37.0", Calendar.MINUTE, 0);
        summary = openSummary();
        // The single 98.6 reading shows as 99 for today. No earlier reading exists, so the day,
        // week and month rows all stay hidden.
        assertEquals("99 °F", summary.todayFahrenheitText.getText().toString());
        assertEquals(View.GONE, summary.dayLayout.getVisibility());
        assertEquals(View.GONE, summary.weeklyLayout.getVisibility());
        assertEquals(View.GONE, summary.monthlyLayout.getVisibility());
    }
}
