/*
 * Helpers shared by the screen tests. They parse the shipped content the same way the app does,
 * start whatever activity another activity asked for, reach grid cells after pending layout has
 * run, and read stored likes back as titles.
 */
package pub.gmood99;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import pub.gmood99.Helpers.ContentHelper;
import pub.gmood99.Helpers.ShPrefHelper;
import pub.gmood99.data.AxaModData;
import pub.gmood99.data.AxaModItem;

/** What the screen tests share: the shipped items as the app parses them, grid cells, stored likes. */
final class Screens {

    static List<AxaModItem> shippedItems() {
        // The values keep the map's iteration order, which the tests take as the grid's order.
        // They are copied into an ArrayList so they can be indexed.
        return new ArrayList<>(new Gson().fromJson(ContentHelper.INSTANCE.getAxaContent(), AxaModData.class).getAxaList().values());
    }

    /** Starts the activity that from asked for last, as the app asked for it. */
    static Activity follow(Activity from) throws ClassNotFoundException {
        // Consumes the next started intent, so a second call on the same activity sees the one
        // after it, if there is one.
        Intent next = shadowOf(from).getNextStartedActivity();
        // Passing the intent to buildActivity gives the new activity the same extras, and setup
        // then runs it through to resumed.
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    }

    static RecyclerView grid(Activity screen) {
        // Running pending main-looper tasks first lets RecyclerView finish layout, so lookups see
        // the cells as they are after the latest data change.
        ShadowLooper.idleMainLooper();
        return screen.findViewById(R.id.axa_list);
    }

    static View cell(Activity screen, int position) {
        // Returns null for a position that is not currently laid out.
        return grid(screen).getLayoutManager().findViewByPosition(position);
    }

    static String title(View cell) {
        return ((TextView) cell.findViewById(R.id.axa_item_title)).getText().toString();
    }

    static ImageView likeIcon(View cell) {
        return cell.findViewById(R.id.axa_item_like);
    }

    static int iconOf(ImageView view) {
        // Returns the resource id the drawable was built from, so callers compare it with
        // R.drawable ids.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    static List<String> likedTitles() {
        // The String default is required, because other defaults read back as null. When nothing
        // is stored, Gson gives null, and the loop below treats that as no likes.
        List<AxaModItem> liked = new Gson().fromJson((String) ShPrefHelper.get(RuntimeEnvironment.getApplication(), "likes", ""), new TypeToken<List<AxaModItem>>(){}.getType());
        List<String> titles = new ArrayList<>();
        for (AxaModItem item: (liked != null) ? liked : new ArrayList<AxaModItem>()) {
            titles.add(item.getAxaTitle());
        }
        return titles;
    }
}
