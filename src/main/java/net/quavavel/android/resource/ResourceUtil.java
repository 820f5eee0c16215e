package net.quavavel.android.resource;

import android.content.Context;

/**
 * Looks the SDK's resources up by name in the app's package.
 */
public class ResourceUtil {
    public static int getIdentifier(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
