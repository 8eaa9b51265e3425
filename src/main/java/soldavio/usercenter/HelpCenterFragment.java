/*
 * Help-center screen with a back button and three actions: contact customer service, view the user
 * agreement and view the privacy policy. onCreateView finds the views and onStart attaches the
 * listeners, so onClick relies on both having run. Each network action shows a loading dialog and
 * posts an asynchronous request. The request's handler wraps a callback that holds this fragment
 * and the dialog, and that callback closes the dialog and then either opens customer service or
 * pushes a protocol screen.
 */
package soldavio.usercenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.soldavio.okjoysdk.user.SoldaVioCurrentUserManager;
import com.soldavio.okjoysdk.user.SoldaVioUserModel;

import soldavio.activity.BaseFragment;
import soldavio.api.PolicyRequest;
import soldavio.api.ProtocolInfoResultHandler;
import soldavio.api.ProtocolRequest;
import soldavio.api.ProtocolResultHandler;
import soldavio.api.TotalPayResultHandler;
import soldavio.api.UserDetailRequest;
import soldavio.progress.LoadingProgressDialog;
import soldavio.util.SoldaVioUtils;

public class HelpCenterFragment extends BaseFragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout and ids are looked up by their resource names through the utility helpers, so
        // these strings must match the resource names exactly.
        rootView = inflater.inflate(SoldaVioUtils.getLayoutResId(getActivity(), "joy_fragment_help_center_layout"), container, false);
        backButton = rootView.findViewById(SoldaVioUtils.getIdResId(getActivity(), "backButton"));
        customServiceButton = rootView.findViewById(SoldaVioUtils.getIdResId(getActivity(), "customServiceButton"));
        userAgreementButton = rootView.findViewById(SoldaVioUtils.getIdResId(getActivity(), "userAgreementButton"));
        privacyAgreementButton = rootView.findViewById(SoldaVioUtils.getIdResId(getActivity(), "privacyAgreementButton"));
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        backButton.setOnClickListener(this);
        customServiceButton.setOnClickListener(this);
        userAgreementButton.setOnClickListener(this);
        privacyAgreementButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (backButton == view) {
            goBack();
        } else if (customServiceButton == view) {
            // With a saved user, the details are fetched first. Without one, customer service
            // opens directly with an empty name and no loading dialog.
            SoldaVioUserModel user = SoldaVioCurrentUserManager.getUser(activity);
            if (user != null) {
                LoadingProgressDialog loadingDialog = new LoadingProgressDialog(activity);
                loadingDialog.message = "加载中...";
                loadingDialog.show();
                // The detail result reaches a callback that closes this dialog and then opens
                // customer service with the returned name.
                SoldaVioUtils.postAsync("https://sdk.gameplatform.example/common/?ct=user&ac=detail", new UserDetailRequest(activity, user.getUserId()).getRequestParams(), new TotalPayResultHandler(new CustomerServiceRequestCallback(this, loadingDialog)));
            } else {
                SoldaVioUtils.openCustomerService(activity, "", new HelpCenterServiceCallback(this));
            }
        } else if (userAgreementButton == view) {
            // 用户协议
            LoadingProgressDialog loadingDialog = new LoadingProgressDialog(activity);
            loadingDialog.message = "加载中...";
            loadingDialog.show();
            // Both agreement buttons follow the same pattern. The user agreement uses the protocol
            // handler and the privacy policy uses the protocol-info handler, and their callbacks
            // push a protocol screen with the returned title and link.
            SoldaVioUtils.postAsync("https://sdk.gameplatform.example/common/?ct=info&ac=protocol", new ProtocolRequest(activity).getRequestParams(), new ProtocolResultHandler(new UserAgreementCallback(this, loadingDialog)));
        } else if (privacyAgreementButton == view) {
            // 隐私政策
            LoadingProgressDialog loadingDialog = new LoadingProgressDialog(activity);
            loadingDialog.message = "加载中...";
            loadingDialog.show();
            SoldaVioUtils.postAsync("https://sdk.gameplatform.example/common/?ct=info&ac=policy", new PolicyRequest(activity).getRequestParams(), new ProtocolInfoResultHandler(new PrivacyPolicyCallback(this, loadingDialog)));
        }
    }

    public View rootView;

    /**
     * Filled in onCreateView and compared by identity in onClick to tell which control was
     * clicked.
     */
    public Button backButton;
    public Button customServiceButton;
    public Button userAgreementButton;
    public Button privacyAgreementButton;
}
