/*
 * Inflates layout axa_second_act with no parent and looks up its menu button and grid by id once
 * in the private constructor. Both are kept as final fields, and the root is returned by getRoot.
 */
package pub.gmood99.databinding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import pub.gmood99.R;

/**
 * View binding of layout axa_second_act, as the Android Gradle plugin would generate it.
 */
public final class AxaSecondActBinding {

    private final LinearLayout rootView;

    public final Button axaMenuModsCont;
    public final RecyclerView axaList;

    private AxaSecondActBinding(LinearLayout rootView) {
        this.rootView = rootView;
        axaMenuModsCont = rootView.findViewById(R.id.axa_menu_mods_cont);
        axaList = rootView.findViewById(R.id.axa_list);
    }

    public static AxaSecondActBinding inflate(LayoutInflater inflater) {
        // The cast requires the layout's root to be a LinearLayout. Any other root throws
        // ClassCastException.
        return new AxaSecondActBinding((LinearLayout) inflater.inflate(R.layout.axa_second_act, null, false));
    }

    public LinearLayout getRoot() {
        return rootView;
    }

}
