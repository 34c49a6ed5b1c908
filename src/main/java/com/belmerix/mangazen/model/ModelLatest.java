/*
 * Describes one category entry with ten String properties, each reachable through a getter and
 * setter. The class keeps no invariants: fields may be set in any order, left null, or overwritten
 * at any time, and each getter simply returns the last value stored.
 */
package com.belmerix.mangazen.model;

public class ModelLatest {



    /**
     * A new instance has every field null, as no constructor assigns defaults.
     */
    private String CategoryId;
    private String CategoryName;
    private String AnimeStatus;
    private String CategoryImageUrl;
    private String GenreName;
    private String GenreList;
    /**
     * TotalViews, Rating and TotalVideos hold text, so "1000" compares below "999" as strings;
     * parse them before ordering by value.
     */
    private String TotalViews;
    private String Description;
    private String Rating;
    private String TotalVideos;

    public String getRating() {
        return Rating;
    }

    public void setRating(String rating) {
        this.Rating = rating;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        this.Description = description;
    }

    public String getTotalVideos() {
        return TotalVideos;
    }

    public void setTotalVideos(String totalVideos) {
        this.TotalVideos = totalVideos;
    }

    /**
     * equals is not overridden, so instances are compared by identity even when their CategoryId
     * values match.
     */
    public String getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(String categoryId) {
        this.CategoryId = categoryId;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        this.CategoryName = categoryName;
    }




    public String getAnimeStatus() {
        return AnimeStatus;
    }

    public void setAnimeStatus(String animeStatus) {
        this.AnimeStatus = animeStatus;
    }

    public String getCategoryImageUrl() {
        return CategoryImageUrl;
    }

    public void setCategoryImageUrl(String categoryImageUrl) {
        this.CategoryImageUrl = categoryImageUrl;
    }

    public String getGenreName() {
        return GenreName;
    }

    public void setGenreName(String genreName) {
        this.GenreName = genreName;
    }

    public String getGenreList() {
        return GenreList;
    }

    public void setGenreList(String genreList) {
        this.GenreList = genreList;
    }

    public String getTotalViews() {
        return TotalViews;
    }

    public void setTotalViews(String totalViews) {
        this.TotalViews = totalViews;
    }








}
