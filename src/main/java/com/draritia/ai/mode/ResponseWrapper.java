package com.draritia.ai.mode;

import com.google.gson.annotations.SerializedName;

/**
 * The envelope's code alone, as TokenHeaderInterceptor reads it from any response.
 */
public class ResponseWrapper extends BaseBean {
    /**
     * Every other field of the response is ignored. A missing code reads as 0.
     */
    @SerializedName("code")
    private int errorCode;

    public int getErrorCode() {
        return errorCode;
    }
}
