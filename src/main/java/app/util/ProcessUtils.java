/*
 * Looks up a string resource by name, at run time, in the package of AppGlobals' context. For
 * example, "app_name" gives R.string.app_name's id.
 */
package app.util;

import android.content.Context;

import app.download.AppGlobals;

public final class ProcessUtils {

    /**
     * The id of the app's string resource with this name, or 0 when there is none.
     */
    public static int getStringId(String name) {
        Context context = AppGlobals.getContext();
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
}
