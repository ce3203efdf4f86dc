/*
 * Stand-in for okhttputils (com.zhy:okhttputils, not served): the members the app calls, handing
 * on to OkHttp 3. When the system property "standin.server" names host:port, every request goes
 * there with its path and query kept and the original host in the Host header.
 */
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class OkHttpUtils {
    private static final OkHttpUtils INSTANCE = new OkHttpUtils();
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static OkHttpUtils getInstance() {
        return INSTANCE;
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    public Handler getDelivery() {
        return mainHandler;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }

    /** Points the request at the stand-in server when one is named. */
    public static Request.Builder route(HttpUrl url) {
        Request.Builder builder = new Request.Builder();
        String server = System.getProperty("standin.server");
        if (server == null) {
            return builder.url(url);
        }
        String[] hostPort = server.split(":");
        HttpUrl local = url.newBuilder().scheme("http").host(hostPort[0])
                .port(Integer.parseInt(hostPort[1])).build();
        return builder.url(local).header("Host", url.host());
    }
}
