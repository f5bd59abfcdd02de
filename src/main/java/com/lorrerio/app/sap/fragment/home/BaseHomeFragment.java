/*
 * Holds the host HomeListener, which is null until setListener runs. update() is an empty hook
 * that subclasses override.
 */
package com.lorrerio.app.sap.fragment.home;

import androidx.fragment.app.Fragment;

public class BaseHomeFragment extends Fragment {

    private HomeListener listener;

    public HomeListener getListener() {
        return listener;
    }

    public void setListener(HomeListener listener) {
        this.listener = listener;
    }

    public void update(){

    }
}
