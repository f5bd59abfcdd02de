/*
 * Callbacks a search page uses to switch pages and show loading.
 */
package com.lorrerio.app.sap.fragment.search;

import android.os.Bundle;

public interface SearchListener {
   void  changePage(int id, Bundle data);
    void backPressed();
    void showLoading();
    void hideLoading();
}
