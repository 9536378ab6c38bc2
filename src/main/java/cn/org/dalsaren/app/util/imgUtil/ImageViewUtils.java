/*
 * Loads a bitmap from an http(s) address or a local file path on a shared pool of three threads.
 * It then posts the bitmap to the ImageView so the view is updated on the UI thread, as a circle
 * when asked. Null or empty addresses do nothing, and a failed load leaves the view's current
 * image in place.
 */
package cn.org.dalsaren.app.util.imgUtil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图片加载：网络地址或本地路径，在后台线程读取，在主线程显示
 */
public class ImageViewUtils {

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);

    public static void displayImage(Context context, String url, ImageView imageView) {
        display(context, url, imageView, false);
    }

    public static void displayCircleImage(Context context, String url, ImageView imageView) {
        display(context, url, imageView, true);
    }

    private static void display(final Context context, final String url, final ImageView imageView, final boolean circle) {
        if (url == null || url.length() == 0) {
            return;
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = load(url);
                if (bitmap == null) {
                    return;
                }
                // post queues the runnable on the view's UI thread; setting a drawable from a pool
                // thread is not allowed.
                imageView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (circle) {
                            RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
                            drawable.setCircular(true);
                            imageView.setImageDrawable(drawable);
                        } else {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    private static Bitmap load(String url) {
        // Anything not starting with "http", which also covers "https", is read as a file path;
        // decodeFile returns null for a missing file or one that is not an image.
        if (!url.startsWith("http")) {
            return BitmapFactory.decodeFile(url);
        }
        try {
            InputStream in = new URL(url).openStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            Log.d("ImageViewUtils", "load failed: " + url);
            return null;
        }
    }
}
