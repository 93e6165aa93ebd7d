/*
 * Models a paged response whose result holds page, page size, total pages and a nullable list of
 * draw records.
 */
package com.bj.carnet.three.entity

class KaiThreeEntity(
        val reason: String?,
        val result: ResultBean?,
        val error_code: Int) {

    class ResultBean(
            val page: Int,
            val pageSize: Int,
            val totalPage: Int,
            val lotteryResList: List<LotteryResListBean>?) {

        /**
         * Every field of a draw record is a nullable string, so numbers and dates arrive as text.
         */
        class LotteryResListBean(
                val lottery_id: String?,
                val lottery_res: String?,
                val lottery_no: String?,
                val lottery_date: String?,
                val lottery_exdate: String?,
                val lottery_sale_amount: String?,
                val lottery_pool_amount: String?)

    }
}
