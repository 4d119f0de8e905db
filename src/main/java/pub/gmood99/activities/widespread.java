/*
 * Shows only the liked items, read from the "likes" preference, in a two-column grid in which
 * every item is also marked as liked. The data reloads on create and on each resume, so likes
 * changed in speech or rowan appear on return. Here the adapter's like callback removes the item
 * at that position and saves the shorter list, and a click opens rowan for the item.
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

import pub.gmood99.Helpers.ShPrefHelper;
import pub.gmood99.adapters.AxaRecyclerAdapter;
import pub.gmood99.data.AxaModItem;
import pub.gmood99.databinding.AxaSecondActBinding;

public class widespread extends AppCompatActivity implements AxaRecyclerAdapter.AxaEvents {

    private AxaSecondActBinding axaViews;

    private AxaRecyclerAdapter axaAdapter = new AxaRecyclerAdapter();

    /**
     * Both the adapter's item list and its liked list come from this one list, so positions from
     * the callbacks index straight into it.
     */
    private ArrayList<AxaModItem> axaFavItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        axaViews = AxaSecondActBinding.inflate(getLayoutInflater());
        setContentView(axaViews.getRoot());

        axaViews.axaMenuModsCont.setOnClickListener(v -> startActivity(new Intent(this, speech.class)));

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
        axaLoadFavs();
    }

    private void axaLoadFavs() {
        Type type = new TypeToken<List<AxaModItem>>(){}.getType();
        // Read with the application context. The result is null when nothing has been saved yet.
        axaFavItems = new Gson().fromJson((String) ShPrefHelper.get(getApplicationContext(), "likes", ""), type);
        axaAdapter.addAxaItems(axaFavItems);
        axaAdapter.addAxaLikedItems(axaFavItems);
    }

    @Override
    public void axaLike(int i) {
        // Removes by position, so it relies on the adapter showing this list in the same order.
        // The reload afterwards refreshes the grid from the saved data.
        axaFavItems.remove(i);
        ShPrefHelper.put(this, "likes", new Gson().toJson(axaFavItems));
        reloadAxaData();
    }

    @Override
    public void axaClick(int i) {
        startActivity(new Intent(this, rowan.class).putExtra("axaDetail", axaFavItems.get(i)));
    }

}
