/*
 * Row holder with a single image view, iv_pekerjaan_foto, plus BaseHolder's whole-row tap, which
 * reports the tapped position.
 */
package com.lorrerio.app.sap.holder;

import android.view.View;
import android.widget.ImageView;

import com.lorrerio.app.sap.R;
import com.lorrerio.app.sap.adapter.RvAdapterListener;

public class PekerjaanItemFotoHolder extends BaseHolder {
    public ImageView foto;

    public PekerjaanItemFotoHolder(View view, RvAdapterListener listener){
        super(view, listener);

        foto = view.findViewById(R.id.iv_pekerjaan_foto);
    }
}
