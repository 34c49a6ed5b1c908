/*
 * Holds an announcement's title and description as two mutable text properties with plain
 * accessors.
 */
package com.belmerix.mangazen.model;

public class ModelAnnouncement {


    /**
     * Starts null; the setter accepts any string, null included.
     */
    private String AnnouncementTitle;


    private String AnnouncementDesc;


    public String getAnnouncementTitle() {
        return AnnouncementTitle;
    }

    public void setAnnouncementTitle(String announcementTitle) {
        this.AnnouncementTitle = announcementTitle;
    }

    public String getAnnouncementDesc() {
        return AnnouncementDesc;
    }

    public void setAnnouncementDesc(String announcementDesc) {
        this.AnnouncementDesc = announcementDesc;
    }
}
