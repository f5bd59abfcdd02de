/*
 * Gson-mapped record that mixes boxed and primitive fields: idCek is an Integer, while
 * jmlPengawasan and jmlFoto are ints.
 */
package com.lorrerio.app.sap.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PengawasanData  extends BaseData {

    /**
     * idCek is boxed, so a missing idcek key leaves it null.
     */
    @SerializedName("idcek")
    @Expose
    private Integer idCek;
    @SerializedName("noid")
    @Expose
    private String noId;
    /**
     * jmlPengawasan is a primitive int, so a missing or null jml_pengawasan leaves 0, and an
     * absent count cannot be told apart from a real zero.
     */
    @SerializedName("jml_pengawasan")
    @Expose
    private int jmlPengawasan;
    @SerializedName("nm")
    @Expose
    private String nm;

    @SerializedName("nmkel")
    @Expose
    private String nmkel;

    /**
     * Same int rule as jmlPengawasan: a missing jmlfoto reads as 0.
     */
    @SerializedName("jmlfoto")
    @Expose
    private int jmlFoto;

    public Integer getIdCek() {
        return idCek;
    }

    public void setIdCek(Integer idCek) {
        this.idCek = idCek;
    }

    public String getNoId() {
        return noId;
    }

    public void setNoId(String noId) {
        this.noId = noId;
    }

    public int getJmlPengawasan() {
        return jmlPengawasan;
    }

    public void setJmlPengawasan(int jmlPengawasan) {
        this.jmlPengawasan = jmlPengawasan;
    }

    public String getNm() {
        return nm;
    }

    public void setNm(String nm) {
        this.nm = nm;
    }

    public String getNmkel() {
        return nmkel;
    }

    public void setNmkel(String nmkel) {
        this.nmkel = nmkel;
    }

    public int getJmlFoto() {
        return jmlFoto;
    }

    public void setJmlFoto(int jmlFoto) {
        this.jmlFoto = jmlFoto;
    }
}
