// Stand-in for tools.BitmapTools of the volley-ext HTTP wrapper (a fork of Volley's extension that
// no registry serves): shows an image from an http(s) URL (a Volley ImageRequest on HttpTools' queue,
// the URL rewritten by the driver.backend setting as in HttpTools) or from a local file (decoded off
// the main thread, scaled down to the screen) in an ImageView.
package com.android.volley.ext.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.ImageView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.NetworkImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BitmapTools {

    private static final String TAG = "BitmapTools";
    private static final ExecutorService fileLoader = Executors.newSingleThreadExecutor();

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BitmapTools(Context context) {
        this.context = context;
    }

    /** Shows the image at an http(s) URL or at a local file path in the view. */
    public void displayImage(ImageView view, String uri) {
        if (uri != null && (uri.startsWith("http://") || uri.startsWith("https://"))) {
            loadUrl(view, uri);
        } else {
            showLocalImage(view, uri);
        }
    }

    /** Shows the image file at the local path in the view. */
    public void showLocalImage(final ImageView view, final String path) {
        final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        fileLoader.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decode(path, metrics.widthPixels, metrics.heightPixels);
                if (bitmap == null) {
                    Log.w(TAG, "cannot decode " + path);
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        show(view, bitmap);
                    }
                });
            }
        });
    }

    private void loadUrl(final ImageView view, final String url) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        ImageRequest request = new ImageRequest(HttpTools.backendUrl(url), new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap bitmap) {
                show(view, bitmap);
            }
        }, metrics.widthPixels, metrics.heightPixels, view.getScaleType(), Bitmap.Config.RGB_565,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.w(TAG, "cannot load " + url, error);
                    }
                });
        HttpTools.getRequestQueue().add(request);
    }

    private static Bitmap decode(String path, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Halved while both sides stay at least the screen's.
        while (options.outWidth / (sample * 2) >= Math.max(1, maxWidth)
                && options.outHeight / (sample * 2) >= Math.max(1, maxHeight)) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    private static void show(ImageView view, Bitmap bitmap) {
        if (view instanceof NetworkImageView) {
            // A NetworkImageView without a URL shows its default image on every layout pass, so
            // the bitmap becomes that default and any URL it was loading is dropped.
            NetworkImageView networkView = (NetworkImageView) view;
            networkView.setDefaultImageBitmap(bitmap);
            networkView.setImageUrl(null, null);
        }
        view.setImageBitmap(bitmap);
    }
}
