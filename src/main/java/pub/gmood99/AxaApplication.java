/*
 * Gives AxaUtils and ContentHelper the application object at process start, before any activity
 * can use them.
 */
package pub.gmood99;

import android.app.Application;

import pub.gmood99.Helpers.AxaUtils;
import pub.gmood99.Helpers.ContentHelper;

public class AxaApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AxaUtils.INSTANCE.setApplication(this);
        ContentHelper.INSTANCE.setApplication(this);
    }

}
