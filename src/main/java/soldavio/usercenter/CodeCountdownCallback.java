/*
 * Drives the get-code button of the modify-password screen while the verification-code countdown
 * runs. Each tick shows the remaining count on a disabled button with a border style. Finish
 * restores the normal background, clears the text and enables the button again. Both steps reach
 * the button through the owning send-code callback's fragment, and they do nothing once that
 * fragment has no activity.
 */
package soldavio.usercenter;

import soldavio.timer.countdown.CountdownCallback;
import soldavio.util.SoldaVioUtils;

public class CodeCountdownCallback implements CountdownCallback {

    public final SendCodeCallback owner;

    public CodeCountdownCallback(SendCodeCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onTick(int remaining) {
        if (owner.passwordFragment.getActivity() != null) {
            int borderResId = SoldaVioUtils.getDrawableResId(owner.passwordFragment.getActivity(), "joy_btn_get_code_border");
            owner.passwordFragment.codeEditText.rightButton.setBackgroundResource(borderResId);
            owner.passwordFragment.codeEditText.rightButton.setEnabled(false);
            owner.passwordFragment.codeEditText.rightButton.setText(remaining + "");
        }
    }

    @Override
    public void onFinish() {
        if (owner.passwordFragment.getActivity() != null) {
            int bgResId = SoldaVioUtils.getDrawableResId(owner.passwordFragment.getActivity(), "joy_btn_get_code");
            owner.passwordFragment.codeEditText.rightButton.setBackgroundResource(bgResId);
            owner.passwordFragment.codeEditText.rightButton.setText("");
            owner.passwordFragment.codeEditText.rightButton.setEnabled(true);
        }
    }

}
