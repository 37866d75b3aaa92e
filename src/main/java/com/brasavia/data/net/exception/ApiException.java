package com.brasavia.data.net.exception;

/**
 * What every subscriber receives when a call fails: the original cause, a code and a message
 * meant for the user (getMessage()). ExceptionEngine builds it from any throwable.
 */
public class ApiException extends Exception {

    public final int code;

    private final String displayMessage;

    public ApiException(Throwable cause, int code, String displayMessage) {
        super(displayMessage, cause);
        this.code = code;
        this.displayMessage = displayMessage;
    }

    /**
     * Wraps a throwable as ExceptionEngine would, so the message reads the same wherever it was
     * made.
     */
    public ApiException(Throwable cause) {
        this(cause, ExceptionEngine.codeOf(cause), ExceptionEngine.messageOf(cause));
    }

    @Override
    public String getMessage() {
        return displayMessage;
    }
}
