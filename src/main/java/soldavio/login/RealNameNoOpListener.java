/*
 * Tips dialog listener for a failed real-name check. The constructor and both button handlers do
 * nothing, so no follow-up action runs.
 */
package soldavio.login;

import android.view.View;

import soldavio.dialog.CustomTipsDialog;

public class RealNameNoOpListener implements CustomTipsDialog.TipsDialogListener {

    public RealNameNoOpListener(RealNameCallback realNameCallback) {

    }

    @Override
    public void onSureButtonClick(View view) {

    }

    @Override
    public void onCancelButtonClick(View view) {

    }
}
