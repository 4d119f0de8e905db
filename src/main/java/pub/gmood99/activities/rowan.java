/*
 * Shows one item that arrives as the serializable extra "axaDetail", with its image, title and
 * description, and lets the user like and download it. Likes are kept as a JSON list under "likes"
 * through ShPrefHelper. axaInitLikes reloads that list into axaFavItems and sets the heart icon,
 * and the like button toggles the item by title, saves the list and reloads it. The download
 * button has two states, tracked by downloadReady: the first copies the file, and the second opens
 * it with an ACTION_VIEW intent.
 */
package pub.gmood99.activities;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import pub.gmood99.Helpers.AxaUtils;
import pub.gmood99.Helpers.ContentHelper;
import pub.gmood99.Helpers.ShPrefHelper;
import pub.gmood99.R;
import pub.gmood99.data.AxaModItem;
import pub.gmood99.databinding.AxaLastActBinding;

public class rowan extends AppCompatActivity {

    private AxaModItem axaDetail = null;

    AxaLastActBinding axaViews;

    /**
     * Stays 0 until the first download press has run its 2-second timer, then becomes 1. Nothing
     * here sets it back to 0, so every later press only tries to open the file.
     */
    int downloadReady = 0;

    /**
     * Replaced wholesale by each axaInitLikes call, so after a toggle it holds the list as it was
     * saved.
     */
    private ArrayList<AxaModItem> axaFavItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        axaViews = AxaLastActBinding.inflate(getLayoutInflater());
        setContentView(axaViews.getRoot());

        // Without extras the screen closes at once and skips all the setup below.
        if (getIntent().getExtras() != null) {
            axaDetail = (AxaModItem) getIntent().getExtras().getSerializable("axaDetail");
        } else {
            finish();
            return;
        }
        axaViews.axaDetailCloseBtn.setOnClickListener(v -> finish());
        axaInitLikes();

        axaViews.axaDetailImgCont.setImageBitmap(AxaUtils.INSTANCE.loadCongressBitmap(axaDetail.getAxaImage()));
        axaViews.axaDetailTitleCont.setText(axaDetail.getAxaTitle());
        axaViews.axaDetailTextCont.setText(axaDetail.getAxaDescription());

        axaViews.axaDetailFavCont.setOnClickListener(v -> {
            AxaModItem res = null;
            // Items are matched by title, not by identity, because the list is a fresh Gson copy.
            // The loop does not break, so the last match is the one removed.
            for (AxaModItem item: axaFavItems) {
                if (item.getAxaTitle().equals(axaDetail.getAxaTitle())) {
                    res = item;
                }
            }
            if (res != null) {
                axaFavItems.remove(res);
            } else {
                axaFavItems.add(axaDetail);
            }
            // The whole list is written back as JSON. axaInitLikes then rereads it, so the icon
            // follows the saved state.
            ShPrefHelper.put(this, "likes", new Gson().toJson(axaFavItems));
            axaInitLikes();
        });

        // Asks for storage permission as soon as the screen opens, so that a first download press
        // can copy straight away if it was granted.
        if (!axaChPerm()) {
            axaReqPerm();
        }

        axaViews.axaDetailDownloadCont.setOnClickListener(v -> {
            if (downloadReady == 0) {
                // Shows a busy label and disables both views, so extra taps cannot start a second
                // copy during the 2-second wait.
                axaViews.axaDetailDownloadTextCont.setText(ContentHelper.INSTANCE.decrypt("Grzqordglqj", 3));
                axaViews.axaDetailDownloadCont.setEnabled(false);
                axaViews.axaDetailDownloadTextCont.setEnabled(false);
                if (axaChPerm()) {
                    // If permission is still missing, only the request is made. The timer below
                    // switches the button to its second state either way.
                    AxaUtils.INSTANCE.copyToDownloads(axaDetail.getAxaFile());
                } else {
                    axaReqPerm();
                }
                // Re-enables the button after a short delay and switches it to its second state.
                new CountDownTimer(2000, 1050) {
                    @Override
                    public void onTick(long millisUntilFinished) { }
                    @Override
                    public void onFinish() {
                        axaViews.axaDetailDownloadCont.setEnabled(true);
                        axaViews.axaDetailDownloadTextCont.setEnabled(true);
                        axaViews.axaDetailDownloadTextCont.setText(ContentHelper.INSTANCE.decrypt("Lqvwdoo", 3));
                        downloadReady = 1;
                    }
                }.start();
            } else {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The URI joins a decrypted scheme prefix, the public Downloads folder, the
                    // "Axa Mods" subfolder and the item's file name. Only its path part is
                    // appended to a second decrypted prefix to form the intent data.
                    Uri uri = Uri.parse(ContentHelper.INSTANCE.decrypt("frqwhqw://", 3) + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                            + "/Axa Mods/" + axaDetail.getAxaFile());
                    intent.setData(Uri.parse(ContentHelper.INSTANCE.decrypt("plqhfudiw://?=lpsruw=", 3) + uri.getPath()));
                    startActivity(intent);
                } catch (ActivityNotFoundException anfe) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(ContentHelper.INSTANCE.decrypt("kwwsv://sodb.jrrjoh.frp/vwruh/dssv/ghwdlov?lg=frp.prmdqj.plqhfudiwsh", 3)));
                    startActivity(intent);
                } catch (Exception ignored) { }
            }
        });

    }

    /**
     * Request code that lets onRequestPermissionsResult pick out this activity's own request.
     */
    private static final int AXA_PERMISSION_CODE = 1250;
    private boolean axaChPerm() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }
    private void axaReqPerm() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, AXA_PERMISSION_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result array, as for a cancelled request, or a denied first entry (write
        // storage) shows a toast. A grant shows nothing.
        if (requestCode == AXA_PERMISSION_CODE && (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            Toast.makeText(this, ContentHelper.INSTANCE.decrypt("Shuplvvlrq ghqlhg.", 3), Toast.LENGTH_LONG).show();
        }
    }

    private void axaInitLikes(){
        Type type = new TypeToken<ArrayList<AxaModItem>>(){}.getType();
        // An empty stored string makes Gson return null, which the else branch below replaces with
        // an empty list.
        axaFavItems = new Gson().fromJson((String) ShPrefHelper.get(this, "likes", ""), type);

        AxaModItem res = null;

        if (axaFavItems != null) {
            for (AxaModItem item: axaFavItems) {
                if (item.getAxaTitle().equals(axaDetail.getAxaTitle())) {
                    res = item;
                    break;
                }
            }
        } else {
            axaFavItems = new ArrayList<>();
        }

        axaViews.axaDetailFavCont.setImageResource((res != null) ? R.drawable.ic_axa_like_act : R.drawable.ic_axa_like_deact);
    }

}
