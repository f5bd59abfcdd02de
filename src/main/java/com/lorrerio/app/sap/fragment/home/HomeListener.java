/*
 * Host callbacks used by the home fragments: switching pages with an argument bundle, submitting
 * an InputData record, and reading the current PekerjaanData and TambangData.
 */
package com.lorrerio.app.sap.fragment.home;

import android.os.Bundle;

import com.lorrerio.app.sap.model.InputData;
import com.lorrerio.app.sap.model.PekerjaanData;
import com.lorrerio.app.sap.model.TambangData;

public interface HomeListener {
    void showPage(int page, Bundle bundle);
    void sendData(InputData model);
    PekerjaanData getPekerjaan();
    TambangData getTambang();
}
