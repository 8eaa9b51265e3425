/*
 * Shows a modal tip dialog with a message, a sure button and an optional cancel button. Either
 * button closes the dialog and then notifies an optional listener. Callers set message, showCancel
 * and listener before show(). onCreate inflates the layout and wires the buttons, and show()
 * applies the message and, unless showCancel is true, hides the cancel button and re-anchors the
 * sure button to the background image's left edge.
 */
package soldavio.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import soldavio.util.SoldaVioUtils;

public class CustomTipsDialog extends Dialog {

    public Context context;
    public View rootView;
    public String message;
    public Button cancelButton;
    public Button sureButton;
    public TextView contentTextView;

    /**
     * When false, show() hides cancelButton and moves sureButton; the flag is read again on every
     * show() call.
     */
    public boolean showCancel = false;

    public CustomTipsDialog(@NonNull Context context) {
        super(context, SoldaVioUtils.getStyleResId(context,"SoldaVioCustomTipsDialogStyle"));
        this.context = context;
    }

    public interface TipsDialogListener{
        void onCancelButtonClick(View view);
        void onSureButtonClick(View view);
    }

    /**
     * Optional; with a null listener a click only closes the dialog.
     */
    public TipsDialogListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int layoutId = SoldaVioUtils.getLayoutResId(context,"joy_dialog_custom_tips_layout");

        rootView = LayoutInflater.from(context).inflate(layoutId,null);
        setContentView(rootView);

        ImageView bgImageView = rootView.findViewById(SoldaVioUtils.getIdResId(context, "bgImageView"));
        cancelButton = rootView.findViewById(SoldaVioUtils.getIdResId(context, "cancelButton"));
        sureButton = rootView.findViewById(SoldaVioUtils.getIdResId(context,"sureButton"));
        contentTextView = rootView.findViewById(SoldaVioUtils.getIdResId(context, "contentTextView"));

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is cancelled before the listener runs, so the callback sees it
                // already closing and can open another dialog.
                CustomTipsDialog.this.cancel();
                if(listener != null){
                    listener.onCancelButtonClick(view);
                }
            }
        });

        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomTipsDialog.this.cancel();
                if(listener != null){
                    listener.onSureButtonClick(view);
                }
            }
        });

        // The back key and taps outside the window can't dismiss it, so the buttons or code
        // calling dismiss or cancel close it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void show() {
        // super.show() runs onCreate on the first show, so the views looked up there exist before
        // the message is set; a null or empty message keeps the layout's own text.
        super.show();
        if(!TextUtils.isEmpty(message)){
            contentTextView.setText(message);
        }
        if(!showCancel){
            //隐藏取消按钮
            cancelButton.setVisibility(View.GONE);
            //重新布局确定按钮
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
            //移除确定按钮
            sureButton.setId(View.generateViewId());
            constraintLayout.removeView(sureButton);
            //重新添加确定按钮
            constraintLayout.addView(sureButton);
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(constraintLayout);
            // Only the left edge is tied here; the sure button's other constraints come from the
            // cloned layout.
            constraintSet.connect(sureButton.getId(),
                    ConstraintSet.LEFT,
                    SoldaVioUtils.getIdResId(context,"bgImageView"),
                    ConstraintSet.LEFT);
            constraintSet.applyTo(constraintLayout);

        }
    }

    @Override
    public void cancel() {
        super.cancel();
    }

}
