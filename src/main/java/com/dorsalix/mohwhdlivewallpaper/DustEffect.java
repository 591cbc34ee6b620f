/*
 * Gives each particle a random position and drift when built, then after each draw paints the dust
 * bitmap at every position scaled to the screen, moving particles only on timer frames.
 */
package com.dorsalix.mohwhdlivewallpaper;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import java.util.Random;

//Dust particles that drift on timer frames and wrap around the screen.
public class DustEffect extends EffectBase {

    public Bitmap particleBitmap;
    // x, y as fractions of the screen, then their drift per timer frame.
    public float[][] particles;

    public DustEffect(Resources resources, int count) {
        particleBitmap = BitmapFactory.decodeResource(resources, R.drawable.dust);
        particles = new float[count][4];
        Random random = new Random();
        for (float[] particle : particles) {
            for (int i = 0;i<4;i++) {
                // Positions fall in [0, 1) and drifts in [-0.0025, 0.0025), so a particle needs at
                // least 400 timer frames to cross the screen.
                particle[i] = i < 2 ? random.nextFloat() : (random.nextFloat() - 0.5f) / 200;
            }
        }
    }

    @Override
    public void PostDrawProcess(WallpaperImageBase image, Canvas canvas, boolean isTimerRun) {
        for (float[] particle : particles) {
            if (isTimerRun) {
                // Adding 1 keeps the sum positive, since Java's % keeps the sign of the dividend:
                // 0.001 - 0.002 + 1 gives 0.999 instead of -0.001.
                particle[0] = (particle[0] + particle[2] + 1) % 1;
                particle[1] = (particle[1] + particle[3] + 1) % 1;
            }
            canvas.drawBitmap(particleBitmap, particle[0] * image.widthScreen,
                    particle[1] * image.heightScreen, null);
        }
    }
}
