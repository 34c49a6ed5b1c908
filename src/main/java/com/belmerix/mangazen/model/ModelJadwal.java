/*
 * holds three strings, Hari, Tanggal and AnimeName, as given; nothing here parses or checks them.
 */
package com.belmerix.mangazen.model;

public class ModelJadwal {

    private String Hari;
    private String Tanggal;
    private String AnimeName;

    public String getHari() {
        return Hari;
    }

    public void setHari(String hari) {
        this.Hari = hari;
    }

    public String getTanggal() {
        return Tanggal;
    }

    public void setTanggal(String tanggal) {
        this.Tanggal = tanggal;
    }

    public String getAnimeName() {
        return AnimeName;
    }

    public void setAnimeName(String animeName) {
        this.AnimeName = animeName;
    }
}
