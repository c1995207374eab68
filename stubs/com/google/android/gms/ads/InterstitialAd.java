// Stand-in for the mobile ads SDK's InterstitialAd; no ad service is reached.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String adUnitId = "";
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Sends no request; when offline it posts no callback at all, where the SDK reports a failure.
     */
    public void loadAd(AdRequest request) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        if (adUnitId.isEmpty()) {
            handler.post(() -> listener.onAdFailedToLoad(1)); // 1: invalid request
        } else if (network != null && network.isConnected()) {
            handler.post(() -> {
                loaded = true;
                listener.onAdLoaded();
            });
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Displays nothing and posts onAdClosed at once.
     */
    public void show() {
        loaded = false;
        handler.post(listener::onAdClosed);
    }
}
