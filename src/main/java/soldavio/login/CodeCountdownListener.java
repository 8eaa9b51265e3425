/*
 * Drives the verification-code button through a countdown on the fragment held by owner.owner.
 * Each tick shows the remaining count on a disabled, bordered button. Finish restores the normal
 * background, clears the text and enables the button again.
 */
package soldavio.login;

import soldavio.timer.countdown.CountdownCallback;
import soldavio.util.SoldaVioUtils;

public class CodeCountdownListener implements CountdownCallback {

    public final ResendCodeCallback owner;

    public CodeCountdownListener(ResendCodeCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onTick(int remain) {
        // Nothing happens once the fragment has no activity, because the drawable lookup needs it;
        // otherwise remain 45 sets the text "45".
        if (owner.owner.getActivity() != null) {
            int resId = SoldaVioUtils.getDrawableResId(owner.owner.getActivity(), "joy_btn_get_code_border");
            owner.owner.codeEditText.rightButton.setBackgroundResource(resId);
            owner.owner.codeEditText.rightButton.setEnabled(false);
            owner.owner.codeEditText.rightButton.setText("" + remain);
        }
    }

    @Override
    public void onFinish() {
        if (owner.owner.getActivity() != null) {
            int resId = SoldaVioUtils.getDrawableResId(owner.owner.getActivity(), "joy_btn_get_code");
            owner.owner.codeEditText.rightButton.setBackgroundResource(resId);
            owner.owner.codeEditText.rightButton.setText("");
            owner.owner.codeEditText.rightButton.setEnabled(true);
        }
    }
}
