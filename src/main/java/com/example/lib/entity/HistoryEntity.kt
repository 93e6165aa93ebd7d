/*
 * Holds an error code and a nullable list of results, each with year, titleid, title and thumbnail
 * URL.
 */
package com.example.lib.entity

data class HistoryEntity(var ERRORCODE: String?,var RESULT: List<RESULTBean>?){
    class RESULTBean(
        var year: String?,
        var titleid: String?,
        var title: String?,
        var thumbnail_url: String?
    )
}
