/*
 * Sends the SDK's HTTP calls through OkHttpUtils and delivers results to a NetCallback. Each POST
 * endpoint builds or fills a request bean. postBean turns the bean into JSON with Gson, and
 * postString sends it with the caller's tag and fixed timeouts. JsonResponseCallback then parses
 * the reply into the given BaseResp subclass and calls onRequest, onCode, and then onSuccess or
 * onFailure. The GET path, getWithParams, parses the reply in parseNetworkResponse instead and
 * keeps the server's retCode in its callback until onResponse. Every method is static and void, so
 * results arrive only through the callback.
 */
package cn.zaltalor.sdk.wiiauth.net;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.StringCallback;
import cn.zaltalor.sdk.wiiauth.WiiAuth;
import cn.zaltalor.sdk.wiiauth.authterm.entity.GetCtidResResp;
import cn.zaltalor.sdk.wiiauth.authterm.entity.PutCtidInfoBean;
import cn.zaltalor.sdk.wiiauth.authterm.entity.PutCtidInfoResp;
import cn.zaltalor.sdk.wiiauth.authterm.entity.PutLdImgBean;
import cn.zaltalor.sdk.wiiauth.authterm.entity.PutLdImgResp;
import cn.zaltalor.sdk.wiiauth.entities.AuthRequestContent;
import cn.zaltalor.sdk.wiiauth.net.bean.resp.BaseResp;
import cn.zaltalor.sdk.wiiauth.net.bean.resp.IDAuthApplResp2;
import cn.zaltalor.sdk.wiiauth.net.bean.resp.IDAuthDataResp2;
import cn.zaltalor.sdk.wiiauth.net.bean.resp.PhoneVerifyResp2;
import cn.zaltalor.sdk.wiiauth.net.bean.resquest.BaseBean;
import cn.zaltalor.sdk.wiiauth.net.bean.resquest.IDAuthApplBean2;
import cn.zaltalor.sdk.wiiauth.net.bean.resquest.IDAuthDataBean2;
import cn.zaltalor.sdk.wiiauth.net.bean.resquest.PhoneVerifyBean2;
import cn.zaltalor.sdk.wiiauth.net.callback.NetCallback;
import cn.zaltalor.sdk.wiiauth.util.AuthUtils;
import cn.zaltalor.sdk.wiiauth.util.VersionUtils;
import cn.zaltalor.sdk.wiiauth.util.WaUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient {
    /**
     * Posts the caller's bean unchanged and parses the reply as PutLdImgResp.
     */
    public static void putLdImg(Object tag, PutLdImgBean paramBean, NetCallback<PutLdImgResp> callback) {
        String url = "https://rz.weijing.gov.cn/authterm/putldimg";
        postBean(tag, url, paramBean, PutLdImgResp.class, callback);
    }

    //获取短信验证信息
    public static void sendSmsPin(Object tag, PhoneVerifyBean2 paramBean, NetCallback<PhoneVerifyResp2> callback) {
        // Sends the caller's bean as it is; the reply is read as PhoneVerifyResp2.
        String url = "https://rz.weijing.gov.cn/authterm/smspin";
        postBean(tag, url, paramBean, PhoneVerifyResp2.class, callback);
    }

    //服务器授权认证
    public static void applyIdAuth(Object tag, AuthRequestContent authRequestContent, NetCallback<IDAuthApplResp2> callback) {
        String url = "https://api.auth.sdk.example/idauthappl";
        // Builds the three nested parts of the request from the caller's content plus local data:
        // mode and control versions, the cert token and its signature, and the app's identity.
        IDAuthApplBean2 paramBean = new IDAuthApplBean2();
        IDAuthApplBean2.AuthDataBean authDataBean = new IDAuthApplBean2.AuthDataBean();
        IDAuthApplBean2.AuthorizInfoBean authorizInfoBean = new IDAuthApplBean2.AuthorizInfoBean();
        IDAuthApplBean2.SdkVerifInfoBean sdkVerifInfoBean = new IDAuthApplBean2.SdkVerifInfoBean();

        // Only mode, cert token and signature are taken from authRequestContent; this method does
        // not send its name, ID number or dates.
        authDataBean.setAuthMode(authRequestContent.getMode());
        authDataBean.setLvdtCtrlVersion(VersionUtils.getLivenessVersion());
        authDataBean.setReaderCtrlVersion(VersionUtils.getReaderVersion());
        authorizInfoBean.setCertToken(authRequestContent.getCertToken());
        authorizInfoBean.setCertTokenSignature(authRequestContent.getCertTokenSignature());
        // Package name, app signature and Android ID are each read through WiiAuth.getContext().
        sdkVerifInfoBean.setAppId(AuthUtils.getAppPackageName(WiiAuth.getContext()));
        sdkVerifInfoBean.setAppSignature(AuthUtils.getAppSignature(WiiAuth.getContext()));
        sdkVerifInfoBean.setDeviceId(AuthUtils.getAndroidId(WiiAuth.getContext()));
        sdkVerifInfoBean.setPlatform("android");
        sdkVerifInfoBean.setAdditionalVerif(WaUtils.getWaHOST());

        // Fixed protocol fields. Everything must be set before postBean, because it serializes
        // paramBean immediately, so later changes to the bean are not sent.
        paramBean.setApiVersion("3.2.0");
        paramBean.setClientType("sdk");
        paramBean.setAuthData(authDataBean);
        paramBean.setAuthorizInfo(authorizInfoBean);
        paramBean.setSdkVerifInfo(sdkVerifInfoBean);

        postBean(tag, url, paramBean, IDAuthApplResp2.class, callback);
    }

    /**
     * 获取身份认证数据
     *
     * @param tag       发起网络请求的对象，用于取消网络请求
     */
    public static void queryIdAuthData(Object tag, IDAuthDataBean2 paramBean,
                                       NetCallback<IDAuthDataResp2> callback) {
        String url = "https://api.auth.sdk.example/idauthdata";
        // Unlike applyIdAuth, this sets collection info and the verification block on the caller's
        // own bean, so the caller's object is changed by the call.
        IDAuthDataBean2.SdkVerifInfoBean sdkVerifInfoBean = new IDAuthDataBean2.SdkVerifInfoBean();
        sdkVerifInfoBean.setAppId(AuthUtils.getAppPackageName(WiiAuth.getContext()));
        sdkVerifInfoBean.setAppSignature(AuthUtils.getAppSignature(WiiAuth.getContext()));
        sdkVerifInfoBean.setDeviceId(AuthUtils.getAndroidId(WiiAuth.getContext()));
        sdkVerifInfoBean.setPlatform("android");
        sdkVerifInfoBean.setAdditionalVerif(WaUtils.getWaHOST());
        paramBean.setCollectionInfo(AuthUtils.buildCollectionInfo());
        paramBean.setSdkVerifInfo(sdkVerifInfoBean);
        postBean(tag, url, paramBean, IDAuthDataResp2.class, callback);
    }

    /**
     * Sends a GET with query parameters and no tag. The id goes through OkHttpUtils to the
     * callback methods, which ignore it here, and NetCallback.onRequest and onCode are never
     * called on this path.
     */
    public static <T> void getWithParams(String url, Map<String, String> paramsMap, final Class<T> clazz, int id, final NetCallback<T> callback) {
        OkHttpUtils.get().url(url)
                .params(paramsMap)
                .id(id)
                .build()
                .execute(new Callback<T>() {
                    /** The server's retCode, or -1 when the reply has none. */
                    private int retCode = -1;

                    @Override
                    public T parseNetworkResponse(Response response, int id) throws Exception {
                        T result;
                        // A response body can be read only once, so this one string feeds both the
                        // retCode probe and the result parse.
                        String string = response.body().string();
                        try {
                            // retCode is probed separately so it works for every clazz. For
                            // example, a body of {"retCode":0} gives 0, while an object without
                            // the key, a JSON array or non-JSON text gives -1.
                            retCode = new JSONObject(string).optInt("retCode", -1);
                        } catch (JSONException e) {
                            retCode = -1;
                        }
                        // String returns the raw body. JSONObject is parsed with org.json and
                        // becomes null on bad JSON. Any other class goes through Gson, whose parse
                        // errors are thrown out of this method.
                        if (clazz == String.class) {
                            result = (T) string;
                        } else if (clazz == JSONObject.class) {
                            try {
                                result = (T) new JSONObject(string);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                result = null;
                            }
                        } else {
                            result = new Gson().fromJson(string, clazz);
                        }
                        return result;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures go straight to onFailure without the onCode call that
                        // JsonResponseCallback makes.
                        callback.onFailure(call, e);
                    }

                    @Override
                    public void onResponse(T response, int id) {
                        // The raw string is always null here; the code is the server's retCode.
                        callback.onSuccess(response, null, retCode);
                    }
                });
    }

    /**
     * Adapts OkHttpUtils' string callback to NetCallback for the POST path. It forwards the
     * request before sending, the id and exception on error, and the parsed bean with its code on
     * success. postString creates a new instance for each request.
     */
    private static class JsonResponseCallback<T extends BaseResp> extends StringCallback {
        private NetCallback<T> resultCallback;

        JsonResponseCallback(NetCallback<T> callback, Class<T> clazz) {
            resultCallback = callback;
            beanClass = clazz;
        }

        private Class<T> beanClass;

        @Override
        public void onBefore(Request request, int id) {
            super.onBefore(request, id);
            // Gives the caller the built request and its id before it is sent.
            resultCallback.onRequest(request, id);
        }

        @Override
        public void onAfter(int id) {
            super.onAfter(id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // onCode always comes first, both here and in parseResponse, so callers see the id
            // before the outcome.
            resultCallback.onCode(id);
            resultCallback.onFailure(call, e);
        }

        @Override
        public void onResponse(String response, int id) {
            parseResponse(response, id);
        }

        /**
         * A body Gson can't parse gives res null and code -1, and an empty body also yields null
         * from Gson. onSuccess is still called with the raw string in both cases, so callers must
         * handle a null bean. A parsed bean reports its own getRetCode().
         */
        public void parseResponse(String response, int id) {
            Gson gson = new Gson();
            T res;
            try {
                res = gson.fromJson(response, beanClass);
            } catch (JsonSyntaxException e) {
                res = null;
                e.printStackTrace();
            }
            resultCallback.onCode(id);
            resultCallback.onSuccess(res, response, res != null ? res.getRetCode() : -1);
        }
    }

    public static <T extends BaseResp> void postBean(Object tag, String url
            , BaseBean paramBean, Class<T> clazz, NetCallback<T> callback) {
        // Serializes the whole bean at call time using Gson's default rules, so null fields are
        // left out of the JSON.
        String paramJson = new Gson().toJson(paramBean);
        postString(tag, url, paramJson, clazz, callback);
    }

    public static <T extends BaseResp> void postString(Object tag, String url, String content
            , Class<T> clazz, NetCallback<T> callback) {
        // Posts content as UTF-8 JSON. The tag lets callers group requests for cancelling, and 20
        // * 1000 = 20,000 ms gives a 20-second limit each for connect, read and write.
        OkHttpUtils
                .postString()
                .url(url)
                .tag(tag)
                .content(content)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .connTimeOut(20 * 1000)
                .readTimeOut(20 * 1000)
                .writeTimeOut(20 * 1000)
                .execute(new JsonResponseCallback<>(callback, clazz));
    }

    public static void putCtidInfo(Object tag, PutCtidInfoBean paramBean, NetCallback<PutCtidInfoResp> callback) {
        // Posts the caller's bean unchanged and parses the reply as PutCtidInfoResp.
        String url = "https://auth.sdk.example/authterm/appputctidinfo";
        postBean(tag, url, paramBean, PutCtidInfoResp.class, callback);
    }

    public static void getCtidResult(String ctidToken, NetCallback<GetCtidResResp> callback) {
        // Sends ctidToken as the only query parameter with request id 0. Because it uses
        // getWithParams, the callback's code is the reply's top-level retCode, or -1 when that is
        // absent.
        String url = "https://auth.sdk.example/authterm/getctidres";
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("ctidToken", ctidToken);
        getWithParams(url, paramsMap, GetCtidResResp.class, 0, callback);
    }
}
