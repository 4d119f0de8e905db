/*
 * Feeds a RecyclerView with item cells. The caller hands in the full item list and the liked list,
 * and each replacement redraws every cell. Each bind marks a cell liked when some liked item has
 * an equal title. Taps on the like icon and on the cell go to the one listener as the holder's
 * current adapter position, so the listener has to be set before the first tap.
 */
package pub.gmood99.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import pub.gmood99.Helpers.AxaUtils;
import pub.gmood99.R;
import pub.gmood99.data.AxaModItem;

/**
 * Grid of items, each cell with its picture, title and a like icon that shows whether the
 * liked items hold an item of the same title. Taps go to the listener with the position.
 */
public class AxaRecyclerAdapter extends RecyclerView.Adapter<AxaRecyclerAdapter.AxaHolder> {

    public interface AxaEvents {
        void axaLike(int i);
        void axaClick(int i);
    }

    /**
     * Both lists are held by reference, not copied. They start empty so getItemCount is zero and
     * nothing is bound before the first set arrives.
     */
    private List<AxaModItem> axaItems = new ArrayList<>();
    private List<AxaModItem> axaLikedItems = new ArrayList<>();
    /**
     * Has to be set before any tap, because both click lambdas call it directly.
     */
    private AxaEvents axaEvents;

    public void addAxaEventListener(AxaEvents events) {
        axaEvents = events;
    }

    // A null set shows no cell.
    public void addAxaItems(List<AxaModItem> items) {
        axaItems = (items != null) ? items : new ArrayList<>();
        notifyDataSetChanged();
    }

    // A null set marks no cell liked.
    public void addAxaLikedItems(List<AxaModItem> items) {
        axaLikedItems = (items != null) ? items : new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public AxaHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AxaHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.axa_item, parent, false));
    }

    @Override
    public void onBindViewHolder(AxaHolder holder, int position) {
        AxaModItem item = axaItems.get(position);
        boolean liked = false;
        // A linear scan of the liked list on each bind, matching on title equality only. With
        // liked titles A, B and C, a cell titled B stops after two comparisons and is shown liked.
        for (AxaModItem likedItem: axaLikedItems) {
            if (likedItem.getAxaTitle().equals(item.getAxaTitle())) {
                liked = true;
                break;
            }
        }
        // The picture is decoded again on every bind, by the same helper the tests use to check
        // the cell's bitmap.
        holder.axaImage.setImageBitmap(AxaUtils.INSTANCE.loadCongressBitmap(item.getAxaImage()));
        holder.axaTitle.setText(item.getAxaTitle());
        holder.axaLike.setImageResource(liked ? R.drawable.ic_axa_like_act : R.drawable.ic_axa_like_deact);
        // The position is read when the tap happens, not when the cell is bound, so a cell that
        // moved since binding still reports where it is now.
        holder.axaLike.setOnClickListener(v -> axaEvents.axaLike(holder.getAdapterPosition()));
        holder.itemView.setOnClickListener(v -> axaEvents.axaClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return axaItems.size();
    }

    static class AxaHolder extends RecyclerView.ViewHolder {
        final ImageView axaImage;
        final TextView axaTitle;
        final ImageView axaLike;

        AxaHolder(View view) {
            super(view);
            axaImage = view.findViewById(R.id.axa_item_img);
            axaTitle = view.findViewById(R.id.axa_item_title);
            axaLike = view.findViewById(R.id.axa_item_like);
        }
    }

}
