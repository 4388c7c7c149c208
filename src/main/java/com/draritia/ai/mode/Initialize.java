package com.draritia.ai.mode;

import com.google.gson.annotations.SerializedName;

/**
 * initialize/config: the newest version, whether the update is forced (upgrade 1), the image of
 * the update prompt (remark) and where to get the app (appUrl).
 */
public class Initialize extends BaseBean {
    @SerializedName("version")
    public String version;
    /**
     * Any value other than 1 is not a forced update. A missing field reads as 0.
     */
    @SerializedName("upgrade")
    public int upgrade;
    @SerializedName("remark")
    public String remark;
    @SerializedName("appUrl")
    public String appUrl;
}
