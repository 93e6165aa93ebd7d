/*
 * Holds an error code and one page of jokes with page counters.
 */
package com.example.lib.entity

/**
 * Every parameter defaults to null, so a no-argument constructor also exists.
 */
data class JokeEntity(
    var ERRORCODE: String? = null,
    var RESULT: RESULTBean? = null
) {
    class RESULTBean(var total_page: Int,var current_page: Int,var words_joke: List<WordsJokeBean>?){
        class WordsJokeBean(var id: Int,var content: String?)
    }
}
