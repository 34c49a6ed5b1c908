/*
 * Holds three text properties, Name, Image and Link, for one slider entry; setters store values
 * unchecked and getters return them as stored.
 */
package com.belmerix.mangazen.model;

public class ModelSlider {


    private String Name;

    private String Image;

    private String Link;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        this.Image = image;
    }

    public String getLink() {
        return Link;
    }

    public void setLink(String link) {
        this.Link = link;
    }

}
