/*
 * Loads one channel logo for UpcomingAdapter. doInBackground runs loadImage on a pool thread,
 * which stores the decoded bitmap in a field, and onPostExecute then runs showImage on the main
 * thread to apply it. The adapter's Context, set in createHolder, is read for resources. The image
 * view's tag, set just before the task starts, decides whether the result still belongs to that
 * view.
 */
package com.fennotia.canalplus.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.InputStream;

/**
 * Loads the drawable named by resourceName off the main thread; failures are caught and printed.
 */
class UpcomingImageTask extends AsyncTask<Void, Void, Boolean> {
    final UpcomingAdapter adapter;
    private ImageView imageView;
    private Bitmap bitmap;
    private String resourceName;

    public UpcomingImageTask(UpcomingAdapter adapter, ImageView imageView, String resourceName) {
        this.adapter = adapter;
        this.imageView = imageView;
        this.resourceName = resourceName;
    }

    protected Boolean loadImage(Void... params) {

        // If no drawable matches, the id is 0, openRawResource throws and the bitmap stays null.
        try{
            InputStream inputStream = adapter.context.getResources().openRawResource(adapter.context.getResources().getIdentifier(resourceName, "drawable", adapter.context.getPackageName()));
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 1 decodes the drawable at full resolution.
            options.inSampleSize = 1;
            bitmap = BitmapFactory.decodeStream(inputStream, null, options);
            inputStream.close();
        }catch(Exception e){
            e.printStackTrace();
        }


        // True is returned whether or not decoding succeeded.
        return true;
    }

    protected void showImage(Boolean done) {
        // A matching tag with a null bitmap, after a failed load, clears the view.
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
