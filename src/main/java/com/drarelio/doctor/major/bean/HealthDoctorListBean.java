package com.drarelio.doctor.major.bean;

/**
 * Only the record type is used: a recommended health manager, sent as a chat message body.
 */
public class HealthDoctorListBean {

    public static class DataBean {

        public static class RecordBean {

            private String userId;
            private String realName;
            private String avatarUrl;
            private String userTagName;

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getRealName() {
                return realName;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public String getAvatarUrl() {
                return avatarUrl;
            }

            public void setAvatarUrl(String avatarUrl) {
                this.avatarUrl = avatarUrl;
            }

            public String getUserTagName() {
                return userTagName;
            }

            public void setUserTagName(String userTagName) {
                this.userTagName = userTagName;
            }
        }
    }
}
