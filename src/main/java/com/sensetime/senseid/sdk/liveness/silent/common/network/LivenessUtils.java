/*
 * Sends payloads to a fixed HTTPS service and returns the reply text with a ResultCode. Each
 * request builds its URL with Uri.Builder and gets a connection from the inherited
 * processURLConnection, using the key, secret and payload. It then writes the payload, reads the
 * input or error stream depending on the status, and maps the status to a code. An IOException or
 * SecurityException anywhere in that chain yields ERROR_SERVER with null data. The async variant
 * runs the request on a new thread through LivenessRequestRunnable.
 */
package com.sensetime.senseid.sdk.liveness.silent.common.network;

import android.net.Uri;

import com.sensetime.senseid.sdk.liveness.silent.common.type.ResultCode;
import com.sensetime.senseid.sdk.liveness.silent.common.util.StringUtil;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

/**
 * processURLConnection and getSignature come from HttpUtils; being abstract, this class is used
 * through a subclass.
 */
public abstract class LivenessUtils extends HttpUtils {

    /**
     * 请求活体检测结果，阻塞式调用
     */
    public HttpResult requestLivenessID(String key, String secret, String body) {
        ResultCode resultCode;

        try {
            Uri.Builder builder = new Uri.Builder();
            // The authority is set already encoded, and each appendPath segment is encoded and
            // added in order.
            builder.scheme("https")
                    .encodedAuthority("service.example")
                    .appendPath("mobile")
                    .appendPath("resource")
                    .appendPath("liveness_data")
                    .appendPath("file");

            URL serverURL = new URL(builder.build().toString());
            // If the returned connection is not set for output, getOutputStream throws
            // ProtocolException, an IOException, and the call ends as ERROR_SERVER.
            HttpURLConnection urlConnection = processURLConnection(serverURL, key, secret, body);

            OutputStream out = urlConnection.getOutputStream();
            // getBytes uses the platform default charset.
            out.write(body.getBytes());
            out.flush();
            out.close();

            int responseCode = urlConnection.getResponseCode();
            InputStream in;
            // A 200 status reads the input stream and any other status reads the error stream, so
            // a 4xx or 5xx reply body is still returned as data.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                in = urlConnection.getInputStream();
            } else {
                in = urlConnection.getErrorStream();
            }
            // An error reply without a body has no error stream; it reads as an empty body.
            if (in == null) {
                in = new ByteArrayInputStream(new byte[0]);
            }

            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(in));
            StringBuilder sb = new StringBuilder();

            String line;
            while ((line = bufferedReader.readLine()) != null) {
                // Every line gets a trailing newline, so a one-line reply "ok" becomes "ok\n", and
                // an empty body becomes an empty string.
                sb.append(line).append("\n");
            }

            in.close();
            String data = sb.toString();
            // Status 401 maps to ERROR_API_KEY_SECRET and 200 to OK; every other status, including
            // other 2xx codes, maps to ERROR_SERVER.
            switch (responseCode) {
                case HttpURLConnection.HTTP_UNAUTHORIZED:
                    resultCode = ResultCode.ERROR_API_KEY_SECRET;
                    break;
                case HttpURLConnection.HTTP_OK:
                    resultCode = ResultCode.OK;
                    break;
                default:
                    resultCode = ResultCode.ERROR_SERVER;
            }

            // disconnect is reached only when the request and read succeed.
            urlConnection.disconnect();

            return new HttpResult(resultCode, data);
        } catch (IOException | SecurityException e) {
            // The exception is printed and swallowed, so the caller sees only ERROR_SERVER with
            // null data and cannot tell a network failure from a server error.
            e.printStackTrace();
        }

        return new HttpResult(ResultCode.ERROR_SERVER, null);
    }


    /**
     * Follows the same flow as requestLivenessID, but posts rawData to the liveness
     * antihack_detection path.
     */
    public HttpResult requestAntihack(final String key, final String secret, final String rawData) {
        ResultCode resultCode;
        // date is epoch milliseconds as text and nonce is a random UUID with its dashes removed,
        // leaving 32 hex digits; both go to getSignature together with the MD5 of rawData.
        String date = String.valueOf(System.currentTimeMillis());
        String nonce = UUID.randomUUID().toString().replace("-", "");
        String md5 = StringUtil.md5(rawData);

        // The signature is computed but not sent with this request
        getSignature(date, md5, nonce, key, secret);

        try {
            Uri.Builder builder = new Uri.Builder();
            builder.scheme("https")
                    .encodedAuthority("service.example")
                    .appendPath("mobile")
                    .appendPath("liveness")
                    .appendPath("antihack_detection");

            URL serverURL = new URL(builder.build().toString());
            HttpURLConnection httpURLConnection = processURLConnection(serverURL, key, secret, rawData);

            OutputStream out = httpURLConnection.getOutputStream();
            out.write(rawData.getBytes());
            out.flush();
            out.close();

            int responseCode = httpURLConnection.getResponseCode();
            InputStream in;
            if (responseCode == HttpURLConnection.HTTP_OK) {
                in = httpURLConnection.getInputStream();
            } else {
                in = httpURLConnection.getErrorStream();
            }
            if (in == null) {
                in = new ByteArrayInputStream(new byte[0]);
            }

            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(in));
            StringBuilder sb = new StringBuilder();

            String line;
            while ((line = bufferedReader.readLine()) != null) {
                sb.append(line).append("\n");
            }

            in.close();
            String data = sb.toString();

            // As above: 401 maps to ERROR_API_KEY_SECRET, 200 to OK and every other status to
            // ERROR_SERVER.
            switch (responseCode) {
                case HttpURLConnection.HTTP_UNAUTHORIZED:
                    resultCode = ResultCode.ERROR_API_KEY_SECRET;
                    break;
                case HttpURLConnection.HTTP_OK:
                    resultCode = ResultCode.OK;
                    break;
                default:
                    resultCode = ResultCode.ERROR_SERVER;
                    break;
            }

            httpURLConnection.disconnect();

            return new HttpResult(resultCode, data);
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
        }

        return new HttpResult(ResultCode.ERROR_SERVER, null);
    }

    /**
     * 请求活体检测结果，非阻塞式调用
     */
    public void requestLivenessIDAsync(final String key, final String secret, final String body) {
        // Returns at once with no result; LivenessRequestRunnable receives this instance and the
        // three arguments and runs on a new thread.
        new Thread(new LivenessRequestRunnable(this, key, secret, body)).start();
    }
}
