/*
 * Callbacks that adapters use to report item clicks and the start and end of a data fetch.
 */
package com.lorrerio.app.sap.adapter;

public interface RvAdapterListener
{
    void onClickItem(int pos);
    void onBeforeFetch();
    void onFinishFetch();
}
