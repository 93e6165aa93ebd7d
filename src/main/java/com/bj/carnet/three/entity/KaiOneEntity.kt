/*
 * Models a response with a reason, an error code and a nullable list of lottery entries.
 */
package com.bj.carnet.three.entity

class KaiOneEntity(
        var reason: String?,
        var error_code: Int,
        var result: List<ResultBean>?) {

    class ResultBean(
            var lottery_id: String?,
            var lottery_name: String?,
            var lottery_type_id: String?,
            var remarks: String?)

}
