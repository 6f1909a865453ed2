/*
 * Shows the saved temperature readings from ReadingStore in two list views, a compact one and a
 * detail one, with only one visible at a time and the choice kept in SharedPreferences under
 * "detailview". onCreateView inflates the layout, opens the preferences, loads all records, binds
 * both adapters and wires every click handler, and onResume reloads and rebinds each time the
 * fragment returns. Tapping a row opens showRecordDialog, and long-pressing asks for confirmation
 * and then calls deleteRecord. The dialog's edit button copies the record into preferences through
 * editRecord and then starts the edit activity. Each reload replaces records and builds new
 * adapters from it, so a row position indexes into the same list both views show.
 */
package app.records;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import adapters.DetailRecordAdapter;
import adapters.RecordAdapter;
import database.ReadingStore;
import models.TemperatureRecord;

import com.bodytemperatureThermometer.feverRecordsdiary.R;
import com.bodytemperatureThermometer.feverRecordsdiary.activities.BloodpressureEditActivity;

import java.util.Objects;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ResultsFragment extends Fragment {

    public ListView listView;

    public ListView detailListView;

    public RecordAdapter recordAdapter;

    public DetailRecordAdapter detailRecordAdapter;

    TextView emptyText;

    TextView userNameText;

    LinearLayout clearDataLayout;

    LinearLayout developerLayout;

    LinearLayout shareAppLayout;

    LinearLayout rateUsLayout;

    LinearLayout privacyPolicyLayout;

    ImageView viewToggle;

    ImageView shareImage;

    /**
     * Raw list whose items are cast to TemperatureRecord on each read; it is replaced, not changed
     * in place, by every reload, so code that keeps an index across a reload points into the new
     * list.
     */
    public List records;
    LinearLayout summaryLayout;
    LinearLayout chartLayout;

    /**
     * True while the compact listView is the visible one; onCreateView sets it from the
     * "detailview" preference and the toggle icon flips it.
     */
    boolean listViewShown;

    SharedPreferences preferences;

    boolean unusedFlag;

    /**
     * False means the summary layout is showing; the open/close handler flips it on each tap, so
     * the first tap shows the chart.
     */
    boolean chartShown;

    final String pulseMonitorKey;

    final String systolicKey;

    final String diastolicKey;

    final String pulseKey;

    final String descriptionKey;

    final String bpWeightKey;

    final String arryKey;

    final String leftKey;

    final String rightKey;

    final String lyingKey;

    final String sittingKey;

    final String dateTimeKey;

    final String userIdKey;

    final String userNameKey;

    /**
     * Starts with an empty record list, the compact list marked as shown and the summary showing;
     * the views themselves are only looked up later in onCreateView.
     */
    public ResultsFragment() {
        this.records = new ArrayList();
        this.listViewShown = true;
        this.unusedFlag = false;
        this.chartShown = false;
        this.pulseMonitorKey = "pulseMonitor";
        this.systolicKey = "systolic";
        this.diastolicKey = "diastolic";
        this.pulseKey = "pulse";
        this.descriptionKey = "description";
        this.bpWeightKey = "bpweight";
        this.arryKey = "arry";
        this.leftKey = "left";
        this.rightKey = "right";
        this.lyingKey = "lying";
        this.sittingKey = "sitting";
        this.dateTimeKey = "datetime";
        this.userIdKey = "userid";
        this.userNameKey = "username";
    }

    // 3 = low, 2 = normal, 1 = fever, 0 = high fever
    public static int temperatureLevel(double fahrenheit) {
        // The same bounds as the record dialog, so 97.6 gives 3, 98.6 gives 2, 99.6 gives 1,
        // 100.0 gives 1 and 101.0 gives 0.
        return fahrenheit > 97.6d ? fahrenheit >= 99.6d ? fahrenheit >= 101.0d ? 0 : 1 : 2 : 3;
    }

    /**
     * The position i indexes records, which is also the row position in either list because both
     * adapters wrap that same list. An out-of-range i makes get throw before anything is deleted,
     * and every caller wraps this call in an empty catch. Views and emptyText come from
     * onCreateView, so this needs that to have run first.
     */
    public void deleteRecord(int i) {
        ReadingStore databaseHelper = new ReadingStore(getContext());
        databaseHelper.deleteRecord((TemperatureRecord) this.records.get(i));
        this.recordAdapter.notifyDataSetChanged();
        this.detailRecordAdapter.notifyDataSetChanged();
        // Rather than removing one item locally, the whole list is reloaded from the store and
        // fresh adapters are built over it; for example, deleting position 1 of three records
        // leaves two rows in store order.
        this.records = databaseHelper.getAllRecords();
        RecordAdapter recordAdapter = new RecordAdapter(getActivity(), this.records);
        this.recordAdapter = recordAdapter;
        this.listView.setAdapter(recordAdapter);
        DetailRecordAdapter detailRecordAdapter = new DetailRecordAdapter(getActivity(), this.records);
        this.detailRecordAdapter = detailRecordAdapter;
        this.detailListView.setAdapter(detailRecordAdapter);
        // Here the empty text is only made visible; onResume hides it again.
        if (this.records.isEmpty()) {
            this.emptyText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens a full-screen, untitled dialog for one record. The stored date-time is parsed with the
     * pattern day/month/four-digit year plus 12-hour time and AM/PM, then shown again as a date
     * with a two-digit year and a separate time.
     */
    public void showRecordDialog(final int index) {
        final TemperatureRecord record = (TemperatureRecord) this.records.get(index);
        Context context = getContext();
        Objects.requireNonNull(context);
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Light);
        DateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yy", Locale.US);
        DateFormat simpleDateFormat2 = new SimpleDateFormat("dd/MM/yyyy hh:mm aa", Locale.US);
        DateFormat simpleDateFormat3 = new SimpleDateFormat("hh:mm aa", Locale.US);

        Date datetoview = null;
        try {
            // On a parse failure datetoview stays null, and requireNonNull below then throws
            // before show(), so no dialog appears; the item click handlers swallow that exception.
            datetoview = simpleDateFormat2.parse(record.getDateTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.bodytemp_show_record);
        LinearLayout linearLayout = (LinearLayout) dialog.findViewById(R.id.bodytemp_notes_layout);
        // An empty description hides the whole notes row instead of showing a blank one.
        if (record.getDescription().isEmpty()) {
            linearLayout.setVisibility(View.GONE);
        }
        ImageView imageView = (ImageView) dialog.findViewById(R.id.bodytemp_show_record_close);
        ImageView imageView2 = (ImageView) dialog.findViewById(R.id.bodytemp_show_record_delete);
        ImageView imageView3 = (ImageView) dialog.findViewById(R.id.bodytemp_show_record_edit);
        TextView textView = (TextView) dialog.findViewById(R.id.bodytemp_show_record_date_text);
        TextView textView2 = (TextView) dialog.findViewById(R.id.bodytemp_show_record_time_text);
        TextView textView3 = (TextView) dialog.findViewById(R.id.bodytemp_show_record_fahrenheit_text);
        TextView textView4 = (TextView) dialog.findViewById(R.id.bodytemp_show_record_celsius_text);
        TextView textView5 = (TextView) dialog.findViewById(R.id.bodytemp_show_record_status_text);
        LinearLayout linearLayout2 = (LinearLayout) dialog.findViewById(R.id.bodytemp_show_record_status_layout);
        TextView textView6 = (TextView) dialog.findViewById(R.id.bodytemp_show_record_pulse_text);
        TextView textView7 = (TextView) dialog.findViewById(R.id.bodytemp_show_record_weight_text);
        TextView textView8 = (TextView) dialog.findViewById(R.id.bodytemp_show_record_right_text);
        TextView textView9 = (TextView) dialog.findViewById(R.id.bodytemp_show_record_left_text);
        TextView textView10 = (TextView) dialog.findViewById(R.id.bodytemp_show_record_notes_text);
        LinearLayout linearLayout3 = (LinearLayout) dialog.findViewById(R.id.site_layout);
        TextView textView11 = (TextView) dialog.findViewById(R.id.bodytemp_show_record_site_text);
        // Only flags exactly equal to "yes" count. Oral and ear set gives "Oral; Ear; ", and with
        // no flag set the site row is hidden.
        String obj = "";
        if (record.getOral().equals("yes")) {
            obj = obj + "Oral; ";
        }
        if (record.getArmpit().equals("yes")) {
            obj = obj + "Armpit; ";
        }
        if (record.getEar().equals("yes")) {
            obj = obj + "Ear; ";
        }

        if (obj.equals("")) {
            linearLayout3.setVisibility(View.GONE);
        } else {
            textView11.setText(obj);
        }

        Objects.requireNonNull(datetoview);
        textView.setText(simpleDateFormat.format(datetoview));
        textView2.setText(simpleDateFormat3.format(datetoview));
        textView3.setText(record.getFahrenheit() + " °F");
        textView4.setText(record.getCelsius() + " °C");
        textView10.setText(record.getDescription());
        // A pulse of "0" is taken as not recorded, so the layout's own text stays in place.
        if (!record.getPulse().equalsIgnoreCase("0")) {
            textView6.setText(record.getPulse() + "");
        }

        // Bands on the Fahrenheit string: up to 97.6 is LOW, 97.7 to 99.5 NORMAL, 99.6 to 100.9
        // Fever, and 101.0 or more high fever. For example, 100.4 shows Fever with the fever
        // background. A string that is not a number lands in the catch and shows NORMAL.
        try {
            double parseDouble = Double.parseDouble(record.getFahrenheit());

            if (parseDouble <= 97.6d) {
                textView5.setText("LOW");
                linearLayout2.setBackgroundResource(R.drawable.bodytemp_status_low);
            } else if (parseDouble >= 97.7d && parseDouble <= 99.5d) {
                textView5.setText("NORMAL");
                linearLayout2.setBackgroundResource(R.drawable.bodytemp_status_normal);
            } else if (parseDouble >= 99.6d && parseDouble <= 100.9d) {
                textView5.setText("Fever");
                linearLayout2.setBackgroundResource(R.drawable.bodytemp_status_feaver);
            } else if (parseDouble >= 101.0d) {
                textView5.setText("Hyperpyrexia(High Fever)");
                linearLayout2.setBackgroundResource(R.drawable.bodytemp_status_high_fever);
            }
        } catch (Exception unused) {
            textView5.setText("NORMAL");
            linearLayout2.setBackgroundResource(R.drawable.bodytemp_status_normal);
        }

        textView9.setText(record.getLeftValue());
        textView8.setText(record.getRightValue());

        // Weight and its unit are shown only when a weight was stored; otherwise the layout's
        // default text stays.
        if (!record.getWeight().equals("")) {
            textView7.setText(record.getWeight() + " " + record.getWeightUnit());
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Deletes by the index captured when the dialog opened. Any exception from deleteRecord is
        // swallowed, and the dialog closes either way.
        imageView2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    ResultsFragment.this.deleteRecord(index);
                } catch (Exception unused) {
                }
                dialog.dismiss();
            }
        });

        // The dialog is dismissed before editRecord starts the edit activity, so it does not stay
        // open behind the new screen.
        imageView3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
                ResultsFragment.this.editRecord(index, record);
            }
        });
        dialog.show();
    }

    /**
     * Copies the record into preferences, one separate edit and apply per key, then starts
     * BloodpressureEditActivity with the id as a String extra. Oral goes to "arry", armpit to
     * "left", ear to "lying", Fahrenheit to "systolic" and Celsius to "diastolic". Right and
     * sitting use their own flags.
     */
    public void editRecord(int i, TemperatureRecord record) {
        this.preferences.edit().putString("arry", record.getOral()).apply();
        this.preferences.edit().putString("left", record.getArmpit()).apply();
        this.preferences.edit().putString("right", record.getRightFlag()).apply();
        this.preferences.edit().putString("lying", record.getEar()).apply();
        this.preferences.edit().putString("sitting", record.getSittingFlag()).apply();
        this.preferences.edit().putString("description", record.getDescription()).apply();
        this.preferences.edit().putString("systolic", record.getFahrenheit()).apply();
        this.preferences.edit().putString("diastolic", record.getCelsius()).apply();
        // Integer.parseInt throws NumberFormatException for a pulse such as "" or "72.5". In that
        // case "bpweight", "datetime" and "id" keep their old values and the activity is not
        // started.
        this.preferences.edit().putInt("pulse", Integer.parseInt(record.getPulse())).apply();
        this.preferences.edit().putString("bpweight", record.getWeight()).apply();
        this.preferences.edit().putString("datetime", record.getDateTime()).apply();
        // The id is stored as an int in preferences but passed as a String in the intent extra.
        this.preferences.edit().putInt("id", record.getId()).apply();
        Intent editIntent = new Intent(getActivity(), BloodpressureEditActivity.class);
        editIntent.putExtra("id", String.valueOf(record.getId()));
        startActivity(editIntent);
    }

    /**
     * Reloads on every resume, so changes saved while the fragment was paused appear. Unlike
     * deleteRecord, it sets emptyText both ways, hiding it once records exist.
     */
    @Override
    public void onResume() {
        super.onResume();
        ReadingStore readingStore = new ReadingStore(getContext());
        this.records = readingStore.getAllRecords();
        this.recordAdapter = new RecordAdapter(getActivity(), this.records);
        this.listView.setAdapter(this.recordAdapter);
        this.detailRecordAdapter = new DetailRecordAdapter(getActivity(), this.records);
        this.detailListView.setAdapter(this.detailRecordAdapter);
        if (this.records.isEmpty()) {
            this.emptyText.setVisibility(View.VISIBLE);
        } else {
            this.emptyText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {

        // attachToRoot is false because the fragment returns the view and the framework adds it to
        // the container.
        View inflate = layoutInflater.inflate(R.layout.bodytemp_results_fragment, viewGroup, false);

        // This must run before any listener or editRecord touches preferences.
        this.preferences = getContext().getSharedPreferences("InterPressurehubBodyTemperaturePref", Context.MODE_PRIVATE);

        // pulse monitor options
        final ImageView imageView = (ImageView) inflate.findViewById(R.id.pulsebpm_icon);
        // The icon follows the stored "pulseMonitor" flag, which defaults to off when it has never
        // been written.
        if (this.preferences.getBoolean("pulseMonitor", false)) {
            imageView.setImageResource(R.drawable.pulse_bpm_on);
        } else {
            imageView.setImageResource(R.drawable.pulse_bpm_off);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Each tap reads the current flag from preferences rather than a field, so the
                // icon and the stored value flip together.
                if (ResultsFragment.this.preferences.getBoolean("pulseMonitor", false)) {
                    imageView.setImageResource(R.drawable.pulse_bpm_off);
                    ResultsFragment.this.preferences.edit().putBoolean("pulseMonitor", false).apply();
                } else {
                    imageView.setImageResource(R.drawable.pulse_bpm_on);
                    ResultsFragment.this.preferences.edit().putBoolean("pulseMonitor", true).apply();
                }
            }
        });
        // pulse monitor options closed

        // open or close summary and chart layout
        inflate.findViewById(R.id.summary_open_close_layout).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Shows exactly one of the chart and summary layouts, chosen by chartShown before
                // it is flipped.
                if (!ResultsFragment.this.chartShown) {
                    chartLayout.setVisibility(View.VISIBLE);
                    summaryLayout.setVisibility(View.GONE);
                } else {
                    chartLayout.setVisibility(View.GONE);
                    summaryLayout.setVisibility(View.VISIBLE);
                }
                ResultsFragment.this.chartShown = !ResultsFragment.this.chartShown;
            }
        });
        // open or close summary and chart layout ends here

        this.userNameText = (TextView) inflate.findViewById(R.id.bodytemp_username);
        this.clearDataLayout = (LinearLayout) inflate.findViewById(R.id.bodytemp_clearDataLayout);
        this.developerLayout = (LinearLayout) inflate.findViewById(R.id.bodytemp_developerLayout);
        this.shareAppLayout = (LinearLayout) inflate.findViewById(R.id.bodytemp_shareappLayout);
        this.rateUsLayout = (LinearLayout) inflate.findViewById(R.id.bodytemp_rateusLayout);
        this.privacyPolicyLayout = (LinearLayout) inflate.findViewById(R.id.bodytemp_privacyPolicyLayout);
        // The stored user name, or "Default User" when none is stored, is set and then hidden
        // straight away.
        this.userNameText.setText(this.preferences.getString("username", "Default User"));
        this.userNameText.setVisibility(View.GONE);
        this.summaryLayout = (LinearLayout) inflate.findViewById(R.id.summary_layout);
        this.chartLayout = (LinearLayout) inflate.findViewById(R.id.chart_layout);
        // This store instance is used further down to load the first set of records.
        ReadingStore readingStore = new ReadingStore(getContext());

        // toggle record history view
        this.viewToggle = (ImageView) inflate.findViewById(R.id.bodytemp_view_toggle);
        this.viewToggle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Swaps which list is visible and saves the choice under "detailview", which the
                // code below reads to restore the same list on the next onCreateView.
                if (ResultsFragment.this.listViewShown) {
                    listView.setVisibility(View.GONE);
                    detailListView.setVisibility(View.VISIBLE);
                    ResultsFragment.this.listViewShown = false;
                    ResultsFragment.this.preferences.edit().putBoolean("detailview", true).apply();
                    return;
                }

                listView.setVisibility(View.VISIBLE);
                detailListView.setVisibility(View.GONE);
                ResultsFragment.this.listViewShown = true;
                ResultsFragment.this.preferences.edit().putBoolean("detailview", false).apply();
            }
        });
        // toggle record history view closed

        // share records option
        this.shareImage = (ImageView) inflate.findViewById(R.id.bodytemp_shareImg);
        this.shareImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Builds the text from each record's toString, one per line. If any record throws,
                // the share is dropped without a message. With two records the text is a newline
                // and a space, the first record, a newline, the second record, a newline, then the
                // store link line.
                String str = "";
                for (int i = 0; i < ResultsFragment.this.records.size(); i++) {
                    try {
                        str = str + ((TemperatureRecord) ResultsFragment.this.records.get(i)).toString() + "\n";
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }

                // The shared text starts with a newline and a space.
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                Context t = ResultsFragment.this.getContext();
                Objects.requireNonNull(t);
                // The store link is built from the app's package name, so it follows the installed
                // application id.
                String str2 = "\nTry this app, You would love it: https://play.google.com/store/apps/details?id=" + t.getApplicationContext().getPackageName();
                intent.putExtra("android.intent.extra.TEXT", "\n " + str + str2);
                intent.setType("text/*");
                // Goes through a chooser titled by a string resource, so the user picks the target
                // app each time.
                ResultsFragment.this.startActivity(Intent.createChooser(intent, ResultsFragment.this.getResources().getString(R.string.infoshareMethod)));
            }
        });
        // share records option closed

        this.records = readingStore.getAllRecords();
        this.recordAdapter = new RecordAdapter(getActivity(), this.records);
        this.recordAdapter.notifyDataSetChanged();
        this.detailRecordAdapter = new DetailRecordAdapter(getActivity(), this.records);
        this.detailRecordAdapter.notifyDataSetChanged();
        this.listView = (ListView) inflate.findViewById(R.id.listView);
        this.listView.setAdapter(this.recordAdapter);
        this.detailListView = (ListView) inflate.findViewById(R.id.bodytemp_detail_list);
        this.detailListView.setAdapter(this.detailRecordAdapter);
        // Restores the saved view mode and keeps listViewShown matching the visible list, which
        // the toggle relies on.
        if (!this.preferences.getBoolean("detailview", false)) {
            this.detailListView.setVisibility(View.GONE);
            this.listView.setVisibility(View.VISIBLE);
            this.listViewShown = true;
        } else {
            this.detailListView.setVisibility(View.VISIBLE);
            this.listView.setVisibility(View.GONE);
            this.listViewShown = false;
        }
        // emptyText is looked up only here, so deleteRecord, onResume and the clear-all handler
        // depend on onCreateView having run.
        this.emptyText = (TextView) inflate.findViewById(R.id.bodytemp_emptyText);
        if (this.records.isEmpty()) {
            this.emptyText.setVisibility(View.VISIBLE);
        }

        // long click to delete records from listview item
        this.listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            // Position i is final so the confirm callback deletes the row that was pressed.
            // Returning true consumes the long press, so it is not also handled as a tap.
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int i, long j) {
                new AlertDialog.Builder(ResultsFragment.this.getActivity())
                        .setTitle("Delete entry")
                        .setMessage("Are you sure you want to delete this entry?")
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int which) {
                                try {
                                    ResultsFragment.this.deleteRecord(i);
                                } catch (Exception unused) {
                                }
                            }
                        })
                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int which) {
                                dialogInterface.cancel();
                            }
                        }).setIcon(android.R.drawable.ic_dialog_alert).show();
                return true;
            }
        });

        // view full record details by dialog
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Any exception from showRecordDialog, such as an unparsable date, is swallowed, so
            // tapping that row does nothing.
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                try {
                    ResultsFragment.this.showRecordDialog(i);
                } catch (Exception unused) {
                }
            }
        });

        // Same confirm-then-delete flow as the compact list; both lists share records, so the
        // position maps the same way.
        this.detailListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int i, long j) {
                new AlertDialog.Builder(ResultsFragment.this.getActivity())
                        .setTitle("Delete entry")
                        .setMessage("Are you sure you want to delete this entry?")
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int which) {
                                try {
                                    ResultsFragment.this.deleteRecord(i);
                                } catch (Exception unused) {
                                }
                            }
                        })
                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int which) {
                                dialogInterface.cancel();
                            }
                        }).setIcon(android.R.drawable.ic_dialog_alert).show();
                return true;
            }
        });

        // view full record details by dialog
        this.detailListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                try {
                    ResultsFragment.this.showRecordDialog(i);
                } catch (Exception unused) {
                }
            }
        });

        // Asks both lists to redraw after their adapters and listeners are set.
        this.listView.invalidate();
        this.detailListView.invalidate();

        // delete all records
        this.clearDataLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                new AlertDialog.Builder(ResultsFragment.this.getContext())
                        .setTitle("Delete All Records")
                        .setMessage("Are you sure you want to delete All records?")
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            // Deletes everything, then reloads and rebinds like deleteRecord. The
                            // reload normally comes back empty, so emptyText is made visible. The
                            // toast shows whatever the reload returns.
                            public void onClick(DialogInterface dialogInterface, int i) {
                                ReadingStore databaseHelper = new ReadingStore(ResultsFragment.this.getContext());
                                databaseHelper.deleteAllRecords();
                                ResultsFragment.this.recordAdapter.notifyDataSetChanged();
                                ResultsFragment.this.detailRecordAdapter.notifyDataSetChanged();
                                ResultsFragment.this.records = databaseHelper.getAllRecords();
                                ResultsFragment.this.recordAdapter = new RecordAdapter(ResultsFragment.this.getActivity(), ResultsFragment.this.records);
                                ResultsFragment.this.listView.setAdapter(ResultsFragment.this.recordAdapter);
                                ResultsFragment.this.detailRecordAdapter = new DetailRecordAdapter(ResultsFragment.this.getActivity(), ResultsFragment.this.records);
                                ResultsFragment.this.detailListView.setAdapter(ResultsFragment.this.detailRecordAdapter);
                                if (ResultsFragment.this.records.isEmpty()) {
                                    ResultsFragment.this.emptyText.setVisibility(View.VISIBLE);
                                }
                                Toast.makeText(ResultsFragment.this.getContext(), "All Data Erased!!", Toast.LENGTH_SHORT).show();
                            }
                        })
                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.cancel();
                            }
                        }).setIcon(android.R.drawable.ic_dialog_alert).show();
            }
        });
        // delete all records closed

        // share app layout
        this.shareAppLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                // Shares a store link built from the package name. It starts the send intent
                // directly, without a chooser, unlike the record share.
                intent.putExtra("android.intent.extra.TEXT", "Hey check out this app at: https://play.google.com/store/apps/details?id=" + ResultsFragment.this.getActivity().getApplicationContext().getPackageName());
                intent.setType("text/plain");
                ResultsFragment.this.startActivity(intent);
            }
        });
        //share app layout closed

        // developer page
        this.developerLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Opens the developer page through a VIEW intent. With no app able to handle it,
                // startActivity throws ActivityNotFoundException.
                ResultsFragment.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/developer?id=SampleDeveloper")));
            }
        });

        // rate app layout
        this.rateUsLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Opens the app's own store page, with the link built from the package name as in
                // the share handlers.
                ResultsFragment.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + ResultsFragment.this.getActivity().getApplicationContext().getPackageName())));
            }
        });
        // rate app layout closed

        // privacy policy
        this.privacyPolicyLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Opens the privacy policy page through a VIEW intent.
                ResultsFragment.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://app-policy.example/privacy-policy.html")));
            }
        });

        // Returns the inflated view with both lists bound and every handler in place.
        return inflate;
    }
}
