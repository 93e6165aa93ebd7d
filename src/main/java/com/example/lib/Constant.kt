package com.example.lib

/**
 * Settings of the news / joke / history service used by RetrofitHelper and RetrofitUtil.
 */
object Constant {
    object BASEURL {
        /**
         * Retrofit base URL; NetApi paths (news/, joke/, todayhistory/) are relative to it.
         */
        const val BASEURL = "http://api.news.example/"
        const val newsAppkey = "YOUR_NEWS_APPKEY"
        const val JOKEAPPKEY = "YOUR_JOKE_APPKEY"
        const val HISTORYAPPKEY = "YOUR_HISTORY_APPKEY"
    }

    object CacheFilePath {
        /**
         * Size limit of the OkHttp disk cache, in bytes (10 MiB).
         */
        const val DEFAULT_DIR_CACHE: Long = 10L * 1024 * 1024
    }
}
