/*
 * Shows an age notice that the back key and outside taps can't close, with a toggle-style agree
 * button and a sure button. Tapping agree flips the agreed flag and swaps the button's background
 * between a normal and a selected drawable. Tapping sure closes the dialog and then calls the
 * optional listener. Callers set message, sureCentered and listener before show(), which applies
 * the message and, unless sureCentered is true, re-anchors the sure button to the background
 * image's left edge.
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

public class RightAgeTipsDialog extends Dialog {

    public Context context;
    public View rootView;
    public String message;
    /**
     * Starts false and only the agree button flips it; the sure handler doesn't read it, so
     * callers that need the choice read this field.
     */
    public boolean agreed = false;
    public Button agreeButton;
    public TextView contentTextView;
    public Button sureButton;

    /**
     * When false, every show() call moves sureButton; true leaves the placement from the layout.
     */
    public boolean sureCentered = false;

    public RightAgeTipsDialog(@NonNull Context context) {
        super(context, SoldaVioUtils.getStyleResId(context, "SoldaVioRightAgeTipsDialogStyle"));
        this.context = context;
    }

    public interface SureClickListener{
        void onSureButtonClick(View view);
    }

    public SureClickListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int layoutId = SoldaVioUtils.getLayoutResId(context,"joy_dialog_right_age_tips_layout");

        rootView = LayoutInflater.from(context).inflate(layoutId,null);
        setContentView(rootView);

        ImageView bgImageView = rootView.findViewById(SoldaVioUtils.getIdResId(context, "bgImageView"));
        sureButton = rootView.findViewById(SoldaVioUtils.getIdResId(context,"sureButton"));
        contentTextView = rootView.findViewById(SoldaVioUtils.getIdResId(context, "contentTextView"));
        agreeButton = rootView.findViewById(SoldaVioUtils.getIdResId(context,"agreeButton"));
        TextView tipsTextView = rootView.findViewById(SoldaVioUtils.getIdResId(context,"tipsTextView"));

        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starting from false, the first tap gives true and the selected drawable, and a
                // second tap gives false and the normal drawable.
                agreed = !agreed;
                int res = SoldaVioUtils.getDrawableResId(context, "joy_btn_agree_normal");
                if(agreed){
                    res = SoldaVioUtils.getDrawableResId(context, "joy_btn_agree_selected");
                }
                agreeButton.setBackgroundResource(res);
            }
        });

        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling first means the listener runs while the dialog is already closing.
                RightAgeTipsDialog.this.cancel();
                if(listener != null){
                    listener.onSureButtonClick(view);
                }
            }
        });

        // The back key and taps outside the window don't close it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void show() {
        // super.show() runs onCreate on the first show, so contentTextView exists here; a null or
        // empty message keeps the layout's text.
        super.show();
        if(!TextUtils.isEmpty(message)){
            contentTextView.setText(message);
        }
        if(!sureCentered){
            //重新布局确定按钮
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
            //移除确定按钮
            sureButton.setId(View.generateViewId());
            constraintLayout.removeView(sureButton);
            //重新添加确定按钮
            constraintLayout.addView(sureButton);
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(constraintLayout);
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
