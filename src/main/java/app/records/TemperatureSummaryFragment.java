/*
 * Shows a summary screen for stored temperature readings: the latest, previous, peak, lowest and
 * average records, three period comparisons, a line graph of three fixed points, and a pie of
 * readings grouped by temperature level. onCreateView inflates the layout, creates a ReadingStore,
 * binds every view field and then runs the four refresh methods. onResume reloads the readings
 * list and runs them again. updateSummaries has to run before drawPieChart because it sets
 * readingCount, which the pie's percentage formatter divides by. Each comparison takes two records
 * from the store, shows the current values, and marks a fall in green with a down arrow and a rise
 * in red with an up arrow.
 */
package app.records;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bodytemperatureThermometer.feverRecordsdiary.R;
import com.bodytemperatureThermometer.feverRecordsdiary.util.charting.charts.PieChart;
import com.bodytemperatureThermometer.feverRecordsdiary.util.charting.data.PieData;
import com.bodytemperatureThermometer.feverRecordsdiary.util.charting.data.PieDataSet;
import com.bodytemperatureThermometer.feverRecordsdiary.util.charting.data.PieEntry;
import com.bodytemperatureThermometer.feverRecordsdiary.util.charting.formatter.ValueFormatter;
import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.LineGraphSeries;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import database.ReadingStore;
import models.TemperatureRecord;

/**
 * Holds one field per bound view. All of them are assigned in onCreateView and read by the refresh
 * methods, so no refresh may run before that method has bound them.
 */
public class TemperatureSummaryFragment extends Fragment {

    /**
     * Lowest, peak and average rows. Each row shows Fahrenheit and Celsius with a unit suffix and
     * a value field without one; updateSummaries writes all three.
     */
    TextView lowestFahrenheit;
    TextView lowestCelsius;
    TextView lowestValue;
    TextView peakFahrenheit;
    TextView peakCelsius;
    TextView peakValue;
    TextView averageFahrenheit;
    TextView averageCelsius;
    TextView averageValue;
    /**
     * Current-period Fahrenheit and Celsius texts for the month, week and day rows.
     * updateComparisons writes them before its zero check decides whether the rest of the row is
     * shown.
     */
    TextView monthlyFahrenheitText;
    TextView monthlyCelsiusText;
    TextView weeklyFahrenheitText;
    TextView weeklyCelsiusText;
    TextView todayFahrenheitText;
    TextView todayCelsiusText;

    TextView usernameText;
    ReadingStore readingStore;
    /**
     * Total number of stored records. updateSummaries sets it, and drawPieChart's formatter later
     * uses it as the denominator for each slice's percentage.
     */
    int readingCount;
    /**
     * Containers for the day, week and month comparison rows. updateComparisons sets one to GONE
     * when either record in its comparison has a Fahrenheit value that parses to zero.
     */
    LinearLayout dayLayout;
    LinearLayout weeklyLayout;
    LinearLayout monthlyLayout;

    PieChart pieChart;
    GraphView graphView;

    TextView latestFahrenheit;
    TextView latestCelsius;
    TextView latestValue;
    TextView readingCountText;

    /**
     * For each unit of the monthly row, a difference text, a percent text and an arrow. All three
     * are set together inside a single rise or fall branch.
     */
    TextView monthlyFahrenheitDiff;
    TextView monthlyFahrenheitPercent;
    ImageView monthlyFahrenheitArrow;
    TextView monthlyCelsiusDiff;
    TextView monthlyCelsiusPercent;
    ImageView monthlyCelsiusArrow;
    TextView monthlyValueDiff;
    TextView monthlyValuePercent;
    ImageView monthlyValueArrow;

    TextView weeklyFahrenheitDiff;
    TextView weeklyFahrenheitPercent;
    ImageView weeklyFahrenheitArrow;
    TextView weeklyCelsiusDiff;
    TextView weeklyCelsiusPercent;
    ImageView weeklyCelsiusArrow;
    TextView weeklyValueDiff;
    TextView weeklyValuePercent;
    ImageView weeklyValueArrow;

    TextView dayFahrenheitDiff;
    TextView dayFahrenheitPercent;
    ImageView dayFahrenheitArrow;
    TextView dayCelsiusDiff;
    TextView dayCelsiusPercent;
    ImageView dayCelsiusArrow;
    TextView dayValueDiff;
    TextView dayValuePercent;
    ImageView dayValueArrow;

    /**
     * Opened in onCreateView; this class reads only the username entry from it, under usernameKey.
     */
    SharedPreferences preferences;
    final String usernameKey = "username";
    final String userIdKey = "userid";

    /**
     * Coordinates of drawGraph's three points, read as low, normal and high pairs. No other method
     * here reads them.
     */
    private final int systolicLow = 110;
    private final int diastolicLow = 60;
    private final int systolicNormal = 120;
    private final int diastolicNormal = 80;
    private final int systolicHigh = 160;
    private final int diastolicHigh = 110;

    TextView previousFahrenheitLabel;
    TextView previousCelsiusLabel;
    TextView latestFahrenheitLabel;
    TextView latestCelsiusLabel;
    TextView peakFahrenheitLabel;
    TextView peakCelsiusLabel;
    TextView lowestFahrenheitLabel;
    TextView lowestCelsiusLabel;
    TextView averageFahrenheitLabel;
    TextView averageCelsiusLabel;

    /**
     * The previous row, filled from the store's second-last record, or from the average when that
     * record is null.
     */
    TextView previousFahrenheit;
    TextView previousCelsius;
    TextView previousValue;

    /**
     * Raw list holding what ReadingStore.getAllRecords returns. drawPieChart casts each element to
     * TemperatureRecord before its try block, so a different element type would throw
     * ClassCastException there.
     */
    public List readings = new ArrayList();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Refetches the records and reruns every refresh, so readings added while the fragment was in
     * the background appear when it returns. The view fields used here are already bound, because
     * the fragment lifecycle runs onCreateView before onResume.
     */
    @Override
    public void onResume() {
        super.onResume();
        readings = readingStore.getAllRecords();
        updateSummaries();
        updateComparisons();
        drawGraph();
        drawPieChart();
    }

    /**
     * Inflates the summary layout, creates the store and binds every view before the first refresh
     * at the end. The refresh methods dereference these fields, so the binding has to come first.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_summary, container, false);
        readingStore = new ReadingStore(requireContext());
        // Preferences are looked up by file name, so the username is found only if it was stored
        // in this same named file.
        preferences = requireContext().getSharedPreferences("InterPressurehubBodyTemperaturePref", Context.MODE_PRIVATE);

        usernameText = rootView.findViewById(R.id.textUsername);
        // Falls back to "Default User" when the key is absent. The view is then set to GONE, so it
        // takes no space in the layout.
        usernameText.setText(preferences.getString(usernameKey, "Default User"));

        usernameText.setVisibility(View.GONE);

        // Loaded here as well as in onResume so that drawPieChart, called below, already has
        // records for the first display.
        readings = readingStore.getAllRecords();
        pieChart = rootView.findViewById(R.id.pieChart);
        graphView = rootView.findViewById(R.id.graph);

        previousFahrenheit = rootView.findViewById(R.id.previousFahrenheit);
        previousCelsius = rootView.findViewById(R.id.previousCelsius);
        previousValue = rootView.findViewById(R.id.previousValue);
        previousFahrenheitLabel = rootView.findViewById(R.id.previousFahrenheitLabel);
        previousCelsiusLabel = rootView.findViewById(R.id.previousCelsiusLabel);

        latestFahrenheit = rootView.findViewById(R.id.latestFahrenheit);
        latestCelsius = rootView.findViewById(R.id.latestCelsius);
        latestValue = rootView.findViewById(R.id.latestValue);
        latestFahrenheitLabel = rootView.findViewById(R.id.latestFahrenheitLabel);
        latestCelsiusLabel = rootView.findViewById(R.id.latestCelsiusLabel);

        peakFahrenheit = rootView.findViewById(R.id.peakFahrenheit);
        peakCelsius = rootView.findViewById(R.id.peakCelsius);
        peakValue = rootView.findViewById(R.id.peakValue);
        peakFahrenheitLabel = rootView.findViewById(R.id.peakFahrenheitLabel);
        peakCelsiusLabel = rootView.findViewById(R.id.peakCelsiusLabel);

        lowestValue = rootView.findViewById(R.id.lowestValue);
        lowestFahrenheit = rootView.findViewById(R.id.lowestFahrenheit);
        lowestCelsius = rootView.findViewById(R.id.lowestCelsius);
        lowestFahrenheitLabel = rootView.findViewById(R.id.lowestFahrenheitLabel);
        lowestCelsiusLabel = rootView.findViewById(R.id.lowestCelsiusLabel);

        averageFahrenheit = rootView.findViewById(R.id.averageFahrenheit);
        averageCelsius = rootView.findViewById(R.id.averageCelsius);
        averageValue = rootView.findViewById(R.id.averageValue);
        averageFahrenheitLabel = rootView.findViewById(R.id.averageFahrenheitLabel);
        averageCelsiusLabel = rootView.findViewById(R.id.averageCelsiusLabel);

        readingCountText = rootView.findViewById(R.id.readingCount);

        todayFahrenheitText = rootView.findViewById(R.id.todayFahrenheitValue);
        dayFahrenheitDiff = rootView.findViewById(R.id.dayFahrenheitDiff);
        dayFahrenheitPercent = rootView.findViewById(R.id.dayFahrenheitPercent);
        dayFahrenheitArrow = rootView.findViewById(R.id.dayFahrenheitArrow);
        todayCelsiusText = rootView.findViewById(R.id.todayCelsiusValue);
        dayCelsiusDiff = rootView.findViewById(R.id.dayCelsiusDiff);
        dayCelsiusPercent = rootView.findViewById(R.id.dayCelsiusPercent);
        dayCelsiusArrow = rootView.findViewById(R.id.dayCelsiusArrow);
        dayValueDiff = rootView.findViewById(R.id.dayValueDiff);
        dayValuePercent = rootView.findViewById(R.id.dayValuePercent);
        dayValueArrow = rootView.findViewById(R.id.dayValueArrow);
        dayLayout = rootView.findViewById(R.id.dayLayout);


        monthlyLayout = rootView.findViewById(R.id.monthlyLayout);
        monthlyFahrenheitText = rootView.findViewById(R.id.monthlyFahrenheitValue);
        monthlyFahrenheitDiff = rootView.findViewById(R.id.monthlyFahrenheitDiff);
        monthlyFahrenheitPercent = rootView.findViewById(R.id.monthlyFahrenheitPercent);
        monthlyFahrenheitArrow = rootView.findViewById(R.id.monthlyFahrenheitArrow);
        monthlyCelsiusText = rootView.findViewById(R.id.monthlyCelsisValue);
        monthlyCelsiusDiff = rootView.findViewById(R.id.monthlyCelsiusDiff);
        monthlyCelsiusPercent = rootView.findViewById(R.id.monthlyCelsiusPercent);
        monthlyCelsiusArrow = rootView.findViewById(R.id.monthlyCelsiusArrow);
        monthlyValueDiff = rootView.findViewById(R.id.monthlyValueDiff);
        monthlyValuePercent = rootView.findViewById(R.id.monthlyValuePercent);
        monthlyValueArrow = rootView.findViewById(R.id.monthlyValueArrow);


        weeklyLayout = rootView.findViewById(R.id.weeklyLayout);
        weeklyFahrenheitText = rootView.findViewById(R.id.weeklyFahrenheitValue);
        weeklyFahrenheitDiff = rootView.findViewById(R.id.weeklyFahrenheitDiff);
        weeklyFahrenheitPercent = rootView.findViewById(R.id.weeklyFahrenheitPercent);
        weeklyFahrenheitArrow = rootView.findViewById(R.id.weeklyFahrenheitArrow);
        weeklyCelsiusText = rootView.findViewById(R.id.weeklyCelsisValue);
        weeklyCelsiusDiff = rootView.findViewById(R.id.weeklyCelsiusDiff);
        weeklyCelsiusPercent = rootView.findViewById(R.id.weeklyCelsiusPercent);
        weeklyCelsiusArrow = rootView.findViewById(R.id.weeklyCelsiusArrow);
        weeklyValueDiff = rootView.findViewById(R.id.weeklyValueDiff);
        weeklyValuePercent = rootView.findViewById(R.id.weeklyValuePercent);
        weeklyValueArrow = rootView.findViewById(R.id.weeklyValueArrow);

        // First refresh. updateSummaries runs before drawPieChart because the pie formatter
        // divides by the readingCount it sets.
        updateSummaries();
        updateComparisons();
        drawGraph();
        drawPieChart();

        return rootView;
    }

    /**
     * Fills the day, week and month comparison rows. Each row pairs a current record with an
     * earlier one and writes the current Fahrenheit and Celsius. For Fahrenheit, Celsius and value
     * it then shows the absolute difference, that difference as a percentage of the earlier value,
     * and a colored arrow. Every field is parsed with Integer.parseInt, so each must hold a
     * whole-number string, or NumberFormatException leaves this method.
     */
    private void updateComparisons() {
        // Each lookup refetches the whole record list from the store instead of reusing the
        // readings field.
        TemperatureRecord today = readingStore.getDailyRecord(readingStore.getAllRecords(), new Date());
        Calendar cal = Calendar.getInstance();
        // Calendar.add rolls over month and year boundaries, so on the first day of a month this
        // lands on the last day of the previous month.
        cal.add(Calendar.DATE, -1);
        TemperatureRecord lastday = readingStore.getDailyRecord(readingStore.getAllRecords(), cal.getTime());

        todayFahrenheitText.setText(today.getFahrenheit() + " °F");
        todayCelsiusText.setText(today.getCelsius() + " °C");

        // A zero Fahrenheit on either day counts as no data, and the whole day row is hidden
        // instead. The check also keeps the Fahrenheit divisions below from dividing by zero.
        if (Integer.parseInt(lastday.getFahrenheit()) != 0 && Integer.parseInt(today.getFahrenheit()) != 0) {
            // 0xFF00FF00 is opaque green and 0xFFFF0000 opaque red in ARGB. Equal values match
            // neither branch, so the difference, percent and arrow views keep what they last
            // showed.
            if (Integer.parseInt(lastday.getFahrenheit()) > Integer.parseInt(today.getFahrenheit())) {
                int diff = Integer.parseInt(lastday.getFahrenheit()) - Integer.parseInt(today.getFahrenheit()); //IMPROVEMENT
                dayFahrenheitDiff.setText(String.valueOf(diff));
                dayFahrenheitDiff.setTextColor(0xFF00FF00);
                dayFahrenheitArrow.setImageResource(R.drawable.ic_arrow_drop_down_black_24dp);
                dayFahrenheitArrow.setColorFilter(0xFF00FF00);
                // The expression diff * 100 / yesterday is integer division, done before widening
                // to double, so the percent is always whole. For example, diff 2 over 99 gives 200
                // / 99 = 2, shown as (2.0%).
                double percent = diff * 100 / Integer.parseInt(lastday.getFahrenheit());
                dayFahrenheitPercent.setText("(" + String.format("%.1f", percent) + "%" + ")");
                dayFahrenheitPercent.setTextColor(0xFF00FF00);
            } else if (Integer.parseInt(lastday.getFahrenheit()) < Integer.parseInt(today.getFahrenheit())) {
                int diff = Integer.parseInt(today.getFahrenheit()) - Integer.parseInt(lastday.getFahrenheit()); //WORSENING
                dayFahrenheitDiff.setText(String.valueOf(diff));
                dayFahrenheitDiff.setTextColor(0xFFFF0000);
                dayFahrenheitArrow.setImageResource(R.drawable.ic_arrow_drop_up_black_24dp);
                dayFahrenheitArrow.setColorFilter(0xFFFF0000);
                double percent = diff * 100 / Integer.parseInt(lastday.getFahrenheit());
                dayFahrenheitPercent.setText("(" + String.format("%.1f", percent) + "%" + ")");
                dayFahrenheitPercent.setTextColor(0xFFFF0000);
            }

            // The Celsius comparison runs whichever Fahrenheit branch was taken, because only the
            // nonzero Fahrenheit check above gates it.
            if (Integer.parseInt(lastday.getCelsius()) > Integer.parseInt(today.getCelsius())) {
                int diff = Integer.parseInt(lastday.getCelsius()) - Integer.parseInt(today.getCelsius()); //IMPROVEMENT
                dayCelsiusDiff.setText(String.valueOf(diff));
                dayCelsiusDiff.setTextColor(0xFF00FF00);
                dayCelsiusArrow.setImageResource(R.drawable.ic_arrow_drop_down_black_24dp);
                dayCelsiusArrow.setColorFilter(0xFF00FF00);
                // This is the same whole-number division on yesterday's Celsius: diff 1 over 37
                // gives 100 / 37 = 2, shown as (2.0%).
                double percent = diff * 100 / Integer.parseInt(lastday.getCelsius());
                dayCelsiusPercent.setText("(" + String.format("%.1f", percent) + "%" + ")");
                dayCelsiusPercent.setTextColor(0xFF00FF00);
            } else if (Integer.parseInt(lastday.getCelsius()) < Integer.parseInt(today.getCelsius())) {
                int diff = Integer.parseInt(today.getCelsius()) - Integer.parseInt(lastday.getCelsius()); //WORSENING
                dayCelsiusDiff.setText(String.valueOf(diff));
                dayCelsiusDiff.setTextColor(0xFFFF0000);
                dayCelsiusArrow.setImageResource(R.drawable.ic_arrow_drop_up_black_24dp);
                dayCelsiusArrow.setColorFilter(0xFFFF0000);

                double percent = diff * 100 / Integer.parseInt(lastday.getCelsius());
                dayCelsiusPercent.setText("(" + String.format("%.1f", percent) + "%" + ")");
                dayCelsiusPercent.setTextColor(0xFFFF0000);
            }


            if (Integer.parseInt(lastday.getValue()) > Integer.parseInt(today.getValue())) {
                int diff = Integer.parseInt(lastday.getValue()) - Integer.parseInt(today.getValue()); //IMPROVEMENT
                dayValueDiff.setText(String.valueOf(diff));
                dayValueDiff.setTextColor(0xFF00FF00);
                dayValueArrow.setImageResource(R.drawable.ic_arrow_drop_down_black_24dp);
                dayValueArrow.setColorFilter(0xFF00FF00);
                // When the earlier value is zero, the fallback diff * 100 / 100 equals diff
                // itself. A change from 0 to 5 therefore shows (5.0%).
                double percent = Integer.parseInt(lastday.getValue()) != 0 ? diff * 100 / Integer.parseInt(lastday.getValue()) : diff*100/100;

                dayValuePercent.setText("(" + String.format("%.1f", percent) + "%" + ")");
                dayValuePercent.setTextColor(0xFF00FF00);
            } else if (Integer.parseInt(lastday.getValue()) < Integer.parseInt(today.getValue())) {
                int diff = Integer.parseInt(today.getValue()) - Integer.parseInt(lastday.getValue());
                dayValueDiff.setText(String.valueOf(diff));
                dayValueDiff.setTextColor(0xFFFF0000);
                dayValueArrow.setImageResource(R.drawable.ic_arrow_drop_up_black_24dp);
                dayValueArrow.setColorFilter(0xFFFF0000);

                // This uses the same zero fallback as the falling branch, so a rise from 0 to 3
                // shows (3.0%).
                double percent = Integer.parseInt(lastday.getValue()) != 0 ? diff * 100 / Integer.parseInt(lastday.getValue()) : diff*100/100;
                dayValuePercent.setText("(" + String.format("%.1f", percent) + "%" + ")");
                dayValuePercent.setTextColor(0xFFFF0000);


            }

        } else {
            dayLayout.setVisibility(View.GONE);
        }

        // The weekly row compares getMonthlyRecord for now against getMonthlyRecord for the same
        // moment one calendar month earlier, and writes the results into the weekly views.
        TemperatureRecord thisWeek = readingStore.getMonthlyRecord(readingStore.getAllRecords(), new Date());
        cal = Calendar.getInstance();
        // Adding -1 MONTH clamps the day-of-month when it is past the end of the earlier month,
        // moving it to that month's last day.
        cal.add(Calendar.MONTH, -1);
        TemperatureRecord lastWeek = readingStore.getMonthlyRecord(readingStore.getAllRecords(), cal.getTime());

        weeklyFahrenheitText.setText(thisWeek.getFahrenheit() + " °F");
        weeklyCelsiusText.setText(thisWeek.getCelsius() + " °C");

        // The same zero rule as the day row: a zero Fahrenheit on either side hides the weekly row
        // and skips every division below.
        if (Integer.parseInt(lastWeek.getFahrenheit()) != 0 && Integer.parseInt(thisWeek.getFahrenheit()) != 0) {
            if (Integer.parseInt(lastWeek.getFahrenheit()) > Integer.parseInt(thisWeek.getFahrenheit())) {
                int diff = Integer.parseInt(lastWeek.getFahrenheit()) - Integer.parseInt(thisWeek.getFahrenheit()); //IMPROVEMENT

                weeklyFahrenheitDiff.setText(String.valueOf(diff));
                weeklyFahrenheitDiff.setTextColor(0xFF00FF00);
                weeklyFahrenheitArrow.setImageResource(R.drawable.ic_arrow_drop_down_black_24dp);
                weeklyFahrenheitArrow.setColorFilter(0xFF00FF00);
                double percent = diff * 100 / Integer.parseInt(lastWeek.getFahrenheit());
                weeklyFahrenheitPercent.setText("(" + String.format("%.1f", percent) + "%" + ")");
                weeklyFahrenheitPercent.setTextColor(0xFF00FF00);
            } else if (Integer.parseInt(lastWeek.getFahrenheit()) < Integer.parseInt(thisWeek.getFahrenheit())) {
                int diff = Integer.parseInt(thisWeek.getFahrenheit()) - Integer.parseInt(lastWeek.getFahrenheit()); //WORSENING

                weeklyFahrenheitDiff.setText(String.valueOf(diff));
                weeklyFahrenheitDiff.setTextColor(0xFFFF0000);

                weeklyFahrenheitArrow.setImageResource(R.drawable.ic_arrow_drop_up_black_24dp);
                weeklyFahrenheitArrow.setColorFilter(0xFFFF0000);

                // The percent is taken against the earlier Fahrenheit in integer arithmetic: diff
                // 3 over 97 gives 300 / 97 = 3, shown as (3.0%).
                double percent = diff * 100 / Integer.parseInt(lastWeek.getFahrenheit());
                weeklyFahrenheitPercent.setText("(" + String.format("%.1f", percent) + "%" + ")");
                weeklyFahrenheitPercent.setTextColor(0xFFFF0000);
            }

            if (Integer.parseInt(lastWeek.getCelsius()) > Integer.parseInt(thisWeek.getCelsius())) {
                int diff = Integer.parseInt(lastWeek.getCelsius()) - Integer.parseInt(thisWeek.getCelsius()); //IMPROVEMENT
                weeklyCelsiusDiff.setText(String.valueOf(diff));
                weeklyCelsiusDiff.setTextColor(0xFF00FF00);
                weeklyCelsiusArrow.setImageResource(R.drawable.ic_arrow_drop_down_black_24dp);
                weeklyCelsiusArrow.setColorFilter(0xFF00FF00);
                double percent = diff * 100 / Integer.parseInt(lastWeek.getCelsius());
                weeklyCelsiusPercent.setText("(" + String.format("%.1f", percent) + "%" + ")");
                weeklyCelsiusPercent.setTextColor(0xFF00FF00);
            } else if (Integer.parseInt(lastWeek.getCelsius()) < Integer.parseInt(thisWeek.getCelsius())) {
                int diff = Integer.parseInt(thisWeek.getCelsius()) - Integer.parseInt(lastWeek.getCelsius()); //WORSENING

                weeklyCelsiusDiff.setText(String.valueOf(diff));
                weeklyCelsiusDiff.setTextColor(0xFFFF0000);
                weeklyCelsiusArrow.setImageResource(R.drawable.ic_arrow_drop_up_black_24dp);
                weeklyCelsiusArrow.setColorFilter(0xFFFF0000);
                double percent = diff * 100 / Integer.parseInt(lastWeek.getCelsius());
                weeklyCelsiusPercent.setText("(" + String.format("%.1f", percent) + "%" + ")");
                weeklyCelsiusPercent.setTextColor(0xFFFF0000);
            }

            if (Integer.parseInt(lastWeek.getValue()) > Integer.parseInt(thisWeek.getValue())) {
                int diff = Integer.parseInt(lastWeek.getValue()) - Integer.parseInt(thisWeek.getValue()); //IMPROVEMENT
                weeklyValueDiff.setText(String.valueOf(diff));
                weeklyValueDiff.setTextColor(0xFF00FF00);
                weeklyValueArrow.setImageResource(R.drawable.ic_arrow_drop_down_black_24dp);
                weeklyValueArrow.setColorFilter(0xFF00FF00);
                // If the earlier value is zero the percent becomes diff, so a fall from 0 is never
                // divided by zero.
                double percent = Integer.parseInt(lastWeek.getValue()) != 0 ? diff * 100 / Integer.parseInt(lastWeek.getValue()) : diff*100/100;
                weeklyValuePercent.setText("(" + String.format("%.1f", percent) + "%" + ")");
                weeklyValuePercent.setTextColor(0xFF00FF00);
            } else if (Integer.parseInt(lastWeek.getValue()) < Integer.parseInt(thisWeek.getValue())) {
                int diff = Integer.parseInt(thisWeek.getValue()) - Integer.parseInt(lastWeek.getValue()); //WORSENING
                weeklyValueDiff.setText(String.valueOf(diff));
                weeklyValueDiff.setTextColor(0xFFFF0000);
                weeklyValueArrow.setImageResource(R.drawable.ic_arrow_drop_up_black_24dp);
                weeklyValueArrow.setColorFilter(0xFFFF0000);
                double percent = Integer.parseInt(lastWeek.getValue()) != 0 ? diff * 100 / Integer.parseInt(lastWeek.getValue()) : diff*100/100;
                weeklyValuePercent.setText("(" + String.format("%.1f", percent) + "%" + ")");
                weeklyValuePercent.setTextColor(0xFFFF0000);
            }

        } else {
            weeklyLayout.setVisibility(View.GONE);
        }


        cal = Calendar.getInstance();
        // The monthly row asks the store for the current and the previous period, passing only the
        // current date both times. The store decides where each period begins and ends.
        TemperatureRecord thisMonth = readingStore.getCurrentPeriodRecord(new Date());

        TemperatureRecord lastMonth = readingStore.getPreviousPeriodRecord(new Date());
        monthlyFahrenheitText.setText(thisMonth.getFahrenheit() + " °F");
        monthlyCelsiusText.setText(thisMonth.getCelsius() + " °C");

        // The same zero rule applies: a zero Fahrenheit on either period hides the monthly row and
        // skips the divisions below.
        if (Integer.parseInt(lastMonth.getFahrenheit()) != 0 && Integer.parseInt(thisMonth.getFahrenheit()) != 0) {
            if (Integer.parseInt(lastMonth.getFahrenheit()) > Integer.parseInt(thisMonth.getFahrenheit())) {
                int diff = Integer.parseInt(lastMonth.getFahrenheit()) - Integer.parseInt(thisMonth.getFahrenheit()); //IMPROVEMENT
                monthlyFahrenheitDiff.setText(String.valueOf(diff));
                monthlyFahrenheitDiff.setTextColor(0xFF00FF00);
                monthlyFahrenheitArrow.setImageResource(R.drawable.ic_arrow_drop_down_black_24dp);
                monthlyFahrenheitArrow.setColorFilter(0xFF00FF00);
                double percent = diff * 100 / Integer.parseInt(lastMonth.getFahrenheit());
                monthlyFahrenheitPercent.setText("(" + String.format("%.1f", percent) + "%" + ")");
                monthlyFahrenheitPercent.setTextColor(0xFF00FF00);
            } else if (Integer.parseInt(lastMonth.getFahrenheit()) < Integer.parseInt(thisMonth.getFahrenheit())) {
                int diff = Integer.parseInt(thisMonth.getFahrenheit()) - Integer.parseInt(lastMonth.getFahrenheit()); //WORSENING
                monthlyFahrenheitDiff.setText(String.valueOf(diff));
                monthlyFahrenheitDiff.setTextColor(0xFFFF0000);

                monthlyFahrenheitArrow.setImageResource(R.drawable.ic_arrow_drop_up_black_24dp);
                monthlyFahrenheitArrow.setColorFilter(0xFFFF0000);
                double percent = diff * 100 / Integer.parseInt(lastMonth.getFahrenheit());
                monthlyFahrenheitPercent.setText("(" + String.format("%.1f", percent) + "%" + ")");
                monthlyFahrenheitPercent.setTextColor(0xFFFF0000);
            }

            if (Integer.parseInt(lastMonth.getCelsius()) > Integer.parseInt(thisMonth.getCelsius())) {
                int diff = Integer.parseInt(lastMonth.getCelsius()) - Integer.parseInt(thisMonth.getCelsius()); //IMPROVEMENT
                monthlyCelsiusDiff.setText(String.valueOf(diff));
                monthlyCelsiusDiff.setTextColor(0xFF00FF00);
                monthlyCelsiusArrow.setImageResource(R.drawable.ic_arrow_drop_down_black_24dp);
                monthlyCelsiusArrow.setColorFilter(0xFF00FF00);
                // An example of this whole-number percent: diff 2 over 38 gives 200 / 38 = 5,
                // shown as (5.0%).
                double percent = diff * 100 / Integer.parseInt(lastMonth.getCelsius());
                monthlyCelsiusPercent.setText("(" + String.format("%.1f", percent) + "%" + ")");
                monthlyCelsiusPercent.setTextColor(0xFF00FF00);
            } else if (Integer.parseInt(lastMonth.getCelsius()) < Integer.parseInt(thisMonth.getCelsius())) {
                int diff = Integer.parseInt(thisMonth.getCelsius()) - Integer.parseInt(lastMonth.getCelsius()); //WORSENING
                monthlyCelsiusDiff.setText(String.valueOf(diff));
                monthlyCelsiusDiff.setTextColor(0xFFFF0000);
                monthlyCelsiusArrow.setImageResource(R.drawable.ic_arrow_drop_up_black_24dp);
                monthlyCelsiusArrow.setColorFilter(0xFFFF0000);
                double percent = diff * 100 / Integer.parseInt(lastMonth.getCelsius());
                monthlyCelsiusPercent.setText("(" + String.format("%.1f", percent) + "%" + ")");
                monthlyCelsiusPercent.setTextColor(0xFFFF0000);
            }

            if (Integer.parseInt(lastMonth.getValue()) > Integer.parseInt(thisMonth.getValue())) {
                int diff = Integer.parseInt(lastMonth.getValue()) - Integer.parseInt(thisMonth.getValue()); //IMPROVEMENT
                monthlyValueDiff.setText(String.valueOf(diff));
                monthlyValueDiff.setTextColor(0xFF00FF00);
                monthlyValueArrow.setImageResource(R.drawable.ic_arrow_drop_down_black_24dp);
                monthlyValueArrow.setColorFilter(0xFF00FF00);
                // With a zero earlier value the percent falls back to diff, for example (4.0%) for
                // a difference of 4.
                double percent = Integer.parseInt(lastMonth.getValue()) != 0 ? diff * 100 / Integer.parseInt(lastMonth.getValue()) : diff*100/100;
                monthlyValuePercent.setText("(" + String.format("%.1f", percent) + "%" + ")");
                monthlyValuePercent.setTextColor(0xFF00FF00);
            } else if (Integer.parseInt(lastMonth.getValue()) < Integer.parseInt(thisMonth.getValue())) {
                int diff = Integer.parseInt(thisMonth.getValue()) - Integer.parseInt(lastMonth.getValue()); //WORSENING
                monthlyValueDiff.setText(String.valueOf(diff));
                monthlyValueDiff.setTextColor(0xFFFF0000);
                monthlyValueArrow.setImageResource(R.drawable.ic_arrow_drop_up_black_24dp);
                monthlyValueArrow.setColorFilter(0xFFFF0000);
                double percent =  Integer.parseInt(lastMonth.getValue()) != 0 ? diff * 100 / Integer.parseInt(lastMonth.getValue()) : diff*100/100;
                monthlyValuePercent.setText("(" + String.format("%.1f", percent) + "%" + ")");
                monthlyValuePercent.setTextColor(0xFFFF0000);
            }
        } else {
            monthlyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Writes the record count and the latest, peak, lowest, average and previous records into
     * their views. It also sets readingCount, which drawPieChart's formatter divides by, so it
     * must run before the pie is drawn.
     */
    private void updateSummaries() {
        readingCount = readingStore.getAllRecords().size();
        readingCountText.setText(String.valueOf(readingCount));

        TemperatureRecord maxValues = readingStore.getMaxRecord();
        TemperatureRecord latestValues = readingStore.getLatestRecord();
        TemperatureRecord minValues = readingStore.getMinRecord();
        TemperatureRecord avgValues = readingStore.getAverageRecord();
        TemperatureRecord secondlast = readingStore.getSecondLastRecord();

        // When the store returns no second-last record, the previous row shows the average values
        // instead.
        if (secondlast == null) {
            secondlast = avgValues;
        }

        latestFahrenheit.setText(latestValues.getFahrenheit() + " °F");
        latestCelsius.setText(latestValues.getCelsius() + " °C");
        // Value fields are shown as returned by the store, with no unit suffix, unlike the
        // Fahrenheit and Celsius texts.
        latestValue.setText(latestValues.getValue());

        peakFahrenheit.setText(maxValues.getFahrenheit() + " °F");
        peakCelsius.setText(maxValues.getCelsius() + " °C");
        peakValue.setText(maxValues.getValue());

        lowestFahrenheit.setText(minValues.getFahrenheit() + " °F");
        lowestCelsius.setText(minValues.getCelsius() + " °C");
        lowestValue.setText(minValues.getValue());

        averageFahrenheit.setText(avgValues.getFahrenheit() + " °F");
        averageCelsius.setText(avgValues.getCelsius() + " °C");
        averageValue.setText(avgValues.getValue());

        previousFahrenheit.setText(secondlast.getFahrenheit() + " °F");
        previousCelsius.setText(secondlast.getCelsius() + " °C");
        previousValue.setText(secondlast.getValue());

    }


    /**
     * Plots one fixed three-point series from the systolicLow/diastolicLow, Normal and High
     * constants; no stored record feeds it.
     */
    public void drawGraph() {
        DataPoint[] userPoints = new DataPoint[]{
                new DataPoint(systolicLow, diastolicLow),
                new DataPoint(systolicNormal, diastolicNormal),
                new DataPoint(systolicHigh, diastolicHigh)
        };

        // A single series built from the three fixed points, drawn in colorPrimaryLight at
        // thickness 5.
        LineGraphSeries<DataPoint> seriesUser = new LineGraphSeries<>(userPoints);
        seriesUser.setColor(getResources().getColor(R.color.colorPrimaryLight));
        seriesUser.setThickness(5);

        // Both axes are pinned to 0..300 by hand, so the points (110,60), (120,80) and (160,110)
        // sit in the middle of the x range and the lower half of the y range instead of filling
        // the view.
        graphView.getViewport().setYAxisBoundsManual(true);
        graphView.getViewport().setMaxY(300);
        graphView.getViewport().setMinY(0);

        graphView.getViewport().setXAxisBoundsManual(true);
        graphView.getViewport().setMaxX(300);
        graphView.getViewport().setMinX(0);


        graphView.getViewport().setMinX(0);
        graphView.getViewport().setBorderColor(getResources().getColor(R.color.white));
        graphView.getViewport().setBackgroundColor(getResources().getColor(R.color.red));
        graphView.getViewport().setMinX(0);

        graphView.getGridLabelRenderer().setVerticalLabelsColor(Color.WHITE);
        graphView.getGridLabelRenderer().setHorizontalLabelsColor(Color.WHITE);
        graphView.getGridLabelRenderer().setGridColor(Color.WHITE);
        // Old series are removed first because drawGraph runs on every onResume. Without this,
        // each resume would add another copy of the line.
        graphView.removeAllSeries();
        graphView.addSeries(seriesUser);
        graphView.setClickable(true);

    }

    /**
     * Counts readings per temperature level and draws the counts as a four-slice pie with
     * percentage labels. It reads the readings field for the counts and the readingCount set by
     * updateSummaries for the labels.
     */
    void drawPieChart() {
        // Cleared before the Context check, so a fragment with no Context is left with an empty
        // chart rather than stale slices.
        pieChart.clear();
        if (getContext() != null) {

            // Slots are indexed by the result of temperatureLevel. Only slots 0 to 3 get a
            // slice below.
            int[] temperatureSummary = {0, 0, 0, 0,0};

            int index;
            // Each reading adds one to the slot returned by ResultsFragment.temperatureLevel for
            // its Fahrenheit value.
            for (Object object : readings) {
                TemperatureRecord reading = (TemperatureRecord) object;
                // Any exception while parsing the Fahrenheit string or indexing the array, such as
                // a non-numeric value or a level outside 0 to 4, counts the reading at the level
                // of 98.6 instead.
                try {
                    index = ResultsFragment.temperatureLevel(Double.parseDouble(reading.getFahrenheit()));
                    temperatureSummary[index] += 1;
                }catch (Exception ex){
                    index = ResultsFragment.temperatureLevel(Double.parseDouble("98.6"));
                    temperatureSummary[index] += 1;
                }

            }

            pieChart.setVisibility(View.VISIBLE);
            pieChart.setDrawHoleEnabled(false);
            List<PieEntry> entries = new ArrayList<>();
            // Entries are added from slot 3 down to slot 0. An empty slot still gets a zero-sized
            // entry with an empty label, so there are always four entries in this order, matching
            // the four colors listed below.
            entries.add(new PieEntry(temperatureSummary[3], temperatureSummary[3]==0?"":"Hypothermia"));
            entries.add(new PieEntry(temperatureSummary[2], temperatureSummary[2]==0?"":"Normal"));
            entries.add(new PieEntry(temperatureSummary[1], temperatureSummary[1]==0?"":"Fever"));
            entries.add(new PieEntry(temperatureSummary[0], temperatureSummary[0]==0?"":"Hyperpyrexia"));

            PieDataSet dataSet = new PieDataSet(entries, "");
            // The colors follow the entry order: green_700 for slot 3, green_500 for slot 2,
            // yellow_700 for slot 1 and red_700 for slot 0.
            ArrayList<Integer> colors = new ArrayList<>();
            colors.add(ContextCompat.getColor(getContext(), R.color.green_700));
            colors.add(ContextCompat.getColor(getContext(), R.color.green_500));
            colors.add(ContextCompat.getColor(getContext(), R.color.yellow_700));
            colors.add(ContextCompat.getColor(getContext(), R.color.red_700));

            dataSet.setColors(colors);
            dataSet.setValueTextColor(Color.WHITE);
            dataSet.setValueTextSize(13f);

            PieData data = new PieData(dataSet);
            data.setValueTextSize(13f);

            data.setValueTextColor(ContextCompat.getColor(getContext(), R.color.white));
            data.setValueFormatter(new ValueFormatter() {  // shows each non-empty slice as a percentage of all readings
                @Override
                public String getFormattedValue(float value) {
                    // Values arrive as raw counts, and dividing by readingCount turns each into a
                    // share of all readings. For example, 3 of 12 gives 3 * 100 / 12 = 25, shown
                    // as 25%. Zero slices get no text, and Locale.US keeps the output independent
                    // of the device locale.
                    if (value == 0)
                        return "";
                    else
                        return String.format(Locale.US,"%.0f%%", value*100 / readingCount);
                }
            });
            pieChart.setData(data);

            // The legend and the description are both turned off, so slice colors and value labels
            // are the only key on the chart.
            pieChart.getLegend().setEnabled(false);
            pieChart.getDescription().setEnabled(false);
            pieChart.setDrawSliceText(false);
            pieChart.setDrawEntryLabels(true);
            // Asks the view to redraw with the data just set.
            pieChart.invalidate();
        }
    }
}
