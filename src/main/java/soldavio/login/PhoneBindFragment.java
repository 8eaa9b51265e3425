/*
 * Screen that binds a phone number to the current user or, when its arguments say so, unbinds one,
 * with both confirmed by an SMS code. onStart reads the arguments, prefills the number and
 * registers a countdown callback for the code button. onClick either sends a code through
 * SoldaVioUtils.sendSmsCode or posts a bind or unbind request for the user from
 * SoldaVioCurrentUserManager. Each network step shows a loading dialog that is passed to its
 * callback.
 */
package soldavio.login;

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
import soldavio.api.BaseResponseHandler;
import soldavio.api.BindPhoneRequest;
import soldavio.api.PlainResponseHandler;
import soldavio.api.UnbindPhoneRequest;
import soldavio.timer.countdown.CountdownCallback;
import soldavio.timer.countdown.CountdownTimer;
import soldavio.progress.LoadingProgressDialog;
import soldavio.usercenter.HelpCenterFragment;
import soldavio.util.SoldaVioUtils;

public class PhoneBindFragment extends BaseFragment implements View.OnClickListener {

    public Button backButton, helpButton, nextButton;
    public View rootView;
    public SoldaVioCustomEditText phoneEditText;
    public SoldaVioCustomCodeEditText codeEditText;

    /**
     * Set from the phone argument and again each time a code is requested; the next-button
     * branches read the text into locals instead.
     */
    public String phone;
    /**
     * Chooses the flow: true sends unbind codes and posts the unbind request, false does the same
     * for binding, and it stays false when no arguments are given.
     */
    public boolean unbinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(SoldaVioUtils.getLayoutResId(getActivity(), "joy_fragment_binding_phone"), container, false);
        backButton = rootView.findViewById(SoldaVioUtils.getIdResId(getActivity(), "backButton"));
        helpButton = rootView.findViewById(SoldaVioUtils.getIdResId(getActivity(), "helpButton"));
        phoneEditText = rootView.findViewById(SoldaVioUtils.getIdResId(getActivity(), "phoneEditText"));
        codeEditText = rootView.findViewById(SoldaVioUtils.getIdResId(getActivity(), "codeEditText"));
        nextButton = rootView.findViewById(SoldaVioUtils.getIdResId(getActivity(), "nextButton"));
        SoldaVioUtils.applyInputFilters(phoneEditText.getEditText());
        SoldaVioUtils.applyInputFilters(codeEditText.getEditText());
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        backButton.setOnClickListener(this);
        helpButton.setOnClickListener(this);
        codeEditText.rightButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        // Arguments are read in onStart, so a non-empty prefilled number is written into the field
        // again on every start.
        Bundle bundle = getArguments();
        if (bundle != null) {
            phone = bundle.getString("phone");
            unbinding = bundle.getBoolean("unbind"); // 是否为解绑
            if (!TextUtils.isEmpty(phone)) {
                phoneEditText.setText(phone);
            }
        }
        // Registered through CountdownTimer's static setter on every start, it mirrors
        // CodeCountdownListener: ticks disable the code button and show the count, and finish
        // enables it again.
        CountdownTimer.setCallback(new CountdownCallback() {
            @Override
            public void onTick(int remain) {
                // Both handlers do nothing once the fragment has no activity, because the drawable
                // lookup needs it.
                if (PhoneBindFragment.this.getActivity() != null) {
                    int resId = SoldaVioUtils.getDrawableResId(PhoneBindFragment.this.getActivity(), "joy_btn_get_code_border");
                    codeEditText.rightButton.setBackgroundResource(resId);
                    codeEditText.rightButton.setEnabled(false);
                    codeEditText.rightButton.setText("" + remain);
                }
            }

            @Override
            public void onFinish() {
                if (PhoneBindFragment.this.getActivity() != null) {
                    int resId = SoldaVioUtils.getDrawableResId(PhoneBindFragment.this.getActivity(), "joy_btn_get_code");
                    codeEditText.rightButton.setBackgroundResource(resId);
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
            addFragment(new HelpCenterFragment(), true);
        } else if (codeEditText.rightButton == view) {
            // Only emptiness is checked; the number is sent as typed and also kept in the phone
            // field.
            phone = phoneEditText.getText();
            if (TextUtils.isEmpty(phone)) {
                Toast.makeText(activity, "手机号不能为空", Toast.LENGTH_SHORT).show();
                return;
            }

            final LoadingProgressDialog dialog = new LoadingProgressDialog(activity);
            dialog.message = "发送中...";
            dialog.show();
            // The code's type follows the current mode, "unbind" or "bind", which is the same mode
            // that decides which request the next button posts.
            String type = unbinding ? "unbind" : "bind";
            SoldaVioUtils.sendSmsCode(activity, phone, type, new ResendCodeCallback(this, dialog));
        } else if (nextButton == view) {
            // Both branches check the phone first and then the code, and differ only in dialog
            // text, request class, endpoint and response handler.
            if (unbinding) {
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

                // The current user is read at tap time; its id goes into the request and the model
                // itself goes to the callback.
                SoldaVioUserModel userModel = SoldaVioCurrentUserManager.getUser(activity);

                final LoadingProgressDialog dialog = new LoadingProgressDialog(activity);
                dialog.message = "解绑中...";
                dialog.show();
                UnbindPhoneRequest request = new UnbindPhoneRequest(activity, userModel.getUserId(), phone, code);
                SoldaVioUtils.postAsync("https://sdk.gamesdk.example/common/?ct=user&ac=unbind", request.getRequestParams(), new PlainResponseHandler(new UnbindPhoneCallback(this, dialog, userModel)));
            } else {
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

                SoldaVioUserModel userModel = SoldaVioCurrentUserManager.getUser(activity);

                final LoadingProgressDialog dialog = new LoadingProgressDialog(activity);
                dialog.message = "绑定中...";
                dialog.show();
                BindPhoneRequest request = new BindPhoneRequest(activity, userModel.getUserId(), phone, code);
                // Unlike unbinding, the bind result goes through BaseResponseHandler, and its
                // callback also receives the number just bound.
                SoldaVioUtils.postAsync("https://sdk.gamesdk.example/common/?ct=user&ac=bind", request.getRequestParams(), new BaseResponseHandler(new BindPhoneCallback(this, dialog, userModel, phone)));
            }
        }
    }
}
