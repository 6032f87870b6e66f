package com.drarelio.doctor.major.bean;

import android.net.Uri;

/**
 * Body of a custom chat message (JSON). showType names the kind; a voice message has url
 * (or localVoiceUri and the file's localUrl before upload) and duration, an image imgUrl/thumbnailUrl (or localUrl
 * before upload) and its size.
 */
public class ImCustomMsgBean {

    private String showType;
    private String url;
    private int duration;
    private Uri localVoiceUri;
    private String imgUrl;
    private String thumbnailUrl;
    private String localUrl;
    private int imgWidth;
    private int imgHeight;

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public Uri getLocalVoiceUri() {
        return localVoiceUri;
    }

    public void setLocalVoiceUri(Uri localVoiceUri) {
        this.localVoiceUri = localVoiceUri;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public int getImgWidth() {
        return imgWidth;
    }

    public void setImgWidth(int imgWidth) {
        this.imgWidth = imgWidth;
    }

    public int getImgHeight() {
        return imgHeight;
    }

    public void setImgHeight(int imgHeight) {
        this.imgHeight = imgHeight;
    }
}
