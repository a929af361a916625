package encoding;

/**
 * One Data Matrix encodation step.
 */
public interface Decoder {
    void decodeInto(DecodeState state);
}
