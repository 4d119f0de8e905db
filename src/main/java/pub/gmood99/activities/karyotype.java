package pub.gmood99.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.appcompat.app.AppCompatActivity;

import pub.gmood99.Helpers.ContentHelper;
import pub.gmood99.databinding.AxaSplashActBinding;

/**
 * Timed splash screen that shows a changing label and then opens speech.
 */
public class karyotype extends AppCompatActivity {

    private static final long START_TIME = 3100;

    private AxaSplashActBinding axaViews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        axaViews = AxaSplashActBinding.inflate(getLayoutInflater());
        setContentView(axaViews.getRoot());

        // Ticks each second for 3100 ms, then opens speech and closes this screen so Back does not
        // return here.
        new CountDownTimer(START_TIME, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Elapsed time picks the label. At 1100 ms elapsed, 3000 / 1100 = 2. At 2100 ms,
                // 3000 / 2100 = 1. Results above 2 match no case and leave the text as it is.
                switch ((int)(3000 / (START_TIME - millisUntilFinished))) {
                    case 0: {
                        axaViews.axaSplashLoadingContainer.setText(ContentHelper.INSTANCE.decrypt("Ordglqj...", 3));
                        break;
                    }
                    case 1: {
                        axaViews.axaSplashLoadingContainer.setText(ContentHelper.INSTANCE.decrypt("Ordglqj..", 3));
                        break;
                    }
                    case 2: {
                        axaViews.axaSplashLoadingContainer.setText(ContentHelper.INSTANCE.decrypt("Ordglqj.", 3));
                        break;
                    }
                }
            }
            @Override
            public void onFinish() {
                startMainAct();
            }
        }.start();
    }

    private void startMainAct() {
        startActivity(new Intent(this, speech.class));
        finish();
    }

}
