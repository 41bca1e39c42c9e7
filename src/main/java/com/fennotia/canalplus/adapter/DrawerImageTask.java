/*
 * Decodes the drawable named by the row's tag into a bitmap on a pool thread and shows it on the
 * main thread. doInBackground forwards to loadImage and onPostExecute to showImage, and the bitmap
 * field carries the result from one thread to the other. showImage applies the bitmap only if the
 * image view still carries this task's name as its tag.
 */
package com.fennotia.canalplus.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.InputStream;

/**
 * Same loader as ChannelImageTask: failures are caught and printed.
 */
class DrawerImageTask extends AsyncTask<Void, Void, Boolean> {
    final DrawerAdapter adapter;
    private ImageView imageView;
    private Bitmap bitmap;
    private String resourceName;

    public DrawerImageTask(DrawerAdapter adapter, ImageView imageView, String resourceName) {
        this.adapter = adapter;
        this.imageView = imageView;
        this.resourceName = resourceName;
    }

    /**
     * The name is resolved to a drawable id through the adapter's Context, so
     * DrawerAdapter.createHolder must have run first.
     */
    protected Boolean loadImage(Void... params) {
        try{
            // An unknown name gives id 0, and openRawResource then throws, which the catch below
            // turns into a printed trace with bitmap left null.
            InputStream inputStream = adapter.context.getResources().openRawResource(adapter.context.getResources().getIdentifier(resourceName, "drawable", adapter.context.getPackageName()));
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            bitmap = BitmapFactory.decodeStream(inputStream, null, options);
            inputStream.close();
        }catch(Exception e){
            e.printStackTrace();
        }

        // True is returned even when decoding failed, so showImage's argument carries no outcome.
        return true;
    }

    protected void showImage(Boolean done) {
        try{
            // A recycled view rebound to another channel now has a different tag, so a late result
            // for it is dropped; with a matching tag and a null bitmap the view is cleared.
            if (resourceName.equals(imageView.getTag()))
                imageView.setImageBitmap(bitmap);
        }catch(Exception e){
            e.printStackTrace();
        }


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
