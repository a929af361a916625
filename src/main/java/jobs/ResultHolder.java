package jobs;

import kotlinx.coroutines.Incomplete;

/**
 * Boxes a job state that is not final so that it can stand as a result (kotlinx's box for it is
 * not public).
 */
public class ResultHolder {
    /**
     * Holds a job state that is not yet final. It is null until one is stored.
     */
    public Incomplete state;
}
