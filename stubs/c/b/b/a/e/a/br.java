// Stand-in for the ad SDK: not the real SDK; a plain stand-in that lets the game's code run.
package c.b.b.a.e.a;

/** A flag. */
public class br<T> {
    public final T value;

    public br(T value) {
        this.value = value;
    }
}
