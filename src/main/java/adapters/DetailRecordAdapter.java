/*
 * Extends the compact record row with a larger layout. The base getView inflates or reuses the row
 * and fills the date, time and temperatures. This class then adds a status label worked out from
 * the Fahrenheit text, a site string built from the three yes/no flags, and the pulse, notes and
 * weight.
 */
package adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bodytemperatureThermometer.feverRecordsdiary.R;

import java.util.List;

import app.records.ResultsFragment;
import models.TemperatureRecord;

/**
 * The detailed records list: the compact row plus status, pulse, site, notes and weight.
 */
public class DetailRecordAdapter extends RecordAdapter {

    /**
     * Indexed by the level that ResultsFragment.temperatureLevel returns, so that value must lie
     * in 0 to 3 or the lookup throws.
     */
    static final String[] STATUS = {"Hyperpyrexia(High Fever)", "Fever", "NORMAL", "LOW"};

    public DetailRecordAdapter(Activity activity, List records) {
        super(activity, records);
    }

    @Override
    int rowLayout() {
        return R.layout.detail_record_row;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The base call uses rowLayout(), which here is the detail layout, and fills the shared
        // date, time and temperature fields before the extra fields below are set.
        View row = super.getView(position, convertView, parent);
        TemperatureRecord record = (TemperatureRecord) records.get(position);
        String status;
        try {
            // Fahrenheit text that does not parse, such as "", shows NORMAL instead of failing the
            // whole row.
            status = STATUS[ResultsFragment.temperatureLevel(Double.parseDouble(record.getFahrenheit()))];
        } catch (NumberFormatException e) {
            status = "NORMAL";
        }
        // Each flag that equals exactly "yes" adds its name and "; ", so oral plus ear give "Oral;
        // Ear; " and no flags give "". A pulse of "0" shows "-". An empty weight and unit leave a
        // lone space, which trim removes.
        String site = (record.getOral().equals("yes") ? "Oral; " : "")
                + (record.getArmpit().equals("yes") ? "Armpit; " : "")
                + (record.getEar().equals("yes") ? "Ear; " : "");
        ((TextView) row.findViewById(R.id.row_status)).setText(status);
        ((TextView) row.findViewById(R.id.row_pulse)).setText(
                record.getPulse().equals("0") ? "-" : record.getPulse());
        ((TextView) row.findViewById(R.id.row_site)).setText(site);
        ((TextView) row.findViewById(R.id.row_notes)).setText(record.getDescription());
        ((TextView) row.findViewById(R.id.row_weight)).setText(
                (record.getWeight() + " " + record.getWeightUnit()).trim());
        return row;
    }
}
