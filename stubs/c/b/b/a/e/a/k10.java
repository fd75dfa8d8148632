// Stand-in for the ad SDK: not the real SDK; a plain stand-in that lets the game's code run.
package c.b.b.a.e.a;

/** Adapter creator. */
public class k10 {
    public k10() {
    }
}
