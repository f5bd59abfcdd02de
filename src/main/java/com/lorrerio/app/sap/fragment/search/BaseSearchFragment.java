/*
 * Base for the search pages: each subclass reloads its list in update() and reports to the
 * SearchListener set on it.
 */
package com.lorrerio.app.sap.fragment.search;

import androidx.fragment.app.Fragment;

public abstract class BaseSearchFragment extends Fragment {
    public abstract void update();
    private SearchListener listener;

    public SearchListener getListener() {
        return listener;
    }

    public void setListener(SearchListener listener) {
        this.listener = listener;
    }
}
