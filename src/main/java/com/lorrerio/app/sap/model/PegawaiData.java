/*
 * Gson-mapped record of four strings read from iduser, nmpegawai, nip and nmunit. The field names
 * differ in case from these keys, so @SerializedName is what binds them.
 */
package com.lorrerio.app.sap.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * BaseData is not Serializable, so Java serialization skips the inherited dataType, and it comes
 * back as 0 after deserialization.
 */
public class PegawaiData extends BaseData implements Serializable {
    @SerializedName("iduser")
    @Expose
    private String idUser;
    @SerializedName("nmpegawai")
    @Expose
    private String nmPegawai;
    @SerializedName("nip")
    @Expose
    private String nip;
    @SerializedName("nmunit")
    @Expose
    private String nmUnit;

    public String getIdUser() {
        return idUser;
    }

    public void setIdUser(String idUser) {
        this.idUser = idUser;
    }

    public String getNmPegawai() {
        return nmPegawai;
    }

    public void setNmPegawai(String nmPegawai) {
        this.nmPegawai = nmPegawai;
    }

    public String getNip() {
        return nip;
    }

    public void setNip(String nip) {
        this.nip = nip;
    }

    public String getNmUnit() {
        return nmUnit;
    }

    public void setNmUnit(String nmUnit) {
        this.nmUnit = nmUnit;
    }
}
