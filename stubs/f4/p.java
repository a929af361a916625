package f4;

/**
 * Stand-in for an obfuscated holder of an ad's extra data; nothing in the app fills it.
 */
public final class p {
}
