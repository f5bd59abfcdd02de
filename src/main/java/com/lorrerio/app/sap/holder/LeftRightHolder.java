/*
 * Two-label row holder (left and right) that gets its row tap from BaseHolder; if the layout lacks
 * tv_left or tv_right, the matching field stays null.
 */
package com.lorrerio.app.sap.holder;

import android.view.View;
import android.widget.TextView;

import com.lorrerio.app.sap.R;
import com.lorrerio.app.sap.adapter.RvAdapterListener;

public class LeftRightHolder extends BaseHolder {

    public TextView left, right;

    public LeftRightHolder(View view, RvAdapterListener listener){
        super(view, listener);

        left = view.findViewById(R.id.tv_left);
        right = view.findViewById(R.id.tv_right);
    }
}
