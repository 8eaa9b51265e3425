package soldavio.login;

import soldavio.timer.countdown.CountdownCallback;
import soldavio.util.SoldaVioUtils;

/**
 * Drives the get-code button during the 60 second countdown started by
 * PhoneCodeLoginSendCodeCallback. It uses the same steps as the countdown callback in
 * PhoneCodeLoginFragment.onStart.
 */
public class PhoneCodeLoginCountdownListener implements CountdownCallback {

    public final PhoneCodeLoginSendCodeCallback callback;

    public PhoneCodeLoginCountdownListener(PhoneCodeLoginSendCodeCallback callback) {

        this.callback = callback;
    }

    @Override
    public void onTick(int countdown) {

        // Does nothing once the fragment has no activity, so late ticks never touch its views.
        if (this.callback.fragment.getActivity() != null) {

            int resId = SoldaVioUtils.getDrawableResId(this.callback.fragment.getActivity(), "joy_btn_get_code_border");

            this.callback.fragment.codeEditText.rightButton.setBackgroundResource(resId);
            this.callback.fragment.codeEditText.rightButton.setEnabled(false);
            this.callback.fragment.codeEditText.rightButton.setText(countdown + "");
        }
    }

    @Override
    public void onFinish() {

        if (this.callback.fragment.getActivity() != null) {

            int resId = SoldaVioUtils.getDrawableResId(this.callback.fragment.getActivity(), "joy_btn_get_code");

            this.callback.fragment.codeEditText.rightButton.setBackgroundResource(resId);
            this.callback.fragment.codeEditText.rightButton.setText("");
            this.callback.fragment.codeEditText.rightButton.setEnabled(true);
        }
    }
}
