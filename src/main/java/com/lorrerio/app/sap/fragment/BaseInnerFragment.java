/*
 * Base for pages hosted in a pager: stores the InnerFragmentListener used for navigation and
 * loading, and requires update() for reloading.
 */
package com.lorrerio.app.sap.fragment;

import androidx.fragment.app.Fragment;

public abstract class BaseInnerFragment extends Fragment {

    private InnerFragmentListener listener;

    public InnerFragmentListener getListener() {
        return listener;
    }

    public void setListener(InnerFragmentListener listener) {
        this.listener = listener;
    }

    public abstract void update();
}
