/*
 * Checks that the SDK's input filters keep letters, digits and Chinese characters and drop
 * everything else as each character is typed.
 */
package com.soldavio.okjoysdk;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;

import soldavio.util.SoldaVioUtils;

public class InputFilterTest extends SdkTestBase {

    @Test
    public void emojiSymbolsWhitespaceAndPunctuationAreDroppedWhileTyping() {
        EditText field = new EditText(game);
        SoldaVioUtils.applyInputFilters(field);
        "Ab9张三X😀★ \t,.。！-_（".codePoints().forEach(c -> field.getText().append(new String(Character.toChars(c))));
        assertEquals("Ab9张三X", field.getText().toString());
    }
}
