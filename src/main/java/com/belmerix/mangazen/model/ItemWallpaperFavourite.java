/*
 * holds one favourite wallpaper's id, image URL and category as strings;
 * FragmentWallpaperFavourite copies these into the parallel arrays it hands to ActivitySlideImage.
 */
package com.belmerix.mangazen.model;

public class ItemWallpaperFavourite {

    private String ImageId;
    private String ImageUrl;
    private String ImageCat;

    public String getImageId() {
        return ImageId;
    }

    public void setImageId(String imageId) {
        this.ImageId = imageId;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.ImageUrl = imageUrl;
    }

    public String getImageCat() {
        return ImageCat;
    }

    public void setImageCat(String imageCat) {
        this.ImageCat = imageCat;
    }
}
