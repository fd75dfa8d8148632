// Stand-in for the ad SDK: not the real SDK; a plain stand-in that lets the game's code run.
package c.b.b.a.e.a;

/** Start-up complete callback. */
public class yp {
    private final zp manager;

    public yp(zp manager) {
        this.manager = manager;
    }

    public void a() {
        manager.f = true;
        manager.c();
    }
}
