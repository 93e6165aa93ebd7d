/*
 * Plain data types that mirror a paged JSON response. The outer class holds two tags, a total
 * count, the start index, the number returned and a list of items. DataBean describes one item.
 * Nothing here has behaviour: every property is a read-only val set once through the constructor.
 */
package com.bj.carnet.mv

/**
 * Counts and offsets are non-null Int, but both tags and the item list are nullable, so code
 * reading data must null-check it before iterating.
 */
class MingXingEntity(val tag1: String?, val tag2: String?, val totalNum: Int, val start_index: Int, val return_number: Int, val data: List<DataBean>?) {

   /**
    * Each item holds three image sizes: image, thumbnail and thumb_large, each with its own URL
    * and its own Int width and height. tags is a nullable list of strings. other_urls is a List<*>
    * whose element type is left open.
    */
   class DataBean(val id: String?, val setId: String?, val pn: Int, val abs: String?, val desc: String?, val tag: String?, val date: String?, val like_num: String?, val is_single: String?, val fashion_id: String?, val dress_id: String?, val fushi_obj_num: String?, val fushi_obj_array: String?, val dress_buy_link: String?, val dress_price: String?, val dress_tag: String?, val dress_num: String?, val dress_discount: String?, val dress_other: String?, val dress_extend_type: String?, val dress_extend_name: String?, val children_vote: String?, val dislike_num: String?, val image_url: String?, val image_width: Int, val image_height: Int, val download_url: String?, val thumbnail_url: String?, val thumbnail_width: Int, val thumbnail_height: Int, val thumb_large_width: Int, val thumb_large_height: Int, val thumb_large_url: String?, val site_name: String?, val site_logo: String?, val site_url: String?, val from_url: String?, val obj_url: String?, val share_url: String?, val download_num: Int, val collect_num: Int, val start_index: Int, val return_number: Int, val album_di: String?, val can_album_id: String?, val album_obj_num: String?, val user_id: String?, val app_id: String?, val colum: String?, val photo_id: String?, val is_album: Int, val is_vip: Int, val from_name: Int, val hostname: String?, val parent_tag: String?, val desc_info: String?, val isAdapted: Int, val tags: List<String>?, val other_urls: List<*>?)
}
