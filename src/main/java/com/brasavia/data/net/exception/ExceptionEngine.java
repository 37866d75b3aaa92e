package com.brasavia.data.net.exception;

import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * Maps any failure of a call to the ApiException the subscribers show. A ServerException keeps the
 * server's own code and msg; transport, HTTP and parse failures get a fixed message by kind, also
 * when NetWorks.ServerResultFunc has wrapped a checked one in a plain RuntimeException; any
 * other throwable (for example the NullPointerException that a reply without a body, such as an
 * HTTP 401, causes in NetWorks.ServerResultFunc) counts as unknown.
 */
public class ExceptionEngine {

    /** Local codes for failures that have no server code. */
    public static final int UNKNOWN = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int NETWORK_ERROR = 1002;

    public static ApiException handleException(Throwable e) {
        if (e.getClass() == RuntimeException.class && e.getCause() != null) {
            e = e.getCause();
        }
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        return new ApiException(e, codeOf(e), messageOf(e));
    }

    static int codeOf(Throwable e) {
        if (e instanceof ServerException) {
            return ((ServerException) e).code;
        } else if (e instanceof HttpException) {
            return ((HttpException) e).code();
        } else if (e instanceof JsonParseException) {
            return PARSE_ERROR;
        } else if (e instanceof IOException) {
            return NETWORK_ERROR;
        }
        return UNKNOWN;
    }

    static String messageOf(Throwable e) {
        if (e instanceof ServerException) {
            return e.getMessage();
        } else if (e instanceof HttpException) {
            return "网络错误";
        } else if (e instanceof JsonParseException) {
            return "解析错误";
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return "连接失败";
        } else if (e instanceof SocketTimeoutException) {
            return "网络连接超时";
        } else if (e instanceof IOException) {
            return "网络错误";
        }
        return "未知错误";
    }
}
