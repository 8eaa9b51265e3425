/*
 * Handles opening customer service when no user is saved: success is only logged, and a failure
 * message is shown in a toast on the help-center activity.
 */
package soldavio.usercenter;

import android.widget.Toast;

import soldavio.chat.ConsultListener;
import soldavio.util.SoldaVioUtils;

public class HelpCenterServiceCallback implements ConsultListener {

    public final HelpCenterFragment helpCenter;

    public HelpCenterServiceCallback(HelpCenterFragment helpCenter) {
        this.helpCenter = helpCenter;
    }

    @Override
    public void onSuccess() {
        SoldaVioUtils.logDebug("成功打开客服");
    }

    @Override
    public void onFailure(String msg) {
        Toast.makeText(helpCenter.activity, msg, Toast.LENGTH_SHORT).show();
    }

}
