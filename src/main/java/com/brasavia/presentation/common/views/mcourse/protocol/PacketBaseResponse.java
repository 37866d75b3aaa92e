/*
 * Base response packet carrying a numeric status code, zero for success, with three named error
 * codes; subclasses may set statusCode directly.
 */
package com.brasavia.presentation.common.views.mcourse.protocol;

public class PacketBaseResponse extends PacketJson {

    public static final int STATUS_OK = 0;
    public static final int STATUS_ERROR_SYSTEM = 20001;
    public static final int STATUS_ERROR_DEVICE_INVALID = 30001;
    public static final int STATUS_ERROR_TOKEN_INVALID = 30002;

    protected int statusCode = STATUS_OK;

    /**
     * The no-argument form delegates, so statusCode starts as STATUS_OK.
     */
    public PacketBaseResponse() {
        this(STATUS_OK);
    }

    public PacketBaseResponse(int status) {
        this.statusCode = status;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
