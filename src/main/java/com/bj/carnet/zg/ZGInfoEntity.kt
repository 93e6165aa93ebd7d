/*
 * Paged response that the fragment parses with Gson: total count, error fields, entry list.
 */
package com.bj.carnet.zg

class ZGInfoEntity(
    val total: Int,
    val error_code: Int,
    val reason: String?,
    val result: List<ResultBean>?
) {
    class ResultBean(
        val title: String?,
        val content: String?,
        val type: String?
    )
}
