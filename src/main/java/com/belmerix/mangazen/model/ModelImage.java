/*
 * holds an image row as three strings, ImgId, ChapId and ImgBig, stored as given with no
 * conversion.
 */
package com.belmerix.mangazen.model;

public class ModelImage {

    private String ImgId;
    private String ChapId;
    private String ImgBig;

    public String getImgId() {
        return ImgId;
    }

    public void setImgId(String imgId) {
        this.ImgId = imgId;
    }

    public String getChapId() {
        return ChapId;
    }

    public void setChapId(String chapId) {
        this.ChapId = chapId;
    }

    public String getImgBig() {
        return ImgBig;
    }

    public void setImgBig(String imgBig) {
        this.ImgBig = imgBig;
    }
}
