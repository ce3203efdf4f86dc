/*
 * Reports the liveness and card reader library versions as strings for the collected app info.
 */
package cn.zaltalor.sdk.wiiauth.util;

import com.sensetime.senseid.sdk.liveness.silent.SilentLivenessApi;

public class VersionUtils {


    /**
     * 获取活体算法库版本
     * @return
     */
    public static String getLivenessVersion(){
        // 商汤
        String livenessVersion = SilentLivenessApi.getVersion();

        // Strips the dots and appends 00, so a version such as 1.2.3 becomes 12300.
        return livenessVersion.replace(".", "")+ "00";

    }



    /**
     * 获取读卡器版本号
     */
    public static String getReaderVersion() {
        //读卡器版本
        com.bluetooth.reader.ReaderVersion readerVersion = new com.bluetooth.reader.ReaderVersion();
        String version = new String(readerVersion.getVersion());

        return version;
    }
}
