/*
 * Shows the real-name verification form: the user enters a name and an ID card number, and after
 * local checks the fragment posts a RealNameRequest asynchronously, with RealNameResultHandler
 * wrapping a RealNameCallback. Flags read from the arguments in onCreate shape the view built in
 * onCreateView and decide the back behaviour in onClick, so the arguments must be set before the
 * fragment is created. The listener is static, so one listener is shared by every instance until
 * it is replaced.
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
import com.soldavio.okjoysdk.view.widget.SoldaVioCustomEditText;

import soldavio.activity.BaseFragment;
import soldavio.api.RealNameRequest;
import soldavio.api.RealNameResultHandler;
import soldavio.usercenter.HelpCenterFragment;
import soldavio.util.SoldaVioUtils;

/**
 * 实名验证界面
 */
public class RealNameFragment extends BaseFragment implements View.OnClickListener {

    public interface RealNameListener {
        void onVerified(SoldaVioUserModel soldaVioUserModel);
        void onClose();
    }

    /**
     * Set from outside the fragment; when it is null, close events are simply not reported.
     */
    public static RealNameListener callback;
    public static void setCallback(RealNameListener callback) {
        RealNameFragment.callback = callback;
    }

    public boolean isLogin;
    public boolean isMust;
    public boolean isPay;

    public View rootView;

    public Button backButton;
    public Button helpButton;
    public SoldaVioCustomEditText nameEditText;
    public SoldaVioCustomEditText idCardEditText;
    public Button sureButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments all three flags stay false: the back button is shown and calls goBack.
        Bundle bundle = getArguments();
        if (bundle != null) {
            isLogin = bundle.getBoolean("isLogin", false);
            isMust = bundle.getBoolean("isMust", false);
            isPay = bundle.getBoolean("isPay", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(SoldaVioUtils.getLayoutResId(getActivity(), "joy_fragment_real_name_layout"), container, false);

        backButton = rootView.findViewById(SoldaVioUtils.getIdResId(getActivity(), "backButton"));
        helpButton = rootView.findViewById(SoldaVioUtils.getIdResId(getActivity(), "helpButton"));
        nameEditText = rootView.findViewById(SoldaVioUtils.getIdResId(getActivity(), "nameEditText"));
        idCardEditText = rootView.findViewById(SoldaVioUtils.getIdResId(getActivity(), "idCardEditText"));
        sureButton = rootView.findViewById(SoldaVioUtils.getIdResId(getActivity(), "sureButton"));

        SoldaVioUtils.applyInputFilters(nameEditText.getEditText());
        SoldaVioUtils.applyInputFilters(idCardEditText.getEditText());

        // A required check hides the back button so the form cannot be left that way; the help
        // button stays visible.
        if (isMust) {
            backButton.setVisibility(View.GONE);
        }

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Listeners are attached here, after onCreateView has looked up the views, and attached
        // again on every start.
        backButton.setOnClickListener(this);
        helpButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (backButton == v) {
            // Coming from login or payment, the whole activity finishes and the listener is told;
            // otherwise goBack is used.
            if (isLogin || isPay) {
                activity.finish();
                if (callback != null) {
                    callback.onClose();
                }
            } else {
                goBack();
            }
        } else if (helpButton == v) {
            HelpCenterFragment fragment = new HelpCenterFragment();
            addFragment(fragment, true);
        } else if (sureButton == v) {
            // An empty name or ID card number stops here with a toast and no request is sent. The
            // values are taken as typed, after the input filters set in onCreateView.
            final String name = nameEditText.getText();
            if (TextUtils.isEmpty(name)) {
                Toast.makeText(activity, "真实姓名不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            final String idCard = idCardEditText.getText();
            if (TextUtils.isEmpty(idCard)) {
                Toast.makeText(activity, "身份证号码不能为空", Toast.LENGTH_SHORT).show();
                return;
            }

            // A stored user with an empty user ID, for example before login, gets a toast instead
            // of a request.
            final SoldaVioUserModel userModel = SoldaVioCurrentUserManager.getUser(activity);
            String userId = userModel.getUserId();
            if (TextUtils.isEmpty(userId)) {
                Toast.makeText(activity, "未登录", Toast.LENGTH_SHORT).show();
                return;
            }

            // The request carries the user ID along with the entered name and ID card number. The
            // result arrives later through the handler chain, not in this method.
            RealNameRequest request = new RealNameRequest(activity, userId, name, idCard);
            SoldaVioUtils.postAsync("https://sdk.example/common/?ct=user&ac=realName", request.getRequestParams(), new RealNameResultHandler(new RealNameCallback(this, userModel, name, idCard)));
        }
    }
}
