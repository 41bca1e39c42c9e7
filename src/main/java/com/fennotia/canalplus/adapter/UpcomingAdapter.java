package com.fennotia.canalplus.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fennotia.canalplus.ChannelInfo;
import com.fennotia.canalplus.R;

import java.util.List;

/**
 * Upcoming-items list with no click handling. Each row shows a showing's title, time, day and
 * channel logo.
 */
public class UpcomingAdapter extends RecyclerView.Adapter {
    private List items;

    Context context;

    public UpcomingAdapter(List items) {
        this.items = items;

    }

    public UpcomingViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_adapter_proximas, parent, false);

        // The context is set on inflation, and UpcomingImageTask depends on it being non-null.
        context = parent.getContext();



        return new UpcomingViewHolder(this, view);
    }

    public void bindHolder(UpcomingViewHolder holder, int position) {
        ChannelInfo item = (ChannelInfo) items.get(position);
        holder.getTitleView().setText(item.getTitle());
        holder.getTimeView().setText(item.getTime());
        holder.getDateView().setText(item.getDay());
        // The logo drawable name is item.getTag(). The view is tagged with it, so a late bitmap
        // from an earlier row is dropped.
        holder.getImageView().setTag(item.getTag());
        new UpcomingImageTask(this, holder.getImageView(), item.getTag()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null);
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((UpcomingViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
