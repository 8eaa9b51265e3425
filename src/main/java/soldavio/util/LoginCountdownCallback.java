/*
 * Holds the activity and login listener handed to the online-verification countdown, so the
 * timer's callback can reach both.
 */
package soldavio.util;

import android.app.Activity;

public final class LoginCountdownCallback implements CountDownManager.CountDownCallback {

    public final Activity activity;
    public final SoldaVioUtils.LoginListener callback;

    public LoginCountdownCallback(Activity activity, SoldaVioUtils.LoginListener listener) {
        this.activity = activity;
        this.callback = listener;
    }


}
