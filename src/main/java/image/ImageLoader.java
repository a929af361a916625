package image;

import com.squareup.picasso.Picasso;

import util.AppContext;

/** The app's image loader: one Picasso on the application context. */
public final class ImageLoader {
    private static Picasso picasso;

    // Built here, not by Picasso.get(): that needs PicassoProvider created, which Robolectric does only on first use.
    public static synchronized Picasso get() {
        // Built on the first call under the class lock, so every caller shares one Picasso on the
        // application context.
        if (picasso == null) picasso = new Picasso.Builder(AppContext.get()).build();
        return picasso;
    }
}
