/*
 * holds a MangId with a chapter name and image as strings; it does not extend ModelKomikList and
 * stores values without checks.
 */
package com.belmerix.mangazen.model;

public class ModelKomikDetail {

    private String MangId;
    private String ChapterName;
    private String ChapterImage;

    public String getMangId() {
        return MangId;
    }

    public void setMangId(String mangId) {
        this.MangId = mangId;
    }

    public String getChapterName() {
        return ChapterName;
    }

    public void setChapterName(String chapterName) {
        this.ChapterName = chapterName;
    }

    public String getChapterImage() {
        return ChapterImage;
    }

    public void setChapterImage(String chapterImage) {
        this.ChapterImage = chapterImage;
    }
}
