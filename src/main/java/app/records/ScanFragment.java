/*
 * Runs a simulated temperature scan: holding a finger on the touch area starts a finger frame
 * animation, a repeating bounce animation and a self-reposting tick that counts up the displayed
 * digits, and lifting or dragging outside the area stops them. No value is measured. When the
 * bounce completes all five repeats, one index is drawn at random into paired Fahrenheit and
 * Celsius tables and shown. A successful scan then either loads and shows an interstitial ad or
 * goes straight on through the host activity's callbacks, and may prompt for a rating. The result
 * dialog reuses the same index to display and save a record, while sound and vibration switches
 * live in shared preferences that are read at each use.
 */
package app.records;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.bodytemperatureThermometer.feverRecordsdiary.R;
import com.bodytemperatureThermometer.feverRecordsdiary.activities.TabbedMainActivity;
import com.bodytemperatureThermometer.feverRecordsdiary.fragments.VertBar;
import com.bodytemperatureThermometer.feverRecordsdiary.util.MagicTextView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import models.TemperatureRecord;
import database.ReadingStore;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class ScanFragment extends Fragment {

    RelativeLayout rootLayout;
    ImageView resultButton, idleImage, pressedImage;
    public ImageView fingerImage, soundToggle, vibrateToggle,
            checkImage, pulseImage, scanImage;
    VertBar progressBar;
    AnimationDrawable scanAnimation;
    public TextView fahrenheitText, celsiusText, statusText;
    private TextView subtitleText, labelText, titleText;
    /**
     * Paired tables where one index selects a Celsius value and its Fahrenheit equivalent, so
     * index 2 gives 37.2 and 98.96. Keep both arrays the same length, because only
     * fahrenheitValues.length bounds the random pick.
     */
    public double[] celsiusValues = {37.0, 37.1, 37.2, 37.3, 37.4, 37.5};
    public double[] fahrenheitValues = {98.6, 98.78, 98.96, 99.14, 99.32, 99.5};
    public SharedPreferences prefs;
    private FrameLayout touchArea;
    /**
     * measuring is set on touch-down and cleared when the bounce animation ends. running is
     * cleared on lift or drag-out. The tick chain keeps reposting only while both are true.
     */
    private boolean measuring, running;
    public Rect touchBounds;
    public Handler handler;
    public Runnable tickRunnable;
    InterstitialAd interstitialAd;
    TabbedMainActivity mainActivity;
    /**
     * Reset on each touch-down and set only when a scan succeeds. When a touch ends and this is
     * still false, the display is reset to zeros.
     */
    public boolean scanComplete = false;
    /**
     * Index of the last random pick, read by the result dialog and by save. The result button that
     * opens the dialog is only made visible after this is set.
     */
    int valueIndex;
    /**
     * Counts onAnimationRepeat callbacks since the bounce started. The end handler compares it
     * with the configured five repeats.
     */
    public int repeatCount = 0;
    public int tapCount = 0;
    private int tickCount;
    boolean pulseFading = false;
    /**
     * Milliseconds between ticks, so 40 gives about 25 counter steps per second.
     */
    public long tickDelay = 40;
    public TranslateAnimation bounceAnimation;
    final String prefsName = "temPrefs";
    private final String modeName = "Simulation";

    // Advances the simulated reading while the finger stays on the sensor.
    public void tick() {
        // Each pass bumps the counter, sets the bar to 10 plus the count, shows the count padded
        // to three digits (count 7 shows "007 ") and schedules itself again. The first pass that
        // finds either flag false resets the count and removes any pending post, which ends the
        // chain.
        if (running && measuring) {
            tickCount++;
            progressBar.setProgress(10 + tickCount);
            fahrenheitText.setText(String.format(Locale.US, "%03d", tickCount) + " ");
            celsiusText.setText(String.format(Locale.US, "%03d", tickCount) + " ");
            handler.postDelayed(tickRunnable, tickDelay);
            // The pulse image's alpha swings in steps of 0.15. From 1.0 it falls through 0.85,
            // 0.70, 0.55, 0.40 and 0.25, turns because 0.25 is at or below 0.31, then rises until
            // it reaches at least 0.99.
            if (pulseFading) {
                pulseImage.setAlpha(pulseImage.getAlpha() + 0.15f);
                if (pulseImage.getAlpha() >= 0.99f)
                    pulseFading = false;
            } else {
                pulseImage.setAlpha(pulseImage.getAlpha() - 0.15f);
                if (pulseImage.getAlpha() <= 0.31f)
                    pulseFading = true;
            }
        } else {
            tickCount = 0;
            handler.removeCallbacks(tickRunnable);
        }
    }

    /**
     * Tells the host that loading has begun, then requests an interstitial and shows it as soon as
     * it loads instead of keeping it. A load failure, a show failure and a dismissal each end in
     * openNextScreen, so the host hears that the ad step finished on each of those paths.
     */
    public void showInterstitialAd() {
        startAdLoading();
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(mainActivity, mainActivity.getResources().getString(R.string.interstitial_ad_unit), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                ScanFragment.this.interstitialAd = ad;
                ScanFragment.this.interstitialAd.setFullScreenContentCallback(new com.google.android.gms.ads.FullScreenContentCallback() {
                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        openNextScreen();
                        ScanFragment.this.interstitialAd = null;
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {

                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        ScanFragment.this.interstitialAd = null;
                        openNextScreen();
                    }
                });
                ScanFragment.this.interstitialAd.show(ScanFragment.this.mainActivity);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                ScanFragment.this.openNextScreen();
            }
        });
    }

    /**
     * Hands control back to the host. It is also the path taken when ads are not in use or an
     * exception occurs.
     */
    void openNextScreen() {
        mainActivity.onAdFinished();
    }

    void startAdLoading() {
        mainActivity.onAdLoading();
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // The fragment must be attached to a TabbedMainActivity, otherwise this cast throws. The
        // reference is used for ads, navigation and the ad-network setting.
        mainActivity = (TabbedMainActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle icicle) {


        View v = inflater.inflate(R.layout.scan, container, false);
        rootLayout = (RelativeLayout) v.findViewById(R.id.scan_layout);

        resultButton = v.findViewById(R.id.showResult);
        // Stays hidden until a scan succeeds, so the dialog always has a chosen index to show.
        resultButton.setVisibility(View.INVISIBLE);
        resultButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showResultDialog();
            }
        });

        fingerImage = v.findViewById(R.id.handImg);
        idleImage = v.findViewById(R.id.idle);
        pressedImage = v.findViewById(R.id.pressed);
        Context context = getActivity();
        // The same preferences file holds the sound and vibrate switches and the rating counter.
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        touchArea = v.findViewById(R.id.touchArea);
        scanImage = v.findViewById(R.id.scanImg);

        checkImage = v.findViewById(R.id.circle);
        progressBar = v.findViewById(R.id.vertProgressbar);
        pulseImage = v.findViewById(R.id.bpm);

        // Starts at 10 to match the offset that tick adds to its counter.
        progressBar.setProgress(10);

        touchArea.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                int action = event.getAction();
                // Touch-down clears the previous result, records the area's bounds, starts the
                // finger frames, the bounce and the tick chain. Returning true keeps the gesture's
                // later events coming to this listener.
                if (action == MotionEvent.ACTION_DOWN) {
                    idleImage.setVisibility(View.GONE);
                    pressedImage.setVisibility(View.VISIBLE);
                    scanComplete = false;
                    // Bounds are stored in parent coordinates. The move check below adds the
                    // view's left and top to the event's local coordinates so both sides use the
                    // same space.
                    touchBounds = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
                    fingerImage.setBackgroundResource(R.drawable.fingerspin);
                    scanAnimation = (AnimationDrawable) fingerImage.getBackground();
                    scanAnimation.start();
                    statusText.setText(getString(R.string.please_keep_finger));
                    resultButton.setVisibility(View.INVISIBLE);
                    running = true;
                    scanImage.setVisibility(View.VISIBLE);
                    playMeasureAnimation(scanImage);
                    tickCount = 0;
                    measuring = true;
                    handler.postDelayed(tickRunnable, tickDelay);
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    tapCount++;
                    idleImage.setVisibility(View.VISIBLE);
                    pressedImage.setVisibility(View.GONE);
                    scanAnimation.stop();
                    fingerImage.setBackgroundResource(R.drawable.handimg);
                    running = false;
                    scanImage.clearAnimation();
                    bounceAnimation.cancel();
                    // After a failed or cut-short scan, the status asks to try again and both
                    // readouts show "00". After a success, the chosen reading is left on screen.
                    if (!scanComplete) {
                        statusText.setText(getString(R.string.scanttryag));
                        fahrenheitText.setText(String.format(Locale.US, "%02d", 0));
                        celsiusText.setText(String.format(Locale.US, "%02d", 0));
                    }
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    // Leaving the touch area aborts the scan like lifting the finger.
                    if (touchBounds.contains(view.getLeft() + (int) event.getX(), view.getTop() + (int) event.getY())) {
                        // Movement inside the recorded bounds changes nothing and is not consumed.
                        return false;
                    } else {
                        idleImage.setVisibility(View.VISIBLE);
                        pressedImage.setVisibility(View.GONE);
                        scanAnimation.stop();
                        fingerImage.setBackgroundResource(R.drawable.handimg);
                        running = false;
                        scanImage.clearAnimation();
                        bounceAnimation.cancel();
                        if (!scanComplete) {
                            statusText.setText(getString(R.string.scanttryag));
                            fahrenheitText.setText(String.format(Locale.US, "%02d", 0));
                            celsiusText.setText(String.format(Locale.US, "%02d", 0));
                        }
                        return true;
                    }
                }
                return false;
            }
        });

        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "t2.ttf");
        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "t1.ttf");

        // The layout must hold a MagicTextView at this id, otherwise the cast fails.
        fahrenheitText = (MagicTextView) v.findViewById(R.id.fahrenheit);
        fahrenheitText.setTypeface(typeface);
        celsiusText = (TextView) v.findViewById(R.id.celsius);
        celsiusText.setTypeface(typeface);
        subtitleText = (TextView) v.findViewById(R.id.subtitle);
        subtitleText.setTypeface(typeface);
        labelText = (TextView) v.findViewById(R.id.label);
        labelText.setTypeface(typeface);
        statusText = (TextView) v.findViewById(R.id.statusText);
        statusText.setTypeface(tf);
        titleText = (TextView) v.findViewById(R.id.titleText);
        titleText.setTypeface(tf);

        // Created during onCreateView on the main thread, so every tick and its view updates run
        // on that thread.
        handler = new Handler();
        tickRunnable = new Runnable() {
            @Override
            public void run() {
                tick();
            }
        };

        soundToggle = v.findViewById(R.id.soundToggle);
        vibrateToggle = v.findViewById(R.id.vibrateToggle);
        final ImageView soundImage = v.findViewById(R.id.speaker);
        final ImageView vibrateImage = v.findViewById(R.id.vibrate);

        // Flips the stored flag, which is treated as on when absent, and swaps the icons. apply
        // writes the change in the background, and later reads in this process see the new value.
        soundToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (prefs.getBoolean("sound", true)) {
                    soundToggle.setImageResource(R.drawable.off);
                    soundImage.setImageResource(R.drawable.soundoff);
                    prefs.edit().putBoolean("sound", false).apply();
                } else {
                    soundToggle.setImageResource(R.drawable.on);
                    prefs.edit().putBoolean("sound", true).apply();
                    soundImage.setImageResource(R.drawable.speaker);
                }
            }
        });
        vibrateToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (prefs.getBoolean("vibrate", true)) {
                    vibrateToggle.setImageResource(R.drawable.off);
                    prefs.edit().putBoolean("vibrate", false).apply();
                    vibrateImage.setImageResource(R.drawable.vibrate);
                } else {
                    vibrateToggle.setImageResource(R.drawable.on);
                    prefs.edit().putBoolean("vibrate", true).apply();
                    vibrateImage.setImageResource(R.drawable.vibratevibrate);
                }
            }
        });

        // The initial icons follow the stored flags, using the same mapping the click handlers
        // apply, so a missing key shows as on.
        if (prefs.getBoolean("sound", true)) {
            soundToggle.setImageResource(R.drawable.on);
            soundImage.setImageResource(R.drawable.speaker);
        } else {
            soundToggle.setImageResource(R.drawable.off);
            soundImage.setImageResource(R.drawable.soundoff);
        }
        if (prefs.getBoolean("vibrate", true)) {
            vibrateToggle.setImageResource(R.drawable.on);
            vibrateImage.setImageResource(R.drawable.vibratevibrate);
        } else {
            vibrateToggle.setImageResource(R.drawable.off);
            vibrateImage.setImageResource(R.drawable.vibrate);
        }

        return v;
    }

    /**
     * Does nothing when sound is off. Otherwise each call creates its own player for the given raw
     * resource, and the completion listener releases that player once playback ends.
     */
    public void playSound(int sound) {
        if (!prefs.getBoolean("sound", true)) return;

        MediaPlayer mp = MediaPlayer.create(this.getActivity().getBaseContext(), sound);
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        mp.setLooping(false);
        mp.setVolume(1.0f, 1.0f);
        mp.start();
    }


    /**
     * Builds a vertical bounce of 800 ms per pass that reverses and repeats five times, six passes
     * in all or about 4.8 s. Each start and each repeat vibrates, if enabled, and plays a cue.
     */
    public void playMeasureAnimation(final ImageView target) {
        final Vibrator vibrator;
        vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        // The upper end is half the touch area's height minus 30 pixels. A 400-pixel area gives
        // moveY 170, so the image travels from 90 px below its place to 170 px above it.
        int moveY = (touchArea.getHeight() / 2) - 30;
        bounceAnimation = new TranslateAnimation(0, 0f, 90, -moveY);
        bounceAnimation.setDuration(800);
        bounceAnimation.setRepeatMode(Animation.REVERSE);
        bounceAnimation.setRepeatCount(5);
        // Vibrator pattern: wait 10 ms, vibrate 500 ms, pause 100 ms, vibrate 500 ms. The -1
        // passed below plays it once without repeating.
        final long[] pattern = {10, 500, 100, 500};
        bounceAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (prefs.getBoolean("vibrate", true)) {
                    vibrator.vibrate(pattern, -1);
                }
                playSound(R.raw.animmedium2);
                checkImage.setVisibility(View.VISIBLE);
                // Reset at the start of each bounce so repeats from an earlier scan do not count.
                repeatCount = 0;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Runs on every finish of the bounce, and the moving image is hidden either way.
                target.setVisibility(View.GONE);
                checkImage.setVisibility(View.VISIBLE);
                // The scan only succeeds when every repeat ran without being cancelled.
                if (repeatCount < 5) {
                    playSound(R.raw.alphaanim);
                } else {
                    // The reading is a random entry from the tables. Both readouts and the later
                    // dialog use this same index.
                    Random random = new Random();
                    valueIndex = random.nextInt(fahrenheitValues.length);
                    fahrenheitText.setText(String.format(Locale.US, "%.1f", fahrenheitValues[valueIndex]) + " ");
                    celsiusText.setText(String.format(Locale.US, "%.1f", celsiusValues[valueIndex]) + " ");
                    scanComplete = true;
                    statusText.setText("Scan Successful ...!");
                    pulseImage.setAlpha(1f);
                    progressBar.setProgress(100);
                    resultButton.setVisibility(View.VISIBLE);
                    playSound(R.raw.scancomplete);
                    // The ad step, or the direct hand-off to the host, starts right after the
                    // success sounds are queued.
                    showAdIfEnabled();

                    // Ask for a rating after the second successful scan.
                    if (prefs.getInt("likeus", 0) == 0) {
                        prefs.edit().putInt("likeus", 1).apply();
                    } else if (prefs.getInt("likeus", 0) == 1) {
                        prefs.edit().putInt("likeus", 2).apply();
                        showRateDialog();
                    }
                    // The finger frames are stopped here too, because the finger may still be down
                    // when the scan completes.
                    scanAnimation.stop();
                    fingerImage.setBackgroundResource(R.drawable.handimg);
                }
                // Clearing measuring makes the next tick end the counter chain whether or not the
                // scan succeeded.
                measuring = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                if (prefs.getBoolean("vibrate", true)) {
                    vibrator.vibrate(pattern, -1);
                }
                // Each completed pass adds one, so only a bounce that reaches its fifth repeat
                // counts as a success.
                repeatCount++;
                playSound(R.raw.animslow);
            }
        });
        target.startAnimation(bounceAnimation);
    }

    /**
     * Compares the host's ad-network setting without regard to case. Any exception, including one
     * from a null setting, falls back to openNextScreen, so the host is still told that the ad
     * step is over.
     */
    private void showAdIfEnabled() {
        try {
            if (mainActivity.adNetwork.equalsIgnoreCase("admob"))
                showInterstitialAd();
            else
                openNextScreen();
        } catch (Exception e) {
            openNextScreen();
        }
    }

    /**
     * Builds a cancelable two-button prompt. The button labelled as rating opens the app's store
     * page by package name through the store scheme, and falls back to the store's web page when
     * no activity handles that scheme.
     */
    public void showRateDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        // Window features must be requested before the dialog is shown, which is why this comes
        // first.
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setCancelable(true);

        alertDialog.setTitle(getString(R.string.doyoulike));
        alertDialog.setMessage(getString(R.string.ratemsg));

        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.rateus), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                final String packageName = getActivity().getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse
                            ("http://play.google.com/store/apps/details?id=" + packageName)));
                }
            }
        });
        // "Remind me" only cancels the dialog. The counter is already 2, so this code does not
        // show the prompt again.
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.remindme), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.cancel();
            }
        });

        alertDialog.show();
    }

    /**
     * Fills a custom dialog with the current date, the current time and the reading at valueIndex.
     * Pulse and notes are shown as dashes.
     */
    void showResultDialog() {

        final Dialog dialog = new Dialog(getContext());
        dialog.setContentView(R.layout.dialog);

        ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
        // A transparent window background lets the custom layout's own shape show without the
        // default frame.
        dialog.getWindow().setBackgroundDrawable(colorDrawable);

        TextView saveText = (TextView) dialog.findViewById(R.id.btnsave);
        TextView cancelText = (TextView) dialog.findViewById(R.id.btncancel);
        TextView dateText = (TextView) dialog.findViewById(R.id.txtdate);
        dateText.setTextSize(12);
        TextView timeText = (TextView) dialog.findViewById(R.id.txttime);
        timeText.setTextSize(12);
        TextView fahrenheitResult = (TextView) dialog.findViewById(R.id.fresult);
        TextView celsiusResult = (TextView) dialog.findViewById(R.id.cresult);
        TextView pulseText = (TextView) dialog.findViewById(R.id.pvalue);
        TextView notesText = (TextView) dialog.findViewById(R.id.noteedit);
        DateFormat dateFormat = new SimpleDateFormat("EEEE, dd MMM yyyy", Locale.US);
        SimpleDateFormat dateTimeFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm aa", Locale.US);
        DateFormat timeformat = new SimpleDateFormat("hh:mm aa", Locale.US);
        Date date = null;
        try {
            // Formatting and then parsing with a minute-precision pattern drops seconds, so
            // 14:05:37 becomes 14:05:00 before the date and time are displayed.
            date = dateTimeFormat.parse(dateTimeFormat.format(new Date()));
        } catch (ParseException e1) {
            e1.printStackTrace();
        }

        dateText.setText(dateFormat.format(date));
        timeText.setText(timeformat.format(date));
        // Plain concatenation prints the double as stored, such as "98.78 °F", while save rounds
        // it with %.1f to "98.8", so the shown and stored texts can differ.
        fahrenheitResult.setText(fahrenheitValues[valueIndex] + " °F");
        celsiusResult.setText(celsiusValues[valueIndex] + " °C");
        pulseText.setText("-");
        notesText.setText("-");

        // Save dismisses the dialog, stores the reading with a fresh timestamp taken at the moment
        // of the click and switches the host to the results screen.
        saveText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Context context = getContext();
                ReadingStore readingStore = new ReadingStore(context);
                dialog.dismiss();

                Locale locale = Locale.US;
                String fstring = String.format(locale, "%.1f", fahrenheitValues[valueIndex]);
                String cstring = String.format(locale, "%.1f", celsiusValues[valueIndex]);
                String datestring = dateTimeFormat.format(new Date());
                // Only the two formatted temperatures and the date string vary here. Every other
                // argument is a fixed literal.
                readingStore.addRecord(new TemperatureRecord("0", fstring, cstring, datestring, "", "", "", "", "", "no", "no", "no", "no", "no", "1", "1"));
                mainActivity.showFragment(ResultsFragment.class, false);
            }
        });

        // Cancel closes the dialog without storing anything. The on-screen reading stays, and the
        // result button remains visible.
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

}
