/*
 * Gson-mapped record of seven strings and a nested list, dtfoto, which Gson builds from a JSON
 * array into FotoData elements. The status values arrive as strings (status_fisik,
 * status_kondisi), while InputData stores its vfisik and vkondisi as ints, so converting between
 * the two requires parsing.
 */
package com.lorrerio.app.sap.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Unlike PekerjaanData, this class is not Serializable, so it cannot be put into a Bundle as a
 * Serializable.
 */
public class PekerjaanItemData extends BaseData {

    @SerializedName("keterangan")
    @Expose
    private String keterangan;
    @SerializedName("idpengawasan")
    @Expose
    private String idPengawasan;
    @SerializedName("noid")
    @Expose
    private String noId;
    @SerializedName("tgl")
    @Expose
    private String tgl;
    @SerializedName("status_fisik")
    @Expose
    private String statusFisik;
    @SerializedName("status_kondisi")
    @Expose
    private String statusKondisi;
    @SerializedName("urlfoto")
    @Expose
    private String urlfoto;

    /**
     * This is null when the JSON has no dtfoto key and an empty list when the array is empty, so
     * check for both before iterating.
     */
    @SerializedName("dtfoto")
    @Expose
    private List<FotoData> dtfoto;

    /**
     * Returns the stored list itself, so changes made through it also change this object.
     */
    public List<FotoData> getDtfoto() {
        return dtfoto;
    }

    public void setDtfoto(List<FotoData> dtfoto) {
        this.dtfoto = dtfoto;
    }

    public String getUrlfoto() {
        return urlfoto;
    }

    public void setUrlfoto(String urlfoto) {
        this.urlfoto = urlfoto;
    }

    public String getIdPengawasan() {
        return idPengawasan;
    }

    public void setIdPengawasan(String idPengawasan) {
        this.idPengawasan = idPengawasan;
    }

    public String getNoId() {
        return noId;
    }

    public void setNoId(String noId) {
        this.noId = noId;
    }

    public String getTgl() {
        return tgl;
    }

    public void setTgl(String tgl) {
        this.tgl = tgl;
    }

    public String getStatusFisik() {
        return statusFisik;
    }

    public void setStatusFisik(String statusFisik) {
        this.statusFisik = statusFisik;
    }

    public String getStatusKondisi() {
        return statusKondisi;
    }

    public void setStatusKondisi(String statusKondisi) {
        this.statusKondisi = statusKondisi;
    }

    public String getKeterangan() {
        return keterangan;
    }

    public void setKeterangan(String keterangan) {
        this.keterangan = keterangan;
    }
}
