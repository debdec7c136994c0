/*
 * Opens the private preferences file named shared_config once, in the constructor. Every caller of
 * getPreferences reads and writes that same file.
 */
package com.selletec.driver.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preferences file; Global hands it out through getSharedPreferences and getEditor.
 */
public class SharedConfig {

    private static final String NAME = "shared_config";

    private final SharedPreferences preferences;

    public SharedConfig(Application application) {
        preferences = application.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }
}
