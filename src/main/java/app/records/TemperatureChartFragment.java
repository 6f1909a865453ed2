/*
 * Draws every stored temperature reading as a line chart with Fahrenheit, Celsius, pulse and
 * weight series. Users can hide series, scroll along the x axis and share the chart as an image.
 * onCreateView loads records from ReadingStore and wires the views, then calls setupChart, which
 * calls populateChart to turn each record into one x label and its series entries before styling
 * the chart. The four LineDataSet fields exist only after populateChart has run; checkbox and tile
 * listeners toggle their visibility and redraw. shareChart writes the chart bitmap to the cache
 * directory and hands it to a send intent.
 */
package app.records;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bodytemperatureThermometer.feverRecordsdiary.R;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import database.ReadingStore;
import models.TemperatureRecord;

import java.io.File;
import java.io.FileOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TemperatureChartFragment extends Fragment {

    /**
     * Preference key for the display name that is read into usernameText.
     */
    final String usernameKey = "username";
    final String userIdKey = "userid";

    private LineChart chart;
    LinearLayout chartContainer;
    SharedPreferences preferences;
    /**
     * Raw list holding TemperatureRecord items; populateChart reverses it in place, so after setup
     * its order is the opposite of what getAllRecords returned.
     */
    List records;
    ImageView shareButton;
    boolean initialized;
    LinearLayout fahrenheitLayout, celsiusLayout, pulseLayout, weightLayout;
    TextView fahrenheitLabel, celsiusLabel, pulseLabel, weightLabel;
    /**
     * Default to false, meaning every series starts shown; each tile click flips its flag, so the
     * first click on a tile hides that series.
     */
    boolean fahrenheitHidden, celsiusHidden, pulseHidden, weightHidden;
    /**
     * When true, x labels show only the time parsed from each record's date-time; it is set to
     * false before setupChart, so labels are the raw date-time strings.
     */
    boolean showTimes;
    /**
     * Null until populateChart builds them; the listeners below dereference them, so they rely on
     * setupChart having filled the chart without an exception.
     */
    LineDataSet weightSet, pulseSet, fahrenheitSet, celsiusSet;
    CheckBox fahrenheitCheck, celsiusCheck, pulseCheck;
    TextView usernameText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chart, container, false);

        // Records are read here and again just before setupChart; the second read replaces this
        // list, and only that one is charted.
        ReadingStore readingStore = new ReadingStore(requireContext());
        records = readingStore.getAllRecords();

        usernameText = view.findViewById(R.id.usernameText);
        fahrenheitLabel = view.findViewById(R.id.fahrenheitLabel);
        celsiusLabel = view.findViewById(R.id.celsiusLabel);
        pulseLabel = view.findViewById(R.id.pulseLabel);
        weightLabel = view.findViewById(R.id.weightLabel);

        preferences = requireContext().getSharedPreferences("InterPressurehubBodyTemperaturePref", Context.MODE_PRIVATE);
        // Falls back to Default User when no name is stored; the label is hidden right after, so
        // the text is set but not shown.
        usernameText.setText(preferences.getString(usernameKey, "Default User"));
        usernameText.setVisibility(View.GONE);
        chart = view.findViewById(R.id.chart1);

        shareButton = view.findViewById(R.id.shareBtn);
        chartContainer = view.findViewById(R.id.linearLayout3);

        initialized = true;

        // Captures the chart as currently drawn, including zoom, scroll position and hidden
        // series, and shares it under the file name title plus .jpg.
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bitmap chartBitmap = chart.getChartBitmap();
                shareChart(chartBitmap, " BP Graph");
            }
        });

        fahrenheitCheck = view.findViewById(R.id.fCheckBox_body);
        celsiusCheck = view.findViewById(R.id.cCheckBox_body);
        pulseCheck = view.findViewById(R.id.pCheckBox_body);

        // Checking only makes the series visible again; value labels stay off because every set is
        // built with setDrawValues(false). invalidate is needed because a visibility change is not
        // redrawn on its own.
        fahrenheitCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    fahrenheitSet.setVisible(true);
                } else {
                    fahrenheitSet.setVisible(false);
                    fahrenheitSet.setDrawValues(false);
                }
                chart.invalidate();
            }
        });

        // Same pattern for Celsius; it changes only the data set, not celsiusHidden or the Celsius
        // tile, so the tile's colors and the checkbox can disagree.
        celsiusCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    celsiusSet.setVisible(true);
                } else {
                    celsiusSet.setVisible(false);
                    celsiusSet.setDrawValues(false);
                }
                chart.invalidate();
            }
        });

        // Same pattern for pulse; the pulse tile below toggles the same set independently, so
        // either control can override the other.
        pulseCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    pulseSet.setVisible(true);
                } else {
                    pulseSet.setVisible(false);
                    pulseSet.setDrawValues(false);
                }
                chart.invalidate();
            }
        });

        // Must be set before setupChart, since populateChart reads it when building the x labels.
        showTimes = false;

        weightLayout = view.findViewById(R.id.weightParent);
        fahrenheitLayout = view.findViewById(R.id.fParent);
        celsiusLayout = view.findViewById(R.id.cParent);
        pulseLayout = view.findViewById(R.id.pParent);

        // Gives setupChart a fresh list; populateChart reverses whatever list is held in records.
        records = readingStore.getAllRecords();
        // Builds the data sets before the tile listeners are attached, so by the first tile click
        // the sets exist if population succeeded.
        setupChart();


        // The shown state is the blue background with white text and the hidden state is the plain
        // shape with blue text; weightHidden records which applies and decides what the next click
        // does.
        weightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (weightHidden) {
                    weightSet.setVisible(true);
                    weightHidden = false;
                    weightLayout.setBackgroundResource(R.drawable.blue_layout_shape);
                    weightLabel.setTextColor(getResources().getColor(R.color.white));
                } else {
                    weightSet.setVisible(false);
                    weightSet.setDrawValues(false);
                    weightHidden = true;
                    weightLayout.setBackgroundResource(R.drawable.layout_shape);
                    weightLabel.setTextColor(getResources().getColor(R.color.blueColor));

                }
                chart.invalidate();
            }
        });

        pulseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pulseHidden) {
                    pulseSet.setVisible(true);
                    pulseHidden = false;
                    pulseLayout.setBackgroundResource(R.drawable.blue_layout_shape);
                    pulseLabel.setTextColor(getResources().getColor(R.color.white));
                } else {
                    pulseSet.setVisible(false);
                    pulseSet.setDrawValues(false);
                    pulseHidden = true;
                    pulseLayout.setBackgroundResource(R.drawable.layout_shape);
                    pulseLabel.setTextColor(getResources().getColor(R.color.blueColor));
                }
                chart.invalidate();
            }
        });

        fahrenheitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fahrenheitHidden) {
                    fahrenheitSet.setVisible(true);
                    fahrenheitHidden = false;
                    fahrenheitLayout.setBackgroundResource(R.drawable.blue_layout_shape);
                    fahrenheitLabel.setTextColor(getResources().getColor(R.color.white));
                } else {
                    fahrenheitSet.setVisible(false);
                    fahrenheitSet.setDrawValues(false);
                    fahrenheitHidden = true;
                    fahrenheitLayout.setBackgroundResource(R.drawable.layout_shape);
                    fahrenheitLabel.setTextColor(getResources().getColor(R.color.blueColor));
                }
                chart.invalidate();
            }
        });

        celsiusLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (celsiusHidden) {
                    celsiusSet.setVisible(true);
                    celsiusHidden = false;
                    celsiusLayout.setBackgroundResource(R.drawable.blue_layout_shape);
                    celsiusLabel.setTextColor(getResources().getColor(R.color.white));
                } else {
                    celsiusSet.setVisible(false);
                    celsiusSet.setDrawValues(false);
                    celsiusHidden = true;
                    celsiusLayout.setBackgroundResource(R.drawable.layout_shape);
                    celsiusLabel.setTextColor(getResources().getColor(R.color.blueColor));
                }
                chart.invalidate();
            }
        });

        // The buttons move the seek bar in steps of 5; SeekBar clamps progress to its range, so
        // pressing minus at 0 leaves it at 0.
        ImageView minus = view.findViewById(R.id.minusButton);
        ImageView plus = view.findViewById(R.id.plusButton);
        SeekBar seekBar = view.findViewById(R.id.seekBar1);

        minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                seekBar.setProgress(seekBar.getProgress() - 5);
            }
        });

        plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                seekBar.setProgress(seekBar.getProgress() + 5);
            }
        });

        // Fires for both button and drag changes. The second minimum-range call replaces the
        // first, so the minimum visible x range becomes 50 minus the progress: at progress 10 at
        // least 40 x positions stay in view, and the left edge moves to index 10.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                chart.setVisibleXRangeMinimum(50);
                chart.setVisibleXRangeMinimum(50 - i);
                chart.moveViewToX(i);
                chart.invalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        return view;
    }

    /**
     * Attaches no-op gesture and selection listeners, fills the chart through populateChart, then
     * sets legend, description, marker, touch, axis and animation options. Any exception from
     * populateChart is swallowed, which leaves the chart without data, so it shows the no-data
     * text, and can leave the data set fields null.
     */
    public void setupChart() {
        chart.setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartDoubleTapped(MotionEvent me) {

            }

            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }

            @Override
            public void onChartLongPressed(MotionEvent me) {

            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {

            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {

            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }
        });

        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {

            }

            @Override
            public void onNothingSelected() {

            }
        });

        chart.setDrawGridBackground(false);

        try {
            populateChart();
        } catch (Exception e) {
        }

        Legend l = chart.getLegend();
        l.setTextColor(Color.WHITE);

        l.setForm(Legend.LegendForm.CIRCLE);

        chart.setDescription("Blood Pressure Chart (all records)");
        chart.setNoDataTextDescription("You need to provide data for the chart.");
        chart.setDescriptionColor(Color.WHITE);

        chart.setTouchEnabled(true);

        // Shows the tapped entry's value in a bubble above the point; the marker_view layout must
        // contain valueText.
        ChartMarkerView mv = new ChartMarkerView(requireContext(), R.layout.marker_view);
        chart.setMarkerView(mv);

        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);

        chart.setScaleXEnabled(true);
        chart.setScaleYEnabled(true);

        YAxis leftAxis = chart.getAxisLeft();

        XAxis xAxis = chart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(Color.WHITE);
        // Rotates the labels 90 degrees so long date-time labels stand upright under their points
        // instead of overlapping.
        xAxis.setLabelRotationAngle(90);

        leftAxis.removeAllLimitLines();
        leftAxis.setAxisMinValue(0f);
        leftAxis.setTextColor(Color.WHITE);

        // Dashed left-axis grid with a line length of 10, a gap of 10 and no phase offset.
        leftAxis.enableGridDashedLine(10.0f, 10.0f, 0.0f);
        leftAxis.setStartAtZero(false);

        leftAxis.setDrawLimitLinesBehindData(true);

        // Only the left axis shows values, and all four series share it, so temperatures, pulse
        // and weight are plotted on one scale.
        chart.getAxisRight().setEnabled(false);

        chart.setBackgroundResource(R.color.colorPrimaryDark);
        // Animates the lines in from left to right over 1000 ms.
        chart.animateX(1000, Easing.EasingOption.Linear);

        // moveViewTo and fitScreen reset scrolling and zoom, so the chart opens showing all data
        // at scale 1.
        chart.moveViewTo(0, 0);

        chart.fitScreen();
        chart.setGridBackgroundColor(Color.BLACK);

        chart.setNoDataText("Add Body Temperature data to show chart");

        chart.invalidate();
    }

    /**
     * Non-static inner class, so each marker holds a reference to the fragment; setupChart creates
     * it with the marker layout.
     */
    public class ChartMarkerView extends MarkerView {

        private final TextView valueText;

        public ChartMarkerView(Context context, int layoutResource) {
            super(context, layoutResource);
            // The super constructor has already inflated the marker layout, so the text view can
            // be looked up here.
            valueText = findViewById(R.id.valueText);
        }

        // Centers the marker horizontally on the point
        @Override
        public int getXOffset(float xpos) {
            return -(getWidth() / 2);
        }

        // Places the marker above the point
        @Override
        public int getYOffset(float ypos) {
            return -getHeight();
        }

        // Shows the value of the highlighted entry
        @Override
        public void refreshContent(Entry e, Highlight highlight) {
            // Prints the raw float, so a Fahrenheit entry of 98.6 shows as 98.6 and a pulse of 60
            // shows as 60.0.
            valueText.setText("" + e.getVal());
        }
    }


    /**
     * Walks the records once, giving record n x index n and label n. Each pass adds exactly one
     * entry to the Celsius, Fahrenheit and pulse lists, so when the loop completes those three
     * match xVals in length. Weight entries are added only for records with a non-empty weight
     * string and keep the record's index, so the weight line skips records but stays aligned with
     * its labels.
     */
    private void populateChart() {
        ArrayList<String> xVals = new ArrayList<String>();
        ArrayList<Entry> celsiusValues = new ArrayList<>();
        ArrayList<Entry> fahrenheitValues = new ArrayList<>();
        ArrayList<Entry> pulseValue = new ArrayList<>();
        ArrayList<Entry> weightValue = new ArrayList<>();

        SimpleDateFormat dateformat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        // hh is the 12-hour hour and aa the AM/PM marker; Locale.US keeps the marker in English
        // whatever the device language.
        SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm aa", Locale.US);

        // Stored date-times must match this pattern for the time-only labels to be produced when
        // showTimes is on.
        SimpleDateFormat dateTimeFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm aa", Locale.US);

        // Reverses the field's list in place, so each call flips the order again; because records
        // is read fresh just before setupChart, the chart runs in the opposite order to
        // getAllRecords.
        Collections.reverse(records);

        int i = 0;

        for (TemperatureRecord record : (List<TemperatureRecord>) records) {
            String xAxisData;
            Date d = null;
            if (showTimes) {
                try {
                    d = dateTimeFormat.parse(record.getDateTime());
                } catch (ParseException e) {
                }
                xAxisData = timeFormat.format(d);
            } else {
                xAxisData = record.getDateTime();
            }

            xVals.add(xAxisData);
            try {
                // Entry takes the value first and the x index second; the shared index i places
                // all four series under the same label.
                celsiusValues.add(new Entry(Float.parseFloat(record.getCelsius()), i));
                fahrenheitValues.add(new Entry(Float.parseFloat(record.getFahrenheit()), i));
                pulseValue.add(new Entry(Float.parseFloat(record.getPulse()), i));
                // An empty weight string means no weight was entered, so no weight point is drawn
                // for that record.
                if (!record.getWeight().equals("")) {
                    weightValue.add(new Entry(Float.parseFloat(record.getWeight()), i));
                }

            } catch (Exception e) {
                // Fallback values used when a reading fails to parse: 37.0 Celsius, 98.6
                // Fahrenheit, 60 pulse, and 60 weight when a weight string is present. A series
                // that already took this record's value before the failure keeps that one.
                if (celsiusValues.size() == i) celsiusValues.add(new Entry(Float.parseFloat("37.0"), i));
                if (fahrenheitValues.size() == i) fahrenheitValues.add(new Entry(Float.parseFloat("98.6"), i));
                if (pulseValue.size() == i) pulseValue.add(new Entry(Float.parseFloat("60"), i));
                if (!record.getWeight().equals("")) {
                    weightValue.add(new Entry(Float.parseFloat("60"), i));
                }
            }

            // Advances for every record, including those that used fallback values, so x indices
            // never skip.
            i++;
        }

        // All four sets share a line width of 2, circles of radius 3 with holes and hidden values,
        // and differ only in color and label; the label is what the legend shows.
        fahrenheitSet = new LineDataSet(fahrenheitValues, "Farenheit");
        fahrenheitSet.setColor(Color.RED);
        fahrenheitSet.setCircleColor(Color.RED);
        fahrenheitSet.setLineWidth(2f);
        fahrenheitSet.setCircleRadius(3f);
        fahrenheitSet.setDrawCircleHole(true);
        fahrenheitSet.setValueTextSize(9f);
        fahrenheitSet.setValueTextColor(Color.WHITE);
        fahrenheitSet.setDrawValues(false);
        fahrenheitSet.setDrawFilled(false);

        pulseSet = new LineDataSet(pulseValue, "Pulse");
        pulseSet.setColor(Color.parseColor("#ff136ba8"));
        pulseSet.setCircleColor(Color.parseColor("#ff136ba8"));
        pulseSet.setLineWidth(2f);
        pulseSet.setCircleRadius(3f);
        pulseSet.setDrawCircleHole(true);
        pulseSet.setValueTextSize(9f);
        pulseSet.setValueTextColor(Color.WHITE);
        pulseSet.setDrawValues(false);
        pulseSet.setDrawFilled(false);

        weightSet = new LineDataSet(weightValue, "Weight");
        weightSet.setColor(Color.parseColor("#ffff8000"));
        weightSet.setCircleColor(Color.parseColor("#ffff8000"));
        weightSet.setLineWidth(2f);
        weightSet.setCircleRadius(3f);
        weightSet.setDrawCircleHole(true);
        weightSet.setValueTextSize(9f);
        weightSet.setValueTextColor(Color.WHITE);
        weightSet.setDrawValues(false);
        weightSet.setDrawFilled(false);

        celsiusSet = new LineDataSet(celsiusValues, "Celcius");
        celsiusSet.setColor(Color.parseColor("#ff43d02b"));
        celsiusSet.setCircleColor(Color.parseColor("#ff43d02b"));
        celsiusSet.setLineWidth(2f);
        celsiusSet.setCircleRadius(3f);
        celsiusSet.setDrawCircleHole(true);
        celsiusSet.setValueTextSize(9f);
        celsiusSet.setValueTextColor(Color.WHITE);
        celsiusSet.setDrawValues(false);
        celsiusSet.setDrawFilled(false);


        // Sets each series' index in the chart data: Fahrenheit 0, Celsius 1, pulse 2, weight 3.
        ArrayList dataSets = new ArrayList<>();
        dataSets.add(fahrenheitSet);
        dataSets.add(celsiusSet);
        dataSets.add(pulseSet);
        dataSets.add(weightSet);

        // LineData pairs the label list with the sets by x index, so label n sits under every
        // entry with index n.
        chart.setData(new LineData(xVals, dataSets));
    }

    /**
     * Writes the bitmap as a quality-100 JPEG into the app cache, overwriting any earlier file
     * with the same title, and marks it readable by all. It then offers the file through
     * ACTION_SEND with a file URI. Any failure, including no app able to take the intent, is
     * printed and ignored, so the user sees nothing happen.
     */
    public void shareChart(Bitmap img, String title) {
        try {
            File cachePath = requireContext().getCacheDir();
            File file = new File(cachePath, title + ".jpg");
            FileOutputStream fos = new FileOutputStream(file);
            img.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            file.setReadable(true, false);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            // The wildcard type lets any app that accepts a send intent receive the file, not only
            // image handlers.
            intent.setType("*/*");
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
