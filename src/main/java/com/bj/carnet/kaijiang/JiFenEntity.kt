/*
 * Read-only holders for a response with a code and a nested datas payload. DatasBean groups a
 * single PlayBean, hostNum and guestNum strings, three lists of team rows (league, leagueHost,
 * leagueGuest), and a list of color remarks. Nearly every field is nullable, so any level,
 * including whole lists, may be absent and must be null-checked.
 */
package com.bj.carnet.kaijiang

class JiFenEntity(
        val code: String?,
        val datas: DatasBean?) {

    /**
     * Any of the lists may be null rather than empty, so callers should treat both cases alike.
     */
    class DatasBean(
            val play: PlayBean?,
            val hostNum: String?,
            val guestNum: String?,
            val league: List<LeagueBean>?,
            val leagueHost: List<LeagueHostBean>?,
            val leagueGuest: List<LeagueGuestBean>?,
            val colorRemark: List<ColorRemarkBean>?) {

        /**
         * Identifies both sides by id and name, with season and league details all kept as
         * strings.
         */
        class PlayBean(
                val host_id: String?,
                val guest_id: String?,
                val host_name: String?,
                val guest_name: String?,
                val season: String?,
                val league_name: String?,
                val is_league: String?,
                val hostleaguename: String?,
                val guestleaguename: String?,
                val allLc: String?)

        /**
         * The sai field is the only non-null Int here; every other column, numeric or not, is a
         * nullable String.
         */
        class LeagueBean(
                val group_name: String?,
                val lost: String?,
                val team_name: String?,
                val score: String?,
                val round: String?,
                val win: String?,
                val type: String?,
                val same: String?,
                val totalGoal: String?,
                val num: String?,
                val flag: String?,
                val color: String?,
                val totalFumble: String?,
                val teamImg: String?,
                val team_id: String?,
                val sai: Int)

        /**
         * Shares the exact field set of LeagueGuestBean, so changes to one usually need mirroring
         * in the other.
         */
        class LeagueHostBean(
                val rank: String?,
                val num: String?,
                val flag: String?,
                val lost: String?,
                val team_name: String?,
                val score: String?,
                val round: String?,
                val win: String?,
                val same: String?,
                val odds: String?,
                val team_id: String?,
                val sai: Int)

        /**
         * Same columns as LeagueHostBean, including the non-null Int sai.
         */
        class LeagueGuestBean(
                val rank: String?,
                val num: String?,
                val flag: String?,
                val lost: String?,
                val team_name: String?,
                val score: String?,
                val round: String?,
                val win: String?,
                val same: String?,
                val odds: String?,
                val team_id: String?,
                val sai: Int)

        /**
         * Pairs a remark with a color string; LeagueBean rows also carry a color string.
         */
        class ColorRemarkBean(
                val remark: String?,
                val color: String?)
    }
}
