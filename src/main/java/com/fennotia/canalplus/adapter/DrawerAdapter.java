/*
 * Backs the drawer list of channels, each row showing a Channel's title and tag and a logo that
 * DrawerImageTask loads in the background. RecyclerView's create and bind callbacks forward to
 * createHolder and bindHolder. createHolder saves the parent's Context, which DrawerImageTask
 * reads to find the drawable, so a holder must exist before any load starts. DrawerViewHolder
 * passes taps on a row to the listener field.
 */
package com.fennotia.canalplus.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fennotia.canalplus.Channel;
import com.fennotia.canalplus.ItemClickListener;
import com.fennotia.canalplus.R;

import java.util.List;

public class DrawerAdapter extends RecyclerView.Adapter {
    /**
     * Elements are cast to Channel when bound, so every element must be a Channel.
     */
    private List items;

    ItemClickListener listener;

    Context context;

    public DrawerAdapter(List items, ItemClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    public DrawerViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_drawer, parent, false);

        context = parent.getContext();



        return new DrawerViewHolder(this, view);
    }

    public void bindHolder(DrawerViewHolder holder, int position) {
        Channel item = (Channel) items.get(position);
        holder.getTitleView().setText(item.getTitle());
        holder.getTagView().setText(item.getTag());
        // One task runs per bind. The view is tagged with the row's tag, so a late bitmap from an
        // earlier row is dropped.
        holder.getImageView().setTag(item.getTag());
        new DrawerImageTask(this, holder.getImageView(), item.getTag()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null);
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns DrawerViewHolder instances.
        bindHolder((DrawerViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
