// Stand-in for the ad SDK: not the real SDK; a plain stand-in that lets the game's code run.
package b.d.a;

import android.util.Log;

/** Logging. */
public final class a_2 {
    private a_2() {
    }

    public static void p3(String message) {
        Log.i("Ads", message);
    }

    public static void L3(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
