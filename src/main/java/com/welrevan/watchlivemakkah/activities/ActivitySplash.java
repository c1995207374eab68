/*
 * Launch screen that shows briefly and then hands control to MainActivity. If the ad option string
 * resource equals "TRUE", it loads an interstitial ad and shows it once loaded. Closing the ad or
 * a failed load then opens the main screen. A background timer also waits about three seconds and
 * opens the main screen only when there is no network, since the ad callbacks may never arrive
 * then. With the option off, the timer alone opens the main screen after the wait.
 */
package com.welrevan.watchlivemakkah.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.welrevan.watchlivemakkah.R;
import com.welrevan.watchlivemakkah.json.JsonUtils;

public class ActivitySplash extends AppCompatActivity {
    /**
     * Created only in the ad branch of onCreate, so it stays null when ads are disabled.
     */
    private InterstitialAd mInterstitial;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this precedes
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Status bar coloring needs API 21 or later, so older devices keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
// add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
// finally change the color
            window.setStatusBarColor(getResources().getColor(R.color.ColorPrimaryDark));
        }

        // The match is exact and case-sensitive, so a value such as "true" takes the no-ad branch.
        if (getResources().getString(R.string.select_splahs_screen_ads_option).equals("TRUE")) {
            mInterstitial = new InterstitialAd(this);
            mInterstitial.setAdUnitId(getResources().getString(R.string.admob_interstitial_id));
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitial.loadAd(adRequest);

            mInterstitial.setAdListener(new AdListener() {

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // The load callback is checked again before showing, so show is only called on
                    // a ready ad.
                    if (mInterstitial.isLoaded()) {
                        mInterstitial.show();
                    }

                }

                @Override
                public void onAdClosed() {

                    // Finishing the splash keeps the back button from returning to it.
                    Intent it = new Intent(ActivitySplash.this , MainActivity.class);
                    startActivity(it);
                    finish();

                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // A failed load takes the same path as a closed ad, so the user still reaches
                    // the main screen.
                    Intent it = new Intent(ActivitySplash.this , MainActivity.class);
                    startActivity(it);
                    finish();


                }

            });
            // Start a background thread that sleeps for a while; without a network
            // the ad listener never fires, so move on to the main screen here
            Thread mPromoTimerThread = new Thread() {
                @Override
                public void run() {
                    int waited = 0;
                    try {
                        // Thirty sleeps of 100 ms make a wait of about 3000 ms.
                        while (waited < 3000) {
                            sleep(100);
                            waited += 100;
                        }
                    } catch (InterruptedException ignored) {
                    } finally {

                        // Runs in finally, so an interrupted wait still reaches this check; when
                        // online, navigation is left to the ad listener.
                        if(!JsonUtils.isNetworkAvailable(ActivitySplash.this)) {
                            Intent it = new Intent(ActivitySplash.this, MainActivity.class);
                            startActivity(it);
                            finish();
                        }
                    }
                }
            };
            mPromoTimerThread.start();

        }else{

            // Without ads, the timer is the only route off the splash screen.
            Thread mPromoTimerThread = new Thread() {
                @Override
                public void run() {
                    int waited = 0;

                    try {
                        while (waited < 3000) {
                            sleep(100);
                            waited += 100;
                        }
                    } catch (InterruptedException ignored) {
                    } finally {
                        // Either branch opens MainActivity after the wait, whatever the network
                        // state.
                        if(JsonUtils.isNetworkAvailable(ActivitySplash.this)) {
                            Intent it = new Intent(ActivitySplash.this, MainActivity.class);
                            startActivity(it);
                            finish();
                        }else {

                            Intent it = new Intent(ActivitySplash.this, MainActivity.class);
                            startActivity(it);
                            finish();
                        }

                    }
                }
            };
            mPromoTimerThread.start();

        }


    }
}
