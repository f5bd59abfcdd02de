/*
 * Adds approve and delete buttons and four more text views to PekerjaanHolder's fields. Each
 * button sends its own view id and the row position to one listener method, so the listener tells
 * the two buttons apart by id.
 */
package com.lorrerio.app.sap.holder;

import android.view.View;
import android.widget.TextView;

import com.lorrerio.app.sap.R;
import com.lorrerio.app.sap.adapter.PekerjaanItemAdapterListener;
import com.google.android.material.button.MaterialButton;

public class PekerjaanItemHolder extends PekerjaanHolder {
    public MaterialButton btnDelete, btnApprove;
    public TextView totalFoto, fisik, kondisi, keterangan;

    public PekerjaanItemHolder(View view, PekerjaanItemAdapterListener listener){
        // Passing this listener to super requires PekerjaanItemAdapterListener to be an
        // RvAdapterListener, so row taps and button taps go to the same object.
        super(view, listener);

        btnDelete = view.findViewById(R.id.btn_delete);
        btnApprove = view.findViewById(R.id.btn_approve);
        btnApprove.setOnClickListener(view1 -> listener.onButtonClicked(btnApprove.getId(), getAdapterPosition()));
        btnDelete.setOnClickListener(view1 -> listener.onButtonClicked(btnDelete.getId(), getAdapterPosition()));

        // This is the same id the inherited foto field was found by, so totalFoto and foto refer
        // to the same TextView.
        totalFoto = view.findViewById(R.id.tv_item_foto);
        fisik = view.findViewById(R.id.tv_item_fisik);
        kondisi = view.findViewById(R.id.tv_item_kondisi);
        keterangan = view.findViewById(R.id.tv_item_keterangan);
    }
}
