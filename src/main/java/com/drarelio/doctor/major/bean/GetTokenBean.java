package com.drarelio.doctor.major.bean;

/**
 * The OAuth token answer. data.value is the access token; extras.code 0 means the login
 * succeeded, otherwise extras.msg says why.
 */
public class GetTokenBean {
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

        private String value;
        private RefreshTokenBean refreshToken;
        private ExtrasBean extras;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public RefreshTokenBean getRefreshToken() {
            return refreshToken;
        }

        public void setRefreshToken(RefreshTokenBean refreshToken) {
            this.refreshToken = refreshToken;
        }

        public ExtrasBean getExtras() {
            return extras;
        }

        public void setExtras(ExtrasBean extras) {
            this.extras = extras;
        }

        public static class RefreshTokenBean {

            private String value;

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        public static class ExtrasBean {

            private int code;
            private String msg;
            private String userId;

            public int getCode() {
                return code;
            }

            public void setCode(int code) {
                this.code = code;
            }

            public String getMsg() {
                return msg;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }
        }
    }
}
