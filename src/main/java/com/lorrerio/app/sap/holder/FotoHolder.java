/*
 * Holds the file label, image and delete button of one photo row, and sends delete taps to a
 * FotoAdapter.FotoListener. Taps elsewhere on the row are not handled here, because this class
 * does not extend BaseHolder.
 */
package com.lorrerio.app.sap.holder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrerio.app.sap.R;
import com.lorrerio.app.sap.adapter.FotoAdapter;

public class FotoHolder extends RecyclerView.ViewHolder{
    public TextView file;
    public ImageView foto;
    public Button btnDelete;

    public FotoHolder(View view, FotoAdapter.FotoListener listener){
        super(view);

        file = view.findViewById(R.id.tv_foto);
        foto = view.findViewById(R.id.iv_foto);
        btnDelete = view.findViewById(R.id.btn_delete);

        // The position is read on tap, so it can be -1 (RecyclerView.NO_POSITION) while the row is
        // being laid out or removed.
        btnDelete.setOnClickListener(view1->{listener.onDeleteFoto(getAdapterPosition());});

    }
}
