package com.fennotia.canalplus;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

/**
 * Ad callbacks for IntersticialView; onAdClosed() moves on to Pase with the same extras.
 */
class InterstitialAdListener extends AdListener
{
    final IntersticialView view;

    InterstitialAdListener(IntersticialView view)
    {
        this.view = view;
    }

    @Override
    public void a()
    {
    }

    // Opens the next screen with the same extras and closes this one
    @Override
    public void onAdClosed()
    {
        view.nextIntent = new Intent(view, Pase.class);

        // Fails if the starting intent had no extras, since putExtras cannot take a null bundle.
        view.nextIntent.putExtras(view.getIntent().getExtras());
        view.startActivity(view.nextIntent);
        view.finish();
    }
}
