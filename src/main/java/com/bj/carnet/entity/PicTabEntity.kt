/*
 * Tab-list response for pictures, shaped like PicEntity but with tab records in data.
 */
package com.bj.carnet.entity

/**
 * 图片列表标签
 */
class PicTabEntity(var errno: String?, var errmsg: String?, var consume: String?, var total: String?, var data: MutableList<DataBean>?) {

    /**
     * Counts and times such as totalcnt and create_time arrive as nullable strings.
     */
    class DataBean(var id: String?, var name: String?, var totalcnt: String?, var create_time: String?, var displaytype: String?, var tempdata: String?) {

    }

}
