/*
 * Runs the app against the server stub under Robolectric and waits until the launcher activity has
 * filled in its city text. It then prints every visible text on that screen and saves a PNG image
 * of it. Native graphics mode is what lets the decor view be drawn into a real bitmap.
 */
package cn.org.dalsaren.app;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/**
 * The README's start command: the server stub, then App and the manifest's launcher activity in
 * Robolectric; prints the texts of the first screen and saves it as target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = TestSupport.startServer();
        final Activity home = TestSupport.launch();
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The city text is blank until the home screen's data has come back from the stub,
                // so a non-empty text means the screen is ready to capture.
                return ((TextView) home.findViewById(R.id.tv_city)).getText().length() > 0;
            }
        });
        View root = home.getWindow().getDecorView();
        printTexts(root);
        // The bitmap takes the decor view's own laid-out size, so it covers the whole window.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target directory must already
        // exist there, or the stream throws.
        FileOutputStream out = new FileOutputStream("target/home.png");
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("screen saved: target/home.png");
        server.stop();
    }

    /**
     * Walks the tree depth first, printing TextViews and their subclasses in child order. Only a
     * TextView's own visibility is checked; a ViewGroup is walked whatever its visibility.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            System.out.println("[screen] " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
