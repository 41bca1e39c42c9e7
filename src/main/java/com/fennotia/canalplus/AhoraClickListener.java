package com.fennotia.canalplus;

import android.content.Intent;
import android.view.View;

/**
 * Opens CanalActivity for the tapped channel's tag.
 */
class AhoraClickListener implements ItemClickListener
{
    final AhoraLoadTask owner;

    AhoraClickListener(AhoraLoadTask owner)
    {
        this.owner = owner;
    }


    @Override
    public void onItemClick(View v, int position)
    {

        Intent canalIntent = new Intent(owner.fragment.activity, CanalActivity.class);
        ProgramEntry currentChannel = (ProgramEntry) owner.fragment.items.get(position);
        canalIntent.putExtra("tag", currentChannel.getTag());
        owner.fragment.startActivity(canalIntent);
        // In favorites-only mode, finish the activity after opening the channel
        if (owner.fragment.onlyFavorites)
        {
            owner.fragment.activity.finish();
        }
    }

}
