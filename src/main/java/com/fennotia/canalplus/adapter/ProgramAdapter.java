/*
 * Backs a schedule list of ScheduleItem rows, each showing the title, category and start time and
 * a live or premiere label. Rows whose item reports isAiring also get a progress bar and a
 * highlighted card. RecyclerView's callbacks forward to createHolder, which inflates item_adapter
 * and saves the parent's Context for the label builder, and to bindHolder, which fills a
 * ProgramViewHolder. Taps travel from ProgramViewHolder to the listener field.
 */
package com.fennotia.canalplus.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beardedhen.androidbootstrap.BootstrapText;
import com.fennotia.canalplus.ItemClickListener;
import com.fennotia.canalplus.R;
import com.fennotia.canalplus.ScheduleItem;

import java.util.List;

public class ProgramAdapter extends RecyclerView.Adapter {

    private List items;

    ItemClickListener listener;

    /**
     * Set by createHolder and read by bindHolder for BootstrapText.Builder, so no bind may happen
     * before a holder is created.
     */
    private Context context;

    private int mode;

    public ProgramAdapter(List items, ItemClickListener listener,int mode) {
        this.items = items;
        this.listener = listener;
        this.mode = mode;
    }

    public ProgramViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_adapter, parent, false);
        context = parent.getContext();

        return new ProgramViewHolder(this, view);
    }

    public void bindHolder(ProgramViewHolder holder, int position) {
        // Elements are cast to ScheduleItem, so every element must be one.
        ScheduleItem item = (ScheduleItem) items.get(position);
        holder.getNameView().setText(item.getTitle());
        holder.getGenreView().setText(item.getCategory());
        holder.getStartView().setText(item.getTime());
        // Reset to visible on each bind, because the final else below may have hidden it on an
        // earlier bind of this recycled holder.
        holder.getTypeLabel().setVisibility(View.VISIBLE);
        // As in ChannelAdapter, "Directo" beats "Estreno". Here the flags come from getLive
        // and getPremiere compared with "true".
        if(item.getLive().equals("true")){
            BootstrapText icon = new BootstrapText.Builder(context)
                    .addFontAwesomeIcon("fa_video_camera")
                    .addText(" Directo")
                    .build();
            holder.getTypeLabel().setBootstrapText(icon);
            holder.getTypeLabel().setBootstrapBrand(com.beardedhen.androidbootstrap.api.defaults.DefaultBootstrapBrand.DANGER);
        }else{
            if(item.getPremiere().equals("true")) {
                BootstrapText icon = new BootstrapText.Builder(context)
                        .addFontAwesomeIcon("fa_star")
                        .addText(" Estreno")
                        .build();
                holder.getTypeLabel().setBootstrapText(icon);
                holder.getTypeLabel().setBootstrapBrand(com.beardedhen.androidbootstrap.api.defaults.DefaultBootstrapBrand.SUCCESS);
            }
            else{
                holder.getTypeLabel().setVisibility(View.INVISIBLE);
            }
        }
        // Both branches set the bar's visibility and the card colour, so a recycled card never
        // keeps the highlight or bar of an earlier airing row.
        if(item.isAiring()){
            holder.getProgressBar().setVisibility(View.VISIBLE);
            // getDuration must hold a whole number of minutes or parseInt throws
            // NumberFormatException; "45" gives 2700000.
            int duration=Integer.parseInt(item.getDuration())*60000;
            int resta;
            int max;
            // Progress is now minus start and max is end minus start, both in milliseconds and
            // narrowed to int.
            resta=(int)(item.getNowMillis()-item.getStartMillis());
            max = (int)(item.getEndMillis()-item.getStartMillis());
            // For a show from 18:00 to 19:30 bound at 18:45, max is 5400000 and progress 2700000,
            // so the bar is half full.
            holder.getProgressBar().setMax(max);
            holder.getProgressBar().setProgress(resta);
            // Airing rows get a fixed light highlight colour; the else branch puts white back.
            holder.getCardView().setCardBackgroundColor(Color.parseColor("#BBDEFB"));
        }else{
            holder.getProgressBar().setVisibility(View.INVISIBLE);
            holder.getCardView().setCardBackgroundColor(Color.WHITE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns ProgramViewHolder instances.
        bindHolder((ProgramViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
