/*
 * Shows the preference screen from R.xml.settings; PreferenceActivity saves the choices to the
 * default shared preferences that the engine reads.
 */
package com.dorsalix.mohwhdlivewallpaper;

import android.os.Bundle;
import android.preference.PreferenceActivity;

//Settings that WallpaperImageMOHW.Init reads.
public class SettingsActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings);
    }
}
