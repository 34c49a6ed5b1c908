package com.belmerix.mangazen.model;

public class ModelKomikFav extends ModelKomikList {

    private String MangaDesc;

    public String getMangaDesc() {
        return MangaDesc;
    }

    public void setMangaDesc(String mangaDesc) {
        this.MangaDesc = mangaDesc;
    }
}
