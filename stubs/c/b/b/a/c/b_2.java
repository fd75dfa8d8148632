// Stand-in for the ad SDK: not the real SDK; a plain stand-in that lets the game's code run.
package c.b.b.a.c;

/** Wraps an object. */
public final class b_2<T> {
    public final T value;

    public b_2(T value) {
        this.value = value;
    }
}
