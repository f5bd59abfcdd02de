/*
 * Gson-mapped record that mixes String and Integer fields, plus two unannotated fields, terkirim
 * and pengawasan. Integer is used instead of int, so a key missing from the JSON leaves the field
 * null, and unboxing a getter such as getId or getIdkel into an int then throws
 * NullPointerException.
 */
package com.lorrerio.app.sap.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Only this class's own fields are serialized; dataType from the non-Serializable BaseData is
 * reset to 0 on deserialization.
 */
public class PekerjaanData extends BaseData implements Serializable {

    /**
     * The fixed version id keeps stored copies readable across compatible class changes.
     */
    private final static long serialVersionUID = 2988824019516225648L;

    @SerializedName("nm")
    @Expose
    private String nm;
    @SerializedName("idkel")
    @Expose
    private Integer idkel;
    @SerializedName("idcek")
    @Expose
    private Integer idcek;
    @SerializedName("nmkel")
    @Expose
    private String nmkel;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("id1")
    @Expose
    private Integer id1;
    @SerializedName("kd")
    @Expose
    private String kd;
    @SerializedName("noid")
    @Expose
    private String noid;
    /**
     * The JSON key filefoto is stored in the field foto and exposed through getFoto and setFoto.
     */
    @SerializedName("filefoto")
    @Expose
    private String foto;
    @SerializedName("idstatus")
    @Expose
    private Integer idstatus;
    private Integer terkirim;

    private Integer pengawasan;

    public Integer getTerkirim() {
        return terkirim;
    }

    public void setTerkirim(Integer terkirim) {
        this.terkirim = terkirim;
    }

    public String getFoto() {
        return foto;
    }

    public void setFoto(String fileFoto) {
        this.foto = fileFoto;
    }

    public String getNoid() {
        return noid;
    }

    public void setNoid(String noid) {
        this.noid = noid;
    }

    public Integer getIdkel() {
        return idkel;
    }

    public void setIdkel(Integer idkel) {
        this.idkel = idkel;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getId1() {
        return id1;
    }

    public void setId1(Integer id1) {
        this.id1 = id1;
    }

    public String getKd() {
        return kd;
    }

    public void setKd(String kd) {
        this.kd = kd;
    }

    public String getNm() {
        return nm;
    }

    public void setNm(String nm) {
        this.nm = nm;
    }

    public Integer getIdstatus() {
        return idstatus;
    }

    public void setIdstatus(Integer idstatus) {
        this.idstatus = idstatus;
    }

    public Integer getIdcek() {
        return idcek;
    }

    public void setIdcek(Integer idcek) {
        this.idcek = idcek;
    }

    public String getNmkel() {
        return nmkel;
    }

    public void setNmkel(String nmkel) {
        this.nmkel = nmkel;
    }

    public Integer getPengawasan() {
        return pengawasan;
    }

    public void setPengawasan(Integer pengawasan) {
        this.pengawasan = pengawasan;
    }
}
