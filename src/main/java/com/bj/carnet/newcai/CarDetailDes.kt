/*
 * One configuration group: a group name and its name/value parameter pairs.
 */
package com.bj.carnet.newcai

class CarDetailDes(
    val name: String?,
    val paramitems: List<ParamitemsBean>?
) {
    class ParamitemsBean(
        val name: String?,
        val value: String?
    )
}
