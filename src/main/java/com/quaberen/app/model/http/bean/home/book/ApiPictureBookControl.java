/*
 * Request body for the picture-book play list and favourites. The three-argument form acts on the
 * given ids, while the type-only form leaves id and is_sj null.
 */
package com.quaberen.app.model.http.bean.home.book;

import java.util.List;

/**
 * 绘本播放列表 / 收藏的请求参数
 * type：play 播放列表，collect 收藏；is_sj：add 添加，delete 删除
 */
public class ApiPictureBookControl {
    public List<String> id;
    public String type;
    public String is_sj;

    public ApiPictureBookControl(List<String> id, String type, String is_sj) {
        this.id = id;
        this.type = type;
        this.is_sj = is_sj;
    }

    /**
     * 只按类型取列表
     */
    public ApiPictureBookControl(String type) {
        this.type = type;
    }
}
