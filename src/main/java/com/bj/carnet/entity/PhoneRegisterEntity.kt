/*
 * Registration result: a numeric code plus optional info holding token, accid and name.
 */
package com.bj.carnet.entity

class PhoneRegisterEntity(var code: Int,
                          var info: InfoBean?) {

    class InfoBean(var token: String?, var accid: String?, var name: String?)

}
