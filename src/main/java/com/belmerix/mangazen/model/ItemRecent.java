/*
 * Holds one image record as six mutable properties, each stored and returned unchanged by a plain
 * getter and setter pair with no validation or conversion.
 */
package com.belmerix.mangazen.model;

public class ItemRecent {


    private String imgId;
    private String imgUrl;
    private String imgCat;
    private String imgType;

    public String getImgAds() {
        return imgAds;
    }

    public void setImgAds(String imgAds) {
        this.imgAds = imgAds;
    }

    private String imgAds;

    public int getImgViews() {
        return imgViews;
    }

    public void setImgViews(int imgViews) {
        this.imgViews = imgViews;
    }

    /**
     * Unlike the String fields, which start as null, this primitive starts at 0, so it cannot show
     * whether a count was ever set.
     */
    private int imgViews;

    public String getImgType() {
        return imgType;
    }

    public void setImgType(String imgType) {
        this.imgType = imgType;
    }


    public String getImgCat() {
        return imgCat;
    }

    public void setImgCat(String imgCat) {
        this.imgCat = imgCat;
    }

    public String getImgId() {
        return imgId;
    }

    public void setImgId(String imgId) {
        this.imgId = imgId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

}
