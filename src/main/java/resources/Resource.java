package resources;

/**
 * A resource that can be released or reset.
 */
public interface Resource {
    /**
     * Each implementation decides what these two calls free or restore.
     */
    void release();

    void reset();
}
