/*
 * Shows the registration protocol. Its title and link come from fragment arguments, normally put
 * there by ProtocolCallback. onCreate copies the arguments into fields, onCreateView finds the
 * views, and onStart shows the title, wires the close button and loads the link into a WebView
 * with JavaScript enabled.
 */
package soldavio.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import soldavio.activity.BaseFragment;
import soldavio.util.SoldaVioUtils;

/**
 * 协议界面
 */
public class ProtocolFragment extends BaseFragment {

    public View rootView;

    public Button closeButton;
    public TextView titleView;
    public WebView webView;

    // 标题
    public String title;
    // 链接
    public String url;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // 取出参数
        Bundle args = null;

        // Without arguments, title and url stay null, and onStart skips both the title and the
        // page load.
        if ((args = getArguments()) != null) {

            this.title = args.getString("title");
            this.url = args.getString("url");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(SoldaVioUtils.getLayoutResId(getActivity(), "joy_fragment_register_protocol_layout"), container, false);

        titleView = rootView.findViewById(SoldaVioUtils.getIdResId(getActivity(), "titleTextView"));
        closeButton = rootView.findViewById(SoldaVioUtils.getIdResId(getActivity(), "closeButton"));
        webView = rootView.findViewById(SoldaVioUtils.getIdResId(getActivity(), "webView"));

        return rootView;
    }

    @Override
    public void onStart() {

        super.onStart();

        // An empty title keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(this.title)) {

            this.titleView.setText(this.title);
        }

        closeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Closing returns through BaseFragment.goBack to the screen that opened the
                // protocol.
                ProtocolFragment.this.goBack();
            }
        });

        // JavaScript is enabled before loadUrl, so scripts on the loaded page run.
        this.webView.getSettings().setJavaScriptEnabled(true);

        if (!TextUtils.isEmpty(this.url)) {

            // An empty url leaves the WebView blank, with only the close button usable.
            this.webView.loadUrl(this.url);
        }
    }
}
