/*
 * Serializable record of public fields with no Gson annotations. It holds five filefoto slots,
 * paired by number with five vtglfoto slots, plus location strings, int vkondisi and vfisik values
 * and a localTotalFoto count.
 */
package com.lorrerio.app.sap.model;

import java.io.Serializable;

public class InputData implements Serializable{
        public int id, vkondisi, vfisik, localTotalFoto;
        public String vidtambang;
        public String vtgl, vidunit;
        public String viditem, viduser;
        public String vtglfoto1, vtglfoto2, vtglfoto3, vtglfoto4, vtglfoto5;
        public String filefoto1, filefoto2, filefoto3, filefoto4, filefoto5;
        public String vket, vlat, vlong, updatedAt;
}
