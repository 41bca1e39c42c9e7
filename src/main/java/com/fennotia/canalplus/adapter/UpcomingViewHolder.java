/*
 * Holds the title, date, time and logo views of one upcoming row, each looked up once by id in the
 * constructor and filled by UpcomingAdapter.bindHolder through the getters. Unlike the other
 * holders it registers no click listener on the row.
 */
package com.fennotia.canalplus.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennotia.canalplus.R;

class UpcomingViewHolder extends RecyclerView.ViewHolder {
    final UpcomingAdapter adapter;
    TextView titleView;
    TextView dateView;
    TextView timeView;
    ImageView imageView;

    public UpcomingViewHolder(UpcomingAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.titleView=(TextView) itemView.findViewById(R.id.textTitulo);
        this.dateView=(TextView) itemView.findViewById(R.id.textFecha);
        this.timeView=(TextView) itemView.findViewById(R.id.textHora);
        // UpcomingImageTask reads this view's tag to decide whether a finished bitmap still
        // belongs to it.
        this.imageView=(ImageView) itemView.findViewById(R.id.imageCanal);
    }

    public TextView getDateView() {
        return dateView;
    }

    public TextView getTimeView() {
        return timeView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public ImageView getImageView() {
        return imageView;
    }
}
