/*
 * Compound input field with an optional left icon, an EditText and an optional right button,
 * inflated from its layout and configured from XML attributes in the constructor. A TextWatcher
 * mirrors every edit into the public text field read by getText, while setText writes both the
 * field and the box. setInputType lets code switch at run time among the same four named input
 * types that the inputType attribute accepts. The right button takes only a background attribute;
 * its label comes from the layout.
 */
package com.soldavio.okjoysdk.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import soldavio.util.SoldaVioUtils;

public class SoldaVioCustomEditText extends ConstraintLayout {

    public View rootView;
    public ImageView iconImageView;
    public EditText editText;
    /**
     * Hidden unless buttonVisibility is true; only its background can be set through an attribute.
     */
    public Button rightButton;

    // 视图的显示内容
    public String text;

    // -----------public--------------

    public SoldaVioCustomEditText(Context context) {
        this(context, null);
    }

    public SoldaVioCustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public EditText getEditText () {
        return editText;
    }

    @Override
    public void setConstraintSet(ConstraintSet set) {
        super.setConstraintSet(set);
        // Only adds a debug log; the layout behaviour is the superclass's.
        SoldaVioUtils.logDebug("setConstraintSet");
    }

    /**
     * 设置文本内容
     */
    public void setText (String content) {

        // The field always takes content, but the box changes only for non-empty content. For
        // example, after the user types abc, setText(null) makes getText return null while the box
        // still shows abc, until the next edit copies the box's contents back.
        text = content;
        if (!TextUtils.isEmpty(content)) {
            // This fires afterTextChanged, which stores the same string in text again.
            editText.setText(content);
        }

    }

    public String getText () {
        return text;
    }

    /**
     * 设置输入类型
     */
    public void setInputType (String inputType) {
        // Unknown names, null included, change nothing, because equals on the literal returns
        // false for them. The password case masks characters by combining the text class with the
        // password variation.
        if ("phone".equals(inputType)) {
            // 如果是电话号码
            editText.setInputType(InputType.TYPE_CLASS_PHONE);
        } else if ("text".equals(inputType)) {
            // 普通文本
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
        } else if ("password".equals(inputType)) {
            // 密码文本
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else if ("number".equals(inputType)) {
            // 数字文本
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
    }

    /**
     * Runs once from the constructor. Views are looked up by resource name, so the layout must
     * contain iconImageView, editText and rightButton, or the later calls on them fail.
     */
    public final void initView (Context context, AttributeSet attributeSet) {

        rootView = LayoutInflater.from(context).inflate(SoldaVioUtils.getLayoutResId(context, "joy_layout_custom_edit_text"), this, true);

        iconImageView = rootView.findViewById(SoldaVioUtils.getIdResId(context, "iconImageView"));
        editText = rootView.findViewById(SoldaVioUtils.getIdResId(context, "editText"));
        rightButton = rootView.findViewById(SoldaVioUtils.getIdResId(context, "rightButton"));

        // 读取配置 -- 设置左侧图标
        Drawable iconDrawable = SoldaVioUtils.getXmlAttribute(context, attributeSet, "iconImage", Drawable.class, null);
        // Without an iconImage attribute the layout's own icon stays.
        if (iconDrawable != null) {
            iconImageView.setImageDrawable(iconDrawable);
        }

        // 读取配置 -- 设置左侧图标的可见性
        boolean iconViewVisibility = SoldaVioUtils.getXmlAttribute(context, attributeSet, "iconImageVisibility", Boolean.class, true);
        // The icon is shown by default and uses GONE when hidden, so it takes no space.
        iconImageView.setVisibility(iconViewVisibility ? VISIBLE : GONE);

        // 读取配置 -- 设置输入框的 hint
        String hint = SoldaVioUtils.getXmlAttribute(context, attributeSet, "hint", String.class, "");
        if (!TextUtils.isEmpty(hint)) {

            // 设置 hint 的文字内容
            SpannableString spannableString = new SpannableString(hint);
            // The hint text is sized at 13 density-independent pixels across its whole length;
            // typed text keeps the EditText's own size.
            AbsoluteSizeSpan span = new AbsoluteSizeSpan(13, true);
            spannableString.setSpan(span, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The styled hint is copied into an immutable SpannedString before it is set.
            SpannedString spannedString = new SpannedString(spannableString);
            editText.setHint(spannedString);

            // 设置 hint 文字的颜色
            editText.setHintTextColor(Color.rgb(106, 104, 104));

        }

        // 读取配置 -- 设置输入类型
        String inputType = SoldaVioUtils.getXmlAttribute(context, attributeSet, "inputType", String.class, "");
        // Uses the same mapping as setInputType, but reads the name from XML; the empty default
        // leaves the layout's type in place.
        if ("phone".equals(inputType)) {
            // 如果是电话号码
            editText.setInputType(InputType.TYPE_CLASS_PHONE);
        } else if ("text".equals(inputType)) {
            // 普通文本
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
        } else if ("password".equals(inputType)) {
            // 密码文本
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else if ("number".equals(inputType)) {
            // 数字文本
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        }

        // 设置右侧按钮是否需要设置可见性
        boolean rightBtnIsVisibility = SoldaVioUtils.getXmlAttribute(context, attributeSet, "buttonVisibility", Boolean.class, false);
        // The default is false, so the button appears only when buttonVisibility is explicitly
        // true.
        rightButton.setVisibility(rightBtnIsVisibility ? VISIBLE : GONE);

        // 配置右侧按钮的背景
        Drawable buttonDrawable = SoldaVioUtils.getXmlAttribute(context, attributeSet, "buttonImage", Drawable.class, null);
        // Without buttonImage the layout's background stays.
        if (buttonDrawable != null) {
            rightButton.setBackground(buttonDrawable);
        }

        // 监听 editText
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, whether typed or set in code, so text tracks the box's
                // full contents from here on.
                text = s.toString();
            }
        });

    }

}
