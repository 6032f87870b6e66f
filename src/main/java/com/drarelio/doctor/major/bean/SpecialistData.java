/*
 * Wraps a single department item in an outer class that has no members of its own. Only the nested
 * DataBean is Serializable, so it can go into an Intent by itself. Its four text fields are stored
 * and returned unchanged and stay null until set.
 */
package com.drarelio.doctor.major.bean;

import java.io.Serializable;

/**
 * Only the item type is used: one recommended specialist department, passed in an Intent.
 */
public class SpecialistData {

    /**
     * Serializable is declared on this nested class, not on SpecialistData. Because the class is
     * static, it holds no hidden reference to an outer instance, so serializing it writes only its
     * own fields.
     */
    public static class DataBean implements Serializable {

        private String departmentRecommendId;
        private String recommendName;
        private String recommendDescription;
        private String imageUrl;

        public String getDepartmentRecommendId() {
            return departmentRecommendId;
        }

        public void setDepartmentRecommendId(String departmentRecommendId) {
            this.departmentRecommendId = departmentRecommendId;
        }

        public String getRecommendName() {
            return recommendName;
        }

        public void setRecommendName(String recommendName) {
            this.recommendName = recommendName;
        }

        public String getRecommendDescription() {
            return recommendDescription;
        }

        public void setRecommendDescription(String recommendDescription) {
            this.recommendDescription = recommendDescription;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }
}
