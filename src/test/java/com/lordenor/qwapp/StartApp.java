/*
 * Builds MainActivity and waits until the home content's request reaches the stub server, then
 * lets pending work settle. It then lays out the window at a fixed pixel size, prints every
 * visible text, saves a PNG snapshot and prints the request log.
 */
package com.lordenor.qwapp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordenor.qwapp.stubserver.ShopServer;
import com.lordenor.qwapp.ui.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start on this machine (README): MainActivity with AppApplication in Robolectric, the
 * stub shop server on 127.0.0.1, waits for the home tab, prints the shown texts and writes
 * target/start.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // The home tab has started loading once its /youxie request has reached the stub server.
        Waits.until(() -> ShopServer.requests(TestAppApplication.server).toString().contains("/youxie"));
        // Fifty passes of idling and sleeping, about one second in all, give later responses and
        // image loads time to land.
        for (int i = 0; i < 50; i++) {
            Waits.until(() -> true);
            Thread.sleep(20);
        }
        // 720 by 1440 pixels is 360 by 720 dp at xhdpi's factor of two, matching the @Config
        // qualifiers.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1440, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1440);
        print(root);
        Bitmap bitmap = Bitmap.createBitmap(720, 1440, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("requests: " + ShopServer.requests(TestAppApplication.server));
        System.out.println("screen written to target/start.png");
    }

    /**
     * Depth-first walk that skips a view that is not visible together with its whole subtree, and
     * prints non-empty texts in child order.
     */
    private static void print(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
