/*
 * Pairs a genre identifier with its display name, both stored as strings and returned exactly as
 * set, null until assigned.
 */
package com.belmerix.mangazen.model;

public class ModelGenre {


    private String GenId;
    private String GenName;
    public String getGenId() {
        return GenId;
    }
    public void setGenId(String genId) {
        this.GenId = genId;
    }
    public String getGenName() {
        return GenName;
    }
    public void setGenName(String genName) {
        this.GenName = genName;
    }

}
