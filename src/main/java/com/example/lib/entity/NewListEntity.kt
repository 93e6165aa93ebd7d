/*
 * Holds an error code and one page of news items, with page and allPage numbers.
 */
package com.example.lib.entity

class NewListEntity(var ERRORCODE: String?,var RESULT: RESULTBean?) {
    class RESULTBean(var page: Int,var allPage: Int,var newsList: List<NewsListBean>?) {
        class NewsListBean(var publishTime: String?,var newsId: String?,var newsImg: String?,var source: String?,var category: String?,var title: String?)
    }
}
