/*
 * Runs the engine under Robolectric against a fake surface holder and drives time with the main
 * looper. The tests check scaling and panning, image changes, sliding, dust and settings by
 * reading offsets and the pixels of the last frame.
 */
package com.dorsalix.mohwhdlivewallpaper;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.view.SurfaceHolder;
import java.lang.reflect.Proxy;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperServiceTest {

    private int width = 108, height = 192;
    private Bitmap screen;
    // Robolectric's surface has no canvas: each frame gets a new bitmap.
    private final SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] {SurfaceHolder.class}, (proxy, method, args) -> method.getName().equals("lockCanvas")
                    ? new Canvas(screen = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)) : null);

    private LiveWallpaperService.LiveWallpaperEngine start(boolean isSlide, String dust) {
        var service = Robolectric.setupService(LiveWallpaperService.class);
        // The engine builds its image at construction, so the preferences must be committed before
        // onCreateEngine.
        PreferenceManager.getDefaultSharedPreferences(service).edit()
                .putBoolean("isSlide", isSlide).putString("dustParticlesCount", dust).commit();
        var engine = (LiveWallpaperService.LiveWallpaperEngine) service.onCreateEngine();
        engine.onSurfaceChanged(holder, 0, width, height);
        // Becoming visible starts the timer loop and draws the first timer frame.
        engine.onVisibilityChanged(true);
        return engine;
    }

    @Test
    public void imageCoversPansAndAdaptsToLandscape() {
        var engine = start(false, "0");
        var first = screen;
        engine.onOffsetsChanged(1, 0, 0, 0, 0, 0);
        assertFalse(first.sameAs(screen));
        engine.onSurfaceChanged(holder, 0, width = 192, height = 108);
        // The earlier pan to offset 1 still holds, putting the right edge of the 211-wide scaled
        // image on the screen's right edge: 192 - 211.
        assertEquals(192 - 211, engine.image.xImageOffset);
        // Vertically, the 158-high image is centred.
        assertEquals((108 - 158) / 2, engine.image.yImageOffset);
    }

    @Test
    public void nextImageShowsAfterTheInterval() {
        start(false, "0");
        int ground = screen.getPixel(0, 0);
        // At 29 seconds the first image still shows, and by 31 seconds the second has replaced it.
        ShadowLooper.idleMainLooper(29, SECONDS);
        assertEquals(ground, screen.getPixel(0, 0));
        ShadowLooper.idleMainLooper(2, SECONDS);
        assertEquals(0xFF14532D, screen.getPixel(0, 0));
    }

    @Test
    public void slidingMovesTheImageWithinItsReserve() {
        var engine = start(true, "0");
        ShadowLooper.idleMainLooper(30, SECONDS);
        assertEquals(-10, engine.image.xImageOffset);
        engine.onOffsetsChanged(1, 0, 0, 0, 0, 0);
        assertEquals(108 - 256, engine.image.xImageOffset);
    }

    @Test
    public void dustMovesOnTimerFramesOnly() {
        var engine = start(false, "30");
        var first = screen;
        // A non-timer frame repaints the dust in place, so the pixels match; one second of timer
        // frames moves it.
        engine.onOffsetsChanged(0, 0, 0, 0, 0, 0);
        assertTrue(first.sameAs(screen));
        ShadowLooper.idleMainLooper(1, SECONDS);
        assertFalse(first.sameAs(screen));
    }

    @Test
    public void settingsReachTheNextImage() {
        var activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ((CheckBoxPreference) activity.findPreference("isSlide")).setChecked(false);
        ((ListPreference) activity.findPreference("dustParticlesCount")).setValue("0");
        ((ListPreference) activity.findPreference("changeImageInterval")).setValue("10000");
        var image = new WallpaperImageMOHW(activity.getResources(), PreferenceManager.getDefaultSharedPreferences(activity));
        // With sliding off and no dust, only one effect is added, and maxStep is the interval
        // divided by 50, which gives 200.
        assertEquals(1, image.effects.size());
        assertEquals(10000 / 50, image.maxStep);
    }
}
