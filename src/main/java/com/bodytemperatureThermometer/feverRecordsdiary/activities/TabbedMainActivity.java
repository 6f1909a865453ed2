package com.bodytemperatureThermometer.feverRecordsdiary.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bodytemperatureThermometer.feverRecordsdiary.R;

import app.records.AboutFragment;
import app.records.ResultsFragment;
import app.records.ScanFragment;

/**
 * The launcher: tabs for Scan, Records and About over one fragment container.
 */
public class TabbedMainActivity extends AppCompatActivity {

    /** The ad network the scan screen asks for after a successful scan. */
    public String adNetwork;

    private final int[] tabs = {R.id.tab_scan, R.id.tab_records, R.id.tab_about};
    private final Class<?>[] tabFragments = {ScanFragment.class, ResultsFragment.class, AboutFragment.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabbed_main);
        adNetwork = getString(R.string.ad_network);
        for (int i = 0; i < tabs.length; i++) {
            final Class<?> fragment = tabFragments[i];
            findViewById(tabs[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showFragment(fragment, false);
                }
            });
        }
        if (savedInstanceState == null) {
            showFragment(ScanFragment.class, false);
        }
    }

    /** Shows a new fragment of this class in the container, on the back stack when asked. */
    public void showFragment(Class fragmentClass, boolean addToBackStack) {
        for (int i = 0; i < tabs.length; i++) {
            findViewById(tabs[i]).setSelected(tabFragments[i] == fragmentClass);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, (Class<? extends Fragment>) fragmentClass, null);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    /** An ad is being fetched: the screen says so and takes no touches. */
    public void onAdLoading() {
        findViewById(R.id.ad_loading).setVisibility(View.VISIBLE);
    }

    /** The ad is over or none came: the scan screen is usable again. */
    public void onAdFinished() {
        findViewById(R.id.ad_loading).setVisibility(View.GONE);
    }
}
