/*
 * Holds a two-level classification list, built through its setters. The outer list holds tabs, and
 * each tab has a name and its own list of tag items. Each tag carries a name, a homeConfigId and a
 * checkbox flag. Any list stays null until its setter runs.
 */
package com.drarelio.doctor.major.bean;

import java.util.List;

public class ClassifyNewBean {

    /**
     * The field type tabData is the nested class below. The getter and setter spell it out as
     * ClassifyNewBean.tabData, but both mean the same type.
     */
    private List<tabData> tabData;

    public List<ClassifyNewBean.tabData> getTabData() {
        return tabData;
    }

    public void setTabData(List<ClassifyNewBean.tabData> tabData) {
        this.tabData = tabData;
    }


    /**
     * One tab. getTagData returns null if no tag list was ever set, so callers that loop over it
     * must check first.
     */
    public static class tabData {
        private String name;

        private List<ClassifyNewBean.tabData.tagData> tagData;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ClassifyNewBean.tabData.tagData> getTagData() {
            return tagData;
        }

        public void setTagData(List<ClassifyNewBean.tabData.tagData> tagData) {
            this.tagData = tagData;
        }

        /**
         * One selectable tag inside a tab.
         */
        public static class tagData {
            private String name;
            private String homeConfigId;
            /**
             * The checkbox starts false and changes only through setCheckbox, so every new tag
             * begins unchecked.
             */
            private boolean checkbox;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public boolean isCheckbox() {
                return checkbox;
            }

            public void setCheckbox(boolean checkbox) {
                this.checkbox = checkbox;
            }

            public String getHomeConfigId() {
                return homeConfigId;
            }

            public void setHomeConfigId(String homeConfigId) {
                this.homeConfigId = homeConfigId;
            }
        }
    }
}
