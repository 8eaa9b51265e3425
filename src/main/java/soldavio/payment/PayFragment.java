/*
 * Shows the product's checkout page in a WebView. onStart needs payModel and productInfo assigned
 * beforehand; it opens a loading dialog, signs the product fields, loads the page URL and attaches
 * PayWebViewClient, which closes that dialog and turns in-page payment choices into orders. Back
 * closes the activity; help opens the help center.
 */
package soldavio.payment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.soldavio.okjoysdk.api.model.request.SoldaVioSdkPayModel;
import com.soldavio.okjoysdk.entity.response.SoldaVioProductInfoResponseModel;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Formatter;
import java.util.HashMap;

import soldavio.activity.BaseFragment;
import soldavio.tools.HashUtil;
import soldavio.progress.LoadingProgressDialog;
import soldavio.usercenter.HelpCenterFragment;
import soldavio.util.SoldaVioUtils;

public class PayFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Both must be assigned by whoever creates the fragment before onStart runs; this class never
     * sets them.
     */
    public SoldaVioSdkPayModel payModel;
    public SoldaVioProductInfoResponseModel productInfo;

    public View rootView;
    public Button backButton;
    public Button helpButton;
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(SoldaVioUtils.getLayoutResId(getActivity(), "joy_fragment_pay_center_new_layout"),
                container, false);

        backButton = rootView.findViewById(SoldaVioUtils.getIdResId(getActivity(), "backButton"));
        helpButton = rootView.findViewById(SoldaVioUtils.getIdResId(getActivity(), "helpButton"));

        webView = rootView.findViewById(SoldaVioUtils.getIdResId(getActivity(), "webView"));
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        backButton.setOnClickListener(this);
        helpButton.setOnClickListener(this);

        // 加载网页
        LoadingProgressDialog loadingDialog = new LoadingProgressDialog(super.activity);
        loadingDialog.message = "加载中...";
        loadingDialog.show();

        String productDesc = payModel.getProductDesc();
        // A null or empty description from the caller falls back to the product name, so
        // productDesc and productName can carry the same value.
        if (TextUtils.isEmpty(productDesc)) {
            productDesc = productInfo.data.getProductname();
        }

        String signTemp;
        String s = "PayApi.webPayViewNew";
        String param = productInfo.data.getParam();
        String price = productInfo.data.getPrice();
        String version = "v" + "1.0.4";
        String productName = productInfo.data.getProductname();

        HashMap<String, String> strMap = new HashMap<>();
        strMap.put("productDesc", productDesc);
        strMap.put("s", s);
        strMap.put("param", param);
        strMap.put("price", price);
        strMap.put("clineVersion", version);
        strMap.put("productName", productName);

        // 按参数名排序后拼接参数值，用于生成签名
        ArrayList<String> list = new ArrayList<>(strMap.keySet());
        Collections.sort(list);

        signTemp = "";
        for (String key : list) {
            String value = strMap.get(key);
            signTemp = signTemp + value;
        }

        // The hash covers the raw values; description and name are URL-encoded only afterwards,
        // and encoding them first would change the signature.
        String sign = HashUtil.hash(signTemp);

        Formatter formatter = new Formatter();
        String normalRequestPattern = "https://phalapi.gamesdk.example/?productDesc=%s&s=%s&param=%s&price=%s&clineVersion=%s&productName=%s&sign=%s";

        try {
            // Only description and name are encoded; param, price and sign go into the URL as they
            // are. If encoding throws, any value not yet encoded stays raw.
            productDesc = URLEncoder.encode(productDesc, "utf-8");
            productName = URLEncoder.encode(productName, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Arguments fill the seven %s slots in order, so this list follows the pattern's parameter
        // order, not the sorted signing order.
        formatter.format(normalRequestPattern, productDesc, s, param, price, version, productName, sign);
        String url = formatter.toString();
        SoldaVioUtils.logDebug(url);

        webView.loadUrl(url);
        webView.setWebViewClient(new PayWebViewClient(PayFragment.this, loadingDialog));
    }

    @Override
    public void onClick(View v) {
        if (backButton == v) {
            // Back closes the hosting activity, not just this fragment.
            getActivity().finish();
        } else if (helpButton == v) {
            HelpCenterFragment fragment = new HelpCenterFragment();
            showFragment(fragment, true);
        }
    }
}
