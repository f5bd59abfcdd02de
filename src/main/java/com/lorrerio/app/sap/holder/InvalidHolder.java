/*
 * Row holder that gets BaseHolder's whole-row tap and adds a sync button; this class attaches no
 * listener to that button.
 */
package com.lorrerio.app.sap.holder;

import android.view.View;
import android.widget.Button;

import com.lorrerio.app.sap.R;
import com.lorrerio.app.sap.adapter.RvAdapterListener;

public class InvalidHolder extends BaseHolder {

    public Button sync;

    public InvalidHolder(View view, RvAdapterListener listener){
        super(view, listener);

        sync = view.findViewById(R.id.btn_sync);
    }
}
