/*
 * Drives IntersticialView. On each tick, once the interstitial has loaded and not yet been shown,
 * it shows it, sets adShown and increments AppUtils.adCounter. When the countdown ends and no ad
 * was shown, it opens Pase with the same extras and finishes the view. The shared adShown flag
 * blocks both a second show and the timed skip.
 */
package com.fennotia.canalplus;

import android.content.Intent;
import android.os.CountDownTimer;

class InterstitialCountdown extends CountDownTimer
{
    final IntersticialView view;

    InterstitialCountdown(IntersticialView view, long millisInFuture, long countDownInterval)
    {
        super(millisInFuture, countDownInterval);
        this.view = view;
    }

    @Override
    public void onFinish()
    {
        if (!view.adShown)
        {
            view.nextIntent = new Intent(view, Pase.class);

            view.nextIntent.putExtras(view.getIntent().getExtras());
            view.startActivity(view.nextIntent);
            view.finish();
        }
    }

    @Override
    public void onTick(long notused)
    {
        if (view.interstitialAd.isLoaded() && !view.adShown)
        {
            view.interstitialAd.show();
            view.adShown = true;
            AppUtils.adCounter++;
        }
    }
}
