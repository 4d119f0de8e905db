/*
 * Robolectric tests of the detail screen rowan, reached the way a user gets there: the list
 * activity is built, its first cell is tapped, and the intent it started is replayed. They check
 * the shown fields and closing, and a like that is stored in preferences and reflected on the list
 * and liked screens. They also check the copy of an asset into the public Downloads folder with
 * its timed label change, the view intents started afterwards, and the permission request made on
 * open and on a download without permission. Expected UI strings are kept shifted and recovered
 * with ContentHelper.decrypt at shift 3.
 */
package pub.gmood99;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static pub.gmood99.Screens.*;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import pub.gmood99.Helpers.AxaUtils;
import pub.gmood99.Helpers.ContentHelper;
import pub.gmood99.activities.rowan;
import pub.gmood99.activities.speech;
import pub.gmood99.data.AxaModItem;

@RunWith(RobolectricTestRunner.class)
public class DetailScreenTest {

    private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private static final String READ = Manifest.permission.READ_EXTERNAL_STORAGE;

    /**
     * Set by every openFirst call, so after a second call it points at the newer list activity,
     * whose cells were bound from stored likes.
     */
    private speech list;

    /** Opens the detail screen from the list's first cell, as the app does. */
    private rowan openFirst() throws Exception {
        list = Robolectric.buildActivity(speech.class).setup().get();
        cell(list, 0).performClick();
        // follow consumes the list's next started intent, which is the one the cell tap just
        // produced.
        return (rowan) follow(list);
    }

    private static AxaModItem item(Activity detail) {
        // Only valid on an activity started with this extra. It is null for a rowan built without
        // one.
        return (AxaModItem) detail.getIntent().getSerializableExtra("axaDetail");
    }

    private static File copied(Activity detail) {
        // Builds the path from the item in the intent, so the path changes with whichever item was
        // opened.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Axa Mods/" + item(detail).getAxaFile());
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheItemAndCloses() throws Exception {
        rowan detail = openFirst();
        assertEquals(item(detail).getAxaTitle(), text(detail, R.id.axa_detail_title_cont));
        assertEquals(item(detail).getAxaDescription(), text(detail, R.id.axa_detail_text_cont));
        ImageView image = detail.findViewById(R.id.axa_detail_img_cont);
        assertTrue(((BitmapDrawable) image.getDrawable()).getBitmap().sameAs(AxaUtils.INSTANCE.loadCongressBitmap(item(detail).getAxaImage())));
        detail.findViewById(R.id.axa_detail_close_btn).performClick();
        assertTrue(detail.isFinishing());

        // Started with no item extra, rowan finishes at once and leaves the title empty instead of
        // throwing.
        rowan empty = Robolectric.buildActivity(rowan.class).setup().get();
        assertTrue(empty.isFinishing());
        assertEquals("", text(empty, R.id.axa_detail_title_cont));
    }

    @Test
    public void likeFollowsStoredStateAndListsAgree() throws Exception {
        rowan detail = openFirst();
        ImageView like = detail.findViewById(R.id.axa_detail_fav_cont);
        // Robolectric starts every test with empty preferences, so the first item always opens
        // unliked.
        assertEquals(R.drawable.ic_axa_like_deact, iconOf(like));
        like.performClick();
        assertEquals(Collections.singletonList(item(detail).getAxaTitle()), likedTitles());
        assertEquals(R.drawable.ic_axa_like_act, iconOf(like));
        // A freshly opened detail screen reads the stored like instead of sharing state with the
        // earlier one.
        assertEquals(R.drawable.ic_axa_like_act, iconOf((ImageView) openFirst().findViewById(R.id.axa_detail_fav_cont)));
        assertEquals(R.drawable.ic_axa_like_act, iconOf(likeIcon(cell(list, 0))));
        list.findViewById(R.id.axa_menu_favs_cont).performClick();
        // The liked screen, opened from the list's menu button, shows the one liked item in its
        // first cell.
        assertEquals(item(detail).getAxaTitle(), title(cell(follow(list), 0)));

        // A second tap on the same icon removes the like and leaves an empty stored list.
        like.performClick();
        assertEquals(Collections.emptyList(), likedTitles());
        assertEquals(R.drawable.ic_axa_like_deact, iconOf(like));
    }

    @Test
    public void downloadCopiesTheFileThenHandsItOn() throws Exception {
        // Both storage permissions are granted before opening, so the download tap copies instead
        // of asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE, READ);
        rowan detail = openFirst();
        File copy = copied(detail);
        copy.getParentFile().mkdirs();
        // A 20000-byte placeholder is written first, so the array check below proves the tap
        // overwrote it with the asset's bytes.
        Files.write(copy.toPath(), new byte[20000]);
        detail.findViewById(R.id.axa_detail_download_cont).performClick();
        // Right after the tap the label shows the busy text, and the control stays disabled until
        // the delay below passes.
        assertEquals(ContentHelper.INSTANCE.decrypt("Grzqordglqj", 3), text(detail, R.id.axa_detail_download_text_cont));
        assertFalse(detail.findViewById(R.id.axa_detail_download_cont).isEnabled());
        // The copy is already complete when performClick returns, because no looper time has run
        // yet.
        byte[] asset = detail.getAssets().open("congress/" + item(detail).getAxaFile()).readAllBytes();
        assertArrayEquals(asset, Files.readAllBytes(copy.toPath()));

        // Two seconds of main-looper time run the delayed step that enables the control again and
        // restores the install label.
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertTrue(detail.findViewById(R.id.axa_detail_download_cont).isEnabled());
        assertEquals(ContentHelper.INSTANCE.decrypt("Lqvwdoo", 3), text(detail, R.id.axa_detail_download_text_cont));

        // Once the file exists, a tap no longer copies. It starts ACTION_VIEW on a fixed prefix
        // followed by the copy's path.
        detail.findViewById(R.id.axa_detail_download_cont).performClick();
        Intent view = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(ContentHelper.INSTANCE.decrypt("plqhfudiw://?=lpsruw=", 3) + copy.getPath()), view.getData());

        Uri store = Uri.parse(ContentHelper.INSTANCE.decrypt("kwwsv://sodb.jrrjoh.frp/vwruh/dssv/ghwdlov?lg=frp.prmdqj.plqhfudiwsh", 3));
        // checkActivities makes startActivity throw for intents that nothing resolves, so the
        // first view intent fails. The screen then opens the store page instead, which is
        // registered here so that it can start.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, store), new ResolveInfo());
        detail.findViewById(R.id.axa_detail_download_cont).performClick();
        assertEquals(store, shadowOf(detail).getNextStartedActivity().getData());
    }

    /** Answers rowan's last permission request as the system does, which also ends that request. */
    private static void answer(Activity detail, int writeResult) {
        ShadowActivity.PermissionsRequest asked = shadowOf(detail).getLastRequestedPermission();
        // The results line up with the requested names, write first and then read. Read is always
        // reported as granted, so only the write result varies.
        Intent data = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{writeResult, PackageManager.PERMISSION_GRANTED});
        // Delivers the result under the framework's permission-request key, so the activity gets
        // it in onRequestPermissionsResult just as on a device.
        shadowOf(detail).internalCallDispatchActivityResult("@android:requestPermissions:", asked.requestCode, Activity.RESULT_OK, data);
    }

    @Test
    public void withoutPermissionItAsksAndCopiesNothing() throws Exception {
        rowan detail = openFirst();
        ShadowActivity.PermissionsRequest onOpen = shadowOf(detail).getLastRequestedPermission();
        // Opening the screen asks for write and read storage together, in that order.
        assertEquals(Arrays.asList(WRITE, READ), Arrays.asList(onOpen.requestedPermissions));
        answer(detail, PackageManager.PERMISSION_DENIED);
        assertEquals(ContentHelper.INSTANCE.decrypt("Shuplvvlrq ghqlhg.", 3), ShadowToast.getTextOfLatestToast());

        detail.findViewById(R.id.axa_detail_download_cont).performClick();
        // A tap without the grant makes a new request and copies nothing.
        assertNotSame(onOpen, shadowOf(detail).getLastRequestedPermission());
        assertFalse(copied(detail).exists());
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        // The label still resets after the delay even when nothing was copied.
        assertEquals(ContentHelper.INSTANCE.decrypt("Lqvwdoo", 3), text(detail, R.id.axa_detail_download_text_cont));

        answer(detail, PackageManager.PERMISSION_GRANTED);
        // A granted answer adds no toast, so the count is still just the denial toast.
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
