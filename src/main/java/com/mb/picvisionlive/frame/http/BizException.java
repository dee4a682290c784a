package com.mb.picvisionlive.frame.http;

/**
 * A failed Result: errorType is the status as text, the message is the server's msg, and data is
 * whatever payload came with the failure (null when none).
 */
public class BizException extends RuntimeException {
    private String errorType;
    private Object data;

    public BizException(String errorType, String message) {
        super(message);
        this.errorType = errorType;
    }

    public BizException(String errorType, String message, Object data) {
        super(message);
        this.errorType = errorType;
        this.data = data;
    }

    public String getErrorType() {
        return errorType;
    }

    public Object getData() {
        return data;
    }
}
