/*
 * Keeps temperature readings in one SQLite table: an autoincrement id followed by text columns in
 * COLUMNS order. Writes take a record's fields() array or a ContentValues map. Every read goes
 * through query, which rebuilds records in that same column order and sets their ids. The min,
 * max, latest and average readers return summary records that carry only the temperatures and
 * value. The date-window averages parse each record's stored date string to decide whether it
 * belongs in the window.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import models.TemperatureRecord;

/**
 * The app's one table of temperature records. Records come back newest first.
 */
public class ReadingStore extends SQLiteOpenHelper {

    /**
     * The order here is the only link between columns and fields. onCreate, addRecord and query
     * all index by position, and it must match TemperatureRecord.fields() and its constructor.
     */
    static final String TABLE = "records";
    static final String[] COLUMNS = {"pulse", "fahrenheit", "celsius", "datetime", "description",
            "weight", "weightunit", "leftvalue", "rightvalue", "oral", "armpit", "rightflag", "ear",
            "sitting", "userid", "value"};

    public ReadingStore(Context context) {
        // Version 1 with an empty onUpgrade, so the table is created once and never altered
        // afterwards.
        super(context, "temperature_records.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Builds "id INTEGER PRIMARY KEY AUTOINCREMENT, pulse TEXT, … value TEXT", so every value,
        // numbers included, is stored as text.
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + String.join(" TEXT, ", COLUMNS) + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addRecord(TemperatureRecord record) {
        ContentValues values = new ContentValues();
        String[] fields = record.fields();
        // Pairs COLUMNS[i] with fields[i]. A fields array shorter than COLUMNS throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < COLUMNS.length; i++) {
            values.put(COLUMNS[i], fields[i]);
        }
        getWritableDatabase().insert(TABLE, null, values);
    }

    /** Writes the fields the edit screen changes to the record with this id. */
    public void updateRecord(int id, ContentValues values) {
        // The id is bound as a query argument. Columns absent from values are left as they are.
        getWritableDatabase().update(TABLE, values, "id = ?", new String[]{String.valueOf(id)});
    }

    public void deleteRecord(TemperatureRecord record) {
        getWritableDatabase().delete(TABLE, "id = ?", new String[]{String.valueOf(record.getId())});
    }

    public void deleteAllRecords() {
        // Removes every row. Under AUTOINCREMENT, later inserts get ids above the old ones rather
        // than restarting.
        getWritableDatabase().delete(TABLE, null, null);
    }

    public List<TemperatureRecord> getAllRecords() {
        // Newest first relies on ids rising in insertion order, not on the stored date text.
        return query("ORDER BY id DESC", null);
    }

    public TemperatureRecord getMaxRecord() {
        // The Fahrenheit text is cast to a number, so "101.5" ranks above "98.6". Ties go to the
        // newest row, and an empty table gives the zero summary from first.
        return first(query("ORDER BY CAST(fahrenheit AS REAL) DESC, id DESC LIMIT 1", null));
    }

    public TemperatureRecord getLatestRecord() {
        return first(query("ORDER BY id DESC LIMIT 1", null));
    }

    public TemperatureRecord getMinRecord() {
        return first(query("ORDER BY CAST(fahrenheit AS REAL) ASC, id DESC LIMIT 1", null));
    }

    /** Null when there are fewer than two records. */
    public TemperatureRecord getSecondLastRecord() {
        // OFFSET 1 skips the newest row, so the result is the second newest by id.
        List<TemperatureRecord> records = query("ORDER BY id DESC LIMIT 1 OFFSET ?", new String[]{"1"});
        return records.isEmpty() ? null : records.get(0);
    }

    public TemperatureRecord getAverageRecord() {
        List<TemperatureRecord> records = getAllRecords();
        // Averages over every record. Unreadable numbers add 0 but still count in n. For 98.6 and
        // 99.0 this gives "98.8". With no records n is 1, and the result is "0.0", "0.0" and "0".
        double[] sums = sums(records);
        int n = Math.max(records.size(), 1);
        return summary(String.format(Locale.US, "%.1f", sums[0] / n),
                String.format(Locale.US, "%.1f", sums[1] / n), String.valueOf(Math.round(sums[2] / n)));
    }

    /** The average of the given records on the calendar day of date, in whole numbers. */
    public TemperatureRecord getDailyRecord(List records, Date date) {
        return averageWithin(records, start(date, Calendar.DAY_OF_MONTH), 1, Calendar.DATE);
    }

    /** The average of the given records in the calendar month of date, in whole numbers. */
    public TemperatureRecord getMonthlyRecord(List records, Date date) {
        // start moves to midnight on the 1st and averageWithin adds one month, so any date in
        // February covers 1 Feb up to 1 Mar.
        return averageWithin(records, start(date, Calendar.MONTH), 1, Calendar.MONTH);
    }

    /** The average over the 30 days up to date. */
    public TemperatureRecord getCurrentPeriodRecord(Date date) {
        return averageWithin(getAllRecords(), daysBefore(date, 30), 30, Calendar.DATE);
    }

    /** The average over the 30 days before those of getCurrentPeriodRecord. */
    public TemperatureRecord getPreviousPeriodRecord(Date date) {
        // From 30 Dec, the window runs 1 Nov up to 1 Dec 00:00 and ends exactly where the current
        // period's window begins.
        return averageWithin(getAllRecords(), daysBefore(date, 60), 30, Calendar.DATE);
    }

    private List<TemperatureRecord> query(String order, String[] args) {
        List<TemperatureRecord> records = new ArrayList<>();
        // order is pasted into the SQL text, and args fill its ? placeholders. The cursor is
        // closed by try-with-resources.
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM " + TABLE + " " + order, args)) {
            while (cursor.moveToNext()) {
                // Column 0 is the id; the others follow COLUMNS.
                String[] fields = new String[COLUMNS.length];
                for (int i = 0; i < fields.length; i++) {
                    fields[i] = cursor.getString(i + 1);
                }
                // The constructor's argument order must match COLUMNS, since position is the only
                // mapping.
                TemperatureRecord record = new TemperatureRecord(fields[0], fields[1], fields[2],
                        fields[3], fields[4], fields[5], fields[6], fields[7], fields[8], fields[9],
                        fields[10], fields[11], fields[12], fields[13], fields[14], fields[15]);
                record.setId(cursor.getInt(0));
                records.add(record);
            }
        }
        return records;
    }

    private static TemperatureRecord first(List<TemperatureRecord> records) {
        // An empty result becomes a zero summary instead of null, so getMaxRecord, getMinRecord
        // and getLatestRecord never return null.
        return records.isEmpty() ? summary("0", "0", "0") : records.get(0);
    }

    private static TemperatureRecord summary(String fahrenheit, String celsius, String value) {
        // Only Fahrenheit, Celsius and value vary. Pulse "0" and the "no" flags read as no pulse
        // and no site, and the id stays 0 because setId is never called.
        return new TemperatureRecord("0", fahrenheit, celsius, "", "", "", "", "", "", "no", "no",
                "no", "no", "no", "1", value);
    }

    private static double[] sums(List<?> records) {
        double[] sums = new double[3];
        for (Object object : records) {
            TemperatureRecord record = (TemperatureRecord) object;
            sums[0] += parse(record.getFahrenheit());
            sums[1] += parse(record.getCelsius());
            sums[2] += parse(record.getValue());
        }
        return sums;
    }

    private static double parse(String number) {
        try {
            return Double.parseDouble(number);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static Calendar start(Date date, int field) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // For a month window the day moves to the 1st first. Both kinds of window then drop the
        // time to midnight in the default time zone.
        if (field == Calendar.MONTH) calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    private static Calendar daysBefore(Date date, int days) {
        Calendar calendar = start(date, Calendar.DAY_OF_MONTH);
        // 1 − days makes the window end with the given day. For 30 Dec and 30 days, it steps back
        // 29 days to 1 Dec 00:00, and the 30-day window then runs up to 31 Dec 00:00.
        calendar.add(Calendar.DATE, 1 - days);
        return calendar;
    }

    /** Whole-number averages of the records from start up to start plus amount of field. */
    private static TemperatureRecord averageWithin(List<?> records, Calendar start, int amount, int field) {
        Date from = start.getTime();
        // This mutates the Calendar passed in. The callers always pass a fresh one from start or
        // daysBefore.
        start.add(field, amount);
        Date to = start.getTime();
        // Records whose date text fails to parse are left out of the window entirely, not counted
        // as 0.
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy hh:mm aa", Locale.US);
        List<Object> within = new ArrayList<>();
        for (Object object : records) {
            try {
                Date date = format.parse(((TemperatureRecord) object).getDateTime());
                // A half-open range: a reading exactly at from is inside, and one exactly at to is
                // outside.
                if (!date.before(from) && date.before(to)) within.add(object);
            } catch (ParseException ignored) {
            }
        }
        double[] sums = sums(within);
        // An empty window divides by 1 and yields "0" for every field. Math.round rounds half up,
        // so 98.6 and 99.0 average to 98.8 and show as "99".
        int n = Math.max(within.size(), 1);
        return summary(String.valueOf(Math.round(sums[0] / n)), String.valueOf(Math.round(sums[1] / n)),
                String.valueOf(Math.round(sums[2] / n)));
    }
}
