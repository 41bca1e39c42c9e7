/*
 * Shows a toolbar titled from the "titulo" extra, starts loading an interstitial ad and attaches
 * InterstitialAdListener to it. It also starts an InterstitialCountdown of 7000 ms that ticks
 * every 1000 ms. The listener and the countdown both receive this activity. onDestroy cancels the
 * countdown.
 */
package com.fennotia.canalplus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;

public class IntersticialView extends Activity {

    com.google.android.gms.ads.InterstitialAd interstitialAd;
    Context context = null;
    Intent nextIntent = null;
    boolean adShown = false;
    android.os.CountDownTimer countdown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intersticial);
        context = getApplicationContext();

        // getExtras returns null when the intent has no extras, so this activity needs a "titulo"
        // extra.
        Bundle extras = getIntent().getExtras();
        String title = extras.getString("titulo");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The "titulo" extra becomes the toolbar title.
        toolbar.setTitle(title);


        interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        // The ads library requires the ad unit id to be set before loadAd is called.
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        AdRequest intersticial = new AdRequest.Builder()
                .addTestDevice("89C24609E9AA839EA99EE1C2E06247A7")
                .addTestDevice("FF939169744235134777FD441D8B0B54")
                .addTestDevice("4B37D373B4B9D68693F01DBFE87B49FB")
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build();

        interstitialAd.loadAd(intersticial);

        interstitialAd.setAdListener(new InterstitialAdListener(this));
        // start returns the timer itself, which is kept so onDestroy can cancel it.
        countdown = new InterstitialCountdown(this, 7000L, 1000L).start();
    }

    @Override
    protected void onDestroy() {
        // Leaving before the countdown ends stops it, so it opens nothing afterwards.
        countdown.cancel();
        super.onDestroy();
    }



}
