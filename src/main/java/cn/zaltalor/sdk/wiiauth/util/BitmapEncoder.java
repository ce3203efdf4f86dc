/*
 * Compresses a bitmap to JPEG at quality 96 in memory and returns the resulting bytes.
 */
package cn.zaltalor.sdk.wiiauth.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BitmapEncoder {
    public static byte[] toJpegBytes(Bitmap bitmap) {
        ByteArrayOutputStream bao = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 96, bao);
        return bao.toByteArray();
    }
}
