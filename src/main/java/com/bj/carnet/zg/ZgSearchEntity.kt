package com.bj.carnet.zg

/**
 * Gson model of a keyword search: a list of matches shaped like a detail result (id, title, des).
 */
class ZgSearchEntity(
    val reason: String?,
    val result: List<ZGDetailEntity.ResultBean>?,
    val error_code: Int
)
