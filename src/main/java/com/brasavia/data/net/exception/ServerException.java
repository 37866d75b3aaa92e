package com.brasavia.data.net.exception;

/**
 * A reply that arrived but carries a business code other than 1 (NetWorks.ServerResultFunc), or a
 * local refusal such as NetInterceptor's "no network". code and message are the server's code and
 * msg.
 */
public class ServerException extends RuntimeException {

    public final int code;

    public ServerException(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
