package base.common.log;

import android.util.Log;

/**
 * Stand-in for base.common.log.Logger, a vendor logger that no registry serves (RomUtils calls it).
 * Writes each message to the Android log.
 */
public class Logger {

    public static void log(String message) {
        Log.d("Logger", message);
    }
}
