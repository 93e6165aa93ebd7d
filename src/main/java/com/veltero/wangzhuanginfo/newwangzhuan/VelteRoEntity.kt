/*
 * Describes the shape of one JSON response for Gson to map: an outer envelope of paging and
 * request fields with a data list of entries, and each entry nesting its own author-info,
 * highlight, image and query objects. The classes hold values only and have no logic. Class
 * nesting mirrors the JSON nesting, and each property name matches its JSON key unless
 * @SerializedName overrides it.
 */
package com.veltero.wangzhuanginfo.newwangzhuan

import com.google.gson.annotations.SerializedName

/**
 * The primitive fields (count, return_count, offset, has_more, cur_tab, show_tabs) are plain Ints.
 * If a key is missing, Gson leaves the field at 0 rather than failing, because it sets fields
 * directly instead of calling this constructor. has_more therefore reads as 0 both when the key is
 * absent and when it is sent as 0. data is null when its key is absent.
 */
class VelteRoEntity(

		        val count: Int,
		        val city: String?,
		        val return_count: Int,
		        val action_label: String?,
		        val has_more: Int,
		        val page_id: String?,
		        val request_id: String?,
		        val cur_tab: Int,
		        val query_id: String?,
		        val offset: Int,
		        val action_label_web: String?,
		        val show_tabs: Int,
		        val message: String?,
		        val action_label_pgc: String?,
		        val tokens: List<String?>?,
		        val data: List<DataBean>?
){
        /**
         * One entry of data. comment_count and comments_count are
         * distinct keys read independently. labels has no element type, so Gson fills it with
         * generic values, numbers arriving as Double.
         */
        class DataBean(
                val open_url: String?,
                val media_name: String?,
                val read_count: Int,
                val media_url: String?,
                val item_source_url: String?,
                val media_avatar_url: String?,
                val datetime: String?,
                val more_mode: Boolean,
                val create_time: String?,
                val has_gallery: Boolean,
                val id: String?,
                val user_id: Long,
                val title: String?,
                val show_play_effective_count: Int,
                val has_video: Boolean,
                val share_url: String?,
                val source: String?,
                val comment_count: Int,
                val article_url: String?,
                val group_source: Int,
                val comments_count: Int,
                val large_mode: Boolean,
                // "abstract" is a reserved word, so the JSON key is mapped explicitly
                @SerializedName("abstract")
                val abstractX: String?,
                val large_image_url: String?,
                val display_time: String?,
                val publish_time: String?,
                val middle_mode: Boolean,
                val media_creator_id: Long,
                val tag_id: Long,
                val source_url: String?,
                val item_id: String?,
                val user_auth_info: UserAuthInfoBean?,
                val seo_url: String?,
                val keyword: String?,
                val single_mode: Boolean,
                val middle_image_url: String?,
                val digg_count: Int,
                val behot_time: String?,
                val tag: String?,
                val image_url: String?,
                val has_image: Boolean,
                val highlight: HighlightBean?,
                val group_id: String?,
                val image_count: Int,
                val summary: String?,
                val qid: Long,
                val is_qk: Int,
                val cell_type: Int,
                val big_pic: String?,
                val answer_count: Int,
                val url: String?,
                val middle_new: Boolean,
                val labels: List<*>?,
                val image_list: List<ImageListBean>?,
                val tokens: List<String?>?,
                val queries: List<QueriesBean>?
        ){
                // With no fields declared, Gson accepts any JSON object under user_auth_info but
                // keeps none of its values. The property is null only when the key is absent or
                // null.
                class UserAuthInfoBean{

                }

                // Each field is a list of integer lists. Only source declares its inner integers
                // as nullable. Gson does not enforce Kotlin nullability, so a JSON null in the
                // other two still gets stored. abstract is remapped here for the same reason as in
                // the entry.
                class HighlightBean(
                        val source: List<List<Int?>?>?,
                        @SerializedName("abstract")
                        val abstractX: List<List<Int>?>?,
                        val title: List<List<Int>?>?
                )

                // Only url is kept from each image object, and Gson ignores any other keys.
                class ImageListBean(
                        val url: String?
                )

                // Pairs a url with its display text; either may be null.
                class QueriesBean(
                        val url: String?,
                        val text: String?
                )
        }
}
