/*
 * Plain value holders for a paged video-list response: a status code and message wrap a DataBean
 * that holds the total item and page counts plus an optional list of ListBean entries.
 */
package com.bj.carnet.mv

class CaiTuVideoEntity(

    val code: Int,
    val msg: String?,
    val data: DataBean
) {

    class DataBean(
        val totalCount: Int,
        val totalPageCount: Int,
        val list: List<ListBean>?
    ) {

        /**
         * Describes one video: its name, playback URL, cover images, duration, size and share
         * text. CaiTuVideoTypeAdapter reads only videoCover and videoName from it.
         */
        class ListBean(
            val desktopId: String?,
            val createtime: String?,
            val cateId: String?,
            val videoName: String?,
            val videoUrl: String?,
            val keyword: String?,
            val duration: Int,
            val size: Double,
            val withMusic: Int,
            val videoPreviewUrl: String?,
            val videoCover: String?,
            val videoBlurCover: String?,
            val videoDynamicCover: String?,
            val bi_required: Int,
            val social_share: SocialShareBean?
        ) {

            class SocialShareBean(
                val title: String?,
                val content: String?,
                val url: String?
            )
        }
    }
}
