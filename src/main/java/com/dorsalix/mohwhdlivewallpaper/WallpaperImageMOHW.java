/*
 * Sets up the base wallpaper image from user preferences, choosing how long it shows and which
 * effects run on it.
 */
package com.dorsalix.mohwhdlivewallpaper;

import android.content.SharedPreferences;
import android.content.res.Resources;

public class WallpaperImageMOHW extends WallpaperImageBase {

    public WallpaperImageMOHW(Resources resource, SharedPreferences preferences) {
        super(resource, preferences);
    }

    @Override
    public void Init(int id) {
        super.Init(id);
        // Integer.valueOf throws NumberFormatException on a non-numeric preference string.
        long changeImageInterval = Integer.valueOf(preferences.getString(
                "changeImageInterval", "30000"));

        // The interval becomes a frame count: the default 30000 / 50 gives 600.
        maxStep = (int) (changeImageInterval / myTimerInterval);

        // Effects are appended on each Init call and run in the order they were added.
        effects.add(new AdaptingWallpaperEffect(resources));

        //isSlide
        boolean isSlide = preferences.getBoolean("isSlide", true);

        if (isSlide) {
           effects.add(new SlidingEffect(resources));
        }



        int dustParticlesCount = Integer.valueOf(preferences.getString(
                "dustParticlesCount", "30"));

        if (dustParticlesCount > 0) {
            effects.add(new DustEffect(resources, dustParticlesCount));
        }

    }
}
