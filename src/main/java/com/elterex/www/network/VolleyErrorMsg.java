/*
 * Turns a Volley request failure into a short Chinese message for display, and optionally shows it
 * as a toast and logs it. getMessage decides in two ways. When the server answered, it maps the
 * HTTP status code. When it did not, it matches the error message against known exception-class
 * prefixes. printError only reaches getMessage when its debug flag is true.
 */
package com.elterex.www.network;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.elterex.www.utils.L;

public class VolleyErrorMsg {


    /**
     * 获取错误提示
     *
     * @param error
     * @return String
     */
    public static String getMessage(VolleyError error) {
        // Returned unchanged when error is null, so callers get "OK!" rather than an error text.
        String errorStr = "OK!";
        if (error != null) {

            // A non-null networkResponse means a reply arrived, so the status code decides the
            // text.
            if (error.networkResponse != null) {
                switch (error.networkResponse.statusCode) {
                    case 400:
                        errorStr = "错误请求";
                        break;
                    case 403:
                        errorStr = "禁止访问";
                        break;
                    case 404:
                        errorStr = "未找到链接";
                        break;
                    case 500:
                        errorStr = "内部服务器错误";
                        break;
                    case 502:
                        errorStr = "无效的网关";
                        break;
                    default:
                        // Any other code is shown with its number, for example 401 gives
                        // "请求错误代码:401".
                        errorStr = "请求错误代码:" + error.networkResponse.statusCode;
                        break;
                }
            } else {
                // Volley errors built from a cause take the cause's toString() as their message,
                // for example "java.net.UnknownHostException: host". That is why the checks below
                // match on the class name followed by a colon.
                String tmpStr = error.getMessage();
                if (tmpStr == null) {
                    // An error with no response and no message is always reported as a timeout.
                    errorStr = "请求超时";
                } else {
                    if (tmpStr.startsWith("java.net.ConnectException:")) {
                        errorStr = "连接超时";
                    } else if (tmpStr.startsWith("java.lang.RuntimeException:")) {
                        errorStr = "错误链接";
                    } else if (tmpStr.startsWith("java.net.UnknownHostException:")) {
                        errorStr = "无法解析域名";
                    } else if (tmpStr.startsWith("java.lang.IllegalArgumentException:")) {
                        errorStr = "参数错误";
                    } else if (tmpStr.startsWith("java.net.SocketException:")) {
                        errorStr = "连接失败";
                    } else {
                        // Messages matching no known prefix are passed through as they are.
                        errorStr = tmpStr;
                    }
                }
            }

        }
        return errorStr;
    }

    /**
     * 打印错误信息
     *
     * @param isDebug
     * @param context
     * @param error
     */
    public static void printError(boolean isDebug, final Context context, final VolleyError error) {
        if (error != null && error.networkResponse != null && error.networkResponse.statusCode == 500) {
        }
        // With isDebug false, nothing is shown or logged.
        if(isDebug){
            try {
                // Toast.makeText fails on a thread without a Looper. The catch below absorbs that,
                // and in that case the log line is skipped too.
                Toast.makeText(context,getMessage(error),Toast.LENGTH_SHORT).show();
                L.e("error-->" + getMessage(error));
            } catch (Exception e) {
                e.printStackTrace();
            }
            
        }
    }
}
