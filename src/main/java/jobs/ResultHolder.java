package jobs;

/**
 * Boxes a job state that is not final so that it can stand as a result.
 */
public class ResultHolder {
    public Cancellation state;
}
