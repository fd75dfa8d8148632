// Stand-in for the ad SDK: not the real SDK; a plain stand-in that lets the game's code run.
package c.b.b.a.e.a;

import android.os.Handler;
import android.os.Looper;

/** Main-thread handler. */
public class wa0 {
    public static final Handler a = new Handler(Looper.getMainLooper());
}
