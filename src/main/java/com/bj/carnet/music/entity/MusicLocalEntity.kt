/*
 * Holds metadata for one song file stored on the device, with every field mutable.
 */
package com.bj.carnet.music.entity

class MusicLocalEntity(
    var id: Long,
    var title: String,
    var artist: String,
    var album: String,
    var albumId: Long,
    var duration: Long,
    var path: String,
    var fileName: String,
    var fileSize: Long
)
