package com.drarelio.doctor.major.bean;

import java.util.List;

/**
 * Dictionaries by code; each holds its entries as children.
 */
public class GetDiscoverBean {
    // the envelope BaseObserver reads: code 0 = success, else msg
    private int code;
    private String msg;

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private List<ChildrenBean> children;

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
        }

        public static class ChildrenBean {

            private String dictionaryId;
            private String dictionaryName;
            private String dictionaryValue;

            public String getDictionaryId() {
                return dictionaryId;
            }

            public void setDictionaryId(String dictionaryId) {
                this.dictionaryId = dictionaryId;
            }

            public String getDictionaryName() {
                return dictionaryName;
            }

            public void setDictionaryName(String dictionaryName) {
                this.dictionaryName = dictionaryName;
            }

            public String getDictionaryValue() {
                return dictionaryValue;
            }

            public void setDictionaryValue(String dictionaryValue) {
                this.dictionaryValue = dictionaryValue;
            }
        }
    }
}
