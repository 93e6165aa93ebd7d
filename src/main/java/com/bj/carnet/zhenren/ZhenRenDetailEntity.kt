/*
 * Holds one detail item as a read-only tree: the outer class pairs a success flag and an empty _ck
 * holder with an optional DataBean, which carries the text, author, counts and timestamps plus
 * nested hotword, label and goods lists.
 */
package com.bj.carnet.zhenren

class ZhenRenDetailEntity(val _ck: CkBean?, val data: DataBean?, val success: Boolean) {
    class CkBean()
    class DataBean(val detail_source: String?, val media_user: MediaUserBean?, val publish_time: Int,
                   val title: String?, val url: String?, val impression_count: String?, val is_original: Boolean, val is_pgc_article: Boolean,
                   val content: String?, val source: String?, val comment_count: Int, val creator_uid: Long, val hotwords: MutableList<HotwordsBean>?,
                   val labels: MutableList<LabelsBean>?, val goods_list: MutableList<GoodsListBean>?) {
        class MediaUserBean(val avatar_url: String?, val no_display_pgc_icon: Boolean, val id: String?, val screen_name: String?)
        class HotwordsBean(val stress_type: Int, val hot_word: String?)
        /**
         * label is the only String in this model declared non-null; every other string and every
         * list is nullable.
         */
        class LabelsBean(val stress_type: Int, val label: String)
        class GoodsListBean(val market_price: Int, val img_url: String?, val discount_price: Int, val goods_name: String?)
    }
}
