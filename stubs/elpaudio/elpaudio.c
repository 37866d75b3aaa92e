/*
 * STAND-IN for the native audio library that com.iflytek.elpmobile.utils.PackageUtils loads (not
 * served anywhere); the app's AudioPlayer declares its natives and reaches the library through
 * PackageUtils's class initialisation. Each native of AudioPlayer is handed, with the same
 * arguments, to the static method of the same name of com.iflytek.elpmobile.utils.ElpAudio
 * (stubs/sdk/java), which decodes MP3 with jump3r and encodes WAV to MP3 through the SimpleLame
 * stand-in. The pom builds it with gcc for the build machine (Arm or x86).
 */
#include <jni.h>
#include <stdarg.h>

#define BACKEND "com/iflytek/elpmobile/utils/ElpAudio"

/* FindClass from a native of AudioPlayer looks in AudioPlayer's class loader. -1 when the method
 * can't be found (a Java exception is then pending). */
static jint call(JNIEnv *env, const char *name, const char *sig, ...) {
    jclass backend = (*env)->FindClass(env, BACKEND);
    if (backend == NULL) {
        return -1;
    }
    jmethodID method = (*env)->GetStaticMethodID(env, backend, name, sig);
    if (method == NULL) {
        (*env)->DeleteLocalRef(env, backend);
        return -1;
    }
    va_list args;
    va_start(args, sig);
    jint result = (*env)->CallStaticIntMethodV(env, backend, method, args);
    va_end(args);
    (*env)->DeleteLocalRef(env, backend);
    return result;
}

#define NATIVE(name) JNIEXPORT jint JNICALL Java_com_brasavia_presentation_common_mp3recorder_AudioPlayer_##name

NATIVE(open)(JNIEnv *env, jobject self, jstring uri) {
    return call(env, "open", "(Ljava/lang/String;)I", uri);
}

NATIVE(read)(JNIEnv *env, jobject self, jint id, jbyteArray data, jint len) {
    return call(env, "read", "(I[BI)I", id, data, len);
}

NATIVE(sslInit)(JNIEnv *env, jobject self) {
    return call(env, "sslInit", "()I");
}

NATIVE(setPath)(JNIEnv *env, jobject self, jstring path) {
    return call(env, "setPath", "(Ljava/lang/String;)I", path);
}

NATIVE(getFrequency)(JNIEnv *env, jobject self, jint id) {
    return call(env, "getFrequency", "(I)I", id);
}

NATIVE(getChannel)(JNIEnv *env, jobject self, jint id) {
    return call(env, "getChannel", "(I)I", id);
}

NATIVE(getCurrentPosition)(JNIEnv *env, jobject self, jint id) {
    return call(env, "getCurrentPosition", "(I)I", id);
}

NATIVE(getBitsSample)(JNIEnv *env, jobject self, jint id) {
    return call(env, "getBitsSample", "(I)I", id);
}

NATIVE(getDuration)(JNIEnv *env, jobject self, jint id) {
    return call(env, "getDuration", "(I)I", id);
}

NATIVE(seekTo)(JNIEnv *env, jobject self, jint id, jlong progress) {
    return call(env, "seekTo", "(IJ)I", id, progress);
}

NATIVE(close)(JNIEnv *env, jobject self, jint id) {
    return call(env, "close", "(I)I", id);
}

NATIVE(Wav2Mp3)(JNIEnv *env, jobject self, jstring wav, jstring mp3) {
    return call(env, "Wav2Mp3", "(Ljava/lang/String;Ljava/lang/String;)I", wav, mp3);
}
