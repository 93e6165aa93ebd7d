/*
 * Gson target for the article-detail JSON response. success tells whether the request worked, and
 * data holds the article with its HTML content, publish info, author, hot words, labels and goods.
 * Field names match the JSON keys exactly because no naming annotations are used.
 */
package com.veltero.wangzhuanginfo.newwangzhuan

class VelteRoDetailEntity(val _ck: CkBean?, val data: DataBean?, val success: Boolean) {
    /**
     * This class has no fields, so any _ck object is read as an empty instance.
     */
    class CkBean

    /**
     * The detail screen reads content from this class.
     */
    class DataBean(val detail_source: String?, val media_user: MediaUserBean?, val publish_time: Int, val title: String?, val url: String?, val impression_count: String?, val is_original: Boolean, val is_pgc_article: Boolean, val content: String?, val source: String?, val comment_count: Int, val creator_uid: Long, val hotwords: List<HotwordsBean>?, val labels: List<LabelsBean>?, val goods_list: List<GoodsListBean>?) {
        class MediaUserBean(val avatar_url: String?, val no_display_pgc_icon: Boolean, val id: String?, val screen_name: String?)

        class HotwordsBean(val stress_type: Int, val hot_word: String?)

        class LabelsBean(val stress_type: Int, val label: String?)

        class GoodsListBean(val market_price: Int, val img_url: String?, val discount_price: Int, val goods_name: String?)
    }
}
