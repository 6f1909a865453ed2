/*
 * Edit screen for one stored reading. onCreate fills the fields from a shared preferences file,
 * under the keys that the records screen writes before starting it. The save button writes the
 * edited values to that record's row through ReadingStore.updateRecord and then closes the screen.
 * The preferences must be written and the "id" extra set before the activity is created, because
 * the id is parsed in onCreate.
 */
package com.bodytemperatureThermometer.feverRecordsdiary.activities;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.bodytemperatureThermometer.feverRecordsdiary.R;

import database.ReadingStore;

/**
 * Edits one record. ResultsFragment.editRecord leaves the record's fields in preferences under
 * its keys ("systolic" holds °F, "diastolic" °C, "arry" oral, "left" armpit, "lying" ear) and
 * passes the id as the String extra "id".
 */
public class BloodpressureEditActivity extends AppCompatActivity {

    EditText fahrenheit, celsius, pulse, weight, notes;
    CheckBox oral, armpit, ear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_record);
        // The fields come from this preferences file, not from the intent, so they show whatever
        // was last stored under these keys.
        SharedPreferences preferences = getSharedPreferences("InterPressurehubBodyTemperaturePref", MODE_PRIVATE);
        fahrenheit = findViewById(R.id.edit_fahrenheit);
        celsius = findViewById(R.id.edit_celsius);
        pulse = findViewById(R.id.edit_pulse);
        weight = findViewById(R.id.edit_weight);
        notes = findViewById(R.id.edit_notes);
        oral = findViewById(R.id.check_oral);
        armpit = findViewById(R.id.check_armpit);
        ear = findViewById(R.id.check_ear);
        fahrenheit.setText(preferences.getString("systolic", ""));
        celsius.setText(preferences.getString("diastolic", ""));
        // The pulse is read as an int. A stored 0 means no pulse and shows as an empty field, as
        // EditRecordTest checks.
        int storedPulse = preferences.getInt("pulse", 0);
        pulse.setText(storedPulse == 0 ? "" : String.valueOf(storedPulse));
        weight.setText(preferences.getString("bpweight", ""));
        notes.setText(preferences.getString("description", ""));
        // A box is checked only for the exact string "yes"; a missing key reads as "no".
        oral.setChecked("yes".equals(preferences.getString("arry", "no")));
        armpit.setChecked("yes".equals(preferences.getString("left", "no")));
        ear.setChecked("yes".equals(preferences.getString("lying", "no")));
        // The "id" extra must be present and numeric, otherwise parseInt throws here.
        final int id = Integer.parseInt(getIntent().getStringExtra("id"));
        findViewById(R.id.edit_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only eight columns are written: the two temperatures, pulse, weight, notes and
                // the three site flags. The date, the weight unit and every other column keep
                // their stored values.
                ContentValues values = new ContentValues();
                values.put("fahrenheit", fahrenheit.getText().toString().trim());
                values.put("celsius", celsius.getText().toString().trim());
                String pulseText = pulse.getText().toString().trim();
                // An empty pulse is stored as "0", which the lists, the dialog and the share text
                // treat as no pulse.
                values.put("pulse", pulseText.isEmpty() ? "0" : pulseText);
                values.put("weight", weight.getText().toString().trim());
                values.put("description", notes.getText().toString().trim());
                values.put("oral", oral.isChecked() ? "yes" : "no");
                values.put("armpit", armpit.isChecked() ? "yes" : "no");
                values.put("ear", ear.isChecked() ? "yes" : "no");
                // The update matches on id alone. If that row has been deleted meanwhile, no row
                // changes.
                new ReadingStore(BloodpressureEditActivity.this).updateRecord(id, values);
                finish();
            }
        });
    }
}
