/*
 * Stand-in for the payment SDK's native library "mppay", the bridge to the billing service
 * (net.quavavel.android.api.ab). There is no billing service here: this library answers each
 * request from its own inputs, in the JSON that ApiResult parses ({"c": code, "m": message,
 * "d": data}), and never reports a paid order.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>

#define CMD_PAY_ORDER 773
#define CMD_PAY_CREATE 774

/* Copies a Java string into buf as the inside of a JSON string literal. */
static void json_text(JNIEnv *env, jstring text, char *buf, size_t size) {
    const char *chars = text ? (*env)->GetStringUTFChars(env, text, NULL) : NULL;
    size_t n = 0;
    for (const char *p = chars; p && *p && n + 7 < size; p++) {
        unsigned char c = (unsigned char) *p;
        if (c == '"' || c == '\\') {
            buf[n++] = '\\';
            buf[n++] = (char) c;
        } else if (c < 0x20) {
            n += (size_t) snprintf(buf + n, size - n, "\\u%04x", c);
        } else {
            buf[n++] = (char) c;
        }
    }
    buf[n] = '\0';
    if (chars) {
        (*env)->ReleaseStringUTFChars(env, text, chars);
    }
}

static int is_empty(JNIEnv *env, jstring text) {
    return text == NULL || (*env)->GetStringUTFLength(env, text) == 0;
}

static unsigned int text_hash(const char *text) {
    unsigned int hash = 2166136261u;
    for (; *text; text++) {
        hash = (hash ^ (unsigned char) *text) * 16777619u;
    }
    return hash;
}

static jstring answer(JNIEnv *env, int code, const char *message, const char *data) {
    size_t size = strlen(message) + strlen(data) + 64;
    char *json = malloc(size);
    snprintf(json, size, "{\"c\":%d,\"m\":\"%s\",\"d\":%s}", code, message, data);
    jstring result = (*env)->NewStringUTF(env, json);
    free(json);
    return result;
}

/* The value of the request parameter (class b: name a, value b) with the given name. */
static void param(JNIEnv *env, jobjectArray params, const char *name, char *buf, size_t size) {
    buf[0] = '\0';
    jsize count = params ? (*env)->GetArrayLength(env, params) : 0;
    for (jsize i = 0; i < count; i++) {
        jobject item = (*env)->GetObjectArrayElement(env, params, i);
        jclass type = (*env)->GetObjectClass(env, item);
        jstring key = (jstring) (*env)->GetObjectField(env, item, (*env)->GetFieldID(env, type, "a", "Ljava/lang/String;"));
        const char *chars = (*env)->GetStringUTFChars(env, key, NULL);
        int found = strcmp(chars, name) == 0;
        (*env)->ReleaseStringUTFChars(env, key, chars);
        if (found) {
            json_text(env, (jstring) (*env)->GetObjectField(env, item, (*env)->GetFieldID(env, type, "b", "Ljava/lang/String;")), buf, size);
            return;
        }
    }
}

/* The login request: the openid and token parameters become the user's openid and session. */
JNIEXPORT jstring JNICALL Java_net_quavavel_android_api_ab_c(JNIEnv *env, jclass cls, jobject context,
        jstring appId, jstring appSecret, jint orderType, jstring orderId, jobjectArray params,
        jint sdkVersionCode, jint testMode) {
    if (is_empty(env, appId) || is_empty(env, appSecret)) {
        return answer(env, 110, "invalid app key", "null");
    }
    char openid[256], token[256], signed_text[600], data[2048];
    param(env, params, "openid", openid, sizeof openid);
    param(env, params, "token", token, sizeof token);
    long now = (long) time(NULL);
    snprintf(signed_text, sizeof signed_text, "%s|%s|%ld", openid, token, now);
    snprintf(data, sizeof data,
            "{\"config\":{\"iseal\":1,\"iserp\":1,\"isevp\":0,\"iseqr\":0,\"isevm\":1,\"https\":0,\"smsfilters\":[]},"
            "\"user\":{\"openid\":\"%s\",\"session\":\"%s\",\"username\":\"%s\",\"uid\":%u,\"sign\":\"%08x\",\"ts\":%ld,\"url\":\"\"}}",
            openid, token, openid, text_hash(openid) % 1000000u + 1u, text_hash(signed_text), now);
    return answer(env, 0, "", data);
}

/* A command: 774 lists the paid orders (none here), 773 echoes the channel arguments it was sent. */
JNIEXPORT jstring JNICALL Java_net_quavavel_android_api_ab_cmd(JNIEnv *env, jclass cls, jobject context,
        jstring appId, jstring appSecret, jint uid, jstring session, jint sdkVersionCode, jint cmd,
        jstring arguments, jint testMode) {
    if (is_empty(env, appId) || is_empty(env, appSecret)) {
        return answer(env, 110, "invalid app key", "null");
    }
    if (cmd == CMD_PAY_CREATE) {
        return answer(env, 0, "", "{\"a\":[]}");
    }
    if (cmd == CMD_PAY_ORDER) {
        const char *chars = (*env)->GetStringUTFChars(env, arguments, NULL);
        jstring result = answer(env, 0, "", chars);
        (*env)->ReleaseStringUTFChars(env, arguments, chars);
        return result;
    }
    return answer(env, 250, "unknown command", "null");
}
