package encoding;

/**
 * One Data Matrix encodation step.
 */
public interface Encoder {
    /**
     * A step reads and writes only through the shared context.
     */
    void encode(EncoderContext context);
}
