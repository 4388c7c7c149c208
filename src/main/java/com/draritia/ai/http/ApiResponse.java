/*
 * Holds a server reply: a code, a status and a data payload of any type, mapped from JSON by Gson.
 */
package com.draritia.ai.http;

import com.draritia.ai.mode.BaseBean;
import com.google.gson.annotations.SerializedName;

public class ApiResponse<T> extends BaseBean {
    /**
     * When Gson builds this through the no-arg constructor, code and status stay -1 if the JSON
     * omits them.
     */
    @SerializedName("code")
    public int code = -1;
    //状态码（默认-1）
    @SerializedName("status")
    public int status = -1;
    @SerializedName("data")
    public T data;

    public ApiResponse(T data) {
        this.data = data;
    }

    public ApiResponse() {
    }

    @Override
    public String toString() {
        return "ApiResponse{" +
                "data=" + data +
                ", code=" + code +
                ", status=" + status +
                '}';
    }
}
