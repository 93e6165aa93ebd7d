/*
 * Describes the JSON of the paged post list that CarZiXunFragment parses with Gson: a status code,
 * a page envelope with page numbers and neighbour URLs, and the posts on that page.
 */
package com.bj.carnet.newcai

class CarZiXunEntity(
    val code: Int,
    val `data`: DataBeanX?
) {
    /**
     * next_page_url is the only paging field the fragment reads; a null value there ends
     * load-more.
     */
    class DataBeanX(
        val current_page: Int,
        val first_page_url: String?,
        val from: Int,
        val last_page: Int,
        val last_page_url: String?,
        val next_page_url: String?,
        val path: String?,
        val per_page: Int,
        val prev_page_url: Any?,
        val to: Int,
        val total: Int,
        val `data`: List<DataBean>?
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
            val comment_count: Int,
            val imgs: List<String>?
        )
    }
}
