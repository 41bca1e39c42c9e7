/*
 * Holds the views of one schedule row: name, start time, genre, progress bar, enclosing card and
 * type label. The constructor finds each by id once and makes the whole row clickable.
 * ProgramAdapter.bindHolder writes to the views through the getters, and onClick hands the tapped
 * view and the row's current adapter position to the adapter's listener.
 */
package com.fennotia.canalplus.adapter;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.beardedhen.androidbootstrap.BootstrapLabel;
import com.fennotia.canalplus.R;

class ProgramViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    final ProgramAdapter adapter;
    TextView nameView;
    TextView startView;
    TextView genreView;
    ProgressBar progressBar;
    CardView cardView;
    BootstrapLabel typeLabel;

    public ProgramViewHolder(ProgramAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.nameView = (TextView) itemView.findViewById(R.id.lblNombre);
        this.startView = (TextView) itemView.findViewById(R.id.lblInicio);
        this.genreView = (TextView) itemView.findViewById(R.id.lblGenero);
        this.progressBar=(ProgressBar)itemView.findViewById(R.id.progressBar);
        // The view with id linearLayout must be a CardView in item_adapter, or this cast throws
        // ClassCastException.
        this.cardView=(CardView) itemView.findViewById(R.id.linearLayout);
        this.typeLabel=(BootstrapLabel) itemView.findViewById(R.id.labelTipo);
        itemView.setOnClickListener(this);
    }

    public TextView getNameView() {
        return nameView;
    }

    public TextView getStartView() {
        return startView;
    }

    public TextView getGenreView() {
        return genreView;
    }

    public ProgressBar getProgressBar() {
       return progressBar;
    }

    public CardView getCardView() {
        return cardView;
    }

    public BootstrapLabel getTypeLabel() {
        return typeLabel;
    }

    @Override
    public void onClick(View v) {
        // The position is read at tap time, not at bind time, so it follows moves of the row.
        adapter.listener.onItemClick(v, getAdapterPosition());
    }

}
