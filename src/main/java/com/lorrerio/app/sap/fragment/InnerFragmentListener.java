/*
 * Callbacks pages use to change page, step back and toggle loading.
 */
package com.lorrerio.app.sap.fragment;

import android.os.Bundle;

public interface InnerFragmentListener {
    public void changePage(int page, Bundle b);
    public void backPressed();
    public void showLoading();
    public void hideLoading();
}
