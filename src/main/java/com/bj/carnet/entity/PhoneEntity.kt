/*
 * Mutable call request data; recording stays off unless record is passed as true.
 */
package com.bj.carnet.entity

class PhoneEntity(
        var callerAcc: String,
        var caller: String, var callee: String, var maxDur: String, var record: Boolean = false) {
}
