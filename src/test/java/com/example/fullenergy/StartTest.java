/*
 * Checks the launch path in Robolectric: StartActivity is run and the main looper's clock pushed
 * three seconds on, then the test takes the screen it started. A first launch must open the guide,
 * whose last page leads to MainActivity. A launch after that must go straight to MainActivity,
 * where a location fix must put markers on the map.
 */
package com.example.fullenergy;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.amap.api.maps.MapView;
import com.example.fullenergy.view.MainActivity;
import com.example.fullenergy.view.SplashActivity;
import com.example.fullenergy.view.StartActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppCase {

    /** Runs StartActivity through its countdown. */
    private void runStart() {
        Robolectric.buildActivity(StartActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void firstRunShowsGuideThenMain() {
        runStart();
        SplashActivity splash = follow(SplashActivity.class);
        ViewPager pager = splash.findViewById(R.id.vp_content);
        // Page index 3, reached without animation, is the page where the test expects the
        // go-to-main button.
        pager.setCurrentItem(3, false);
        assertTrue(splash.findViewById(R.id.tv_go_main).isShown());
        splash.findViewById(R.id.tv_go_main).performClick();
        follow(MainActivity.class);
    }

    @Test
    public void laterRunShowsCabinetsNearTheLocation() {
        runStart();
        follow(SplashActivity.class);
        // This run follows one that already showed the guide, so it must open MainActivity
        // instead.
        runStart();
        MainActivity main = follow(MainActivity.class);
        giveLocation(39.904, 116.407);
        MapView map = main.findViewById(R.id.map);
        waitFor(() -> !map.getMap().getMapScreenMarkers().isEmpty());
        assertFalse(map.getMap().getMapScreenMarkers().isEmpty());
    }
}
