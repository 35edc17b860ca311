/*
 * Posts forms to the account server and returns each reply to the caller as an Android Message, so
 * screens handle results on their handler's thread. getPath turns the request type into the
 * endpoint, the base address is read from a system property or ConfigInfo on each call, and one
 * static client serves every request.
 */
package org.selrivo;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.nio.charset.StandardCharsets;

public class MyHttpConnection {

    private static final AsyncHttpClient client = new AsyncHttpClient();

    // 2: 发送短信验证码, 4: 用验证码重设密码
    private static String getPath(int type) {
        switch (type) {
        case 2:
            return "sendSmsCode";
        case 4:
            return "resetPassword";
        default:
            // Any type but 2 or 4 throws here, before a request is made.
            throw new IllegalArgumentException("unknown request type " + type);
        }
    }

    /**
     * Posts params to the server and sends handler a Message whose data holds "type", "state"
     * (0x01 when the request failed, 0x00 otherwise) and "content" (the response body).
     * The system property wsy.server, when set, replaces ConfigInfo.SERVER_ADDR.
     */
    public void post(Context context, final int type, RequestParams params, final Handler handler) {
        String url = System.getProperty("wsy.server", ConfigInfo.SERVER_ADDR) + getPath(type);
        client.post(context, url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                send(0x00, responseBody);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                send(0x01, responseBody);
            }

            private void send(int state, byte[] responseBody) {
                Bundle data = new Bundle();
                data.putInt("type", type);
                data.putInt("state", state);
                // A failure without a body, such as a refused connection, leaves content null for
                // the handler to test.
                data.putString("content", responseBody == null ? null : new String(responseBody, StandardCharsets.UTF_8));
                Message msg = handler.obtainMessage();
                msg.setData(data);
                handler.sendMessage(msg);
            }
        });
    }
}
