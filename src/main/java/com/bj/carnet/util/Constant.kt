/*
 * Holds a shared base URL for car images in a reassignable var.
 */
package com.bj.carnet.util

interface Constant {
    companion object {
        var CarImageUrl = "http://carimages.example/upload/"
    }
}
