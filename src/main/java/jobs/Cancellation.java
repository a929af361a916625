package jobs;

/**
 * A job state that is not final yet, such as a pending cancellation.
 */
public class Cancellation {
}
