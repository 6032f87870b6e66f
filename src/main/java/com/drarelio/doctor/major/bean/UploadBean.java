/*
 * Holds the server's reply to a file upload. On success its data part gives the stored file's
 * upload id, the file's URL and a thumbnail URL.
 */
package com.drarelio.doctor.major.bean;

/**
 * An uploaded file.
 */
public class UploadBean {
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

    /**
     * Payload of a successful upload. Each of its three strings stays null unless the response
     * supplies it.
     */
    public static class DataBean {

        private String fileUploadId;
        private String fileUrl;
        private String thumbnailUrl;

        public String getFileUploadId() {
            return fileUploadId;
        }

        public void setFileUploadId(String fileUploadId) {
            this.fileUploadId = fileUploadId;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }

        public String getThumbnailUrl() {
            return thumbnailUrl;
        }

        public void setThumbnailUrl(String thumbnailUrl) {
            this.thumbnailUrl = thumbnailUrl;
        }
    }
}
