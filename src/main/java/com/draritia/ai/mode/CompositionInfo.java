package com.draritia.ai.mode;

import com.google.gson.annotations.SerializedName;

/**
 * composition/info: the whole text of one composition.
 */
public class CompositionInfo extends BaseBean {
    /**
     * Null when the response has no content field.
     */
    @SerializedName("content")
    public String content;
}
