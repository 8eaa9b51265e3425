/*
 * Shows a loading dialog that the back key and outside taps can't close, built on the deprecated
 * ProgressDialog, with its own inflated layout and an optional message set before show().
 */
package soldavio.progress;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import soldavio.util.SoldaVioUtils;

/**
 * Silences the deprecation warnings that ProgressDialog raises.
 */
@SuppressWarnings("deprecation")
public class LoadingProgressDialog extends ProgressDialog {

    public Context context;
    public View rootView;
    public TextView messageView;
    public String message;

    public LoadingProgressDialog(Context context) {
        // Uses the same style name as CustomTipsDialog.
        super(context, SoldaVioUtils.getStyleResId(context,"SoldaVioCustomTipsDialogStyle"));
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int layoutId = SoldaVioUtils.getLayoutResId(context,"joy_dialog_progress_loading_layout");

        rootView = LayoutInflater.from(context).inflate(layoutId,null);
        // The inflated layout becomes the content after super.onCreate, and the message is written
        // to its textView.
        setContentView(rootView);

        setCancelable(false);
        setCanceledOnTouchOutside(false);
        messageView = rootView.findViewById(SoldaVioUtils.getIdResId(context,"textView"));
    }

    @Override
    public void show() {
        // super.show() creates the dialog on the first show, so messageView exists below; a null
        // or empty message leaves the layout's text.
        super.show();

        if(!TextUtils.isEmpty(message)){
            messageView.setText(message);
        }
    }
}
