/*
 * Data holder for a lottery result set: a type plus draws, each with issue, draw date, numbers and
 * name.
 */
package com.bj.carnet.kaijiang

class KaijiangEntity(val lotteryType: String?, val list: List<ListBean>?) {
    class ListBean(val lotteryNo: String?, val ernieDateStr: String?, val issue: String, val ernieDate: String, val openNumber: String?, val Luck_blueNumber: String?, val lotteryName: String?, val tryoutNumber: String?, val region: String?)
}
