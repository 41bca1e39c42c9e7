package com.fennotia.canalplus.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.InputStream;

/**
 * Decodes a drawable named by resourceName in the background, then sets it on the ImageView on the
 * main thread.
 */
class ChannelImageTask extends AsyncTask<Void, Void, Boolean> {
    final ChannelAdapter adapter;

    private ImageView imageView;
    private Bitmap bitmap;
    private String resourceName;

    public ChannelImageTask(ChannelAdapter adapter, ImageView imageView, String resourceName) {
        this.adapter = adapter;
        this.imageView = imageView;
        this.resourceName = resourceName;
    }

    /**
     * Reads the adapter's context, so createHolder must have run first. An unknown name gives id
     * 0; openRawResource then throws, and the bitmap stays null.
     */
    protected Boolean loadImage(Void... params) {

        try{
            InputStream inputStream = adapter.context.getResources().openRawResource(adapter.context.getResources().getIdentifier(resourceName, "drawable", adapter.context.getPackageName()));
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 1 decodes at full resolution.
            options.inSampleSize = 1;
            bitmap = BitmapFactory.decodeStream(inputStream, null, options);
            inputStream.close();
        }catch(Exception e){
            e.printStackTrace();
        }
        // Always returns true, and showImage ignores it.
        return true;
    }

    protected void showImage(Boolean done) {
        // The view was bound to another row meanwhile when its tag no longer names this logo.
        if (resourceName.equals(imageView.getTag()))
            imageView.setImageBitmap(bitmap);
    }

    @Override
    protected Boolean doInBackground(Void[] params) {
        return loadImage(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        showImage(result);
    }
}
