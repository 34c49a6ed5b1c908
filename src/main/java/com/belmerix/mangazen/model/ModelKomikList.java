/*
 * holds the fields shared by the manga list types. ModelDaftarList, ModelKomikBestRate,
 * ModelKomikFav, ModelKomikHistory, ModelKomikPopular and ModelKomikTerbaru extend it, and of
 * those only ModelKomikFav adds a field.
 */
package com.belmerix.mangazen.model;

public class ModelKomikList {

    private String MangaId;
    private String MangaName;
    private String MangaImage;
    private String MangaGenre;
    /**
     * view count and rating are kept as strings, so comparing them directly is lexical: "10" sorts
     * before "9" unless the caller parses them first.
     */
    private String MangaView;
    private String MangaRate;

    public String getMangaId() {
        return MangaId;
    }

    public void setMangaId(String mangaId) {
        this.MangaId = mangaId;
    }

    public String getMangaName() {
        return MangaName;
    }

    public void setMangaName(String mangaName) {
        this.MangaName = mangaName;
    }

    public String getMangaImage() {
        return MangaImage;
    }

    public void setMangaImage(String mangaImage) {
        this.MangaImage = mangaImage;
    }

    public void setMangaGenre(String mangaGenre) {
        this.MangaGenre = mangaGenre;
    }

    public String getMangaView() {
        return MangaView;
    }

    public void setMangaView(String mangaView) {
        this.MangaView = mangaView;
    }

    public String getMangaRate() {
        return MangaRate;
    }

    public void setMangaRate(String mangaRate) {
        this.MangaRate = mangaRate;
    }
}
