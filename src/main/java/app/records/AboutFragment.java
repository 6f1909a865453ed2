/*
 * Shows a fixed, HTML-formatted description of the app's features in one text view. onCreateView
 * inflates the about layout, finds the text view and renders the same markup through
 * Html.fromHtml. It uses the overload that takes a mode flag on API 24 and newer, and the
 * one-argument form below that. Nothing is loaded or stored, and the text is built again each time
 * the view is created.
 */
package app.records;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bodytemperatureThermometer.feverRecordsdiary.R;

public class AboutFragment extends Fragment {

    /**
     * Set from the inflated layout in each onCreateView call, so it always points at the text view
     * of the latest inflation.
     */
    TextView infoText;

    /**
     * Adds nothing beyond the superclass; all view setup happens in onCreateView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself, and a view that already has a parent cannot be added again.
        View view = inflater.inflate(R.layout.about_layout, container, false);

        // The layout's text view with id cap carries the whole about text; if the layout lacks
        // that id, findViewById returns null and the setText calls below throw.
        infoText = view.findViewById(R.id.cap);
        // Html.fromHtml(String, int) exists only from API 24, so this check keeps older devices on
        // the one-argument overload. FROM_HTML_MODE_COMPACT puts a single line break between block
        // elements such as paragraphs and list items, while the older form spaces them like the
        // legacy mode, so spacing can differ slightly between the two branches.
        if (Build.VERSION.SDK_INT >= 24) {
            // The &nbsp; runs indent each paragraph and list item. Plain leading spaces would
            // collapse when the HTML is rendered.
            infoText.setText(Html.fromHtml("<p>" +
                            "   &nbsp;&nbsp;&nbsp;Body Temperature Records application is exclusively designed for users who are health conscious people. " +
                            "Save Body Temperature Values and records in both Fahrenheit and Celsius units. Add Tags with history, add notes with small description." +
                            " The user can read entered values in different formats and views. " +
                            "Save the history anytime and view the records anytime you want, " +
                            "get the best summarized view. Share records and reports with your doctors and " +
                            "get the best medical help from doctors, Body Temperature Info has amazing options" +
                            " where user can setup profile and enter all the necessary details.</p><br><br> " +
                            "<p>   &nbsp;&nbsp;&nbsp;Add weights, height and date of birth and calculate BMI for your convenience. " +
                            "Read all the provided info and fever to prevent yourself from fever. " +
                            "User can enter records in Fahrenheit and Celsius unit, " +
                            "The user can really explore the info and guidelines section with a complete and detailed interface where user can view graphs pie " +
                            "charts and stats based charts. The user can view, edit and share records." +
                            "</p><br><br><b>Some Highlighting Features of this Application:</b>" +
                            "        <ul><li>  &nbsp;&nbsp;Save Values and Records in Celsius and Fahrenheit.</li><li>  &nbsp;&nbsp;View Saved Records in Different Views.</li><li>  " +
                            "&nbsp;&nbsp;Read info and Guidelines.</li><li>  &nbsp;&nbsp;Obtains Stats Charts and Graphs.</li><li>  " +
                            "&nbsp;&nbsp;Share Records and View Reports.</li><li>  &nbsp;&nbsp;Setup Profile Add Weight, Height and Date of Birth.</li>" +
                            "<li>  &nbsp;&nbsp;Setup Reminders and Modify other Options.</li></ul>", Html.FROM_HTML_MODE_COMPACT));
        } else {
            // Uses the same markup as the API 24 branch, so any wording change has to be made in
            // both strings or older devices will show different text.
            infoText.setText(Html.fromHtml("<p>" +
                    "   &nbsp;&nbsp;&nbsp;Body Temperature Records application is exclusively designed for users who are health conscious people. " +
                    "Save Body Temperature Values and records in both Fahrenheit and Celsius units. Add Tags with history, add notes with small description." +
                    " The user can read entered values in different formats and views. " +
                    "Save the history anytime and view the records anytime you want, " +
                    "get the best summarized view. Share records and reports with your doctors and " +
                    "get the best medical help from doctors, Body Temperature Info has amazing options" +
                    " where user can setup profile and enter all the necessary details.</p><br><br> " +
                    "<p>   &nbsp;&nbsp;&nbsp;Add weights, height and date of birth and calculate BMI for your convenience. " +
                    "Read all the provided info and fever to prevent yourself from fever. " +
                    "User can enter records in Fahrenheit and Celsius unit, " +
                    "The user can really explore the info and guidelines section with a complete and detailed interface where user can view graphs pie " +
                    "charts and stats based charts. The user can view, edit and share records." +
                    "</p><br><br><b>Some Highlighting Features of this Application:</b>" +
                    "        <ul><li>  &nbsp;&nbsp;Save Values and Records in Celsius and Fahrenheit.</li><li>  &nbsp;&nbsp;View Saved Records in Different Views.</li><li>  " +
                    "&nbsp;&nbsp;Read info and Guidelines.</li><li>  &nbsp;&nbsp;Obtains Stats Charts and Graphs.</li><li>  " +
                    "&nbsp;&nbsp;Share Records and View Reports.</li><li>  &nbsp;&nbsp;Setup Profile Add Weight, Height and Date of Birth.</li>" +
                    "<li>  &nbsp;&nbsp;Setup Reminders and Modify other Options.</li></ul>"));
        }

        // The text is already set here, so the returned view needs no further setup once the
        // fragment attaches it.
        return view;
    }
}
