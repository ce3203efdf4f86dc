package cn.zaltalor.sdk.wiiauth.net.bean.resquest;

/**
 * The base of every request body sent as JSON.
 */
public class BaseBean {
}
