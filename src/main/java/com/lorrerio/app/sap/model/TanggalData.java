/*
 * Gson-mapped record of five strings; the short JSON keys bln and th bind to the fields bulan and
 * tahun, and tgl_lengkap binds to tglLengkap.
 */
package com.lorrerio.app.sap.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TanggalData extends BaseData {
    @SerializedName("tgl")
    @Expose
    private String tgl;
    /**
     * bobot is stored as a String, like BulanData's bobot, so numeric use needs parsing.
     */
    @SerializedName("bobot")
    @Expose
    private String bobot;
    @SerializedName("bln")
    @Expose
    private String bulan;
    /**
     * Getters and setters follow the field names, not the JSON keys, so getTahun returns the value
     * that arrived under th.
     */
    @SerializedName("th")
    @Expose
    private String tahun;
    @SerializedName("tgl_lengkap")
    @Expose
    private String tglLengkap;

    public String getTahun() {
        return tahun;
    }

    public void setTahun(String tahun) {
        this.tahun = tahun;
    }

    public String getTglLengkap() {
        return tglLengkap;
    }

    public void setTglLengkap(String tglLengkap) {
        this.tglLengkap = tglLengkap;
    }

    public String getTgl() {
        return tgl;
    }

    public void setTgl(String tgl) {
        this.tgl = tgl;
    }

    public String getBobot() {
        return bobot;
    }

    public void setBobot(String bobot) {
        this.bobot = bobot;
    }

    public String getBulan() {
        return bulan;
    }

    public void setBulan(String bulan) {
        this.bulan = bulan;
    }
}
