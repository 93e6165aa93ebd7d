/*
 * Picture-list response: status strings plus a nullable, mutable list of per-picture records.
 */
package com.bj.carnet.entity

/**
 * 图片列表
 */
class PicEntity(var errno: String?, var errmsg: String?, var consume: String?, var total: String?, var data: MutableList<DataBean>?) {

    /**
     * Every field is a nullable String, including counts like dl_cnt and fav_total, so numbers
     * must be parsed by callers.
     */
    class DataBean(var pid: String?, var cid: String?, var dl_cnt//下载数
                   : String?, var c_t//ctime
                   : String?, var imgcut//成品图
                   : String?, var url//原图
                   : String?, var tempdata//缩略图
                   : String?, var fav_total
                   : String?) {

    }

}
