/*
 * Each engine owns one image and cycles it through the drawables in imageIds. It repaints the
 * image on surface and offset changes, and on a handler loop that runs only while the wallpaper is
 * visible. Each turn of the loop switches image when the current one reports its end, advances it,
 * draws a timer frame and reschedules itself after the image's interval.
 */
package com.dorsalix.mohwhdlivewallpaper;

import android.graphics.Canvas;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

//The service Android binds; its engine draws the images in turn.
public class LiveWallpaperService extends WallpaperService {

    public static final int[] imageIds = {R.drawable.wallpaper1, R.drawable.wallpaper2};

    @Override
    public Engine onCreateEngine() {
        return new LiveWallpaperEngine();
    }

    public class LiveWallpaperEngine extends Engine implements Runnable {

        public WallpaperImageMOHW image = new WallpaperImageMOHW(getResources(),
                PreferenceManager.getDefaultSharedPreferences(LiveWallpaperService.this));
        /**
         * Starting at -1 makes the constructor's first NextImage pick index 0.
         */
        public int imageIndex = -1;
        public SurfaceHolder surfaceHolder = getSurfaceHolder();
        public Handler handler = new Handler();

        public LiveWallpaperEngine() {
            NextImage();
        }

        public void NextImage() {
            // Clear first: Init(0) has added the effects already.
            imageIndex = (imageIndex + 1) % imageIds.length;
            image.Clear();
            image.Init(imageIds[imageIndex]);
        }

        public void DrawFrame(boolean isTimerRun) {
            // lockCanvas can return null when the surface is not ready, and the frame is then
            // skipped.
            Canvas canvas = surfaceHolder.lockCanvas();
            if (canvas != null) {
                image.Draw(canvas, isTimerRun);
                surfaceHolder.unlockCanvasAndPost(canvas);
            }
        }

        @Override
        public void run() {
            if (image.isEnd) {
                NextImage();
            }
            image.TimerRun();
            DrawFrame(true);
            // Each run posts the next one, forming a single chain that onVisibilityChanged
            // cancels.
            handler.postDelayed(this, image.myTimerInterval);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            // Removing first keeps a repeated visible call from starting a second chain.
            handler.removeCallbacks(this);
            if (visible) {
                run();
            }
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            surfaceHolder = holder;
            image.onSurfaceChanged(holder, format, width, height);
            // Non-timer frames redraw without advancing animation such as the dust drift.
            DrawFrame(false);
        }

        @Override
        public void onOffsetsChanged(float xOffset, float yOffset, float xStep, float yStep, int xPixels, int yPixels) {
            image.onOffsetsChanged(xOffset, yOffset, xStep, yStep, xPixels, yPixels);
            DrawFrame(false);
        }

        // Android also calls this before it destroys the engine.
        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            onVisibilityChanged(false);
        }
    }
}
