/*
 * Maps one page of chat conversations: the code and msg envelope around data, which pairs the
 * record list with totalCount. Each record holds a conversation's to field, nickname, avatar, last
 * message, time and read flag, plus a list of role tags, each tag a single string.
 */
package com.drarelio.doctor.major.bean;

import java.util.List;

/**
 * One page of chat conversations. data is the last message text (JSON for custom messages);
 * readMessage is set from the local unread count.
 */
public class ChatMsgRecordBean {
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

            private String to;
            private String nickName;
            private String avatarUrl;
            /**
             * This data is the record's own String and is separate from the outer data field; for
             * a custom message its fields are read only after a second JSON parse.
             */
            private String data;
            private String createdTime;
            /**
             * readMessage starts false, and a missing field also reads false, so a record counts
             * as unread until it is set.
             */
            private boolean readMessage;
            /**
             * userRoleTags stays null when the JSON has no such array; an empty array gives an
             * empty list.
             */
            private List<UserRoleTagsBean> userRoleTags;

            public String getTo() {
                return to;
            }

            public void setTo(String to) {
                this.to = to;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getAvatarUrl() {
                return avatarUrl;
            }

            public void setAvatarUrl(String avatarUrl) {
                this.avatarUrl = avatarUrl;
            }

            public String getData() {
                return data;
            }

            public void setData(String data) {
                this.data = data;
            }

            public String getCreatedTime() {
                return createdTime;
            }

            public void setCreatedTime(String createdTime) {
                this.createdTime = createdTime;
            }

            public boolean isReadMessage() {
                return readMessage;
            }

            public void setReadMessage(boolean readMessage) {
                this.readMessage = readMessage;
            }

            public List<UserRoleTagsBean> getUserRoleTags() {
                return userRoleTags;
            }

            public void setUserRoleTags(List<UserRoleTagsBean> userRoleTags) {
                this.userRoleTags = userRoleTags;
            }

            /**
             * Each tag holds only roleTagVale, a single string.
             */
            public static class UserRoleTagsBean {

                private String roleTagVale;

                public String getRoleTagVale() {
                    return roleTagVale;
                }

                public void setRoleTagVale(String roleTagVale) {
                    this.roleTagVale = roleTagVale;
                }
            }
        }
    }
}
