/*
 * Gson-mapped record of four strings read from idtambang, idunit, nmtambang and idstatus, plus an
 * unannotated idUser.
 */
package com.lorrerio.app.sap.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TambangData extends BaseData {
    @SerializedName("idtambang")
    @Expose
    private String idTambang;
    @SerializedName("idunit")
    @Expose
    private String idUnit;
    @SerializedName("nmtambang")
    @Expose
    private String namaTambang;
    @SerializedName("idstatus")
    @Expose
    private String idStatus;

    private String idUser;

    public String getIdUser() {
        return idUser;
    }

    public void setIdUser(String idUser) {
        this.idUser = idUser;
    }

    public String getIdTambang() {
        return idTambang;
    }

    public void setIdTambang(String idTambang) {
        this.idTambang = idTambang;
    }

    public String getIdUnit() {
        return idUnit;
    }

    public void setIdUnit(String idUnit) {
        this.idUnit = idUnit;
    }

    public String getNamaTambang() {
        return namaTambang;
    }

    public void setNamaTambang(String namaTambang) {
        this.namaTambang = namaTambang;
    }

    public String getIdStatus() {
        return idStatus;
    }

    public void setIdStatus(String idStatus) {
        this.idStatus = idStatus;
    }
}
