/*
 * Response model: reason, error code, and one result with title, description and string list.
 */
package com.bj.carnet.zg

class ZGDetailEntity(
    val reason: String?,
    val result: ResultBean?,
    val error_code: Int
) {
    class ResultBean(
        val id: String?,
        val title: String?,
        val des: String?,
        val list: List<String>?
    )
}
