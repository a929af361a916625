package kotlinx.coroutines.internal;

/**
 * Stand-in for an obfuscated kotlinx coroutine: P(proposed) completes it with that state and
 * returns the final state.
 */
public class r {
    public Object state;

    public Object P(Object proposed) {
        state = proposed;
        return proposed;
    }
}
