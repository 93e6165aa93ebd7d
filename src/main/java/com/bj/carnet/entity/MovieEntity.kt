/*
 * Paged response model: count, start and total place this page within the full result, and
 * subjects holds its entries.
 */
package com.bj.carnet.entity

/**
 * For example, start 0 with count 20 and total 50 means this page covers entries 0 to 19, so the
 * next page would begin at 20.
 */
class MovieEntity
(val count: Int //当前请求返回条目
 , val start: Int //当前请求开始条目
 , val total: Int, //返回总条目
    val title: String?, val subjects: List<SubjectsBean>?) {

    // Each subject carries a rating, image links, genres, and lists of cast and director records.
    // Any of these may be null.
    class SubjectsBean(val rating: RatingBean?, val title: String?, val collect_count: Int
                       , val original_title: String?, val subtype: String?, val year: String?, val images: ImagesBean?
                       , val alt: String?, val id: String?, val genres: List<String>?, val casts: List<CastsBean>?
                       , val directors: List<DirectorsBean>?) {

        class RatingBean(val max: Int, val average: Double, val stars: String?, val min: Int)

        class ImagesBean(val small: String?, val large: String?, val medium: String?)

        class CastsBean(val alt: String?, val avatars: AvatarsBean?, val name: String?, val id: String?) {

            class AvatarsBean(val small: String?, val large: String?, val medium: String?)
        }

        class DirectorsBean(val alt: String?, val avatars: AvatarsBeanX?, val name: String?, val id: String?) {

            /**
             * AvatarsBeanX has the same three fields as AvatarsBean but is a separate type, so
             * values of one cannot be passed as the other.
             */
            class AvatarsBeanX(val small: String?, val large: String?, val medium: String?)
        }
    }
}
