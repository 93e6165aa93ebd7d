package com.happy.platform.product.entity;

import java.util.List;

/**
 * Gson model of one page of products in a category, with the category's page count.
 */
public class ProductInfoEntity {

    private int total_page;
    private List<ResultBean> result;

    public int getTotal_page() {
        return total_page;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One product; values are kept as the strings the JSON sent. thumb is protocol-relative.
     */
    public static class ResultBean {
        private String gid;
        private String title;
        private String price;
        private String thumb;

        public String getGid() {
            return gid;
        }

        public void setGid(String gid) {
            this.gid = gid;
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

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }
    }
}
