/*
 * Inflates layout axa_first_act with no parent and looks up its favourites button and grid by id
 * once in the private constructor. Callers reach those views only through the final fields, and
 * reach the root through getRoot.
 */
package pub.gmood99.databinding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import pub.gmood99.R;

/**
 * View binding of layout axa_first_act, as the Android Gradle plugin would generate it.
 */
public final class AxaFirstActBinding {

    private final LinearLayout rootView;

    public final Button axaMenuFavsCont;
    public final RecyclerView axaList;

    private AxaFirstActBinding(LinearLayout rootView) {
        this.rootView = rootView;
        axaMenuFavsCont = rootView.findViewById(R.id.axa_menu_favs_cont);
        axaList = rootView.findViewById(R.id.axa_list);
    }

    public static AxaFirstActBinding inflate(LayoutInflater inflater) {
        // The cast requires the layout's root to be a LinearLayout. Any other root type throws
        // ClassCastException here.
        return new AxaFirstActBinding((LinearLayout) inflater.inflate(R.layout.axa_first_act, null, false));
    }

    public LinearLayout getRoot() {
        return rootView;
    }

}
