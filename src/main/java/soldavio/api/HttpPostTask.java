/*
 * Sends one form-encoded POST on whichever thread runs it, then reports the outcome through the
 * given Handler so the callbacks run on that handler's thread. Only HTTP 200 with a non-empty body
 * reaches onSuccess. Other statuses, I/O failures and a bad URL go to onError with code 100000,
 * and empty or unparseable bodies with code 100002. The HttpCallback implementations parse the
 * body inside onSuccess, which is why a JsonParseException they throw is caught here.
 */
package soldavio.api;

import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.JsonParseException;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import soldavio.util.SoldaVioUtils;

/**
 * 通用接口请求类
 */
public final class HttpPostTask implements Runnable {

    public final String url;
    /**
     * Sent as it is, so it must already be form-encoded to match the Content-Type header.
     */
    public final String body;
    public final Handler handler;
    public final HttpCallback callback;

    public HttpPostTask(String url, String body, Handler handler, HttpCallback callback) {
        this.url = url;
        this.body = body;
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.connect();

            // The body is written as UTF-8 and the writer is closed before the status is read, so
            // the full request has been sent first.
            BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(connection.getOutputStream(), "utf-8"));
            bw.write(body);
            bw.close();
            final int code = connection.getResponseCode();
            // Any status other than 200, for example 404, is reported as 100000 with the status
            // number appended to the message.
            if (code == HttpURLConnection.HTTP_OK) {
                final String response = SoldaVioUtils.readStreamToString(connection.getInputStream());
                SoldaVioUtils.logDebug("接口响应内容：" + response);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null or empty body, or the JSON null, is reported as 100002 and never
                        // reaches onSuccess, and so is a body that is not the JSON the callback
                        // parses.
                        if (!TextUtils.isEmpty(response) && !"null".equals(response.trim())) {
                            if (callback != null) {
                                try {
                                    callback.onSuccess(response);
                                } catch (JsonParseException e) {
                                    callback.onError(100002, "响应数据转换失败");
                                }
                            }
                        } else {
                            if (callback != null) {
                                callback.onError(100002, "响应数据转换失败");
                            }
                        }
                    }
                });
            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onError(100000, "接口错误：" + code);
                        }
                    }
                });
            }
        } catch (MalformedURLException e) {
            // This catch comes before the IOException one because MalformedURLException is a
            // subclass of IOException; swapping the two would not compile.
            e.printStackTrace();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onError(100000, "接口错误：MalformedURLException");
                    }
                }
            });
        } catch (IOException e) {
            // Covers connection, write and read failures; the callback gets a generic network
            // message with code 100000.
            e.printStackTrace();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onError(100000, "网络异常，请检查您的网络");
                    }
                }
            });
        }
    }
}
