/*
 * STAND-IN for the native "rtmp" library of com.brasavia.real.rtmp.RTMPProvider (librtmp.so, not
 * served anywhere). It is NOT an RTMP client: it carries the same calls over a plain framing on TCP
 * that the sink stand-in (stubs/sink/java, CastSink) reads, so that the Java side runs as it does
 * with the real library. The pom builds it with gcc for the build machine (Arm or x86).
 *
 * Connection: TCP to the host and port of the rtmp:// URL (port 1935 when the URL has none), then
 * one text line, "PUBLISH <url> <room> <action>\n" or "PLAY <url> <action>\n", then frames in both
 * directions: type (1 byte), timestamp in ms (4 bytes, big-endian), length (4 bytes), payload.
 * Types: 'M' stream metadata ("key=value\n" lines), 'V' H.264 data, 'A' AAC data, and, sink to
 * player, 'C' a command (JSON) handed to RTMPProvider.onRTMPCommand.
 *
 * Publisher: jni_StartVideoSender connects on a thread of its own and, once connected and given the
 * stream's metadata, calls onRTMPCommand(action, {"sortid":"openstream","url":..,"streamid":N}) (the
 * Java side then starts its publisher thread; N counts up for each stream opened, as an RTMP server
 * gives each new stream its own id);
 * jni_RunVideoSender asks for a frame through onEncodeH264Data at the stream's frame rate until
 * jni_StopVideoSender. Player: jni_RunPlayer connects and hands what the sink sends to
 * onRTMPCommand / onVideoData until the stream ends or jni_StopPlayer.
 */
#include <jni.h>
#include <errno.h>
#include <netdb.h>
#include <pthread.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/socket.h>
#include <sys/time.h>
#include <time.h>
#include <unistd.h>

#define MAX_STREAMS 16
#define NAME_LEN 256
#define URL_LEN 1024
#define META_LEN 4096

enum { ST_FREE = 0, ST_CONNECTING, ST_CONNECTED, ST_FAILED };

typedef struct {
    int state;
    int stop;
    int sock;
    unsigned gen;
    char action[NAME_LEN];
    char room[NAME_LEN];
    char url[URL_LEN];
    char meta[META_LEN];
    int framerate;
    long long start_ms;
} stream_t;

static stream_t publishers[MAX_STREAMS];
static stream_t players[MAX_STREAMS];
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static JavaVM *jvm;
static jclass provider; /* global ref to RTMPProvider, taken from the first call */
static unsigned opened; /* streams opened so far: the last one's id */

static long long now_ms(void) {
    struct timeval tv;
    gettimeofday(&tv, NULL);
    return (long long) tv.tv_sec * 1000 + tv.tv_usec / 1000;
}

static void remember_class(JNIEnv *env, jclass clazz) {
    pthread_mutex_lock(&lock);
    if (jvm == NULL) (*env)->GetJavaVM(env, &jvm);
    if (provider == NULL) provider = (*env)->NewGlobalRef(env, clazz);
    pthread_mutex_unlock(&lock);
}

/* Callers hold lock. */
static stream_t *find(stream_t *table, const char *action) {
    for (int i = 0; i < MAX_STREAMS; i++)
        if (table[i].state != ST_FREE && strcmp(table[i].action, action) == 0) return &table[i];
    return NULL;
}

static stream_t *alloc(stream_t *table, const char *action) {
    for (int i = 0; i < MAX_STREAMS; i++) {
        if (table[i].state == ST_FREE) {
            stream_t *s = &table[i];
            unsigned gen = s->gen + 1;
            memset(s, 0, sizeof(*s));
            s->gen = gen;
            s->sock = -1;
            s->framerate = 20;
            s->state = ST_CONNECTING;
            snprintf(s->action, NAME_LEN, "%s", action);
            return s;
        }
    }
    return NULL;
}

/* Callers hold lock: stops the stream. A publisher's socket is closed here (it is only written
 * under lock); a player's is only shut down, which ends jni_RunPlayer, and closed there. */
static void release(stream_t *s) {
    s->stop = 1;
    if (s->sock >= 0) {
        shutdown(s->sock, SHUT_RDWR);
        if (s >= publishers && s < publishers + MAX_STREAMS) close(s->sock);
        s->sock = -1;
    }
    s->state = ST_FREE;
}

/* "rtmp://host[:port]/..." -> connected socket, or -1. */
static int connect_url(const char *url) {
    const char *p = strstr(url, "://");
    char host[NAME_LEN];
    char port[16] = "1935";
    p = p ? p + 3 : url;
    size_t n = strcspn(p, ":/");
    if (n == 0 || n >= sizeof(host)) return -1;
    memcpy(host, p, n);
    host[n] = 0;
    if (p[n] == ':') {
        size_t m = strcspn(p + n + 1, "/");
        if (m == 0 || m >= sizeof(port)) return -1;
        memcpy(port, p + n + 1, m);
        port[m] = 0;
    }
    struct addrinfo hints, *res, *ai;
    memset(&hints, 0, sizeof(hints));
    hints.ai_socktype = SOCK_STREAM;
    if (getaddrinfo(host, port, &hints, &res) != 0) return -1;
    int fd = -1;
    for (ai = res; ai != NULL; ai = ai->ai_next) {
        fd = socket(ai->ai_family, ai->ai_socktype, ai->ai_protocol);
        if (fd < 0) continue;
        if (connect(fd, ai->ai_addr, ai->ai_addrlen) == 0) break;
        close(fd);
        fd = -1;
    }
    freeaddrinfo(res);
    return fd;
}

static int write_all(int fd, const void *buf, size_t len) {
    const char *p = buf;
    while (len > 0) {
        ssize_t w = send(fd, p, len, MSG_NOSIGNAL);
        if (w <= 0) {
            if (w < 0 && errno == EINTR) continue;
            return -1;
        }
        p += w;
        len -= (size_t) w;
    }
    return 0;
}

static int read_all(int fd, void *buf, size_t len) {
    char *p = buf;
    while (len > 0) {
        ssize_t r = recv(fd, p, len, 0);
        if (r <= 0) {
            if (r < 0 && errno == EINTR) continue;
            return -1;
        }
        p += r;
        len -= (size_t) r;
    }
    return 0;
}

static void put32(unsigned char *b, uint32_t v) {
    b[0] = v >> 24; b[1] = v >> 16; b[2] = v >> 8; b[3] = v;
}

static uint32_t get32(const unsigned char *b) {
    return ((uint32_t) b[0] << 24) | ((uint32_t) b[1] << 16) | ((uint32_t) b[2] << 8) | b[3];
}

/* Callers hold lock (one writer per socket at a time). */
static int send_frame(stream_t *s, char type, const void *data, uint32_t len) {
    unsigned char head[9];
    if (s->sock < 0) return -1;
    head[0] = (unsigned char) type;
    put32(head + 1, (uint32_t) (now_ms() - s->start_ms));
    put32(head + 5, len);
    if (write_all(s->sock, head, sizeof(head)) < 0 || write_all(s->sock, data, len) < 0) return -1;
    return 0;
}

static void check_exception(JNIEnv *env) {
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionDescribe(env);
        (*env)->ExceptionClear(env);
    }
}

static void on_command(JNIEnv *env, const char *action, const char *json) {
    jmethodID m = (*env)->GetStaticMethodID(env, provider, "onRTMPCommand", "(Ljava/lang/String;Ljava/lang/String;)V");
    jstring a = (*env)->NewStringUTF(env, action);
    jstring j = (*env)->NewStringUTF(env, json);
    (*env)->CallStaticVoidMethod(env, provider, m, a, j);
    check_exception(env);
    (*env)->DeleteLocalRef(env, a);
    (*env)->DeleteLocalRef(env, j);
}

typedef struct { stream_t *s; unsigned gen; } conn_arg;

static void *publisher_connect(void *p) {
    conn_arg arg = *(conn_arg *) p;
    free(p);
    stream_t *s = arg.s;
    char url[URL_LEN], line[URL_LEN + 2 * NAME_LEN + 16], action[NAME_LEN], json[URL_LEN + 64];

    pthread_mutex_lock(&lock);
    snprintf(url, sizeof(url), "%s", s->url);
    snprintf(action, sizeof(action), "%s", s->action);
    snprintf(line, sizeof(line), "PUBLISH %s %s %s\n", s->url, s->room, s->action);
    pthread_mutex_unlock(&lock);

    int fd = connect_url(url);

    /* the stream is opened with its metadata: wait for the first jni_SetVideoSender (the Java side
     * registers its publisher before it gives the metadata, so "openstream" finds it) */
    for (int waited = 0; fd >= 0 && waited < 5000; waited += 5) {
        pthread_mutex_lock(&lock);
        int ready = s->gen != arg.gen || s->stop || s->meta[0];
        pthread_mutex_unlock(&lock);
        if (ready) break;
        struct timespec ts = { 0, 5000000L };
        nanosleep(&ts, NULL);
    }

    pthread_mutex_lock(&lock);
    if (s->gen != arg.gen || s->stop) {
        pthread_mutex_unlock(&lock);
        if (fd >= 0) close(fd);
        return NULL;
    }
    if (fd < 0 || write_all(fd, line, strlen(line)) < 0) {
        if (fd >= 0) close(fd);
        s->state = ST_FAILED;
        pthread_mutex_unlock(&lock);
        fprintf(stderr, "rtmp stand-in: cannot reach %s\n", url);
        return NULL;
    }
    s->sock = fd;
    s->start_ms = now_ms();
    s->state = ST_CONNECTED;
    if (s->meta[0]) send_frame(s, 'M', s->meta, (uint32_t) strlen(s->meta));
    snprintf(json, sizeof(json), "{\"sortid\":\"openstream\",\"url\":\"%s\",\"streamid\":%u}", url, ++opened);
    pthread_mutex_unlock(&lock);

    JNIEnv *env;
    if ((*jvm)->AttachCurrentThreadAsDaemon(jvm, (void **) &env, NULL) == JNI_OK) {
        on_command(env, action, json);
        (*jvm)->DetachCurrentThread(jvm);
    }
    return NULL;
}

static int start_sender(JNIEnv *env, jclass clazz, jstring jurl, jstring jroom, jstring jaction) {
    remember_class(env, clazz);
    const char *url = (*env)->GetStringUTFChars(env, jurl, NULL);
    const char *room = (*env)->GetStringUTFChars(env, jroom, NULL);
    const char *action = (*env)->GetStringUTFChars(env, jaction, NULL);
    int ret = -1;

    pthread_mutex_lock(&lock);
    stream_t *old = find(publishers, action);
    if (old) release(old);
    stream_t *s = alloc(publishers, action);
    conn_arg *arg = malloc(sizeof(conn_arg));
    if (s && arg) {
        snprintf(s->url, URL_LEN, "%s", url);
        snprintf(s->room, NAME_LEN, "%s", room);
        arg->s = s;
        arg->gen = s->gen;
        pthread_t t;
        if (pthread_create(&t, NULL, publisher_connect, arg) == 0) {
            pthread_detach(t);
            ret = 0;
        } else {
            release(s);
            free(arg);
        }
    } else {
        free(arg);
    }
    pthread_mutex_unlock(&lock);

    (*env)->ReleaseStringUTFChars(env, jurl, url);
    (*env)->ReleaseStringUTFChars(env, jroom, room);
    (*env)->ReleaseStringUTFChars(env, jaction, action);
    return ret;
}

JNIEXPORT jint JNICALL Java_com_brasavia_real_rtmp_RTMPProvider_jni_1StartVideoSender(
        JNIEnv *env, jclass clazz, jstring url, jstring room, jstring action) {
    return start_sender(env, clazz, url, room, action);
}

/* (action, key, value): one metadata entry of the stream; "framerate" also paces RunVideoSender. */
JNIEXPORT jint JNICALL Java_com_brasavia_real_rtmp_RTMPProvider_jni_1SetVideoSender(
        JNIEnv *env, jclass clazz, jstring jaction, jstring jkey, jstring jvalue) {
    const char *action = (*env)->GetStringUTFChars(env, jaction, NULL);
    const char *key = (*env)->GetStringUTFChars(env, jkey, NULL);
    const char *value = (*env)->GetStringUTFChars(env, jvalue, NULL);
    int ret = -1;
    char entry[2 * NAME_LEN];
    snprintf(entry, sizeof(entry), "%s=%s\n", key, value);

    pthread_mutex_lock(&lock);
    stream_t *s = find(publishers, action);
    if (s) {
        if (strcmp(key, "framerate") == 0 && atoi(value) > 0) s->framerate = atoi(value);
        if (s->state == ST_CONNECTED) {
            ret = send_frame(s, 'M', entry, (uint32_t) strlen(entry));
        } else if (strlen(s->meta) + strlen(entry) < META_LEN) {
            strcat(s->meta, entry);
            ret = 0;
        }
    }
    pthread_mutex_unlock(&lock);

    (*env)->ReleaseStringUTFChars(env, jaction, action);
    (*env)->ReleaseStringUTFChars(env, jkey, key);
    (*env)->ReleaseStringUTFChars(env, jvalue, value);
    return ret;
}

/* Blocks for the session: asks the Java side for frames until the stream is stopped. */
JNIEXPORT jint JNICALL Java_com_brasavia_real_rtmp_RTMPProvider_jni_1RunVideoSender(
        JNIEnv *env, jclass clazz, jstring jaction) {
    remember_class(env, clazz);
    const char *action = (*env)->GetStringUTFChars(env, jaction, NULL);
    jstring a = (*env)->NewStringUTF(env, action);
    jmethodID encode = (*env)->GetStaticMethodID(env, provider, "onEncodeH264Data", "(Ljava/lang/String;)I");
    int ret = -1;

    pthread_mutex_lock(&lock);
    stream_t *s = find(publishers, action);
    unsigned gen = s ? s->gen : 0;
    pthread_mutex_unlock(&lock);

    while (s) {
        pthread_mutex_lock(&lock);
        int state = s->state, stopped = s->stop || s->gen != gen, fps = s->framerate;
        pthread_mutex_unlock(&lock);
        if (stopped || state == ST_FAILED || state == ST_FREE) {
            ret = state == ST_FAILED ? -1 : 0;
            break;
        }
        if (state == ST_CONNECTED) {
            (*env)->CallStaticIntMethod(env, provider, encode, a);
            check_exception(env);
        }
        struct timespec ts = { 0, (long) (1000000000L / (fps > 0 ? fps : 20)) };
        nanosleep(&ts, NULL);
    }

    (*env)->DeleteLocalRef(env, a);
    (*env)->ReleaseStringUTFChars(env, jaction, action);
    return ret;
}

static int send_media(JNIEnv *env, jstring jaction, jbyteArray buffer, jint size, char type) {
    const char *action = (*env)->GetStringUTFChars(env, jaction, NULL);
    jbyte *data = (*env)->GetByteArrayElements(env, buffer, NULL);
    int ret = -1;
    jsize len = (*env)->GetArrayLength(env, buffer);
    if (size > len) size = len;

    pthread_mutex_lock(&lock);
    stream_t *s = find(publishers, action);
    if (s && s->state == ST_CONNECTED && size > 0) ret = send_frame(s, type, data, (uint32_t) size);
    pthread_mutex_unlock(&lock);

    (*env)->ReleaseByteArrayElements(env, buffer, data, JNI_ABORT);
    (*env)->ReleaseStringUTFChars(env, jaction, action);
    return ret;
}

JNIEXPORT jint JNICALL Java_com_brasavia_real_rtmp_RTMPProvider_jni_1SendVideoSender(
        JNIEnv *env, jclass clazz, jstring action, jbyteArray buffer, jint size) {
    return send_media(env, action, buffer, size, 'V');
}

JNIEXPORT jint JNICALL Java_com_brasavia_real_rtmp_RTMPProvider_jni_1SendVideoAAC(
        JNIEnv *env, jclass clazz, jstring action, jbyteArray buffer, jint size) {
    return send_media(env, action, buffer, size, 'A');
}

static int stop_in(stream_t *table, JNIEnv *env, jstring jaction) {
    const char *action = (*env)->GetStringUTFChars(env, jaction, NULL);
    pthread_mutex_lock(&lock);
    stream_t *s = find(table, action);
    if (s) release(s);
    pthread_mutex_unlock(&lock);
    (*env)->ReleaseStringUTFChars(env, jaction, action);
    return s ? 0 : -1;
}

JNIEXPORT jint JNICALL Java_com_brasavia_real_rtmp_RTMPProvider_jni_1StopVideoSender(
        JNIEnv *env, jclass clazz, jstring action) {
    return stop_in(publishers, env, action);
}

JNIEXPORT jint JNICALL Java_com_brasavia_real_rtmp_RTMPProvider_jni_1StartPlayer(
        JNIEnv *env, jclass clazz, jstring jaction, jstring jurl) {
    remember_class(env, clazz);
    const char *action = (*env)->GetStringUTFChars(env, jaction, NULL);
    const char *url = (*env)->GetStringUTFChars(env, jurl, NULL);
    pthread_mutex_lock(&lock);
    stream_t *old = find(players, action);
    if (old) release(old);
    stream_t *s = alloc(players, action);
    if (s) snprintf(s->url, URL_LEN, "%s", url);
    pthread_mutex_unlock(&lock);
    (*env)->ReleaseStringUTFChars(env, jaction, action);
    (*env)->ReleaseStringUTFChars(env, jurl, url);
    return s ? 0 : -1;
}

/* Blocks while the stream plays: connects, then hands each frame from the sink to the Java side. */
JNIEXPORT jint JNICALL Java_com_brasavia_real_rtmp_RTMPProvider_jni_1RunPlayer(
        JNIEnv *env, jclass clazz, jstring jaction) {
    remember_class(env, clazz);
    const char *action = (*env)->GetStringUTFChars(env, jaction, NULL);
    char url[URL_LEN], line[URL_LEN + NAME_LEN + 16];
    unsigned gen = 0;
    int ret = -1;

    pthread_mutex_lock(&lock);
    stream_t *s = find(players, action);
    if (s) {
        gen = s->gen;
        snprintf(url, sizeof(url), "%s", s->url);
        snprintf(line, sizeof(line), "PLAY %s %s\n", s->url, s->action);
    }
    pthread_mutex_unlock(&lock);

    int fd = s ? connect_url(url) : -1;
    if (fd >= 0) {
        pthread_mutex_lock(&lock);
        int keep = s->gen == gen && !s->stop;
        if (keep) {
            s->sock = fd;
            s->state = ST_CONNECTED;
        }
        pthread_mutex_unlock(&lock);
        if (!keep) {
            close(fd);
            fd = -1;
        }
    }
    if (fd >= 0 && write_all(fd, line, strlen(line)) == 0) {
        jstring a = (*env)->NewStringUTF(env, action);
        jmethodID video = (*env)->GetStaticMethodID(env, provider, "onVideoData", "(Ljava/lang/String;J[BI)V");
        unsigned char head[9];
        ret = 0;
        while (read_all(fd, head, sizeof(head)) == 0) {
            uint32_t ts = get32(head + 1), len = get32(head + 5);
            char *payload = malloc(len + 1);
            if (payload == NULL || read_all(fd, payload, len) < 0) {
                free(payload);
                break;
            }
            payload[len] = 0;
            if (head[0] == 'C') {
                on_command(env, action, payload);
            } else if (head[0] == 'V') {
                jbyteArray arr = (*env)->NewByteArray(env, (jsize) len);
                (*env)->SetByteArrayRegion(env, arr, 0, (jsize) len, (jbyte *) payload);
                (*env)->CallStaticVoidMethod(env, provider, video, a, (jlong) ts, arr, (jint) len);
                check_exception(env);
                (*env)->DeleteLocalRef(env, arr);
            }
            free(payload);
        }
        (*env)->DeleteLocalRef(env, a);
    }

    pthread_mutex_lock(&lock);
    if (s && s->gen == gen && s->state != ST_FREE) {
        s->sock = -1;
        s->state = ST_FREE;
    }
    pthread_mutex_unlock(&lock);
    if (fd >= 0) close(fd);
    (*env)->ReleaseStringUTFChars(env, jaction, action);
    return ret;
}

JNIEXPORT jint JNICALL Java_com_brasavia_real_rtmp_RTMPProvider_jni_1StopPlayer(
        JNIEnv *env, jclass clazz, jstring action) {
    return stop_in(players, env, action);
}

JNIEXPORT jint JNICALL Java_com_brasavia_real_rtmp_RTMPProvider_jni_1StopAll(JNIEnv *env, jclass clazz) {
    pthread_mutex_lock(&lock);
    for (int i = 0; i < MAX_STREAMS; i++) {
        if (publishers[i].state != ST_FREE) release(&publishers[i]);
        if (players[i].state != ST_FREE) release(&players[i]);
    }
    pthread_mutex_unlock(&lock);
    return 0;
}
