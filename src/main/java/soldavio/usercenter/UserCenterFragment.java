package soldavio.usercenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.soldavio.okjoysdk.api.manager.SoldaVioSdkCallBackManager;
import com.soldavio.okjoysdk.api.model.response.SoldaVioSdkOpenUserCenterCallBackModel;
import com.soldavio.okjoysdk.user.SoldaVioCurrentUserManager;
import com.soldavio.okjoysdk.user.SoldaVioUserModel;

import soldavio.activity.BaseFragment;
import soldavio.login.PhoneBindFragment;
import soldavio.login.RealNameFragment;
import soldavio.util.SoldaVioUtils;

/**
 * 用户中心首页：账号、手机号和实名状态，以及进入各子页面的按钮
 */
public class UserCenterFragment extends BaseFragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(SoldaVioUtils.getLayoutResId(getActivity(), "joy_fragment_user_center_layout"), container, false);
        backButton = rootView.findViewById(SoldaVioUtils.getIdResId(getActivity(), "backButton"));
        helpButton = rootView.findViewById(SoldaVioUtils.getIdResId(getActivity(), "helpButton"));
        accountTextView = rootView.findViewById(SoldaVioUtils.getIdResId(getActivity(), "accountTextView"));
        phoneTextView = rootView.findViewById(SoldaVioUtils.getIdResId(getActivity(), "phoneTextView"));
        realNameTextView = rootView.findViewById(SoldaVioUtils.getIdResId(getActivity(), "realNameTextView"));
        bindPhoneButton = rootView.findViewById(SoldaVioUtils.getIdResId(getActivity(), "bindPhoneButton"));
        modifyPasswordButton = rootView.findViewById(SoldaVioUtils.getIdResId(getActivity(), "modifyPasswordButton"));
        realNameButton = rootView.findViewById(SoldaVioUtils.getIdResId(getActivity(), "realNameButton"));
        return rootView;
    }

    /**
     * The stored user is read again on every start, so a change saved by a sub-page shows on return.
     */
    @Override
    public void onStart() {
        super.onStart();
        backButton.setOnClickListener(this);
        helpButton.setOnClickListener(this);
        bindPhoneButton.setOnClickListener(this);
        modifyPasswordButton.setOnClickListener(this);
        realNameButton.setOnClickListener(this);

        user = SoldaVioCurrentUserManager.getUser(activity);
        accountTextView.setText("账号：" + user.getUserName());
        if (TextUtils.isEmpty(user.getPhone())) {
            phoneTextView.setText("手机号：未绑定");
            bindPhoneButton.setText("绑定手机");
        } else {
            phoneTextView.setText("手机号：" + user.getPhone());
            bindPhoneButton.setText("解绑手机");
        }
        realNameTextView.setText(user.isReal() ? "实名认证：已实名" : "实名认证：未实名");
        // Real-name verification is offered only while the user is not verified.
        realNameButton.setVisibility(user.isReal() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        if (backButton == view) {
            activity.finish();
            if (SoldaVioSdkCallBackManager.openUserCenterListener != null) {
                SoldaVioSdkCallBackManager.openUserCenterListener.onClosed(new SoldaVioSdkOpenUserCenterCallBackModel(null));
            }
        } else if (helpButton == view) {
            showFragment(new HelpCenterFragment(), true);
        } else if (bindPhoneButton == view) {
            // A bound phone opens the page in unbind mode with that number filled in.
            Bundle bundle = new Bundle();
            if (!TextUtils.isEmpty(user.getPhone())) {
                bundle.putString("phone", user.getPhone());
                bundle.putBoolean("unbind", true);
            } else {
                bundle.putBoolean("unbind", false);
            }
            PhoneBindFragment fragment = new PhoneBindFragment();
            fragment.setArguments(bundle);
            showFragment(fragment, true);
        } else if (modifyPasswordButton == view) {
            showFragment(new ModifyPasswordFragment(), true);
        } else if (realNameButton == view) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isMust", false);
            bundle.putBoolean("isLogin", false);
            bundle.putBoolean("isPay", false);
            RealNameFragment fragment = new RealNameFragment();
            fragment.setArguments(bundle);
            showFragment(fragment, true);
        }
    }

    public View rootView;

    public Button backButton;
    public Button helpButton;
    public TextView accountTextView;
    public TextView phoneTextView;
    public TextView realNameTextView;
    public Button bindPhoneButton;
    public Button modifyPasswordButton;
    public Button realNameButton;

    // 当前用户，onStart 时读取
    public SoldaVioUserModel user;
}
