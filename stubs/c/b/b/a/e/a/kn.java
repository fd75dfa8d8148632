// Stand-in for the ad SDK: not the real SDK; a plain stand-in that lets the game's code run.
package c.b.b.a.e.a;

/** Holds the flag reader. */
public class kn {
    public static final kn a = new kn();

    public final Flags d = new Flags();

    /** Reads flag values. */
    public static class Flags {
        public <T> T a(br<T> flag) {
            return flag.value;
        }
    }
}
