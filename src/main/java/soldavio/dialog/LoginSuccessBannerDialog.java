/*
 * Shows a banner at the top of the screen on a transparent window, greeting the user with the
 * message text followed by one of two fixed Chinese suffixes chosen by loginSuccess. Callers set
 * message and loginSuccess before show().
 */
package soldavio.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import soldavio.util.SoldaVioUtils;

public class LoginSuccessBannerDialog extends Dialog {

    public Context context;
    public View rootView;
    public String message;
    public TextView messageView;

    public boolean loginSuccess;

    public LoginSuccessBannerDialog(@NonNull Context context) {
        super(context, SoldaVioUtils.getStyleResId(context,"SoldaVioLoginSuccessBannerDialogStyle"));
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int layoutId = SoldaVioUtils.getLayoutResId(context,"joy_dialog_login_success_banner_layout");

        rootView = LayoutInflater.from(context).inflate(layoutId,null);
        setContentView(rootView);

        // getWindow() is used after setContentView to place the window at the top and let the
        // layout's own background show through.
        getWindow().setGravity(Gravity.TOP);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        messageView = rootView.findViewById(SoldaVioUtils.getIdResId(context,"textView"));
    }

    @Override
    public void show() {
        // super.show() triggers onCreate on the first show, so messageView exists below.
        super.show();

        if(!TextUtils.isEmpty(message)){
            // With message "player1", true appends the login-success suffix and false the
            // welcome-back suffix; an empty message leaves the layout's text unchanged.
            if(loginSuccess){
                messageView.setText(message + "，登录成功！");
            }
            else{
                messageView.setText(message + "，欢迎回来！");
            }
        }
    }

    @Override
    public void cancel() {
        super.cancel();
    }
}
