/*
 * Holds the views of one program row and sends taps back to the adapter. The constructor looks up
 * each child view once by id and registers itself as the click listener of the whole row.
 * ChannelAdapter.bindHolder then fills the views through the getters on each bind, and onClick
 * hands the tapped view and the row's current adapter position to the adapter's listener.
 */
package com.fennotia.canalplus.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.beardedhen.androidbootstrap.BootstrapLabel;
import com.fennotia.canalplus.R;

class ChannelViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    final ChannelAdapter adapter;
    TextView titleView;
    TextView extraView;
    TextView tagView;
    TextView finView;
    TextView dialView;
    ImageView channelImage;
    BootstrapLabel typeLabel;
    ProgressBar progressBar;


    public ChannelViewHolder(ChannelAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.titleView = (TextView) itemView.findViewById(R.id.textTituloPrincipal);
        this.extraView = (TextView) itemView.findViewById(R.id.textExtra);
        this.channelImage = (ImageView) itemView.findViewById(R.id.imageCanalPrincipal);
        this.tagView = (TextView) itemView.findViewById(R.id.tagPrincipal);
        this.finView = (TextView) itemView.findViewById(R.id.textFin);
        this.progressBar = (ProgressBar) itemView.findViewById(R.id.progressBarPrincipal);
        this.dialView = (TextView) itemView.findViewById(R.id.txtDial);
        this.typeLabel = (BootstrapLabel) itemView.findViewById(R.id.labelTipo);
        // The whole row receives the tap, not any single child view.
        itemView.setOnClickListener(this);

    }

    public TextView getExtraView() {
        return extraView;
    }

    public TextView getTagView() {
        return tagView;
    }

    public TextView getFinView() {
        return finView;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public TextView getDialView() {
        return dialView;
    }

    public BootstrapLabel getTypeLabel() {
        return typeLabel;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public ImageView getChannelImage() {
        return channelImage;
    }

    @Override
    public void onClick(View v) {
        // getAdapterPosition is read at tap time, so it follows moves made after the bind; while a
        // layout update is pending it returns RecyclerView.NO_POSITION.
        adapter.listener.onItemClick(v, getAdapterPosition());
    }
}
