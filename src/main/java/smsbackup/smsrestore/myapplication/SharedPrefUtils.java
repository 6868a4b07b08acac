/*
 * Reads from the private preferences file named after the app's package. A value of another type
 * stored under the key makes getString throw ClassCastException.
 */
package smsbackup.smsrestore.myapplication;

import android.content.Context;

/**
 * Reads values from the app's shared preferences.
 */
public class SharedPrefUtils {

    /**
     * Returns the string stored under key, or null when there is none.
     */
    public static String getStringData(Context context, String key) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getString(key, null);
    }
}
