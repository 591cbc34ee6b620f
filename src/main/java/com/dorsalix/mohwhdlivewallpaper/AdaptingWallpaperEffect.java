/*
 * Rescales the original bitmap when no scaled copy exists yet or the screen size has changed,
 * stores the scale and the new bitmap on the shared image, then recomputes its offsets; all other
 * frames reuse the last scaled bitmap.
 */
package com.dorsalix.mohwhdlivewallpaper;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;

//Scales the image to the smallest size that covers the screen and its slide reserve.
public class AdaptingWallpaperEffect extends EffectBase {

    public AdaptingWallpaperEffect(Resources resources) {
    }

    @Override
    public void PreDrawProcess(WallpaperImageBase image, Canvas canvas, boolean isTimerRun) {
        Bitmap original = image.wallpaperOriginalImageBitmap;
        // Init leaves both bitmaps equal until scaled here.
        if (image.wallpaperImageBitmap == original || image.widthScreen != image.widthScreenPrevious
                || image.heightScreen != image.heightScreenPrevious) {
            // The larger of the two ratios wins, so both axes cover the screen: a 1000x1000
            // original on a 100x200 screen with no reserve gives max(0.1, 0.2) = 0.2 and a 200x200
            // bitmap.
            image.scaleValue = (float) Math.max(image.widthScreen * (1 + image.xReserveForSlide) / original.getWidth(),
                    image.heightScreen * (1 + image.yReserveForSlide) / original.getHeight());
            image.wallpaperImageBitmap = Bitmap.createScaledBitmap(original,
                    Math.round(original.getWidth() * image.scaleValue),
                    Math.round(original.getHeight() * image.scaleValue), true);
            // Saving the sizes lets later frames skip this block; the offsets are recomputed after
            // it because they depend on the new bitmap size.
            image.widthScreenPrevious = image.widthScreen;
            image.heightScreenPrevious = image.heightScreen;
            image.GetXImageOffset();
            image.GetYImageOffset();
        }
    }
}
