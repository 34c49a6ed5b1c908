/*
 * holds a chapter's id, name and image as plain strings; values are stored exactly as given, with
 * no checks or conversion.
 */
package com.belmerix.mangazen.model;

public class ModelChapterList {

    private String ChapId;
    private String ChapName;
    private String ChapImage;

    public String getChapId() {
        return ChapId;
    }

    public void setChapId(String chapId) {
        this.ChapId = chapId;
    }

    public String getChapName() {
        return ChapName;
    }

    public void setChapName(String chapName) {
        this.ChapName = chapName;
    }

    public String getChapImage() {
        return ChapImage;
    }

    public void setChapImage(String chapImage) {
        this.ChapImage = chapImage;
    }
}
