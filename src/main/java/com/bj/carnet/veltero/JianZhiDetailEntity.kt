/*
 * Gson target for the job detail response: a code plus an optional data wrapper holding one detail
 * record, whose fields are all nullable strings except the integer id.
 */
package com.bj.carnet.veltero

class JianZhiDetailEntity(
    val code: Int,
    val `data`: DataBean?
) {
    class DataBean(
        val detail: DetailBean?
    ) {
        /**
         * JianZhiDetailActivity shows only ten of these fields; city, area, salary, date and
         * contact_info are parsed but not displayed.
         */
        class DetailBean(
            val id: Int,
            val title: String?,
            val type: String?,
            val city: String?,
            val area: String?,
            val salary: String?,
            val date: String?,
            val addr: String?,
            val contact: String?,
            val contact_info: String?,
            val count: String?,//人数
            val publisher: String?,//公司
            val req: String?,//岗位要求
            val sex: String?,//性别
            val time: String?,//工作时间
            val detail: String?//具体详情
        )
    }
}
