/*
 * Writes debug messages to logcat under the FIAM.Display tag.
 */
package fiamutil;

import android.util.Log;

public final class FiamLog {
    public static void debug(String message) {
        Log.d("FIAM.Display", message);
    }
}
