/*
 * Gson-mapped model of a product detail response: an int status read from the JSON key "return",
 * and a ResultBean holding one product's text fields, a list of detail strings and a list of
 * RelatedBean entries. RelatedBean carries the same 29 fields as the head of ResultBean but has no
 * detail, related, activity_id or new_url, so nesting stops after one level. Every class is a
 * plain field holder whose getters and setters read and write fields directly with no checks, and
 * ProductDetailAdapter reads thumb, price and prime from the related entries.
 */
package com.bj.carnet.product.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductDetailEntity {

    /**
     * "return" is a Java keyword and cannot name a field, so the key is mapped onto returnX; a
     * missing key leaves it at 0, so 0 cannot be told apart from an absent status.
     */
    @SerializedName("return")
    private int returnX;
    /**
     * Null until Gson finds a "result" object; a response whose result is JSON null or missing
     * leaves it null, so callers must check before reaching into it.
     */
    private ResultBean result;

    /**
     * Gives the raw status number; nothing in this class interprets its values.
     */
    public int getReturnX() {
        return returnX;
    }

    public void setReturnX(int returnX) {
        this.returnX = returnX;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static, so Gson and callers can create it with no enclosing ProductDetailEntity instance;
     * field names copy the JSON keys, underscores included, because Gson matches keys to field
     * names by default.
     */
    public static class ResultBean {

        private String gid;
        private String cate;
        private String site;
        private String title;
        /**
         * price and prime are kept as text: with Gson a JSON number such as 9.9 arrives as the
         * string "9.9", so any arithmetic or comparison needs explicit parsing, and neither field
         * is checked for being numeric.
         */
        private String price;
        private String prime;
        private String thumb;
        private String url;
        private String ratio;
        /**
         * Typed as Object, so Gson picks the Java type from the JSON shape: a number comes back as
         * a Double (5 becomes 5.0), an object as a Map, an array as a List, and null as null;
         * callers must test the type before casting.
         */
        private Object plan_high;
        private String final_sales;
        private String sub_title;
        private String intro_foot;
        private String long_pic;
        private String activity;
        /**
         * is_brand is text, not a boolean: a JSON true arrives as "true" and a number as its
         * digits, so checks must compare strings.
         */
        private String is_brand;
        private String brand_name;
        private String freight;
        private String ratio_type;
        private String video;
        private String video_id;
        /**
         * The coupon_* fields are separate strings with no shared checks; coupon_money, like
         * price, is text even when the JSON sends a number.
         */
        private String coupon_money;
        private String coupon_url;
        private String coupon_total;
        private String coupon_latest;
        /**
         * timeline, stoptime and coupon_expire stay raw strings; nothing here parses or compares
         * them, so their format is whatever the response sends.
         */
        private String timeline;
        private String stoptime;
        private String coupon_expire;
        private String coupon_condition;
        private String activity_id;
        private String new_url;
        /**
         * Gson fills this with a list of strings in JSON order; a missing key leaves null rather
         * than an empty list.
         */
        private List<String> detail;
        /**
         * RelatedBean items are built in JSON array order; a missing key leaves null, not an empty
         * list.
         */
        private List<RelatedBean> related;

        public String getGid() {
            return gid;
        }

        /**
         * Setters assign as given with no validation, so null or empty strings are stored
         * unchanged.
         */
        public void setGid(String gid) {
            this.gid = gid;
        }

        public String getCate() {
            return cate;
        }

        public void setCate(String cate) {
            this.cate = cate;
        }

        public String getSite() {
            return site;
        }

        public void setSite(String site) {
            this.site = site;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPrime() {
            return prime;
        }

        public void setPrime(String prime) {
            this.prime = prime;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getRatio() {
            return ratio;
        }

        public void setRatio(String ratio) {
            this.ratio = ratio;
        }

        public Object getPlan_high() {
            return plan_high;
        }

        public void setPlan_high(Object plan_high) {
            this.plan_high = plan_high;
        }

        public String getFinal_sales() {
            return final_sales;
        }

        public void setFinal_sales(String final_sales) {
            this.final_sales = final_sales;
        }

        public String getSub_title() {
            return sub_title;
        }

        public void setSub_title(String sub_title) {
            this.sub_title = sub_title;
        }

        public String getIntro_foot() {
            return intro_foot;
        }

        public void setIntro_foot(String intro_foot) {
            this.intro_foot = intro_foot;
        }

        public String getLong_pic() {
            return long_pic;
        }

        public void setLong_pic(String long_pic) {
            this.long_pic = long_pic;
        }

        public String getActivity() {
            return activity;
        }

        public void setActivity(String activity) {
            this.activity = activity;
        }

        public String getIs_brand() {
            return is_brand;
        }

        public void setIs_brand(String is_brand) {
            this.is_brand = is_brand;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }

        public String getFreight() {
            return freight;
        }

        public void setFreight(String freight) {
            this.freight = freight;
        }

        public String getRatio_type() {
            return ratio_type;
        }

        public void setRatio_type(String ratio_type) {
            this.ratio_type = ratio_type;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public String getVideo_id() {
            return video_id;
        }

        public void setVideo_id(String video_id) {
            this.video_id = video_id;
        }

        public String getCoupon_money() {
            return coupon_money;
        }

        public void setCoupon_money(String coupon_money) {
            this.coupon_money = coupon_money;
        }

        public String getCoupon_url() {
            return coupon_url;
        }

        public void setCoupon_url(String coupon_url) {
            this.coupon_url = coupon_url;
        }

        public String getCoupon_total() {
            return coupon_total;
        }

        public void setCoupon_total(String coupon_total) {
            this.coupon_total = coupon_total;
        }

        public String getCoupon_latest() {
            return coupon_latest;
        }

        public void setCoupon_latest(String coupon_latest) {
            this.coupon_latest = coupon_latest;
        }

        public String getTimeline() {
            return timeline;
        }

        public void setTimeline(String timeline) {
            this.timeline = timeline;
        }

        public String getStoptime() {
            return stoptime;
        }

        public void setStoptime(String stoptime) {
            this.stoptime = stoptime;
        }

        public String getCoupon_expire() {
            return coupon_expire;
        }

        public void setCoupon_expire(String coupon_expire) {
            this.coupon_expire = coupon_expire;
        }

        public String getCoupon_condition() {
            return coupon_condition;
        }

        public void setCoupon_condition(String coupon_condition) {
            this.coupon_condition = coupon_condition;
        }

        public String getActivity_id() {
            return activity_id;
        }

        public void setActivity_id(String activity_id) {
            this.activity_id = activity_id;
        }

        public String getNew_url() {
            return new_url;
        }

        public void setNew_url(String new_url) {
            this.new_url = new_url;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made through it are seen by every
         * holder of this ResultBean.
         */
        public List<String> getDetail() {
            return detail;
        }

        public void setDetail(List<String> detail) {
            this.detail = detail;
        }

        /**
         * Same reference as the field: adding or removing entries through the returned list
         * changes this object's related items.
         */
        public List<RelatedBean> getRelated() {
            return related;
        }

        public void setRelated(List<RelatedBean> related) {
            this.related = related;
        }

        /**
         * One entry of the related array, static like ResultBean; JSON keys such as activity_id or
         * detail inside an entry have no matching field and Gson skips them by default.
         */
        public static class RelatedBean {

            private String gid;
            private String cate;
            private String site;
            private String title;
            /**
             * Read by ProductDetailAdapter through getPrice and shown after the label "价格：" in the
             * text_prime view.
             */
            private String price;
            /**
             * Read through getPrime and shown after "￥：" in the text_price view of the same row.
             */
            private String prime;
            private String thumb;
            private String url;
            private String ratio;
            /**
             * Object-typed as in ResultBean, so the same shape-dependent Java types apply per
             * entry, and two entries can hold different types.
             */
            private Object plan_high;
            private String final_sales;
            private String sub_title;
            private String intro_foot;
            private String long_pic;
            private String activity;
            private String is_brand;
            private String brand_name;
            private String freight;
            private String ratio_type;
            private String video;
            private String video_id;
            private String coupon_money;
            private String coupon_url;
            private String coupon_total;
            private String coupon_latest;
            private String timeline;
            private String stoptime;
            private String coupon_expire;
            /**
             * Last mapped field; RelatedBean ends here while ResultBean goes on with activity_id,
             * new_url, detail and related.
             */
            private String coupon_condition;

            public String getGid() {
                return gid;
            }

            /**
             * As in ResultBean, setters store the argument unchanged.
             */
            public void setGid(String gid) {
                this.gid = gid;
            }

            public String getCate() {
                return cate;
            }

            public void setCate(String cate) {
                this.cate = cate;
            }

            public String getSite() {
                return site;
            }

            public void setSite(String site) {
                this.site = site;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * Returns the raw text; the adapter concatenates it into a label without formatting,
             * so "9.9" shows exactly as "价格：9.9".
             */
            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            /**
             * Like getPrice, returned untouched and concatenated by the adapter, e.g. "19" shows
             * as "￥：19".
             */
            public String getPrime() {
                return prime;
            }

            public void setPrime(String prime) {
                this.prime = prime;
            }

            public String getThumb() {
                return thumb;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getRatio() {
                return ratio;
            }

            public void setRatio(String ratio) {
                this.ratio = ratio;
            }

            /**
             * Returns the Gson-chosen object as is; a cast to Double fails with ClassCastException
             * if the entry held a JSON object instead.
             */
            public Object getPlan_high() {
                return plan_high;
            }

            public void setPlan_high(Object plan_high) {
                this.plan_high = plan_high;
            }

            public String getFinal_sales() {
                return final_sales;
            }

            public void setFinal_sales(String final_sales) {
                this.final_sales = final_sales;
            }

            public String getSub_title() {
                return sub_title;
            }

            public void setSub_title(String sub_title) {
                this.sub_title = sub_title;
            }

            public String getIntro_foot() {
                return intro_foot;
            }

            public void setIntro_foot(String intro_foot) {
                this.intro_foot = intro_foot;
            }

            public String getLong_pic() {
                return long_pic;
            }

            public void setLong_pic(String long_pic) {
                this.long_pic = long_pic;
            }

            public String getActivity() {
                return activity;
            }

            public void setActivity(String activity) {
                this.activity = activity;
            }

            public String getIs_brand() {
                return is_brand;
            }

            public void setIs_brand(String is_brand) {
                this.is_brand = is_brand;
            }

            public String getBrand_name() {
                return brand_name;
            }

            public void setBrand_name(String brand_name) {
                this.brand_name = brand_name;
            }

            public String getFreight() {
                return freight;
            }

            public void setFreight(String freight) {
                this.freight = freight;
            }

            public String getRatio_type() {
                return ratio_type;
            }

            public void setRatio_type(String ratio_type) {
                this.ratio_type = ratio_type;
            }

            public String getVideo() {
                return video;
            }

            public void setVideo(String video) {
                this.video = video;
            }

            public String getVideo_id() {
                return video_id;
            }

            public void setVideo_id(String video_id) {
                this.video_id = video_id;
            }

            public String getCoupon_money() {
                return coupon_money;
            }

            public void setCoupon_money(String coupon_money) {
                this.coupon_money = coupon_money;
            }

            public String getCoupon_url() {
                return coupon_url;
            }

            public void setCoupon_url(String coupon_url) {
                this.coupon_url = coupon_url;
            }

            public String getCoupon_total() {
                return coupon_total;
            }

            public void setCoupon_total(String coupon_total) {
                this.coupon_total = coupon_total;
            }

            public String getCoupon_latest() {
                return coupon_latest;
            }

            public void setCoupon_latest(String coupon_latest) {
                this.coupon_latest = coupon_latest;
            }

            public String getTimeline() {
                return timeline;
            }

            public void setTimeline(String timeline) {
                this.timeline = timeline;
            }

            public String getStoptime() {
                return stoptime;
            }

            public void setStoptime(String stoptime) {
                this.stoptime = stoptime;
            }

            public String getCoupon_expire() {
                return coupon_expire;
            }

            public void setCoupon_expire(String coupon_expire) {
                this.coupon_expire = coupon_expire;
            }

            public String getCoupon_condition() {
                return coupon_condition;
            }

            /**
             * Like every setter here, a plain assignment that accepts null and keeps no link to
             * the other coupon fields.
             */
            public void setCoupon_condition(String coupon_condition) {
                this.coupon_condition = coupon_condition;
            }
        }
    }
}
