/*
 * Holds one day's feed after Gson parsing: category lists the category names, and results holds
 * one AppBean list per known category. Gson fills fields by matching their names, so each field
 * name has to equal its JSON key exactly. The getters and setters only pass values through.
 */
package com.bj.carnet.healthy.entity;

import java.util.List;

/**
 * Gson model of the daily feed: the category names and, under results, one entry list per
 * category. The JSON keys are the category names themselves, so the fields carry those names.
 */
public class NewDryGoodEntity {

    /**
     * Names in the order the feed gives them; a category with no field in ResultsBean is skipped
     * when results is parsed.
     */
    private List<String> category;
    private ResultsBean results;

    public List<String> getCategory() {
        return category;
    }

    public void setCategory(List<String> category) {
        this.category = category;
    }

    public ResultsBean getResults() {
        return results;
    }

    public void setResults(ResultsBean results) {
        this.results = results;
    }

    /**
     * A category missing from the day's feed leaves its list null.
     */
    public static class ResultsBean {
        /**
         * Field names are the JSON keys, case included (App, iOS), with no serialized-name
         * mapping, so renaming a field leaves that list null.
         */
        private List<AppBean> App;
        private List<AppBean> Android;
        private List<AppBean> iOS;
        private List<AppBean> 拓展资源;
        private List<AppBean> 瞎推荐;
        private List<AppBean> 福利;
        private List<AppBean> 休息视频;

        public List<AppBean> getApp() {
            return App;
        }

        public void setApp(List<AppBean> App) {
            this.App = App;
        }

        public List<AppBean> getAndroid() {
            return Android;
        }

        public void setAndroid(List<AppBean> Android) {
            this.Android = Android;
        }

        /**
         * getiOS and setiOS keep the field's own casing.
         */
        public List<AppBean> getiOS() {
            return iOS;
        }

        public void setiOS(List<AppBean> iOS) {
            this.iOS = iOS;
        }

        public List<AppBean> get拓展资源() {
            return 拓展资源;
        }

        public void set拓展资源(List<AppBean> 拓展资源) {
            this.拓展资源 = 拓展资源;
        }

        public List<AppBean> get瞎推荐() {
            return 瞎推荐;
        }

        public void set瞎推荐(List<AppBean> 瞎推荐) {
            this.瞎推荐 = 瞎推荐;
        }

        public List<AppBean> get福利() {
            return 福利;
        }

        public void set福利(List<AppBean> 福利) {
            this.福利 = 福利;
        }

        public List<AppBean> get休息视频() {
            return 休息视频;
        }

        public void set休息视频(List<AppBean> 休息视频) {
            this.休息视频 = 休息视频;
        }

        /**
         * One entry of any category.
         */
        public static class AppBean {
            /**
             * Any key of an entry other than desc and url is ignored during parsing.
             */
            private String desc;
            private String url;

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
