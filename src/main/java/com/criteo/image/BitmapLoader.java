package com.criteo.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;


import java.io.InputStream;
import java.net.URL;

/**
 * Loads one image off the UI thread, then hands the result to the view and the listener on the UI
 * thread.
 */
public class BitmapLoader extends AsyncTask<String, Void, Bitmap> {

    private ImageView imageView;

    protected Bitmap doInBackground(String [] urls) {
        return loadBitmap(urls);
    }

    protected void onPostExecute(Bitmap bitmap) {
        showBitmap(bitmap);
    }

    public BitmapLoader(ImageView imageView) {
        this.imageView = imageView;
    }

    // Downloads the first URL and decodes it; null on any failure
    protected Bitmap loadBitmap(String [] urls) {
        Bitmap bitmap = null;
        try (InputStream in = new URL(urls[0]).openStream()) {

            // Only urls[0] is read. An empty array, a failed download or an undecodable image all
            // end as null. The stream is closed either way.
            bitmap = BitmapFactory.decodeStream(in);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    protected void showBitmap(Bitmap bitmap) {
        if (imageView != null){
            // A null bitmap is passed on as well, which clears the view.
            imageView.setImageBitmap(bitmap);
        }
        if (listener != null){
            listener.onBitmapLoaded(bitmap);
        }
    }

    private BitmapListener listener;

    public interface BitmapListener {

        public void onBitmapLoaded(Bitmap bitmap);
    }
}
