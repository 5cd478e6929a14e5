/*
 * Plain group record extending BaseModel with a name, photo, visibility flag and integer
 * experience figures, including low and high bounds.
 */
package com.quaberen.app.model.bean.user;

import com.google.gson.annotations.SerializedName;
import com.quaberen.core.model.BaseModel;

public class UserGroupBean extends BaseModel {


    /**
     * gid : 0
     * gname : 普通用户
     * gphoto :
     * is_show : 1
     * empirical : 0
     * empirical_next : 0
     * low :
     * empirical_high :
     */

    public int gid;
    public String gname;
    public String gphoto;
    public int is_show;
    public int empirical;
    public int empirical_next;
    public int low;
    /**
     * Gson writes this field as "high" but also accepts "empirical_high" when reading, so either
     * key fills it.
     */
    @SerializedName(value = "high", alternate = "empirical_high")
    public int high;
}
