/*
 * Models a car-list response as nested read-only classes: a status code, an optional page object,
 * and inside it an optional mutable list of car entries. CarHomeAdapter renders each DataBean from
 * imgs, name, price_guide and price_hand. The brand, series, model and pivot objects are carried
 * along but not read there.
 */
package com.bj.carnet.newcai

/**
 * data is null when no page object is present, so readers must check it before reaching the car
 * list.
 */
class CarHomeEntity (val code:Int,val data :DataBeanX?){
    /**
     * The car list is a MutableList, so a holder can add or remove entries in place. prev_page_url
     * is typed Any?, unlike the other URL fields.
     */
    class DataBeanX (

        val current_page: Int,
        val first_page_url: String?,
        val from: Int,
        val last_page: Int,
        val last_page_url: String?,
        val next_page_url: String?,
        val path: String?,
        val per_page: Int,
        val prev_page_url: Any?,
        val to: Int,
        val total: Int,
        val data: MutableList<DataBean>?
    ) {
        /**
         * seller_id, imgs_detail, info, city and seller are typed Any? and have no fixed shape
         * here. When imgs is null or empty, CarHomeAdapter shows a placeholder image.
         */
        class DataBean (

            val id: Int,
            val uid: Int,
            val seller_id: Any?,
            val brandid: Int,
            val seriesid: Int,
            val modelid: Int,
            val name: String?,
            val price_guide: Int,
            val price_hand: Int,
            val price_earnest: Int,
            val sales_volume: Int,
            val imgs_detail: Any?,
            val info: Any?,
            val province_id: Int,
            val city_id: Int,
            val status: Int,
            val created_at: String?,
            val updated_at: String?,
            val brand: BrandBean?,
            val series: SeriesBean?,
            val models: ModelsBean?,
            val city: Any?,
            val seller: Any?,
            val pivot: PivotBean?,
            val imgs: List<String>?
        ) {

            class BrandBean (
                val id: Int,
                val initial: String?,
                val name: String?,
                val brandid: String?,
                val icon: String?,
                val status: Int,
                val created_at: String?,
                val updated_at: String?
            )

            class SeriesBean (
                val id: Int,
                val brandid: String?,
                val seriesid: String?,
                val name: String?,
                val factory_name: String?,
                val status: Int,
                val created_at: String?,
                val updated_at: String?
            )

            class ModelsBean (
                val id: Int,
                val brandid: Int,
                val seriesid: Int,
                val modelid: Int,
                val name: String?,
                val price: Int,
                val model_year: String?,
                val status: Int,
                val created_at: String?,
                val updated_at: String?
            )

            class PivotBean (
                val tag_id: Int,
                val car_id: Int
            )
        }
    }
}
