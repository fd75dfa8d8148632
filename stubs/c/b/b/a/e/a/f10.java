// Stand-in for the ad SDK: not the real SDK; a plain stand-in that lets the game's code run.
package c.b.b.a.e.a;

import android.content.Context;

/** Start-up helper. */
public class f10 {
    public static f10 a;

    public void a(Context context, String appId) {
    }
}
