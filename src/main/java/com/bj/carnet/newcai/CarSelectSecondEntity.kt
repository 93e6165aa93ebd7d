/*
 * Holds the parsed reply of a car-series lookup: a status code plus one series record that nests
 * its brand and a list of its models. The classes are plain constructor-property holders with no
 * logic, so property names must match the JSON keys the parser reads, including snake_case ones
 * such as factory_name.
 */
package com.bj.carnet.newcai

class CarSelectSecondEntity (
        val code: Int,
        val data: DataBean?
)

{
    class DataBean(
            val id: Int,
            val brandid: String?,
            val seriesid: String?,
            val name: String?,
            val factory_name: String?,
            val status: Int,
            val created_at: String?,
            val updated_at: String?,
            val brand: BrandBean?,
            val models: List<ModelsBean>?
    )

    {

        class BrandBean(
                val id: Int,
                val initial: String?,
                val name: String?,
                val brandid: String?,
                val icon: String?,
                val status: Int,
                val created_at: String?,
                val updated_at: String?
        )

        /**
         * Here brandid and seriesid are Int, while DataBean carries the same ids as String, so
         * values moved between the two levels need converting.
         */
        class ModelsBean(
                val id: Int,
                val brandid: Int,
                val seriesid: Int,
                val modelid: Int,
                val name: String?,
                val price: Int,
                val model_year: String?
        )
    }
}
