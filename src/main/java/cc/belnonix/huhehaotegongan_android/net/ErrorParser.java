/*
 * Turns any Throwable from a network call into an ApiError carrying a numeric code and a display
 * message. toApiError returns on the first matching exception type; ServerException passes its own
 * code and message through, other types get fixed pairs, and each ApiError keeps the original
 * throwable as its cause.
 */
package cc.belnonix.huhehaotegongan_android.net;

import android.net.ParseException;
import android.nfc.FormatException;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import retrofit2.adapter.rxjava.HttpException;

/**
 * 把各种Exception统一转换为带错误码和提示信息的ApiError
 */

public class ErrorParser {
    /**
     * Checks run in the order written, and a type matches when the throwable is that class or a
     * subclass; several types share a code, such as 1002 for connect failures, unknown hosts and
     * null pointers. Example: a SocketTimeoutException fails every earlier test and returns 1006
     * with 连接超时.
     */
    public static ApiError toApiError(Throwable throwable){
        ApiError apiError;
        //HttpException异常
        if(throwable instanceof HttpException){
            apiError = new ApiError(throwable, 1003);
            apiError.message = "网络错误";
            return apiError;
        }

        //服务器返回的错误
        if (throwable instanceof ServerException) {
            ServerException resultException = (ServerException) throwable;
            // The server's code and message are copied unchanged, so they are whatever the
            // exception was filled with, including 0 and null if never set.
            apiError = new ApiError(resultException, resultException.code);
            apiError.message = resultException.message;
            return apiError;
        }
        //解析异常
        if(throwable instanceof JsonParseException
                || throwable instanceof JSONException
                || throwable instanceof ParseException ){
            apiError = new ApiError(throwable, 1001);
            apiError.message = "解析错误";
            return apiError;
        }
        /**连接错误**/
        if(throwable instanceof ConnectException){
            apiError = new ApiError(throwable, 1002);
            apiError.message = "连接失败";
            return apiError;
        }
        /**证书验证失败**/
        if(throwable instanceof SSLHandshakeException) {
            apiError = new ApiError(throwable, 1005);
            apiError.message = "证书验证失败";
            return apiError;
        }
        //连接超时
        if (throwable instanceof ConnectTimeoutException){
            apiError = new ApiError(throwable, 1006);
            apiError.message = "连接超时";
            return apiError;
        }
        //连接超时
        if (throwable instanceof SocketTimeoutException){
            apiError = new ApiError(throwable, 1006);
            apiError.message = "连接超时";
            return apiError;
        }
        if (throwable instanceof FormatException) {
            apiError = new ApiError(throwable, 1007);
            apiError.message = "类型转换错误";
            return apiError;
        }

        // 服务器域名无法解析的时候
        if (throwable instanceof UnknownHostException) {
            apiError = new ApiError(throwable, 1002);
            apiError.message = "网络异常";
            return apiError;
        }
        // 空指针异常
        if (throwable instanceof NullPointerException) {
            apiError = new ApiError(throwable, 1002);
            apiError.message = "空指针异常";
            return apiError;
        }

        //未知错误
        else{
            apiError = new ApiError(throwable, 1000);
            apiError.message = "未知错误";
            return apiError;
        }
    }

    public static class ApiError extends Exception{
        public int code;
        /**
         * This field is separate from Throwable's message: getMessage() still reports the wrapped
         * cause, so callers must read this field for the text set above.
         */
        public String message;

        public ApiError(Throwable throwable, int code) {
            super(throwable);
            this.code = code;
        }
    }
    public static class ServerException extends RuntimeException {
        public int code;
        public String message;
        /**
         * getMessage() is not overridden and returns null here; only toString and the public field
         * expose the text.
         */
        @Override
        public String toString(){
            return message;
        }
    }
}
