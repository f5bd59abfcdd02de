/*
 * Callbacks a host supplies so a fragment can toggle loading UI.
 */
package com.lorrerio.app.sap.fragment;

public interface ActivityListener {
    public void showLoading();
    public void hideLoading();
}
