/*
 * Stand-in for the SDK vendor's native library "SSLManager" (SSLCerSignature), which cannot be
 * had here. It hands out the public key (Base64 X.509, RSA) of the stand-in identity server's
 * own key pair, made for the stand-in; the server holds the private key. Built by the pom with
 * gcc into target/native.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_cn_zaltalor_sdk_wiiauth_util_SSLCerSignature_getString(JNIEnv *env, jobject self, jobject context) {
    return (*env)->NewStringUTF(env,
        "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDfrVRmfuO8iqP94b+7DDptZwhdqcBEoyJzmHNLan5FTj0v8yNshoVPesfJh0WWdA3qKWHjzW3bphoa0olJohJ2FADeXOTMlbn+HiebXN6Yp/5WG4k4LrVrkl8SUCLoOlOyZTO9dLQ2liEK/Qn250AGkxpn1Gn0q3XO9h/rT15lUQIDAQAB");
}
