/*
 * Inflates layout axa_splash_act with no parent, looks up its one label by id in the private
 * constructor and returns the FrameLayout root from getRoot.
 */
package pub.gmood99.databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import pub.gmood99.R;

/**
 * View binding of layout axa_splash_act, as the Android Gradle plugin would generate it.
 */
public final class AxaSplashActBinding {

    private final FrameLayout rootView;

    public final TextView axaSplashLoadingContainer;

    private AxaSplashActBinding(FrameLayout rootView) {
        this.rootView = rootView;
        axaSplashLoadingContainer = rootView.findViewById(R.id.axa_splash_loading_container);
    }

    public static AxaSplashActBinding inflate(LayoutInflater inflater) {
        // Unlike the other bindings, the root here has to be a FrameLayout, or the cast fails.
        return new AxaSplashActBinding((FrameLayout) inflater.inflate(R.layout.axa_splash_act, null, false));
    }

    public FrameLayout getRoot() {
        return rootView;
    }

}
