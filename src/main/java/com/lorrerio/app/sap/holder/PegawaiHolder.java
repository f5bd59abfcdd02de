/*
 * Row holder that exposes the nama and bagian text views, found by tv_pegawai_nama and
 * tv_pegawai_bagian; whole-row taps come from BaseHolder.
 */
package com.lorrerio.app.sap.holder;

import android.view.View;
import android.widget.TextView;

import com.lorrerio.app.sap.R;
import com.lorrerio.app.sap.adapter.RvAdapterListener;

public class PegawaiHolder extends BaseHolder {
    public TextView nama, bagian;

    public PegawaiHolder(View view, RvAdapterListener listener){
        super(view, listener);

        nama = view.findViewById(R.id.tv_pegawai_nama);
        bagian = view.findViewById(R.id.tv_pegawai_bagian);
    }
}
