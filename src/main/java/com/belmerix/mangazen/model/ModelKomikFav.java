/*
 * extends ModelKomikList with MangaDesc; FragmentKomikFavourite deletes a favourite by the
 * inherited getMangaId.
 */
package com.belmerix.mangazen.model;

public class ModelKomikFav extends ModelKomikList {

    private String MangaDesc;

    public void setMangaDesc(String mangaDesc) {
        this.MangaDesc = mangaDesc;
    }
}
