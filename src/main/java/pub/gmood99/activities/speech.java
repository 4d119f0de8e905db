/*
 * Lists every item from ContentHelper's content in a two-column grid and marks the liked ones.
 * reloadAxaData runs on create and again on each resume. It rebuilds axaModItems from the parsed
 * JSON map and the liked state from the "likes" preference, so changes made in rowan or widespread
 * show up on return. The adapter calls axaLike and axaClick with a position into axaModItems: a
 * like toggles that item by title in axaFavList and saves the list, and a click opens rowan with
 * the item as an extra.
 */
package pub.gmood99.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import pub.gmood99.Helpers.ContentHelper;
import pub.gmood99.Helpers.ShPrefHelper;
import pub.gmood99.adapters.AxaRecyclerAdapter;
import pub.gmood99.data.AxaModData;
import pub.gmood99.data.AxaModItem;
import pub.gmood99.databinding.AxaFirstActBinding;

public class speech extends AppCompatActivity implements AxaRecyclerAdapter.AxaEvents {

    private AxaFirstActBinding axaViews;

    private AxaRecyclerAdapter axaAdapter = new AxaRecyclerAdapter();

    /**
     * Its order follows the map's values() iteration. Adapter positions index into this list, so
     * it has to be the list last passed to the adapter.
     */
    private List<AxaModItem> axaModItems = new ArrayList<>();
    /**
     * Raw Gson result, which is null when nothing has been stored. axaFavList is the non-null
     * working copy used for toggling.
     */
    private List<AxaModItem> axaFavItems = new ArrayList<>();
    private ArrayList<AxaModItem> axaFavList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        axaViews = AxaFirstActBinding.inflate(getLayoutInflater());
        setContentView(axaViews.getRoot());

        axaViews.axaMenuFavsCont.setOnClickListener(v -> startActivity(new Intent(this, widespread.class)));

        axaViews.axaList.setLayoutManager(new GridLayoutManager(this, 2));
        axaViews.axaList.setHasFixedSize(true);
        axaViews.axaList.setAdapter(axaAdapter);
        axaAdapter.addAxaEventListener(this);

        reloadAxaData();

    }

    @Override
    protected void onResume() {
        super.onResume();
        reloadAxaData();
    }

    private void reloadAxaData() {
        axaInitMods();
        axaInitLikes();
    }

    private void axaInitMods(){
        Type type = new TypeToken<AxaModData>(){}.getType();
        AxaModData data = new Gson().fromJson(ContentHelper.INSTANCE.getAxaContent(), type);
        // Rebuilt on every resume, so items whose content changed are picked up again.
        axaModItems = new ArrayList<>(data.getAxaList().values());
        axaAdapter.addAxaItems(axaModItems);
    }

    private void axaInitLikes(){
        Type type = new TypeToken<List<AxaModItem>>(){}.getType();
        axaFavItems = new Gson().fromJson((String) ShPrefHelper.get(this, "likes", ""), type);
        axaFavList.clear();
        if (axaFavItems != null) {
            axaFavList.addAll(axaFavItems);
        }
        // The adapter receives the raw list, which may be null, and not axaFavList.
        axaAdapter.addAxaLikedItems(axaFavItems);
    }

    @Override
    public void axaLike(int i) {
        AxaModItem res = null;
        for (AxaModItem item: axaFavList) {
            // Compares titles because the stored likes are deserialized copies, not the same
            // objects as in axaModItems.
            if (axaModItems.get(i).getAxaTitle().equals(item.getAxaTitle())) {
                res = item;
                break;
            }
        }
        if (res != null) {
            axaFavList.remove(res);
        } else {
            axaFavList.add(axaModItems.get(i));
        }
        ShPrefHelper.put(this, "likes", new Gson().toJson(axaFavList));
        axaInitLikes();
    }

    @Override
    public void axaClick(int i) {
        startActivity(new Intent(this, rowan.class).putExtra("axaDetail", axaModItems.get(i)));
    }

}
