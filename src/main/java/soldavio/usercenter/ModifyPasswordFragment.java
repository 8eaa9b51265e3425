/*
 * Screen for resetting the saved user's password with a phone number, an SMS code and the new
 * password entered twice. onCreateView finds the views and applies input filters. onStart wires
 * the listeners, prefills the saved phone and registers a countdown callback for the get-code
 * button, and onClick then handles each control. Requesting a code goes to the send-code callback,
 * which starts the countdown from 60. The confirm button validates the inputs and posts the
 * change, and the change's callback saves the new password and goes back.
 */
package soldavio.usercenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.soldavio.okjoysdk.user.SoldaVioCurrentUserManager;
import com.soldavio.okjoysdk.user.SoldaVioUserModel;
import com.soldavio.okjoysdk.view.widget.SoldaVioCustomCodeEditText;
import com.soldavio.okjoysdk.view.widget.SoldaVioCustomEditText;

import soldavio.activity.BaseFragment;
import soldavio.api.BaseModelResponseHandler;
import soldavio.api.EditPasswordRequest;
import soldavio.progress.LoadingProgressDialog;
import soldavio.timer.countdown.CountdownCallback;
import soldavio.timer.countdown.CountdownTimer;
import soldavio.util.SoldaVioUtils;

public class ModifyPasswordFragment extends BaseFragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(SoldaVioUtils.getLayoutResId(getActivity(), "joy_fragment_modify_password_layout"), container, false);
        backButton = rootView.findViewById(SoldaVioUtils.getIdResId(getActivity(), "backButton"));
        helpButton = rootView.findViewById(SoldaVioUtils.getIdResId(getActivity(), "helpButton"));
        phoneEditText = rootView.findViewById(SoldaVioUtils.getIdResId(getActivity(), "phoneEditText"));
        codeEditText = rootView.findViewById(SoldaVioUtils.getIdResId(getActivity(), "codeEditText"));
        pwdEditText = rootView.findViewById(SoldaVioUtils.getIdResId(getActivity(), "pwdEditText"));
        repwdEditText = rootView.findViewById(SoldaVioUtils.getIdResId(getActivity(), "repwdEditText"));
        sureButton = rootView.findViewById(SoldaVioUtils.getIdResId(getActivity(), "sureButton"));
        // The same filters go on the inner EditText of all four fields, including the code field.
        SoldaVioUtils.applyInputFilters(phoneEditText.getEditText());
        SoldaVioUtils.applyInputFilters(codeEditText.getEditText());
        SoldaVioUtils.applyInputFilters(pwdEditText.getEditText());
        SoldaVioUtils.applyInputFilters(repwdEditText.getEditText());
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        backButton.setOnClickListener(this);
        helpButton.setOnClickListener(this);
        codeEditText.rightButton.setOnClickListener(this);
        pwdEditText.rightButton.setOnClickListener(this);
        repwdEditText.rightButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);
        // The phone field is prefilled only when a user is saved and has a non-empty phone;
        // otherwise the field keeps whatever it holds.
        SoldaVioUserModel user = SoldaVioCurrentUserManager.getUser(activity);
        if ((user != null)&&(!TextUtils.isEmpty(user.getPhone()))) {
            phoneEditText.setText(user.getPhone());
        }
        // Registered again on each start, this points the static countdown timer's callback at
        // this instance's code button. It does the same work as the send-code countdown callback,
        // and the activity checks skip updates once the fragment is detached.
        CountdownTimer.setCallback(new CountdownCallback() {
            @Override
            public void onTick(int remaining) {
                if (getActivity() != null) {
                    int borderResId = SoldaVioUtils.getDrawableResId(getActivity(), "joy_btn_get_code_border");
                    codeEditText.rightButton.setBackgroundResource(borderResId);
                    codeEditText.rightButton.setEnabled(false);
                    // The count becomes the button text, for example 42 shows "42", and the button
                    // stays disabled until onFinish.
                    codeEditText.rightButton.setText(remaining + "");
                }
            }

            @Override
            public void onFinish() {
                if (getActivity() != null) {
                    int bgResId = SoldaVioUtils.getDrawableResId(getActivity(), "joy_btn_get_code");
                    codeEditText.rightButton.setBackgroundResource(bgResId);
                    codeEditText.rightButton.setText("");
                    codeEditText.rightButton.setEnabled(true);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (backButton == view) {
            goBack();
        } else if (helpButton == view) {
            showFragment(new HelpCenterFragment(), true);
        } else if (codeEditText.rightButton == view) {
            // Only an empty phone is rejected here before the code is sent.
            String phone = phoneEditText.getText();
            if (TextUtils.isEmpty(phone)) {
                Toast.makeText(activity, "手机号不能为空", Toast.LENGTH_SHORT).show();
            } else {
                LoadingProgressDialog loadingDialog = new LoadingProgressDialog(activity);
                loadingDialog.message = "发送中...";
                loadingDialog.show();
                // The "find" tag is sent with the phone. The dialog is handed to the callback,
                // which closes it on either outcome and starts the countdown on success.
                SoldaVioUtils.sendSmsCode(activity, phone, "find", new SendCodeCallback(this, loadingDialog));
            }
        } else if (pwdEditText.rightButton == view) {
            // The flag starts false, so the first click sets it to hidden, switches to password
            // input and shows the not-display icon; the icon otherwise defaults to the display
            // one.
            pwdHidden = !pwdHidden;
            int resId = SoldaVioUtils.getDrawableResId(getActivity(), "joy_icon_pwd_display");
            if (pwdHidden) {
                resId = SoldaVioUtils.getDrawableResId(getActivity(), "joy_icon_pwd_not_display");
                pwdEditText.setInputType("password");
            } else {
                pwdEditText.setInputType("text");
            }
            // Puts the caret after the last character, for example at 8 for an 8-character
            // password, and is skipped when the field is empty.
            if (!TextUtils.isEmpty(pwdEditText.getText())) {
                pwdEditText.getEditText().setSelection(pwdEditText.getText().length());
            }
            pwdEditText.rightButton.setBackgroundResource(resId);
        } else if (repwdEditText.rightButton == view) {
            // Same toggle for the confirmation field, with its own flag so the two fields are
            // masked independently.
            repwdHidden = !repwdHidden;
            int resId = SoldaVioUtils.getDrawableResId(getActivity(), "joy_icon_pwd_display");
            if (repwdHidden) {
                resId = SoldaVioUtils.getDrawableResId(getActivity(), "joy_icon_pwd_not_display");
                repwdEditText.setInputType("password");
            } else {
                repwdEditText.setInputType("text");
            }
            if (!TextUtils.isEmpty(repwdEditText.getText())) {
                repwdEditText.getEditText().setSelection(repwdEditText.getText().length());
            }
            repwdEditText.rightButton.setBackgroundResource(resId);
        } else if (sureButton == view) {
            // Checks run in order and stop at the first failure with a toast: phone, code,
            // password, confirmation, then equality.
            String phone = phoneEditText.getText();
            if (TextUtils.isEmpty(phone)) {
                Toast.makeText(activity, "手机号不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            String code = codeEditText.getText();
            if (TextUtils.isEmpty(code)) {
                Toast.makeText(activity, "验证码不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            String pwd = pwdEditText.getText();
            if (TextUtils.isEmpty(pwd)) {
                Toast.makeText(activity, "密码不能为空", Toast.LENGTH_SHORT).show();
                return;
            } else if (pwd.length() < 6) {
                Toast.makeText(activity, "密码长度不能小于6位", Toast.LENGTH_SHORT).show();
                return;
            } else if (pwd.length() > 16) {
                Toast.makeText(activity, "密码长度不能大于16位", Toast.LENGTH_SHORT).show();
                return;
            }
            String repwd = repwdEditText.getText();
            // The confirmation is checked only for emptiness and equality, because equal strings
            // already share the password's checked length.
            if (TextUtils.isEmpty(repwd)) {
                Toast.makeText(activity, "确认密码不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!pwd.equals(repwd)) {
                Toast.makeText(activity, "两次输入密码不一致", Toast.LENGTH_SHORT).show();
                return;
            }
            // Without a saved user, nothing is sent and no message appears, because the request
            // needs the user id.
            SoldaVioUserModel user = SoldaVioCurrentUserManager.getUser(activity);
            if (user != null) {
                LoadingProgressDialog loadingDialog = new LoadingProgressDialog(activity);
                loadingDialog.message = "修改中...";
                loadingDialog.show();
                // The password and its confirmation both go in the request, and the typed password
                // also goes to the callback, which stores it in the saved user on success.
                SoldaVioUtils.postAsync("https://sdk.gameplatform.example/common/?ct=user&ac=editPassword", new EditPasswordRequest(activity, user.getUserId(), phone, code, pwd, repwd).getRequestParams(), new BaseModelResponseHandler(new ChangePasswordCallback(this, loadingDialog, user, pwd)));
            }
        }
    }

    public View rootView;

    public Button backButton;
    public Button helpButton;
    public SoldaVioCustomEditText phoneEditText;
    public SoldaVioCustomCodeEditText codeEditText;
    public SoldaVioCustomEditText pwdEditText;
    public SoldaVioCustomEditText repwdEditText;
    public Button sureButton;

    /**
     * Each flag records whether its field was last switched to password input by its eye button;
     * both start false.
     */
    public boolean pwdHidden;
    public boolean repwdHidden;

}
