/*
 * Screen for logging in with account name and password. onCreateView inflates the layout and finds
 * its views by resource name. onStart attaches this fragment as the click listener for the five
 * buttons, and onClick dispatches on view identity. The login branch checks the input, shows a
 * loading dialog and posts the credentials asynchronously. AccountLoginCallback, wrapped in
 * LoginResultHandler, later closes that dialog and reports the result.
 */
package soldavio.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.soldavio.okjoysdk.view.widget.SoldaVioCustomEditText;

import soldavio.activity.BaseFragment;
import soldavio.api.LoginRequest;
import soldavio.api.LoginResultHandler;
import soldavio.progress.LoadingProgressDialog;
import soldavio.usercenter.HelpCenterFragment;
import soldavio.util.SoldaVioUtils;

/**
 * 使用账号密码登录
 */
public class AccountLoginFragment extends BaseFragment implements View.OnClickListener {

    public Button backButton, helpButton, loginButton, forgetPwdButton;
    public View rootView;
    public SoldaVioCustomEditText accountEditText, passwordEditText;

    /**
     * Starts true, as the field starts hidden. Each tap on the eye button flips it; true selects
     * the "password" input type and false selects plain "text".
     */
    public boolean passwordHidden = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Resource ids are looked up by name at runtime through SoldaVioUtils, so these layout and
        // id names must match the resources shipped with the app.
        rootView = inflater.inflate(SoldaVioUtils.getLayoutResId(getActivity(), "joy_fragment_account_login_layout"), container, false);
        backButton = rootView.findViewById(SoldaVioUtils.getIdResId(getActivity(), "backButton"));
        helpButton = rootView.findViewById(SoldaVioUtils.getIdResId(getActivity(), "helpButton"));
        accountEditText = rootView.findViewById(SoldaVioUtils.getIdResId(getActivity(), "accountEditText"));
        passwordEditText = rootView.findViewById(SoldaVioUtils.getIdResId(getActivity(), "passwordEditText"));
        // Both text fields get the same SoldaVioUtils input filters before any typing.
        SoldaVioUtils.applyInputFilters(accountEditText.getEditText());
        SoldaVioUtils.applyInputFilters(passwordEditText.getEditText());
        loginButton = rootView.findViewById(SoldaVioUtils.getIdResId(getActivity(), "loginButton"));
        forgetPwdButton = rootView.findViewById(SoldaVioUtils.getIdResId(getActivity(), "forgetPwdButton"));
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Listeners are attached on every start rather than at view creation; attaching them again
        // just replaces the same listener.
        backButton.setOnClickListener(this);
        helpButton.setOnClickListener(this);
        // The eye button on the right of the password field toggles visibility.
        passwordEditText.rightButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        forgetPwdButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (backButton == view) {
            goBack();
        } else if (helpButton == view) {
            addFragment(new HelpCenterFragment(), true);
        } else if (passwordEditText.rightButton == view) {
            passwordHidden = !passwordHidden;
            // The icon defaults to the shown-password image and is swapped for the hidden one when
            // the field is now hidden.
            int resId = SoldaVioUtils.getDrawableResId(getActivity(), "joy_icon_pwd_display");
            String type;
            if (passwordHidden) {
                resId = SoldaVioUtils.getDrawableResId(getActivity(), "joy_icon_pwd_not_display");
                type = "password";
            } else {
                type = "text";
            }
            passwordEditText.setInputType(type);
            // Puts the cursor after the last character once the type has changed; this is skipped
            // when the text is empty.
            if (!TextUtils.isEmpty(passwordEditText.getText())) {
                passwordEditText.getEditText().setSelection(passwordEditText.getText().length());
            }
            passwordEditText.rightButton.setBackgroundResource(resId);
        } else if (loginButton == view) {
            final String username = accountEditText.getText();
            String password = passwordEditText.getText();
            // Checks run in order and stop at the first failure: empty account, empty password,
            // then length. For example, 5 characters are rejected, 6 through 16 are accepted and
            // 17 are rejected.
            if (TextUtils.isEmpty(username)) {
                Toast.makeText(activity, "账号不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(password)) {
                Toast.makeText(activity, "密码不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            if (password.length() < 6) {
                Toast.makeText(activity, "密码长度不能小于6位", Toast.LENGTH_SHORT).show();
                return;
            }
            if (password.length() > 16) {
                Toast.makeText(activity, "密码长度不能大于16位", Toast.LENGTH_SHORT).show();
                return;
            }

            // The dialog is handed to the callback, which cancels it when the request ends either
            // way.
            final LoadingProgressDialog dialog = new LoadingProgressDialog(activity);
            dialog.message = "登录中...";
            dialog.show();
            LoginRequest request = new LoginRequest(activity, username, password);
            SoldaVioUtils.postAsync("https://sdk.gamesdk.example/common/?ct=user&ac=login", request.getRequestParams(), new LoginResultHandler(new AccountLoginCallback(this, dialog)));
        } else if (forgetPwdButton == view) {
            // Password reset is not handled here; the user is only told to log in with a phone
            // code first.
            Toast.makeText(activity, "请使用手机号验证码登录，再修改密码", Toast.LENGTH_SHORT).show();
        }
    }
}
