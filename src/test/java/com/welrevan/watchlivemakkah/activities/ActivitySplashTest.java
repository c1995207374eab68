/*
 * Robolectric tests start the launcher splash, or a Splash subclass with the ads option and ad
 * unit id swapped into its resources, and wait for it to open MainActivity and finish. Network
 * state is switched through the shadow connectivity service. The stub InterstitialAd reports a
 * load only with a non-empty unit id on a connected network, and fails at once when the id is
 * empty.
 */
package com.welrevan.watchlivemakkah.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.welrevan.watchlivemakkah.R;
import com.welrevan.watchlivemakkah.json.JsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActivitySplashTest {
    /**
     * These are static so the static Splash class can read them; they are never reset, so a value
     * set by one test carries into later tests.
     */
    private static String adsOption, adUnitId;
    private final Context context = RuntimeEnvironment.getApplication();
    private final ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

    public static class Splash extends ActivitySplash {
        @Override
        public Resources getResources() {
            Resources r = super.getResources();
            return new Resources(r.getAssets(), r.getDisplayMetrics(), r.getConfiguration()) {
                @Override
                public String getString(int id) {
                    // Only these two ids are overridden; every other string comes from the real
                    // resources.
                    return id == R.string.select_splahs_screen_ads_option ? adsOption
                            : id == R.string.admob_interstitial_id ? adUnitId : super.getString(id);
                }
            };
        }
    }

    private Activity start(Class<? extends Activity> splash) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Checks that the manifest launcher is ActivitySplash, then retargets the same launch
        // intent at the class under test.
        assertEquals(ActivitySplash.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(splash, launch.setClassName(context, splash.getName())).setup().get();
    }

    /**
     * Polls up to waits times, sleeping 50 ms and then running due main-looper tasks, so 100 waits
     * allow about 5 s; then consumes the started intent.
     */
    private static void assertOpensMain(Activity splash, int waits) throws InterruptedException {
        for (int i = 0; i < waits && shadowOf(splash).peekNextStartedActivity() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void launcherShowsAdThenMain() throws InterruptedException {
        Activity splash = start(ActivitySplash.class);
        assertEquals(context.getColor(R.color.ColorPrimaryDark), splash.getWindow().getStatusBarColor());
        // The intent is peeked before assertOpensMain consumes it, so it can still be used below
        // to start MainActivity.
        Intent next = shadowOf(splash).peekNextStartedActivity();
        // Zero waits: the ad path must already have opened MainActivity by the time setup returns.
        assertOpensMain(splash, 0);
        Robolectric.buildActivity(MainActivity.class, next).setup();
    }

    @Test
    public void noNetworkOpensMainAfterWait() throws InterruptedException {
        // With no active network the stub ad never calls back, so nothing may start until the wait
        // loop runs.
        shadowOf(manager).setActiveNetworkInfo(null);
        Activity splash = start(ActivitySplash.class);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        assertOpensMain(splash, 100);
    }

    @Test
    public void adsOffOpensMainAfterWait() throws InterruptedException {
        adsOption = "true";
        Activity splash = start(Splash.class);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        assertOpensMain(splash, 100);
        // The same option with no active network must still open MainActivity after waiting.
        shadowOf(manager).setActiveNetworkInfo(null);
        assertOpensMain(start(Splash.class), 100);
    }

    @Test
    public void failedAdLoadOpensMain() throws InterruptedException {
        adsOption = "TRUE";
        // An empty unit id makes the stub post onAdFailedToLoad, which must lead straight to
        // MainActivity.
        adUnitId = "";
        assertOpensMain(start(Splash.class), 0);
    }

    @Test
    public void networkIsAvailableOnlyWhenConnected() {
        assertTrue(JsonUtils.isNetworkAvailable(context));
        // The info stays non-null but disconnected, which must still count as unavailable.
        shadowOf(manager.getActiveNetworkInfo()).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        assertFalse(JsonUtils.isNetworkAvailable(context));
        shadowOf(manager).setActiveNetworkInfo(null);
        assertFalse(JsonUtils.isNetworkAvailable(context));
    }
}
