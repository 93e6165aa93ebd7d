/*
 * Holds four nullable strings; as a data class it gets value-based equality.
 */
package com.example.lib.entity

data class InitEntity(val success: String?,
                      val ShowWeb: String?,
                      val PushKey: String?,
                      val Url: String?)
