package config;

import java.util.ArrayList;
import java.util.List;

/**
 * The registered config entries.
 */
public final class Configs {
    public static final List<Object> entries = new ArrayList<>();
}
