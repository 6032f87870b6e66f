package com.drarelio.doctor.major.bean;

/**
 * One home banner: the image to show and the link it belongs to.
 */
public class BaseBannerBean {

    private String imageUrl;
    private String url;

    public BaseBannerBean(String imageUrl, String url) {
        this.imageUrl = imageUrl;
        this.url = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
