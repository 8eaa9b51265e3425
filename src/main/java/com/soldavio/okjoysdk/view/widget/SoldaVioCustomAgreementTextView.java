/*
 * Compound view that pairs a toggle button with a text label. initView inflates the layout and
 * reads isAgree, text and textSize from the XML attributes. It also wires the button so that each
 * tap flips the public agreed flag and swaps between the selected and normal drawables. Callers
 * read agreed to learn the current choice.
 */
package com.soldavio.okjoysdk.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import soldavio.util.SoldaVioUtils;

public class SoldaVioCustomAgreementTextView extends ConstraintLayout {

    // 是否被选中
    public boolean agreed = false;

    // root view
    public View rootView;

    // 点击按钮
    public Button agreeButton;

    // 显示协议内容的控件
    public TextView textView;


    // -----------public--------------

    public SoldaVioCustomAgreementTextView(Context context) {
        this(context, null);
    }

    public SoldaVioCustomAgreementTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    /**
     * Called from the two-argument constructor after super; with the one-argument constructor
     * attributeSet is null, and every attribute read here supplies its own default.
     */
    public final void initView (Context context, AttributeSet attributeSet) {

        rootView = LayoutInflater.from(context).inflate(SoldaVioUtils.getLayoutResId(context, "joy_textview_custom_agreement"), this, true);

        agreeButton = rootView.findViewById(SoldaVioUtils.getIdResId(context, "agreeButton"));
        textView = rootView.findViewById(SoldaVioUtils.getIdResId(context, "textView"));

        // The default is true, so the button starts in the selected state unless the layout sets
        // isAgree to false.
        agreed = SoldaVioUtils.getXmlAttribute(context, attributeSet, "isAgree", Boolean.class, true);

        int agreeIconResId = agreed ? SoldaVioUtils.getDrawableResId(context, "joy_btn_agree_selected") : SoldaVioUtils.getDrawableResId(context, "joy_btn_agree_normal");
        agreeButton.setBackgroundResource(agreeIconResId);

        agreeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // The flag is flipped before the drawable is chosen, so the icon always shows the
                // new state; for example, a tap while agreed is true sets it to false and shows
                // the normal icon.
                agreed = !agreed;

                int agreeIconResId = SoldaVioUtils.getDrawableResId(context, "joy_btn_agree_normal");
                if (agreed) {
                    agreeIconResId = SoldaVioUtils.getDrawableResId(context, "joy_btn_agree_selected");
                }
                agreeButton.setBackgroundResource(agreeIconResId);

            }
        });

        // An absent text attribute gives an empty label.
        String text = SoldaVioUtils.getXmlAttribute(context, attributeSet, "text", String.class, "");
        textView.setText(text);
        // The text colour is fixed to black, whatever styling the layout applies.
        textView.setTextColor(Color.parseColor("#000000"));

        // TextView.setTextSize with one argument treats the value as sp, so the default of 14
        // gives 14sp text.
        int textSize = SoldaVioUtils.getXmlAttribute(context, attributeSet, "textSize", Integer.class, 14);
        textView.setTextSize(textSize);

    }



}
