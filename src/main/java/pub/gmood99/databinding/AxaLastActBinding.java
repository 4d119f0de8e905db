/*
 * Inflates layout axa_last_act with no parent and resolves its seven views by id once, in the
 * private constructor. Callers reach them only through the public final fields, after calling
 * inflate. The root is kept as a LinearLayout and handed back by getRoot.
 */
package pub.gmood99.databinding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import pub.gmood99.R;

/**
 * View binding of layout axa_last_act, as the Android Gradle plugin would generate it.
 */
public final class AxaLastActBinding {

    private final LinearLayout rootView;

    public final Button axaDetailCloseBtn;
    public final ImageView axaDetailImgCont;
    public final TextView axaDetailTitleCont;
    public final TextView axaDetailTextCont;
    public final ImageView axaDetailFavCont;
    /**
     * The download area and its label are separate views. Enabled state is read from this
     * FrameLayout and the text from the TextView below, so code changing one of them must not
     * expect the other to follow.
     */
    public final FrameLayout axaDetailDownloadCont;
    public final TextView axaDetailDownloadTextCont;

    private AxaLastActBinding(LinearLayout rootView) {
        this.rootView = rootView;
        axaDetailCloseBtn = rootView.findViewById(R.id.axa_detail_close_btn);
        axaDetailImgCont = rootView.findViewById(R.id.axa_detail_img_cont);
        axaDetailTitleCont = rootView.findViewById(R.id.axa_detail_title_cont);
        axaDetailTextCont = rootView.findViewById(R.id.axa_detail_text_cont);
        axaDetailFavCont = rootView.findViewById(R.id.axa_detail_fav_cont);
        axaDetailDownloadCont = rootView.findViewById(R.id.axa_detail_download_cont);
        axaDetailDownloadTextCont = rootView.findViewById(R.id.axa_detail_download_text_cont);
    }

    public static AxaLastActBinding inflate(LayoutInflater inflater) {
        // A root that is not a LinearLayout in the layout fails the cast here.
        return new AxaLastActBinding((LinearLayout) inflater.inflate(R.layout.axa_last_act, null, false));
    }

    public LinearLayout getRoot() {
        return rootView;
    }

}
