// Stand-in for the ad SDK: not the real SDK; a plain stand-in that lets the game's code run.
package c.b.b.a.e.a;

import c.b.b.a.a.v.b_2;

/** A status of the manager. */
public class xp extends b_2 {
    public xp(zp manager) {
    }
}
