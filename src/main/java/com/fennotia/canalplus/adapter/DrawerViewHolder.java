/*
 * Holds the title, tag and logo views of one drawer row, each found once by id in the constructor,
 * and forwards taps on the whole row to DrawerAdapter's listener with the row's current adapter
 * position. DrawerAdapter.bindHolder fills the views through the getters.
 */
package com.fennotia.canalplus.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennotia.canalplus.R;

class DrawerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    final DrawerAdapter adapter;
    TextView titleView;
    TextView tagView;
    ImageView imageView;

    public DrawerViewHolder(DrawerAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.titleView=(TextView) itemView.findViewById(R.id.textTitulo);
        this.tagView=(TextView) itemView.findViewById(R.id.tag);
        this.imageView=(ImageView) itemView.findViewById(R.id.imageCanal);
        itemView.setOnClickListener(this);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getTagView() {
        return tagView;
    }

    public ImageView getImageView() {
        return imageView;
    }

    @Override
    public void onClick(View v) {
        // The position is read at tap time, so it follows moves made since the row was bound.
        adapter.listener.onItemClick(v, getAdapterPosition());
    }
}
