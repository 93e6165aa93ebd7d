/*
 * Models a paged home-feed response parsed with Gson: top-level paging fields such as offset,
 * has_more and count sit beside a nullable list of DataBean entries, which ZhenRenHomeAdapter
 * renders. Gson's SerializedName maps the JSON key abstract onto the abstractX properties in
 * DataBean and HighlightBean. Nested beans mirror the response's nesting, and fields with no
 * matching key are left at their defaults by the parser.
 */
package com.bj.carnet.zhenren

import com.google.gson.annotations.SerializedName

class ZhenRenHomeEntity(val count: Int,
                        val city: String?, val return_count: Int, val action_label: String?, val has_more: Int,
                        val page_id: String?, val request_id: String?, val cur_tab: Int, val query_id: String?,
                        val offset: Int, val action_label_web: String?, val show_tabs: Int,
                        val message: String?, val action_label_pgc: String?,
                        val tokens: MutableList<String>?, val data: MutableList<DataBean>?) {
    /**
     * One feed entry; the adapter reads only title, abstractX, large_image_url, middle_image_url
     * and item_id, using middle_image_url when large_image_url is null.
     */
    class DataBean(val qid: Long, @SerializedName("abstract") val abstractX: String?, val middle_mode: Boolean,
                   val display_time: Int, val datetime: String?, val more_mode: Boolean, val create_time: Int,
                   val is_qk: Int, val cell_type: Int, val user_id: Long,
                   val title: String?, val source: String?, val large_image_url: String?,
                   val big_pic: String?, val large_mode: Boolean, val media_avatar_url: String?, val publish_time: Int,
                   val answer_count: Int, val source_url: String?, val item_id: String?, val user_auth_info: UserAuthInfoBean?,
                   val url: String?, val tag: String?, val image_url: String?, val has_image: Boolean,
                   val highlight: HighlightBean?, val group_id: String?, val open_url: String?,
                   val media_name: String?, val read_count: Int, val media_url: String?, val item_source_url: String?,
                   val has_gallery: Boolean, val id: String?, val show_play_effective_count: Int,
                   val has_video: Boolean, val share_url: String?, val comment_count: Int, val article_url: String?,
                   val group_source: Int, val comments_count: Int, val media_creator_id: Long,
                   val tag_id: Long, val seo_url: String?, val keyword: String?,
                   val single_mode: Boolean, val middle_image_url: String?, val digg_count: Int, val behot_time: String?,
                   val image_count: Int, val play_effective_count: String?, val video_duration: Int,
                   val video_duration_str: String?, val gallary_image_count: Int, val image_list: MutableList<*>?,
                   val tokens: MutableList<String>?, val labels: MutableList<*>?) {

        // Declares no fields, so Gson skips whatever user_auth_info contains and yields an empty
        // object.
        class UserAuthInfoBean()

        // Only title has a concrete element type, so Gson converts its inner values to Int; source
        // and abstractX keep generic values.
        class HighlightBean(val source: MutableList<*>?,
                            @SerializedName("abstract") val abstractX: MutableList<*>?,
                            val title: List<List<Int>>?)
    }
}
