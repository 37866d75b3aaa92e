package com.brasavia.stubserver;

/**
 * Part of the backend stand-in: a call that fails. A business error answers HTTP 200 with
 * code 0 and the message; {@link #unauthorized()} answers HTTP 401 (the app's token rule).
 */
public final class Fail extends RuntimeException {
    final int httpStatus;
    final int code;

    private Fail(int httpStatus, int code, String msg) {
        super(msg);
        this.httpStatus = httpStatus;
        this.code = code;
    }

    public static Fail business(String msg) {
        return new Fail(200, 0, msg);
    }

    public static Fail unauthorized() {
        return new Fail(401, 401, "登录已失效，请重新登录");
    }
}
