/*
 * Describes the JSON of one post as Gson parses it: a status code, the post's fields and images,
 * and a page of its comments.
 */
package com.bj.carnet.newcai

class CarZixunDetailEntity(
    val code: Int,
    val data: DataBean?
) {
    class DataBean(
        val id: Int,
        val uid: Int,
        val title: String?,
        val contents: String?,
        val browse: Int,
        val status: Int,
        val created_at: String?,
        val updated_at: String?,
        val comments: CommentsBean?,
        val imgs: List<String>?
    ) {
        /**
         * Several paging fields and the comment items are untyped, so Gson fills them with generic
         * values that callers must cast.
         */
        class CommentsBean(
            val current_page: Int,
            val first_page_url: String?,
            val from: Any?,
            val last_page: Int,
            val last_page_url: String?,
            val next_page_url: Any?,
            val path: String?,
            val per_page: Int,
            val prev_page_url: Any?,
            val to: Any?,
            val total: Int,
            val `data`: List<*>?
        )
    }
}
