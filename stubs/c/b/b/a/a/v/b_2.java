// Stand-in for the ad SDK: not the real SDK; a plain stand-in that lets the game's code run.
package c.b.b.a.a.v;

/** Start-up status. */
public class b_2 {
    public b_2() {
    }
}
