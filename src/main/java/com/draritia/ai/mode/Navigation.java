package com.draritia.ai.mode;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One home section of navigation/list: its name and its cards.
 */
public class Navigation extends BaseBean {
    @SerializedName("name")
    public String name;
    /**
     * Null, not an empty list, when the response has no list field.
     */
    @SerializedName("list")
    public List<Composition> list;
}
