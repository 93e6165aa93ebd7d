/*
 * Holds an error code and one result with image URL, text and title.
 */
package com.example.lib.entity

class HistoryDetailEntity(var ERRORCODE: String?,var RESULT: RESULTBean?) {
    class RESULTBean(var img_url: String?,var text: String?,var title: String?)
}
