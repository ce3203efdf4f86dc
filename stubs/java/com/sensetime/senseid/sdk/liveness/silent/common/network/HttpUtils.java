/* Stand-in for the SenseTime liveness SDK's HttpUtils (not served): a signed POST connection. */
package com.sensetime.senseid.sdk.liveness.silent.common.network;

import com.sensetime.senseid.sdk.liveness.silent.common.util.StringUtil;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public abstract class HttpUtils {
    protected HttpURLConnection processURLConnection(URL url, String key, String secret, String body)
            throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("X-Api-Key", key);
        connection.setRequestProperty("X-Signature", StringUtil.md5(key + secret + body));
        return connection;
    }

    protected String getSignature(String date, String md5, String nonce, String key, String secret) {
        return StringUtil.md5(date + md5 + nonce + key + secret);
    }
}
