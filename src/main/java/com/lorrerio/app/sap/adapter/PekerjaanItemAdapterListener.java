package com.lorrerio.app.sap.adapter;

public interface PekerjaanItemAdapterListener extends RvAdapterListener {
    /**
     * Reports a click on a row button, with the row position and the id supplied by the holder.
     */
    void onButtonClicked(int position, int id);
}
