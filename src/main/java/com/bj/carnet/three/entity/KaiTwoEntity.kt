/*
 * Models a single-lottery response whose result carries draw details plus a nullable list of prize
 * tiers.
 */
package com.bj.carnet.three.entity

class KaiTwoEntity(
        var reason: String?,
        var result: ResultBean?,
        var error_code: Int
) {


    class ResultBean(
            var lottery_id: String?,
            var lottery_name: String?,
            var lottery_res: String?,
            var lottery_no: String?,
            var lottery_date: String?,
            var lottery_exdate: String?,
            var lottery_sale_amount: String?,
            var lottery_pool_amount: String?,
            var lottery_prize: List<LotteryPrizeBean>?) {
        /**
         * Name, count, amount and requirement of a prize tier are all nullable strings, so callers
         * must null-check and parse them.
         */
        class LotteryPrizeBean(
                var prize_name: String?,
                var prize_num: String?,
                var prize_amount: String?,
                var prize_require: String?)

    }
}
