/*
 * Holds one car's details as read-only values. Only id, the three prices and collections are
 * non-null; every text field and the imgs list may be null.
 */
package com.bj.carnet.newcai

class CarDetailEntity(

    val id: Int,

    val seller_id: String?,

    val seller_name: String?,

    val seller_address: String?,

    val user_avatar: String?,

    val price_guide: Int,

    val price_hand: Int,

    val price_earnest: Int,

    val imgs_detail: String?,

    val info: String?,

    val brand_name: String?,

    val series_name: String?,

    val models_name: String?,

    val collections: Int,

    val basic_config: String?,

    val imgs: List<String>?

)
