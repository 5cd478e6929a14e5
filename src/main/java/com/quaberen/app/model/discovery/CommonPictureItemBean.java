/*
 * Holds one picture's url and alt text and builds three sized variants, each by appending a resize
 * query to url.
 */
package com.quaberen.app.model.discovery;

import com.quaberen.core.model.BaseModel;

public class CommonPictureItemBean extends BaseModel {
    public String url;
    public String alt;

    /**
     * Java string concatenation means a null url gives the text null followed by the query; the
     * small and big variants below build their result the same way.
     */
    public String getMicroUrl() {
        return url + "?x-oss-process=image/resize,w_200";
    }

    public String getSmallUrl() {
        return url + "?x-oss-process=image/resize,h_500";
    }

    public String getBigUrl() {
        return url + "?x-oss-process=image/resize,w_1500";
    }
}
