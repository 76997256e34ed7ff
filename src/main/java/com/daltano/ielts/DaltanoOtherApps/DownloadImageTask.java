package com.daltano.ielts.DaltanoOtherApps;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageButton;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Downloads the image at the given link off the main thread and sets it on the button. A link
 * that fails to load leaves the button as it is.
 */
public class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
    private ImageButton imageButton;

    public DownloadImageTask(ImageButton imageButton) {
        this.imageButton = imageButton;
    }

    @Override
    protected Bitmap doInBackground(String... urls) {
        try (InputStream in = new URL(urls[0]).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (bitmap != null) {
            imageButton.setImageBitmap(bitmap);
        }
    }
}
