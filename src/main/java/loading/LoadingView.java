package loading;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/** A placeholder layout shown in a container while its ad loads. */
public final class LoadingView {
    private final FrameLayout container;
    private final View view;

    public LoadingView(Builder builder) {
        container = builder.container;
        // Inflated with the container for its layout params but not attached. show adds it.
        view = LayoutInflater.from(container.getContext()).inflate(builder.layoutId, container, false);
    }

    /** Replaces the container's views with the placeholder. */
    public void show() {
        // Anything already in the container, such as an earlier ad, is removed so the placeholder
        // stands alone.
        container.removeAllViews();
        container.addView(view);
        container.setVisibility(View.VISIBLE);
    }

    public void hide() {
        // Only the placeholder is removed. Views added since stay, and the visibility is left
        // unchanged.
        container.removeView(view);
    }

    /** The container and the placeholder layout. */
    public static final class Builder {
        final FrameLayout container;
        /**
         * Stays 0 until set. It must name a layout before LoadingView is built, or inflation
         * fails.
         */
        public int layoutId;

        public Builder(FrameLayout container) {
            this.container = container;
        }
    }
}
