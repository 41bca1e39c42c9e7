/*
 * Backs a RecyclerView list of ProgramEntry rows. Each row shows the title, start and end times,
 * tag, the channel dial read from the local SQLite table canales, a progress bar, a live or
 * premiere label and a channel logo. RecyclerView's create and bind callbacks forward to
 * createHolder and bindHolder. createHolder stores the parent's Context in a field that bindHolder
 * and ChannelImageTask both read, so a holder must be created before any bind or logo load. Taps
 * reach the listener through ChannelViewHolder, and the progressVisible value given at
 * construction decides the progress bar's visibility for every row alike.
 */
package com.fennotia.canalplus.adapter;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beardedhen.androidbootstrap.BootstrapText;
import com.fennotia.canalplus.ChannelDatabaseHelper;
import com.fennotia.canalplus.ItemClickListener;
import com.fennotia.canalplus.ProgramEntry;
import com.fennotia.canalplus.R;

import java.util.List;

public class ChannelAdapter extends RecyclerView.Adapter {

    /**
     * Elements are cast to ProgramEntry in bindHolder, so any other element type fails with a
     * ClassCastException when its row is bound.
     */
    private List items;

    /**
     * Zero shows the progress bar on every row; any other value hides it on every row.
     */
    private int progressVisible;


    /**
     * Package-visible so that ChannelViewHolder.onClick can call it with the tapped row's adapter
     * position.
     */
    ItemClickListener listener;

    /**
     * Set by createHolder from the parent view and null before the first holder exists; bindHolder
     * uses it for the database helper and the label builder, and ChannelImageTask uses it to find
     * the logo resource.
     */
    Context context;

    public ChannelAdapter(List items, ItemClickListener listener,int progressVisible) {
        this.items = items;
        this.listener = listener;
        this.progressVisible = progressVisible;
    }

    public ChannelViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_temp, parent, false);

        context = parent.getContext();

        return new ChannelViewHolder(this, view);
    }

    public void bindHolder(ChannelViewHolder holder, int position) {
        ProgramEntry item = (ProgramEntry) items.get(position);
        holder.getTitleView().setText(item.getTitle());
        holder.getExtraView().setText(item.getStartTime());
        holder.getFinView().setText(item.getEndTime());
        holder.getTagView().setText(item.getTag());
        // A helper and a readable database are opened on every bind and closed again once the dial
        // query is done.
        ChannelDatabaseHelper mDbHelper = new ChannelDatabaseHelper(context);
        SQLiteDatabase db = mDbHelper.getReadableDatabase();
        // Look up the dial number of the channel by its tag
        Cursor cursor = db.rawQuery("SELECT dial FROM canales WHERE tag = ?", new String[]{String.valueOf(holder.getTagView().getText())});
        // With no matching row the dial text is cleared, so a recycled holder drops the previous
        // row's dial.
        if (cursor.moveToFirst()) {
            // The stored dial gets a "Dial " prefix, so a row holding 7 shows "Dial 7".
            holder.getDialView().setText("Dial "+cursor.getString(cursor.getColumnIndex("dial")));
        } else {
            holder.getDialView().setText("");
        }
        // Cursor and helper are closed before the progress work, so no database handle outlives
        // the bind.
        cursor.close();
        mDbHelper.close();
        // Progress is the elapsed time and max is the total length, both in milliseconds narrowed
        // to int: for a show from 20:00 to 21:00 bound at 20:15, max is 3600000 and progress
        // 900000, so the bar is a quarter full.
        int resta = (int) (item.getNowMillis() - item.getStartMillis());
        int duration = (int) (item.getEndMillis() - item.getStartMillis());
        holder.getProgressBar().setMax(duration);
        holder.getProgressBar().setProgress(resta);
        // Made visible again on every bind, because the final else below may have hidden it on an
        // earlier bind of this recycled holder.
        holder.getTypeLabel().setVisibility(View.VISIBLE);

            // The "Directo" check takes precedence over "Estreno". Each flag is the string "true".
            // A null value throws here.
            if (item.getLive().equals("true")) {
                BootstrapText icon = new BootstrapText.Builder(context)
                        .addFontAwesomeIcon("fa_video_camera")
                        .addText(" Directo")
                        .build();
                holder.getTypeLabel().setBootstrapText(icon);
                holder.getTypeLabel().setBootstrapBrand(com.beardedhen.androidbootstrap.api.defaults.DefaultBootstrapBrand.DANGER);
            } else {
                if (item.getPremiere().equals("true")) {
                    BootstrapText icon = new BootstrapText.Builder(context)
                            .addFontAwesomeIcon("fa_star")
                            .addText(" Estreno")
                            .build();
                    holder.getTypeLabel().setBootstrapText(icon);
                    holder.getTypeLabel().setBootstrapBrand(com.beardedhen.androidbootstrap.api.defaults.DefaultBootstrapBrand.SUCCESS);
                }else{
                    holder.getTypeLabel().setVisibility(View.INVISIBLE);
                }
            }

        if(progressVisible==0){
            holder.getProgressBar().setVisibility(View.VISIBLE);
        }else{
            holder.getProgressBar().setVisibility(View.INVISIBLE);
        }



        // Loads the logo off the main thread. The drawable name is the channel tag, and the view
        // is tagged with it so that a late load for an earlier row is dropped.
        holder.getChannelImage().setTag(item.getTag());
        // The thread pool executor lets logo loads for several rows run in parallel instead of one
        // after another on AsyncTask's serial executor.
        new ChannelImageTask(this, holder.getChannelImage(), item.getTag()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns ChannelViewHolder instances.
        bindHolder((ChannelViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
