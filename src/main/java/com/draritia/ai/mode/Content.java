package com.draritia.ai.mode;

import com.google.gson.annotations.SerializedName;

/**
 * A row of a category list.
 */
public class Content extends BaseBean {
    /**
     * 0 when the response has no id, Gson's default.
     */
    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
    @SerializedName("content")
    public String content;
}
