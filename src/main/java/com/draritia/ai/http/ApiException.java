package com.draritia.ai.http;

/**
 * A failed API call: a code with its message.
 */
public class ApiException extends Exception {
    /**
     * ResponseException always sets -1. Otherwise this holds the code given by the caller.
     */
    private final int errCode;

    public ApiException(int code, String msg) {
        super(msg);
        this.errCode = code;
    }

    public int getErrCode() {
        return errCode;
    }

    /**
     * The server answered, but with a status that is not a success; code is the envelope's code.
     */
    public static class ResultException extends ApiException {
        public ResultException(int code, String msg) {
            super(code, msg);
        }
    }

    /**
     * The HTTP response failed or had no body.
     */
    public static class ResponseException extends ApiException {
        public ResponseException(String msg) {
            // -1 stands for "no envelope code", since no envelope was read.
            super(-1, msg);
        }
    }
}
