/*
 * Shows a splash layout and updates its loading label from a 3100 ms countdown that ticks once a
 * second. When the countdown ends it opens speech and closes itself.
 */
package pub.gmood99.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.appcompat.app.AppCompatActivity;

import pub.gmood99.Helpers.ContentHelper;
import pub.gmood99.databinding.AxaSplashActBinding;

public class karyotype extends AppCompatActivity {

    /**
     * Total splash time in ms. With the 1000 ms interval, ticks come at about 3100, 2100, 1100 and
     * 100 ms left, which the switch below divides into whole seconds.
     */
    private static final long START_TIME = 3100;

    private AxaSplashActBinding axaViews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        axaViews = AxaSplashActBinding.inflate(getLayoutInflater());
        setContentView(axaViews.getRoot());

        new CountDownTimer(START_TIME, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds left pick the label: 2100 ms left gives 2, 1100 gives 1, 100 gives 0.
                // The first tick, at 3100 ms left, matches no case and leaves the text as it is.
                switch ((int)(millisUntilFinished / 1000)) {
                    case 0: {
                        // Each label passes a different literal to ContentHelper.decrypt with
                        // argument 3. The three literals differ only in how many trailing dots
                        // they have.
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
                // Runs once, after the full 3100 ms have elapsed.
                startMainAct();
            }
        }.start();
    }

    private void startMainAct() {
        // finish() takes the splash off the back stack, so backing out of speech does not show it
        // again.
        startActivity(new Intent(this, speech.class));
        finish();
    }

}
