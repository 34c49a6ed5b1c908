/*
 * holds a video's id, title and URL as strings, set and returned unchanged; the getter is
 * getVideoID with a capital ID, unlike ModelHistory's getVideoId.
 */
package com.belmerix.mangazen.model;

public class ModelVideo {

    private String VideoID;
    private String VideoTitle;
    private String VideoUrl;

    public String getVideoID() {
        return VideoID;
    }

    public void setVideoID(String videoID) {
        this.VideoID = videoID;
    }

    public String getVideoTitle() {
        return VideoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.VideoTitle = videoTitle;
    }

    public String getVideoUrl() {
        return VideoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.VideoUrl = videoUrl;
    }
}
