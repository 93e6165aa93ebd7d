/*
 * Response model holding a message, a code and a result with a list of vertical items. Each item
 * carries int counters, boolean flags, string fields and list fields.
 */
package com.bj.carnet.entity

class AdeskEntity(var msg: String?, var res: ResBean?,
                  var code: Int) {

    class ResBean {
        /**
         * This starts as null, so readers must handle a missing list as well as an empty one.
         */
        var vertical: List<VerticalBean>? = null

        class VerticalBean(var views: Int, var ncos: Int, var rank: Int, var wp: String?,
                           var isXr: Boolean, var isCr: Boolean, var favs: Int, var atime: Int,
                           var id: String?, var desc: String?, var thumb: String?, var img: String?,
                           var rule: String?, var preview: String?, var store: String?, var tag: List<*>?,
                           var cid: List<String>?, var url: List<*>?)
    }
}
