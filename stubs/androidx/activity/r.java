package androidx.activity;

import android.view.View;

/** Stand-in for an obfuscated view-binding helper: finds a child view by id. */
public final class r {
    public static View d(View root, int id) {
        return root.findViewById(id);
    }
}
