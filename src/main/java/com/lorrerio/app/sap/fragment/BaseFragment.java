/*
 * Base for top-level screen fragments: holds an ActivityListener and provides a no-op update plus
 * an onBackPressed returning false, meaning not handled.
 */
package com.lorrerio.app.sap.fragment;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {

    private ActivityListener listener;

    public ActivityListener getListener() {
        return listener;
    }

    public void setListener(ActivityListener listener) {
        this.listener = listener;
    }

    public void update(){

    }

    public boolean onBackPressed(){
        return false;
    }
}
