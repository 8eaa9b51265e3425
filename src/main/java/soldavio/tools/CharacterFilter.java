package soldavio.tools;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 过滤表情等符号字符
 */
public class CharacterFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (Character.isSurrogate(c) || Character.getType(c) == Character.OTHER_SYMBOL) {
                return "";
            }
        }
        return null;
    }
}
