// Stand-in for the ad SDK: not the real SDK; a plain stand-in that lets the game's code run.
package c.b.b.a.e.a;

import android.content.Context;

/** Flags. */
public class jr {
    public static final br<Boolean> c3 = new br<>(Boolean.TRUE);

    public static void a(Context context) {
    }
}
