/*
 * Robolectric tests of the list screen speech and the liked screen widespread. They check that
 * every shipped item appears in a two-column grid, that a like made from a cell is kept in
 * preferences across activities, and that the liked screen shows liked items in the order they
 * were liked and drops unliked ones. They also check that a cell tap on either screen starts rowan
 * with the tapped item as the extra. Cells are read through the Screens helpers after the main
 * looper has run layout.
 */
package pub.gmood99;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static pub.gmood99.Screens.*;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import pub.gmood99.Helpers.AxaUtils;
import pub.gmood99.activities.rowan;
import pub.gmood99.activities.speech;
import pub.gmood99.activities.widespread;
import pub.gmood99.data.AxaModItem;

@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {

    @Test
    public void listShowsEveryShippedItemUnliked() {
        speech screen = Robolectric.buildActivity(speech.class).setup().get();
        List<AxaModItem> items = shippedItems();
        RecyclerView grid = grid(screen);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // RecyclerView lays out only visible children, so this count check holds only while every
        // shipped cell fits on Robolectric's default screen.
        assertEquals(items.size(), grid.getChildCount());
        for (int i = 0; i < items.size(); i++) {
            View cell = cell(screen, i);
            assertEquals(items.get(i).getAxaTitle(), title(cell));
            ImageView image = cell.findViewById(R.id.axa_item_img);
            // sameAs compares pixels, so the cell must show a bitmap decoded from the same asset
            // that loadCongressBitmap reads.
            assertTrue(((BitmapDrawable) image.getDrawable()).getBitmap().sameAs(AxaUtils.INSTANCE.loadCongressBitmap(items.get(i).getAxaImage())));
            assertEquals(R.drawable.ic_axa_like_deact, iconOf(likeIcon(cell)));
        }
    }

    @Test
    public void likeFromListTogglesAndIsKept() {
        ActivityController<speech> list = Robolectric.buildActivity(speech.class).setup();
        String first = title(cell(list.get(), 0));
        likeIcon(cell(list.get(), 0)).performClick();
        assertEquals(Collections.singletonList(first), likedTitles());
        assertEquals(R.drawable.ic_axa_like_act, iconOf(likeIcon(cell(list.get(), 0))));

        // A second, separate list activity shows the like as well, so the state lives in
        // preferences and not in the first instance.
        speech again = Robolectric.buildActivity(speech.class).setup().get();
        assertEquals(R.drawable.ic_axa_like_act, iconOf(likeIcon(cell(again, 0))));

        // Tapping the first list's icon again unlikes the item, and that list rebinds its cell as
        // unliked.
        likeIcon(cell(list.get(), 0)).performClick();
        assertEquals(Collections.emptyList(), likedTitles());
        assertEquals(R.drawable.ic_axa_like_deact, iconOf(likeIcon(cell(list.get(), 0))));
    }

    @Test
    public void likedScreenShowsAndRemovesLikedItems() throws Exception {
        ActivityController<speech> list = Robolectric.buildActivity(speech.class).setup();
        list.get().findViewById(R.id.axa_menu_favs_cont).performClick();
        Activity liked = follow(list.get());
        assertTrue(liked instanceof widespread);
        // With no likes stored, the liked screen's grid has no cells.
        assertEquals(0, grid(liked).getChildCount());

        String first = title(cell(list.get(), 0));
        String second = title(cell(list.get(), 1));
        likeIcon(cell(list.get(), 0)).performClick();
        likeIcon(cell(list.get(), 1)).performClick();
        // The list is paused and stopped as it would be behind the liked screen, so the later
        // restart and resume check that it picks up an unlike made elsewhere.
        list.pause().stop();
        list.get().findViewById(R.id.axa_menu_favs_cont).performClick();
        liked = follow(list.get());
        assertEquals(2, grid(liked).getChildCount());
        // The liked screen keeps the order in which items were liked.
        assertEquals(Arrays.asList(first, second), Arrays.asList(title(cell(liked, 0)), title(cell(liked, 1))));

        // Unliking on the liked screen updates storage and removes the cell at once, and the
        // second item moves to position 0.
        likeIcon(cell(liked, 0)).performClick();
        assertEquals(Collections.singletonList(second), likedTitles());
        assertEquals(1, grid(liked).getChildCount());
        assertEquals(second, title(cell(liked, 0)));

        liked.findViewById(R.id.axa_menu_mods_cont).performClick();
        assertEquals(speech.class.getName(), shadowOf(liked).getNextStartedActivity().getComponent().getClassName());
        list.restart().resume();
        assertEquals(R.drawable.ic_axa_like_deact, iconOf(likeIcon(cell(list.get(), 0))));
        assertEquals(R.drawable.ic_axa_like_act, iconOf(likeIcon(cell(list.get(), 1))));
    }

    @Test
    public void cellTapOpensDetailOnBothScreens() throws Exception {
        speech list = Robolectric.buildActivity(speech.class).setup().get();
        cell(list, 1).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(rowan.class.getName(), detail.getComponent().getClassName());
        // Equality here compares a freshly parsed item with the one the screen sent, so it relies
        // on AxaModItem equality and not identity.
        assertEquals(shippedItems().get(1), detail.getSerializableExtra("axaDetail"));

        likeIcon(cell(list, 2)).performClick();
        list.findViewById(R.id.axa_menu_favs_cont).performClick();
        // Liking the third cell makes it the only liked item, so position 0 on the liked screen
        // maps back to shipped position 2.
        Activity liked = follow(list);
        cell(liked, 0).performClick();
        detail = shadowOf(liked).getNextStartedActivity();
        assertEquals(rowan.class.getName(), detail.getComponent().getClassName());
        assertEquals(shippedItems().get(2), detail.getSerializableExtra("axaDetail"));
    }
}
