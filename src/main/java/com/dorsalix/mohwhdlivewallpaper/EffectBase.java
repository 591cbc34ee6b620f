/*
 * Both hooks do nothing here, so a subclass overrides only the pass it needs and inherits the
 * other.
 */
package com.dorsalix.mohwhdlivewallpaper;

import android.graphics.Canvas;

//Base class of an effect, called before and after the image is drawn.
public class EffectBase {

    public void PreDrawProcess(WallpaperImageBase image, Canvas canvas, boolean isTimerRun) {
    }

    public void PostDrawProcess(WallpaperImageBase image, Canvas canvas, boolean isTimerRun) {
    }
}
