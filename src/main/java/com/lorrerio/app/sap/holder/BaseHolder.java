/*
 * Common row holder that wires a tap anywhere on the item view to the listener's onClickItem. The
 * row's position is read at the moment of the tap, not when the row was bound.
 */
package com.lorrerio.app.sap.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrerio.app.sap.adapter.RvAdapterListener;

public class BaseHolder extends RecyclerView.ViewHolder{

    protected RvAdapterListener listener;

    public BaseHolder(View itemView, RvAdapterListener listener){
        super(itemView);

        itemView.setOnClickListener(view->{listener.onClickItem(getAdapterPosition());});
    }
}
