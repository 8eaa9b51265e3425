/*
 * Shows the first login page and routes each button to its next step. onCreateView inflates the
 * layout, finds every view by resource name, hides the three third-party buttons and posts
 * runnables that log sizes and positions in dp once layout is done. onStart then attaches this
 * fragment as the click listener and hides the back button. A click either opens another fragment,
 * finishes the activity or starts a request. The request's reply goes to a separate callback class
 * that receives this fragment and, where a dialog is shown, the loading dialog to close.
 */
package soldavio.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.soldavio.okjoysdk.view.widget.SoldaVioCustomEditText;

import soldavio.activity.BaseFragment;
import soldavio.api.LoginModelHandler;
import soldavio.api.LoginResponseHandler;
import soldavio.api.OpenLoginRequest;
import soldavio.api.RegisterRequest;
import soldavio.progress.LoadingProgressDialog;
import soldavio.usercenter.HelpCenterFragment;
import soldavio.util.SoldaVioUtils;

/**
 * Entry login page with phone code, account login, visitor login and help. Layout and view ids are
 * looked up by name through SoldaVioUtils.
 */
public class MainLoginFragment extends BaseFragment implements View.OnClickListener{

    // 根布局
    public View rootView;

    // 边框视图
    public View borderView;

    // 回退按钮
    public Button backButton;
    // 帮助中心按钮
    public Button helpButton;
    // 手机号输入框
    public SoldaVioCustomEditText phoneEditText;
    // 获取验证码按钮
    public Button codeButton;
    // 提示文字
    public TextView tipsView;

    // 账号登录按钮
    public Button accountButton;
    // 游客模式登录按钮
    public Button visitorButton;

    // 微信登录按钮
    public Button wxButton;
    // QQ 登录按钮
    public Button qqButton;
    // TAP 登录按钮
    public Button tapButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout and every view id below are resolved by name through SoldaVioUtils, so
        // renaming a resource in XML requires changing the matching string here.
        rootView = inflater.inflate(SoldaVioUtils.getLayoutResId(getActivity(), "joy_fragment_main_login_layout"), container, false);

        borderView = rootView.findViewById(SoldaVioUtils.getIdResId(getActivity(), "borderView"));

        backButton = rootView.findViewById(SoldaVioUtils.getIdResId(getActivity(), "backButton"));
        helpButton = rootView.findViewById(SoldaVioUtils.getIdResId(getActivity(), "helpButton"));
        phoneEditText = rootView.findViewById(SoldaVioUtils.getIdResId(getActivity(), "phoneEditText"));
        codeButton = rootView.findViewById(SoldaVioUtils.getIdResId(getActivity(), "codeButton"));
        tipsView = rootView.findViewById(SoldaVioUtils.getIdResId(getActivity(), "tipsView"));

        accountButton = rootView.findViewById(SoldaVioUtils.getIdResId(getActivity(), "accountButton"));
        visitorButton = rootView.findViewById(SoldaVioUtils.getIdResId(getActivity(), "visitorButton"));

        wxButton = rootView.findViewById(SoldaVioUtils.getIdResId(getActivity(), "wxButton"));
        qqButton = rootView.findViewById(SoldaVioUtils.getIdResId(getActivity(), "qqButton"));
        tapButton = rootView.findViewById(SoldaVioUtils.getIdResId(getActivity(), "tapButton"));

        // The filters go onto the inner EditText of the custom widget, not onto the wrapper view.
        SoldaVioUtils.applyInputFilters(phoneEditText.getEditText());

        // 提示文字居中
        tipsView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

        // 隐藏第三方登录
        wxButton.setVisibility(View.GONE);
        // These buttons still get this fragment as click listener in onStart, so making one
        // visible again is enough to re-enable its branch in onClick.
        qqButton.setVisibility(View.GONE);
        tapButton.setVisibility(View.GONE);

        // post defers the read until after the view has been laid out; read directly here,
        // getWidth and getHeight would still return 0.
        rootView.post(new Runnable() {
            @Override
            public void run() {
                final int width = rootView.getWidth();
                final int height = rootView.getHeight();

                SoldaVioUtils.logDebug("SoldaVioMainLoginFragment mView：width = " + width + "，height = " + height);
            }
        });

        borderView.post(new Runnable() {
            @Override
            public void run() {
                // Each value is converted from pixels to dp by dividing by the screen density,
                // adding 0.5 and truncating, which rounds non-negative values to the nearest whole
                // dp. With density 3.0, x = 270 px gives 90.5 and so 90, and a width of 1081 px
                // gives about 360.83 and so 360. x and y are widened back to float afterwards, so
                // they log as 90.0.
                final float x = (float) ((int)(borderView.getX() / getActivity().getResources().getDisplayMetrics().density + 0.5f));
                final float y = (float) ((int)(borderView.getY() / getActivity().getResources().getDisplayMetrics().density + 0.5f));
                final int width = (int)(borderView.getWidth() / getActivity().getResources().getDisplayMetrics().density + 0.5f);
                final int height = (int)(borderView.getHeight() / getActivity().getResources().getDisplayMetrics().density + 0.5f);

                SoldaVioUtils.logDebug("SoldaVioMainLoginFragment borderView：x = " + x + "，y = " + y + "，width = " + width + "，height = " + height);
            }
        });

        helpButton.post(new Runnable() {
            @Override
            public void run() {
                // Same pixel-to-dp rounding as for borderView; these runnables only log and do not
                // change the layout.
                final float x = (float) ((int)(helpButton.getX() / getActivity().getResources().getDisplayMetrics().density + 0.5f));
                final float y = (float) ((int)(helpButton.getY() / getActivity().getResources().getDisplayMetrics().density + 0.5f));
                final int width = (int)(helpButton.getWidth() / getActivity().getResources().getDisplayMetrics().density + 0.5f);
                final int height = (int)(helpButton.getHeight() / getActivity().getResources().getDisplayMetrics().density + 0.5f);

                SoldaVioUtils.logDebug("SoldaVioMainLoginFragment helpButton：x = " + x + "，y = " + y + "，width = " + width + "，height = " + height);
            }
        });

        phoneEditText.post(new Runnable() {
            @Override
            public void run() {
                final float x = (float) ((int)(phoneEditText.getX() / getActivity().getResources().getDisplayMetrics().density + 0.5f));
                final float y = (float) ((int)(phoneEditText.getY() / getActivity().getResources().getDisplayMetrics().density + 0.5f));
                final int width = (int)(phoneEditText.getWidth() / getActivity().getResources().getDisplayMetrics().density + 0.5f);
                final int height = (int)(phoneEditText.getHeight() / getActivity().getResources().getDisplayMetrics().density + 0.5f);

                SoldaVioUtils.logDebug("SoldaVioMainLoginFragment phoneEditText：x = " + x + "，y = " + y + "，width = " + width + "，height = " + height);
            }
        });

        codeButton.post(new Runnable() {
            @Override
            public void run() {
                final float x = (float) ((int)(codeButton.getX() / getActivity().getResources().getDisplayMetrics().density + 0.5f));
                final float y = (float) ((int)(codeButton.getY() / getActivity().getResources().getDisplayMetrics().density + 0.5f));
                final int width = (int)(codeButton.getWidth() / getActivity().getResources().getDisplayMetrics().density + 0.5f);
                final int height = (int)(codeButton.getHeight() / getActivity().getResources().getDisplayMetrics().density + 0.5f);

                SoldaVioUtils.logDebug("SoldaVioMainLoginFragment codeButton：x = " + x + "，y = " + y + "，width = " + width + "，height = " + height);
            }
        });

        accountButton.post(new Runnable() {
            @Override
            public void run() {
                final float x = (float) ((int)(accountButton.getX() / getActivity().getResources().getDisplayMetrics().density + 0.5f));
                final float y = (float) ((int)(accountButton.getY() / getActivity().getResources().getDisplayMetrics().density + 0.5f));
                final int width = (int)(accountButton.getWidth() / getActivity().getResources().getDisplayMetrics().density + 0.5f);
                final int height = (int)(accountButton.getHeight() / getActivity().getResources().getDisplayMetrics().density + 0.5f);

                SoldaVioUtils.logDebug("SoldaVioMainLoginFragment accountButton：x = " + x + "，y = " + y + "，width = " + width + "，height = " + height);
            }
        });

        visitorButton.post(new Runnable() {
            @Override
            public void run() {
                final float x = (float) ((int)(visitorButton.getX() / getActivity().getResources().getDisplayMetrics().density + 0.5f));
                final float y = (float) ((int)(visitorButton.getY() / getActivity().getResources().getDisplayMetrics().density + 0.5f));
                final int width = (int)(visitorButton.getWidth() / getActivity().getResources().getDisplayMetrics().density + 0.5f);
                final int height = (int)(visitorButton.getHeight() / getActivity().getResources().getDisplayMetrics().density + 0.5f);

                SoldaVioUtils.logDebug("SoldaVioMainLoginFragment visitorButton：x = " + x + "，y = " + y + "，width = " + width + "，height = " + height);
            }
        });

        // Views are only looked up and configured here; click listeners are attached later in
        // onStart.
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Listeners are set each time the fragment starts; setting a listener again replaces the
        // previous one, so repeated onStart calls do not stack handlers.
        backButton.setOnClickListener(this);
        helpButton.setOnClickListener(this);
        codeButton.setOnClickListener(this);

        accountButton.setOnClickListener(this);
        visitorButton.setOnClickListener(this);

        wxButton.setOnClickListener(this);
        qqButton.setOnClickListener(this);
        tapButton.setOnClickListener(this);

        // 隐藏回退按钮
        backButton.setVisibility(View.GONE);
    }

    /**
     * Matches the clicked view by reference against each stored button, so at most one branch runs
     * per click.
     */
    @Override
    public void onClick(View v) {

        // 回退
        if (backButton == v) {
            // Finishing the host activity ends the whole login flow, not just this fragment.
            getActivity().finish();
        }
        // 帮助中心
        else if (helpButton == v) {
            BaseFragment fragment = new HelpCenterFragment();
            // Help center and account login are both opened through the same BaseFragment
            // showFragment call with true.
            showFragment(fragment, true);
        }
        // 获取验证码
        else if (codeButton == v) {
            // TextUtils.isEmpty treats both null and an empty string as empty. In that case only a
            // toast appears: no dialog is shown and no request is sent.
            final String phone = phoneEditText.getText();

            if (TextUtils.isEmpty(phone)) {
                SoldaVioUtils.logDebug("手机号不能为空");
                Toast.makeText(activity, "手机号不能为空", Toast.LENGTH_SHORT).show();
            }
            else {
                // The dialog is handed to SendCodeCallback, which cancels it on either outcome;
                // nothing in this class closes it.
                LoadingProgressDialog dialog = new LoadingProgressDialog(activity);
                dialog.message = "发送中...";
                dialog.show();
                // The phone goes both into the request and into the callback, which carries it
                // into the code-entry page's arguments.
                SoldaVioUtils.sendSmsCode(activity, phone, "free", new SendCodeCallback(MainLoginFragment.this, dialog, phone));
            }

        }
        // 账号登录
        else if (accountButton == v) {
            BaseFragment fragment = new AccountLoginFragment();
            showFragment(fragment, true);
        }
        // 游客模式登录
        else if (visitorButton == v) {
            // Visitor login needs no input, so the dialog is shown at once; VisitorLoginCallback
            // closes it.
            LoadingProgressDialog dialog = new LoadingProgressDialog(activity);
            dialog.message = "登录中...";
            dialog.show();

            // The activity is passed as both OpenLoginRequest constructor arguments.
            // LoginResponseHandler hands the reply to VisitorLoginCallback, which finishes the
            // activity on success.
            SoldaVioUtils.postAsync(
                    "https://sdk.gameapi.example/common/?ct=user&ac=openLogin",
                    new OpenLoginRequest(activity, activity).getRequestParams(),
                    new LoginResponseHandler(new VisitorLoginCallback(MainLoginFragment.this, dialog))
            );
        }
        // 微信按钮：注册测试账号
        else if (wxButton == v) {
            // Sends a registration with fixed credentials and no dialog;
            // TestAccountRegisterCallback only logs the outcome, so the user sees nothing.
            SoldaVioUtils.postAsync(
                    "https://sdk.gameapi.example/common/?ct=user&ac=register",
                    new RegisterRequest(activity, "test_user", "YOUR_TEST_PASSWORD").getRequestParams(),
                    new LoginModelHandler(new TestAccountRegisterCallback(MainLoginFragment.this))
            );
        }
        // QQ 登录
        else if (qqButton == v) {
            // QQ and TAP clicks only show a short in-development toast and send no request.
            Toast.makeText(activity, "开发中...", Toast.LENGTH_SHORT).show();
        }
        // TAP 登录
        else if (tapButton == v) {
            Toast.makeText(activity, "开发中...", Toast.LENGTH_SHORT).show();
        }
    }
}
