// Stand-in for the ad SDK: not the real SDK; a plain stand-in that lets the game's code run.
package c.b.b.a.e.a;

import c.b.b.a.a.v.b_2;
import c.b.b.a.a.v.c_2;

/** Hands the manager's status to a listener. */
public class wp implements Runnable {
    private final zp manager;
    private final c_2 listener;

    public wp(zp manager, c_2 listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void run() {
        b_2 status = manager.h != null ? manager.h : new b_2();
        listener.a(status);
    }
}
