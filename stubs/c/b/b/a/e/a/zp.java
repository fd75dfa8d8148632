// Stand-in for the ad SDK: not the real SDK; a plain stand-in that lets the game's code run.
package c.b.b.a.e.a;

import android.content.Context;
import android.os.RemoteException;

import c.b.b.a.a.v.b_2;
import c.b.b.a.a.v.c_2;

import java.util.ArrayList;
import java.util.List;

/** Start-up manager singleton. */
public final class zp {
    private static zp instance;

    public final Object c_3 = new Object();
    public final List<c_2> b_4 = new ArrayList<>();
    public boolean e;
    public boolean f;
    public xp h;
    public Settings d;

    private zp() {
    }

    public static synchronized zp a() {
        if (instance == null) {
            instance = new zp();
        }
        return instance;
    }

    public void d(Context context) {
        if (d == null) {
            d = new Settings();
        }
    }

    public String b() {
        return "1.0.0";
    }

    public void c() {
        for (c_2 listener : new ArrayList<>(b_4)) {
            listener.a(new b_2());
        }
    }

    /** Start-up settings; start-up completes at once. */
    public static final class Settings {
        private yp callback;

        public void c1(yp callback) {
            this.callback = callback;
        }

        public void n0(k10 creator) {
        }

        public void b() throws RemoteException {
            if (callback != null) {
                callback.a();
            }
        }

        public void i0(String appId, c.b.b.a.c.b_2<?> wrapper) throws RemoteException {
        }
    }
}
