/*
 * Pins the text VolleyErrorMsg.getMessage gives for each failure. Statuses 400, 403, 404, 500 and
 * 502 get fixed text, and other statuses get a generic line ending in the code. Errors without a
 * response get text chosen by their cause type. An error built from only a message returns that
 * message.
 */
package com.elterex.www.network;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

import org.junit.Test;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Collections;

import static org.junit.Assert.assertEquals;

public class VolleyErrorMsgTest {
    private static VolleyError status(int code) {
        // Empty body and headers, so only the status code decides the text.
        return new VolleyError(new NetworkResponse(code, new byte[0], Collections.emptyMap(), false));
    }

    @Test
    public void statusCodesGetTheirText() {
        assertEquals("错误请求", VolleyErrorMsg.getMessage(status(400)));
        assertEquals("禁止访问", VolleyErrorMsg.getMessage(status(403)));
        assertEquals("未找到链接", VolleyErrorMsg.getMessage(status(404)));
        assertEquals("内部服务器错误", VolleyErrorMsg.getMessage(status(500)));
        assertEquals("无效的网关", VolleyErrorMsg.getMessage(status(502)));
        // 503 has no fixed text, so it falls to the generic form with the code appended.
        assertEquals("请求错误代码:503", VolleyErrorMsg.getMessage(status(503)));
    }

    @Test
    public void failuresWithoutResponseGetTheirText() {
        // A null error gives the success text instead of throwing.
        assertEquals("OK!", VolleyErrorMsg.getMessage(null));
        assertEquals("请求超时", VolleyErrorMsg.getMessage(new VolleyError()));
        assertEquals("连接超时", VolleyErrorMsg.getMessage(new VolleyError(new ConnectException("refused"))));
        assertEquals("错误链接", VolleyErrorMsg.getMessage(new VolleyError(new RuntimeException("bad url"))));
        assertEquals("无法解析域名", VolleyErrorMsg.getMessage(new VolleyError(new UnknownHostException("x"))));
        assertEquals("参数错误", VolleyErrorMsg.getMessage(new VolleyError(new IllegalArgumentException("x"))));
        assertEquals("连接失败", VolleyErrorMsg.getMessage(new VolleyError(new SocketException("x"))));
        assertEquals("其他", VolleyErrorMsg.getMessage(new VolleyError("其他")));
    }
}
