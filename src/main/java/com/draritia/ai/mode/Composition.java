package com.draritia.ai.mode;

import com.google.gson.annotations.SerializedName;

/**
 * A home card; its name is the categorySub of its category list.
 */
public class Composition extends BaseBean {
    /**
     * Gson leaves any field missing from the response null.
     */
    @SerializedName("name")
    public String name;
    @SerializedName("describe")
    public String describe;
    @SerializedName("avatarUrl")
    public String avatarUrl;
}
