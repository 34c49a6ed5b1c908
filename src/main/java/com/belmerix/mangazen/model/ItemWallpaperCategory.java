/*
 * holds one wallpaper category as strings, which FragmentWallpaperCategory fills from the keys
 * cid, category_name, category_image, type and link; the setters store values as given, with no
 * checks.
 */
package com.belmerix.mangazen.model;

public class ItemWallpaperCategory {

    private String CatId;
    private String CatName;
    private String CatImage;
    private String CatType;
    /**
     * holds the server's link value under the CatAds name.
     */
    private String CatAds;

    public String getCatId() {
        return CatId;
    }

    public void setCatId(String catId) {
        this.CatId = catId;
    }

    public String getCatName() {
        return CatName;
    }

    public void setCatName(String catName) {
        this.CatName = catName;
    }

    public String getCatImage() {
        return CatImage;
    }

    public void setCatImage(String catImage) {
        this.CatImage = catImage;
    }

    public String getCatType() {
        return CatType;
    }

    public void setCatType(String catType) {
        this.CatType = catType;
    }

    public String getCatAds() {
        return CatAds;
    }

    public void setCatAds(String catAds) {
        this.CatAds = catAds;
    }
}
