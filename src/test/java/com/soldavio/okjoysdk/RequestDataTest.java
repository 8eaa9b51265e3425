/*
 * Checks the request encoding used toward the server. HashUtil.hash must give lowercase hex MD5 of
 * UTF-8 text, and a LoginRequest body must be a single data field holding URL-encoded Base64 JSON.
 * That JSON carries fixed game fields, the username, a salted password hash and a sign.
 */
package com.soldavio.okjoysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Iterator;
import java.util.TreeMap;

import soldavio.api.LoginRequest;
import soldavio.tools.HashUtil;

public class RequestDataTest extends SdkTestBase {

    @Test
    public void hashIsLowerHexMd5OfUtf8() {
        // These digests pin lowercase hex MD5; the Chinese input only matches if the text is
        // hashed as UTF-8.
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", HashUtil.hash(""));
        assertEquals("0cc175b9c0f1b6a831c399e269772661", HashUtil.hash("a"));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", HashUtil.hash("abc"));
        assertEquals("f96b697d7cb7938d525a2f31aaf161d0", HashUtil.hash("message digest"));
        assertEquals("a7bac2239fcdcb3a067903d8077c4a07", HashUtil.hash("中文"));
    }

    @Test
    public void dataIsEncodedSignedJsonWithHashedPassword() throws Exception {
        String body = new LoginRequest(app, "player1", "secret1").getRequestParams();
        assertTrue(body.startsWith("data="));
        String encoded = body.substring(5);
        // The Base64 is URL-encoded, so any +, / or = padding appears as percent escapes in the
        // raw body.
        assertFalse(encoded.contains("+") || encoded.contains("/") || encoded.contains("="));
        JSONObject json = new JSONObject(new String(Base64.getDecoder().decode(URLDecoder.decode(encoded, "UTF-8")), StandardCharsets.UTF_8));

        assertEquals("1001", json.getString("gameid"));
        assertEquals("1", json.getString("platform"));
        assertEquals("2001", json.getString("adid"));
        assertEquals("android", json.getString("os"));
        assertEquals("1.0.4", json.getString("sdkversion"));
        assertEquals(app.getPackageName(), json.getString("packagename"));
        assertEquals("soldavio", json.getString("body"));
        assertTrue(json.has("time"));
        assertEquals("player1", json.getString("username"));
        // The password is hashed as password, salt, password joined together.
        assertEquals(HashUtil.hash("secret1YOUR_PASSWORD_SALTsecret1"), json.getString("password"));

        // The sign is rebuilt here: take every other value in key order (TreeMap sorts keys), join
        // them with no separator, append the sign key and hash the result.
        TreeMap<String, String> sorted = new TreeMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            sorted.put(key, json.getString(key));
        }
        String sign = sorted.remove("sign");
        assertEquals(HashUtil.hash(String.join("", sorted.values()) + "YOUR_SIGN_KEY"), sign);
    }
}
