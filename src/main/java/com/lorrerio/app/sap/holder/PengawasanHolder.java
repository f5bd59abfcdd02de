/*
 * Holds one image and five text views (judul, nmItem, tgl, fisik, kondisi). Unlike the BaseHolder
 * rows, it takes no listener and sets no click handler, so a tap on it does nothing unless a
 * handler is added from outside.
 */
package com.lorrerio.app.sap.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrerio.app.sap.R;

public class PengawasanHolder extends RecyclerView.ViewHolder{

    public ImageView foto;
    public TextView judul, nmItem, tgl, fisik, kondisi;

    public PengawasanHolder(View view){
        super(view);

        foto = view.findViewById(R.id.iv_pengawasan_foto);
        judul = view.findViewById(R.id.tv_pengawasan_judul);
        nmItem = view.findViewById(R.id.tv_pengawasan_nmitem);
        tgl = view.findViewById(R.id.tv_pengawasan_tgl);
        fisik = view.findViewById(R.id.tv_pengawasan_fisik);
        kondisi = view.findViewById(R.id.tv_pengawasan_kondisi);
    }

}
