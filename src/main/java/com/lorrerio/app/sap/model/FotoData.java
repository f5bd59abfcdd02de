package com.lorrerio.app.sap.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One photo of an entry; the server serves it at the entry's urlfoto followed by this name.
 */
public class FotoData extends BaseData {
    @SerializedName("namafoto")
    @Expose
    private String namaFoto;

    public String getNamaFoto() {
        return namaFoto;
    }
}
