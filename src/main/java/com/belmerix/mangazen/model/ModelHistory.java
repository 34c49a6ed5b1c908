/*
 * holds one watch-history entry as five strings. FragmentHistory passes getVideoId to
 * RecentDatabaseHelper when deleting, so that field is the key a history row is removed by; the
 * other fields are stored and returned as given.
 */
package com.belmerix.mangazen.model;

public class ModelHistory {

    private String VideoId;
    private String VideoTitle;
    private String VideoImage;
    private String VideoUrl;
    private String VideoDesc;

    public String getVideoId() {
        return VideoId;
    }

    public void setVideoId(String videoId) {
        this.VideoId = videoId;
    }

    public String getVideoTitle() {
        return VideoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.VideoTitle = videoTitle;
    }

    public String getVideoImage() {
        return VideoImage;
    }

    public void setVideoImage(String videoImage) {
        this.VideoImage = videoImage;
    }

    public String getVideoUrl() {
        return VideoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.VideoUrl = videoUrl;
    }

    public String getVideoDesc() {
        return VideoDesc;
    }

    public void setVideoDesc(String videoDesc) {
        this.VideoDesc = videoDesc;
    }
}
