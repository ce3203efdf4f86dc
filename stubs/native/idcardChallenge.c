/*
 * Stand-in for the ID-card vendor's native library "idcardChallenge" (JSecApi), which cannot be
 * had here. getHash computes a real SM3 digest; RiCalc and ProtectRiResp fill their outputs from
 * their inputs with SM3 (the vendor's own challenge algorithms are not known). Built by the pom
 * with gcc into target/native.
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

#define ROL(x, n) (((x) << ((n) & 31)) | ((x) >> ((32 - ((n) & 31)) & 31)))
#define P0(x) ((x) ^ ROL((x), 9) ^ ROL((x), 17))
#define P1(x) ((x) ^ ROL((x), 15) ^ ROL((x), 23))

static void sm3_block(uint32_t v[8], const unsigned char *b) {
    uint32_t w[68], w1[64], a = v[0], bb = v[1], c = v[2], d = v[3], e = v[4], f = v[5], g = v[6], h = v[7];
    int j;
    for (j = 0; j < 16; j++) {
        w[j] = ((uint32_t) b[4 * j] << 24) | ((uint32_t) b[4 * j + 1] << 16) | ((uint32_t) b[4 * j + 2] << 8) | b[4 * j + 3];
    }
    for (j = 16; j < 68; j++) {
        w[j] = P1(w[j - 16] ^ w[j - 9] ^ ROL(w[j - 3], 15)) ^ ROL(w[j - 13], 7) ^ w[j - 6];
    }
    for (j = 0; j < 64; j++) {
        w1[j] = w[j] ^ w[j + 4];
    }
    for (j = 0; j < 64; j++) {
        uint32_t t = j < 16 ? 0x79cc4519U : 0x7a879d8aU;
        uint32_t ss1 = ROL(ROL(a, 12) + e + ROL(t, j % 32), 7);
        uint32_t ss2 = ss1 ^ ROL(a, 12);
        uint32_t ff = j < 16 ? (a ^ bb ^ c) : ((a & bb) | (a & c) | (bb & c));
        uint32_t gg = j < 16 ? (e ^ f ^ g) : ((e & f) | (~e & g));
        uint32_t tt1 = ff + d + ss2 + w1[j];
        uint32_t tt2 = gg + h + ss1 + w[j];
        d = c;
        c = ROL(bb, 9);
        bb = a;
        a = tt1;
        h = g;
        g = ROL(f, 19);
        f = e;
        e = P0(tt2);
    }
    v[0] ^= a; v[1] ^= bb; v[2] ^= c; v[3] ^= d; v[4] ^= e; v[5] ^= f; v[6] ^= g; v[7] ^= h;
}

static void sm3(const unsigned char *msg, size_t len, unsigned char out[32]) {
    uint32_t v[8] = {0x7380166f, 0x4914b2b9, 0x172442d7, 0xda8a0600, 0xa96f30bc, 0x163138aa, 0xe38dee4d, 0xb0fb0e4e};
    unsigned char block[64];
    size_t i, full = len / 64, rest = len % 64;
    uint64_t bits = (uint64_t) len * 8;
    for (i = 0; i < full; i++) {
        sm3_block(v, msg + 64 * i);
    }
    memset(block, 0, 64);
    memcpy(block, msg + 64 * full, rest);
    block[rest] = 0x80;
    if (rest >= 56) {
        sm3_block(v, block);
        memset(block, 0, 64);
    }
    for (i = 0; i < 8; i++) {
        block[63 - i] = (unsigned char) (bits >> (8 * i));
    }
    sm3_block(v, block);
    for (i = 0; i < 8; i++) {
        out[4 * i] = (unsigned char) (v[i] >> 24);
        out[4 * i + 1] = (unsigned char) (v[i] >> 16);
        out[4 * i + 2] = (unsigned char) (v[i] >> 8);
        out[4 * i + 3] = (unsigned char) v[i];
    }
}

/* SM3 over the concatenation of up to four arrays, the first n bytes written to out. */
static int digest_into(JNIEnv *env, jbyteArray parts[4], jbyteArray out, jsize n) {
    size_t total = 0, at = 0;
    int i;
    unsigned char hash[32], *buf;
    for (i = 0; i < 4; i++) {
        if (parts[i] == NULL) {
            return -1;
        }
        total += (size_t) (*env)->GetArrayLength(env, parts[i]);
    }
    if (out == NULL || (*env)->GetArrayLength(env, out) < n) {
        return -1;
    }
    buf = malloc(total + 1);
    for (i = 0; i < 4; i++) {
        jsize len = (*env)->GetArrayLength(env, parts[i]);
        (*env)->GetByteArrayRegion(env, parts[i], 0, len, (jbyte *) buf + at);
        at += (size_t) len;
    }
    sm3(buf, total, hash);
    free(buf);
    (*env)->SetByteArrayRegion(env, out, 0, n, (jbyte *) hash);
    return 0;
}

JNIEXPORT jint JNICALL Java_com_example_javasecapi_JSecApi_getHash(JNIEnv *env, jclass cls, jstring algo,
        jbyteArray src, jint srcLen, jbyteArray hash) {
    const char *name;
    int known;
    unsigned char out[32], *buf;
    if (algo == NULL || src == NULL || hash == NULL || srcLen < 0 || srcLen > (*env)->GetArrayLength(env, src)
            || (*env)->GetArrayLength(env, hash) < 32) {
        return -1;
    }
    name = (*env)->GetStringUTFChars(env, algo, NULL);
    known = strcmp(name, "SM3") == 0;
    (*env)->ReleaseStringUTFChars(env, algo, name);
    if (!known) {
        return -2;
    }
    buf = malloc((size_t) srcLen + 1);
    (*env)->GetByteArrayRegion(env, src, 0, srcLen, (jbyte *) buf);
    sm3(buf, (size_t) srcLen, out);
    free(buf);
    (*env)->SetByteArrayRegion(env, hash, 0, 32, (jbyte *) out);
    return 0;
}

/* The card's challenge (8 bytes) from the card data, the two keys of the key file and the flags. */
JNIEXPORT jint JNICALL Java_com_example_javasecapi_JSecApi_RiCalc(JNIEnv *env, jclass cls, jbyteArray total,
        jbyteArray key1, jbyteArray key2, jbyteArray flags, jbyteArray udid) {
    jbyteArray parts[4] = {total, key1, key2, flags};
    return digest_into(env, parts, udid, 8);
}

/* The protected reply (32 bytes) from the reply template, the challenge and the card's answer. */
JNIEXPORT jint JNICALL Java_com_example_javasecapi_JSecApi_ProtectRiResp(JNIEnv *env, jclass cls, jbyteArray riResp,
        jbyteArray udid, jbyteArray answer, jbyteArray enc) {
    jbyteArray parts[4] = {riResp, udid, answer, answer};
    return digest_into(env, parts, enc, 32);
}
