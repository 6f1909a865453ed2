/*
 * Backs a list view with a list of TemperatureRecord objects. The count, item and id come straight
 * from the list, and getView fills one row with the date, time and both temperatures. The row
 * layout comes from rowLayout(), which DetailRecordAdapter overrides so it can reuse this filling
 * for its larger row. The list is held by reference, not copied.
 */
package adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bodytemperatureThermometer.feverRecordsdiary.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import models.TemperatureRecord;

/**
 * The compact records list: one row per record with its date, time and both temperatures.
 */
public class RecordAdapter extends BaseAdapter {

    final Activity activity;
    /**
     * Raw list: every element is cast to TemperatureRecord, so any other element type fails in
     * getItemId or getView.
     */
    final List records;

    public RecordAdapter(Activity activity, List records) {
        this.activity = activity;
        this.records = records;
    }

    /**
     * A package-private hook that lets a subclass swap the row layout while still sharing getView.
     */
    int rowLayout() {
        return R.layout.record_row;
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Records read back by ReadingStore carry their table id here; a record that was never
        // given one returns 0.
        return ((TemperatureRecord) records.get(position)).getId();
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        // Inflates only when the list has no recycled row to hand back. A reused row keeps its old
        // texts until the lines below overwrite them.
        if (row == null) {
            row = activity.getLayoutInflater().inflate(rowLayout(), parent, false);
        }
        TemperatureRecord record = (TemperatureRecord) records.get(position);
        String date = record.getDateTime(), time = "";
        try {
            // A stored value such as "01/12/2026 09:00 AM" becomes the date "01 Dec 2026" and the
            // time "09:00 AM". When parsing throws, the raw string stays as the date and the time
            // is left empty.
            Date parsed = new SimpleDateFormat("dd/MM/yyyy hh:mm aa", Locale.US).parse(date);
            date = new SimpleDateFormat("dd MMM yyyy", Locale.US).format(parsed);
            time = new SimpleDateFormat("hh:mm aa", Locale.US).format(parsed);
        } catch (ParseException ignored) {
        }
        ((TextView) row.findViewById(R.id.row_date)).setText(date);
        ((TextView) row.findViewById(R.id.row_time)).setText(time);
        ((TextView) row.findViewById(R.id.row_temperature)).setText(
                record.getFahrenheit() + " °F / " + record.getCelsius() + " °C");
        return row;
    }
}
