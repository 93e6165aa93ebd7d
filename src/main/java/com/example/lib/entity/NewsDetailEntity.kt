/*
 * Holds an error code and one news item with editor, source, category, title, content and a
 * nullable list of image URLs.
 */
package com.example.lib.entity

class NewsDetailEntity(var ERRORCODE: String?,
                       var RESULT: RESULTBean?) {

    class RESULTBean(var editor: String?,
                     var publishTime: String?,
                     var source: String?,
                     var category: String?,
                     var title: String?,
                     var content: String?,
                     var imgUrl: List<String>?)
}
