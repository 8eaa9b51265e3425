/*
 * Second step of phone login: it takes the phone number from the fragment arguments, lets the user
 * request an SMS code, and posts a free-login request with that code. onCreate reads the phone,
 * onCreateView finds the views, and onStart wires the listeners. onStart therefore relies on the
 * views already being set. onStart also registers a callback on the static CountdownTimer, which
 * redraws the code button on each tick. Tapping the agreement link fetches the protocol, and
 * ProtocolCallback then opens ProtocolFragment. A login result goes to PhoneLoginCallback.
 */
package soldavio.login;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.soldavio.okjoysdk.view.widget.SoldaVioCustomAgreementTextView;
import com.soldavio.okjoysdk.view.widget.SoldaVioCustomCodeEditText;

import soldavio.activity.BaseFragment;
import soldavio.api.FreeLoginRequest;
import soldavio.api.FreeLoginResultHandler;
import soldavio.api.ProtocolRequest;
import soldavio.api.ProtocolResultHandler;
import soldavio.progress.LoadingProgressDialog;
import soldavio.timer.countdown.CountdownCallback;
import soldavio.timer.countdown.CountdownTimer;
import soldavio.usercenter.HelpCenterFragment;
import soldavio.util.SoldaVioUtils;

/**
 * 手机验证登录界面
 */
public class PhoneCodeLoginFragment extends BaseFragment implements View.OnClickListener {

    public View rootView;

    /**
     * These views are looked up in onCreateView and used from onStart onward, so they are null
     * before the view exists.
     */
    public Button backButton;
    public Button helpButton;
    public SoldaVioCustomCodeEditText codeEditText;
    public SoldaVioCustomAgreementTextView tipsView;
    public Button nextButton;

    // 手机号
    public String phone;
    // 验证码
    public String code;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        SoldaVioUtils.logDebug("onCreate");

        Bundle bundle;

        // Without arguments phone stays null, and both the code request and the login stop with
        // the empty-phone toast.
        if ((bundle = getArguments()) != null) {

            this.phone = bundle.getString("phone");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        SoldaVioUtils.logDebug("onCreateView");

        // Layout and view ids are looked up by string name through SoldaVioUtils, so the names
        // must match the resources packaged with the host.
        rootView = inflater.inflate(SoldaVioUtils.getLayoutResId(getActivity(), "joy_fragment_code_login_layout"), container, false);

        backButton = rootView.findViewById(SoldaVioUtils.getIdResId(getActivity(), "backButton"));
        helpButton = rootView.findViewById(SoldaVioUtils.getIdResId(getActivity(), "helpButton"));
        ImageView titleImageView = rootView.findViewById(SoldaVioUtils.getIdResId(getActivity(), "titleImageView"));
        codeEditText = rootView.findViewById(SoldaVioUtils.getIdResId(getActivity(), "codeEditText"));
        tipsView = rootView.findViewById(SoldaVioUtils.getIdResId(getActivity(), "tipsView"));
        nextButton = rootView.findViewById(SoldaVioUtils.getIdResId(getActivity(), "nextButton"));

        SoldaVioUtils.applyInputFilters(codeEditText.getEditText());

        return rootView;
    }

    @Override
    public void onStart() {

        super.onStart();

        SoldaVioUtils.logDebug("onStart");

        // Listeners are set in onStart, so they are attached again each time the fragment starts.
        backButton.setOnClickListener(this);
        helpButton.setOnClickListener(this);
        codeEditText.rightButton.setOnClickListener(this);
        this.nextButton.setOnClickListener(this);

        // 倒计时回调
        CountdownTimer.setCallback(new CountdownCallback() {

            @Override
            public void onTick(int countdown) {

                // The countdown callback is static, so a tick can arrive when this fragment has no
                // activity; such ticks are ignored instead of touching detached views.
                if (getActivity() != null) {

                    int resId = SoldaVioUtils.getDrawableResId(getActivity(), "joy_btn_get_code_border");

                    // During the countdown the button shows the seconds left, for example 42, on
                    // the bordered background and cannot be tapped again.
                    codeEditText.rightButton.setBackgroundResource(resId);
                    codeEditText.rightButton.setEnabled(false);
                    codeEditText.rightButton.setText(countdown + "");
                }
            }

            @Override
            public void onFinish() {

                if (getActivity() != null) {

                    // When the countdown ends, the button gets its normal background, loses its
                    // number text and can be tapped again.
                    int resId = SoldaVioUtils.getDrawableResId(getActivity(), "joy_btn_get_code");

                    codeEditText.rightButton.setBackgroundResource(resId);
                    codeEditText.rightButton.setText("");
                    codeEditText.rightButton.setEnabled(true);
                }
            }
        });

        // 注册协议
        String content = "阅读并同意《注册协议》";
        // Offsets 5 to 11 cover 《注册协议》. The text has 11 characters, index 5 is 《, and the end
        // index 11 is exclusive, so both brackets are clickable. Changing the text means
        // recomputing both offsets.
        SpannableString ss = new SpannableString(content);
        ss.setSpan(new ClickableSpan() {

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {

                super.updateDrawState(ds);

                ds.setUnderlineText(true);

                // 主题色，无宿主时为白色
                Context context = getActivity();
                int color;

                if (context == null) {

                    // A detached fragment has no resources, so white is the fallback.
                    color = Color.WHITE;
                } else {

                    // The color is looked up by the name joy_theme in the host package. If that
                    // name is missing, getIdentifier returns 0 and getColor throws
                    // Resources.NotFoundException.
                    int resId = context.getResources().getIdentifier("joy_theme", "color", context.getOpPackageName());
                    color = context.getResources().getColor(resId);
                }

                ds.setColor(color);
            }

            @Override
            public void onClick(@NonNull View widget) {

                SoldaVioUtils.logDebug("点击注册协议");

                PhoneCodeLoginFragment fragment = PhoneCodeLoginFragment.this;

                if (fragment != null) {

                    // ProtocolCallback cancels this dialog on both success and failure.
                    LoadingProgressDialog dialog = new LoadingProgressDialog(fragment.activity);
                    dialog.message = "加载中...";
                    dialog.show();

                    // The protocol request is posted with parameters from ProtocolRequest.
                    // ProtocolResultHandler hands its result to ProtocolCallback, which holds this
                    // fragment so it can open the protocol screen.
                    SoldaVioUtils.postAsync("https://sdk.vendor.example/common/?ct=info&ac=protocol", new ProtocolRequest(fragment.activity).getRequestParams(), new ProtocolResultHandler(new ProtocolCallback(fragment, dialog)));
                }
            }
        }, 5, 11, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod, the TextView would not pass taps to the ClickableSpan.
        tipsView.textView.setMovementMethod(LinkMovementMethod.getInstance());

        Context context = getActivity();
        int highlightColor;

        if (context == null) {

            highlightColor = Color.WHITE;
        } else {

            // joy_clear is used as the highlight drawn behind the link while it is pressed, with
            // white when detached.
            int resId = context.getResources().getIdentifier("joy_clear", "color", context.getOpPackageName());
            highlightColor = context.getResources().getColor(resId);
        }

        // The movement method and highlight are set before the text, so the span is clickable as
        // soon as it appears.
        tipsView.textView.setHighlightColor(highlightColor);
        tipsView.textView.setText(ss);
    }

    @Override
    public void onClick(View v) {

        // Views are matched by identity against the stored fields, so each field must point to the
        // view that has this listener.
        if (backButton == v) {

            // 回退
            goBack();
        } else if (helpButton == v) {

            // 客服中心
            HelpCenterFragment fragment = new HelpCenterFragment();
            showFragment(fragment, true);
        } else if (codeEditText.rightButton == v) {

            // 获取验证码
            if (TextUtils.isEmpty(phone)) {

                Toast.makeText(activity, "手机号不能为空", Toast.LENGTH_SHORT).show();
                return;
            }

            LoadingProgressDialog dialog = new LoadingProgressDialog(activity);
            dialog.message = "发送中...";
            dialog.show();

            // PhoneCodeLoginSendCodeCallback closes this dialog. On success it starts a 60 second
            // countdown that disables this button.
            SoldaVioUtils.sendSmsCode(activity, phone, "free", new PhoneCodeLoginSendCodeCallback(this, dialog));
        } else if (nextButton == v) {

            // 下一步
            if (TextUtils.isEmpty(phone)) {

                Toast.makeText(activity, "手机号不能为空", Toast.LENGTH_SHORT).show();
                return;
            }

            // The code is read fresh from the widget on each tap and kept in a field, because
            // phoneCodeLogin builds its request from the phone and code fields.
            code = codeEditText.getText();

            if (TextUtils.isEmpty(code)) {

                Toast.makeText(activity, "验证码不能为空", Toast.LENGTH_SHORT).show();
                return;
            }

            // agreed reflects the agreement box in the tips view. Login is refused until it is
            // set.
            if (!tipsView.agreed) {

                Toast.makeText(activity, "需要同意用户协议才能登录", Toast.LENGTH_SHORT).show();
                return;
            }

            // This dialog is passed on to PhoneLoginCallback, which cancels it on either outcome.
            LoadingProgressDialog dialog = new LoadingProgressDialog(activity);
            dialog.message = "登录中...";
            dialog.show();

            // 登录
            phoneCodeLogin(dialog);
        }
    }

    /**
     * 手机验证码登录
     */
    private void phoneCodeLogin(LoadingProgressDialog dialog) {

        // FreeLoginRequest takes the phone and code fields set in onClick. FreeLoginResultHandler
        // hands its outcome to PhoneLoginCallback.
        SoldaVioUtils.postAsync("https://sdk.vendor.example/common/?ct=user&ac=freeLogin", new FreeLoginRequest(activity, phone, code).getRequestParams(), new FreeLoginResultHandler(new PhoneLoginCallback(this, dialog)));
    }
}
