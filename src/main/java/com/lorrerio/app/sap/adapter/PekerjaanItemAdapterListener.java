package com.lorrerio.app.sap.adapter;

public interface PekerjaanItemAdapterListener extends RvAdapterListener {
    /**
     * Reports a click on a row button, with the button's view id and the row position.
     */
    void onButtonClicked(int id, int position);
}
