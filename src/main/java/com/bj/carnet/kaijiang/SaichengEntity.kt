/*
 * Parsed from JSON by YingChaoFragment's first tab; each LunBean holds one match's date, team
 * names, goals and result strings.
 */
package com.bj.carnet.kaijiang

class SaichengEntity(val lunSize: Int, val lunIndex: Int, val lun: List<LunBean>?) {
    class LunBean(val play_id: String?, val match_date: String?, val host_name: String?, val guest_name: String?, val host_goal: String?, val guest_goal: String?, val fsl: String?, val win: String?, val same: String?, val lost: String?, val result: String?)
}
