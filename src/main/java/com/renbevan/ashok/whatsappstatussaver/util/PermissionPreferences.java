/*
 * Opens a private SharedPreferences file named by the permission_preference string resource and
 * keeps it in a field for this instance.
 */
package com.renbevan.ashok.whatsappstatussaver.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.renbevan.ashok.whatsappstatussaver.R;

public class PermissionPreferences {

    private SharedPreferences preferences;

    public PermissionPreferences(Context context) {
        preferences = context.getSharedPreferences(context.getString(R.string.permission_preference), Context.MODE_PRIVATE);
        preferences.edit();
    }

}
