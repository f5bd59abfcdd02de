/*
 * Gson-mapped account record of ten string fields, each bound to the JSON key with the same
 * lowercase name, with plain getters and setters and no logic. Because it is Serializable, a whole
 * instance can be put in a Bundle or written to an object stream.
 */
package com.lorrerio.app.sap.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LoginData implements Serializable {

    /**
     * The fixed version id keeps previously serialized LoginData readable after compatible class
     * changes; changing it makes older serialized copies fail with InvalidClassException.
     */
    private final static long serialVersionUID = 3624986083744444940L;
    @Expose
    @SerializedName("iduser")
    private String iduser;
    @Expose
    @SerializedName("nmuser")
    private String nmuser;
    @Expose
    @SerializedName("pwduser")
    private String pwduser;
    @Expose
    @SerializedName("idbagian")
    private String idbagian;
    @Expose
    @SerializedName("nmunit")
    private String nmunit;
    @Expose
    @SerializedName("nmsingkat")
    private String nmsingkat;
    /**
     * idstatus is a String here, while PekerjaanData holds its idstatus as an Integer, so values
     * from the two cannot be compared directly.
     */
    @Expose
    @SerializedName("idstatus")
    private String idstatus;
    @Expose
    @SerializedName("idtipeuser")
    private String idtipeuser;
    @Expose
    @SerializedName("nmpegawai")
    private String nmpegawai;
    @Expose
    @SerializedName("nmtipeuser")
    private String nmtipeuser;

    public String getIduser() {
        return iduser;
    }

    public void setIduser(String iduser) {
        this.iduser = iduser;
    }

    public String getNmuser() {
        return nmuser;
    }

    public void setNmuser(String nmuser) {
        this.nmuser = nmuser;
    }

    public String getPwduser() {
        return pwduser;
    }

    public void setPwduser(String pwduser) {
        this.pwduser = pwduser;
    }

    public String getIdbagian() {
        return idbagian;
    }

    public void setIdbagian(String idbagian) {
        this.idbagian = idbagian;
    }

    public String getNmunit() {
        return nmunit;
    }

    public void setNmunit(String nmunit) {
        this.nmunit = nmunit;
    }

    public String getNmsingkat() {
        return nmsingkat;
    }

    public void setNmsingkat(String nmsingkat) {
        this.nmsingkat = nmsingkat;
    }

    public String getIdstatus() {
        return idstatus;
    }

    public void setIdstatus(String idstatus) {
        this.idstatus = idstatus;
    }

    public String getIdtipeuser() {
        return idtipeuser;
    }

    public void setIdtipeuser(String idtipeuser) {
        this.idtipeuser = idtipeuser;
    }

    public String getNmpegawai() {
        return nmpegawai;
    }

    public void setNmpegawai(String nmpegawai) {
        this.nmpegawai = nmpegawai;
    }

    public String getNmtipeuser() {
        return nmtipeuser;
    }

    public void setNmtipeuser(String nmtipeuser) {
        this.nmtipeuser = nmtipeuser;
    }
}
