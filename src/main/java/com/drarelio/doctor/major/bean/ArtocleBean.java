/*
 * Maps one page of health articles: the code and msg envelope around data, which pairs the page's
 * records with totalCount. Each record gives an article's id, numeric type, title, thumbnail url
 * and creation time.
 */
package com.drarelio.doctor.major.bean;

import java.util.List;

/**
 * One page of health articles.
 */
public class ArtocleBean {
    // the envelope BaseObserver reads: code 0 = success, else msg
    private int code;
    private String msg;

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<RecordBean> record;
        /**
         * totalCount reads 0 when the JSON omits it, and a missing record stays null rather than
         * empty, so both need a check.
         */
        private int totalCount;

        public List<RecordBean> getRecord() {
            return record;
        }

        public void setRecord(List<RecordBean> record) {
            this.record = record;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public static class RecordBean {

            private String articleId;
            /**
             * articleType is an int, so a missing value reads 0, the same as a type sent as 0.
             */
            private int articleType;
            private String title;
            /**
             * thumbFileUrl is used as sent and stays null when the JSON omits it.
             */
            private String thumbFileUrl;
            private String createdTime;

            public String getArticleId() {
                return articleId;
            }

            public void setArticleId(String articleId) {
                this.articleId = articleId;
            }

            public int getArticleType() {
                return articleType;
            }

            public void setArticleType(int articleType) {
                this.articleType = articleType;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getThumbFileUrl() {
                return thumbFileUrl;
            }

            public void setThumbFileUrl(String thumbFileUrl) {
                this.thumbFileUrl = thumbFileUrl;
            }

            public String getCreatedTime() {
                return createdTime;
            }

            public void setCreatedTime(String createdTime) {
                this.createdTime = createdTime;
            }
        }
    }
}
