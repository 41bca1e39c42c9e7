/*
 * Handles taps on a program row. The item is read from the owning CanalLoadTask's channelItems,
 * the same list the ProgramAdapter shows, so positions match. Rows whose emission id is the text
 * "null" do nothing; org.json's getString gives that text for a JSON null. Other rows open a
 * screen chosen by AppUtils.adCounter, passing the row's details as extras.
 */
package com.fennotia.canalplus;

import android.content.Intent;
import android.util.Log;
import android.view.View;

class CanalClickListener implements ItemClickListener
{
    final CanalLoadTask owner;

    CanalClickListener(CanalLoadTask owner)
    {
        this.owner = owner;
    }


    @Override
    public void onItemClick(View v, int position)
    {
        if (!((ScheduleItem) owner.channelItems.get(position)).getEmissionId()
                .equals("null"))
        {
            Intent interstitialIntent = null;
            // Above 100000 shown ads the tap goes straight to Pase. Otherwise it goes to
            // IntersticialView; with a count of 0, for example, it opens IntersticialView.
            if (AppUtils.adCounter > 100000)
            {
                Log.e("Publicidades", "" + AppUtils.adCounter);
                interstitialIntent = new Intent(owner.fragment.getActivity().getApplicationContext(), Pase.class);
            } else
            {
                Log.e("Publicidades", "" + AppUtils.adCounter);
                interstitialIntent = new Intent(owner.fragment.getActivity().getApplicationContext(), IntersticialView.class);
            }
            // "tag" and "id" both carry the emission id. "posicion" is the day index as a String,
            // such as "2".
            interstitialIntent.putExtra("tag", ((ScheduleItem) owner.channelItems.get(position)).getEmissionId());
            interstitialIntent.putExtra("id", ((ScheduleItem) owner.channelItems.get(position)).getEmissionId());
            interstitialIntent.putExtra("titulo", ((ScheduleItem) owner.channelItems.get(position)).getTitle());
            interstitialIntent.putExtra("hora", ((ScheduleItem) owner.channelItems.get(position)).getTime());
            interstitialIntent.putExtra("canal", owner.fragment.channelTag);
            interstitialIntent.putExtra("posicion", Integer.toString(owner.fragment.dayIndex));
            owner.fragment.startActivity(interstitialIntent);
        }
    }
}
