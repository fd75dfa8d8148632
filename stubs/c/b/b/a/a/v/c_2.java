// Stand-in for the ad SDK: not the real SDK; a plain stand-in that lets the game's code run.
package c.b.b.a.a.v;

/** Listener told when start-up is complete. */
public interface c_2 {
    void a(b_2 status);
}
