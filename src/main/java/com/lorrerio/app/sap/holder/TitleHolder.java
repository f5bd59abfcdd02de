/*
 * Title row holder with BaseHolder's row tap. It also loads the platform star_off drawable into
 * check once per holder, without attaching it to any view here.
 */
package com.lorrerio.app.sap.holder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.lorrerio.app.sap.R;
import com.lorrerio.app.sap.adapter.RvAdapterListener;

public class TitleHolder extends BaseHolder {
    public TextView title;
    public Drawable check;

    public TitleHolder(View view, RvAdapterListener listener){
        super(view, listener);

        title = view.findViewById(R.id.tv_title);
        check = view.getResources().getDrawable(android.R.drawable.star_off);
    }
}
