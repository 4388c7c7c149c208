package com.draritia.ai.mode;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of navigation/sub/list, with the number of pages and the time to send back.
 */
public class NavigationSub extends BaseBean {
    @SerializedName("content")
    public List<Content> content;
    /**
     * 0 when absent. A long, so values beyond the int range still fit.
     */
    @SerializedName("time")
    public long time;
    @SerializedName("totalPages")
    public int totalPages;
}
