/*
 * Serializable set of public fields with no accessors: an int id and three strings.
 */
package com.lorrerio.app.sap.model;

import java.io.Serializable;

public class ApprovalData implements Serializable{
    public int id;
    public String iduser, idpengawasan, ket;
}
