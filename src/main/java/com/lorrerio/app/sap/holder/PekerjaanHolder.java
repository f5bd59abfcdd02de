/*
 * Row holder that exposes five text views (judul, detail, pengawasan, terkirim, foto) along with
 * BaseHolder's row tap. PekerjaanItemHolder extends it, so these ids are also looked up in that
 * holder's layout, and any id missing from a layout leaves its field null.
 */
package com.lorrerio.app.sap.holder;

import android.view.View;
import android.widget.TextView;

import com.lorrerio.app.sap.R;
import com.lorrerio.app.sap.adapter.RvAdapterListener;

public class PekerjaanHolder extends BaseHolder {
    public TextView judul, detail, pengawasan, terkirim, foto;

    public PekerjaanHolder(View view, RvAdapterListener listener){
        super(view, listener);

        judul = view.findViewById(R.id.tv_item_judul);
        detail = view.findViewById(R.id.tv_item_detail);
        pengawasan = view.findViewById(R.id.tv_item_pengawasan);
        terkirim = view.findViewById(R.id.tv_item_terkirim);
        foto = view.findViewById(R.id.tv_item_foto);
    }
}
