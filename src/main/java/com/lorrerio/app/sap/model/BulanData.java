/*
 * Gson-mapped record of three strings, read from the JSON keys namabulan, bobot and bulan;
 * dataType is inherited from BaseData.
 */
package com.lorrerio.app.sap.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BulanData extends BaseData {
    @SerializedName("namabulan")
    @Expose
    private String namabulan;
    /**
     * bobot is stored as a String, so any numeric use requires the caller to parse it.
     */
    @SerializedName("bobot")
    @Expose
    private String bobot;
    @SerializedName("bulan")
    @Expose
    private String bulan;

    public String getNamabulan() {
        return namabulan;
    }

    public void setNamabulan(String namabulan) {
        this.namabulan = namabulan;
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
