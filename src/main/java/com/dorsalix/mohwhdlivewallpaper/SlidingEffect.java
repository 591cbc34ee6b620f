/*
 * Adds a shift driven by the step count to the x offset before each draw.
 */
package com.dorsalix.mohwhdlivewallpaper;

import android.content.res.Resources;
import android.graphics.Canvas;

//Moves the image across its x slide reserve while it is shown.
public class SlidingEffect extends EffectBase {

    public SlidingEffect(Resources resources) {
    }

    @Override
    public void PreDrawProcess(WallpaperImageBase image, Canvas canvas, boolean isTimerRun) {
        // Draw counts one step past maxStep.
        float progress = (float) Math.min(image.currentStep, image.maxStep) / image.maxStep;
        // With a 100-pixel screen, a 0.2 reserve, xSlideOffset 1 and progress 0.5, the offset
        // grows by 10 pixels.
        image.xImageOffset += (int) (image.widthScreen * image.xReserveForSlide * (image.xSlideOffset - progress));
    }
}
