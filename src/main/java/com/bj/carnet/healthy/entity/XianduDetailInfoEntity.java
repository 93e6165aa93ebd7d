/*
 * Receives one page of a site's articles from Gson; results keeps the order of the JSON array.
 */
package com.bj.carnet.healthy.entity;

import java.util.List;

/**
 * Gson model of one page of a site's articles: title, HTML content (may be empty) and url.
 */
public class XianduDetailInfoEntity {

    /**
     * Null when the response has no results key.
     */
    private List<ResultsBean> results;

    public List<ResultsBean> getResults() {
        return results;
    }

    public void setResults(List<ResultsBean> results) {
        this.results = results;
    }

    public static class ResultsBean {
        private String title;
        /**
         * Kept exactly as parsed: an empty string stays empty and a JSON null stays null.
         */
        private String content;
        private String url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
