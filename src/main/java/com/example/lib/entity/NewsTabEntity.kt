/*
 * Holds an error code and a list of strings; both are non-null, unlike the other entities.
 */
package com.example.lib.entity

data class NewsTabEntity(
    var ERRORCODE: String,
    var RESULT: List<String>
)
