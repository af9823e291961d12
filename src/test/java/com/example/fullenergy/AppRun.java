/*
 * Runs the app under Robolectric with native graphics, from the launcher screen through the guide
 * to the map screen. It starts the launcher and lets three seconds of main-looper time pass. It
 * then jumps the guide's pager to its fourth page, taps the go view, sets a location on the main
 * screen and waits for the map to show markers. Last, it prints the screen name, the marker count
 * and every visible text, and saves the drawn window as a PNG.
 */
package com.example.fullenergy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.example.fullenergy.view.MainActivity;
import com.example.fullenergy.view.SplashActivity;
import com.example.fullenergy.view.StartActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * The host's part of the start command (see StartApp): runs the app from its launcher to the map.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun extends AppCase {

    @Test
    public void run() throws Exception {
        Robolectric.buildActivity(StartActivity.class).setup();
        // This advances the looper's virtual clock, so work the launcher posted with a delay of up
        // to three seconds runs without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        SplashActivity splash = follow(SplashActivity.class);
        System.out.println("Guide shown: " + splash.getClass().getSimpleName());
        ((android.support.v4.view.ViewPager) splash.findViewById(R.id.vp_content)).setCurrentItem(3, false);
        // Page index 3 is the fourth page. The page is set without animation, so its go view can
        // be tapped at once.
        splash.findViewById(R.id.tv_go_main).performClick();
        MainActivity main = follow(MainActivity.class);
        giveLocation(39.904, 116.407);
        MapView map = main.findViewById(R.id.map);
        // Without this wait, the marker count printed below could be read before any marker is on
        // the map.
        waitFor(() -> !map.getMap().getMapScreenMarkers().isEmpty());
        System.out.println("Screen: " + main.getClass().getSimpleName());
        System.out.println("Cabinets on the map: " + map.getMap().getMapScreenMarkers().size());
        printTexts(main.getWindow().getDecorView());
        View root = main.getWindow().getDecorView();
        // Sized from the laid-out decor view. A zero width or height would make createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A relative path, so it resolves against the directory the test runs in. The stream fails
        // if target does not exist there.
        File file = new File("target/screen-main.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    /**
     * Walks the view tree depth first and prints non-empty texts. It returns early on views that
     * are not shown, and isShown is false when any ancestor is hidden, so whole hidden subtrees
     * are skipped.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
