/*
 * Lists the items of one PengawasanData, decoded from the JSON "data" argument, for the date in
 * the "tanggal" argument, using PekerjaanItemAdapter. Loading callbacks go to the listener.
 * Tapping an item encodes its PekerjaanItemData as JSON and opens page 4 with it under "data", the
 * key FotoPengawasanFrg decodes.
 */
package com.lorrerio.app.sap.fragment.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrerio.app.sap.R;
import com.lorrerio.app.sap.adapter.PekerjaanItemAdapter;
import com.lorrerio.app.sap.adapter.PekerjaanItemAdapterListener;
import com.lorrerio.app.sap.model.PekerjaanItemData;
import com.lorrerio.app.sap.model.PengawasanData;
import com.lorrerio.app.sap.util.Pref;
import com.google.gson.Gson;

public class PengawasanItemFragment extends BaseSearchFragment implements PekerjaanItemAdapterListener {

    PekerjaanItemAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        RecyclerView rc = view.findViewById(R.id.rc);
        adapter = new PekerjaanItemAdapter(getContext(), Pref.getLoginData(), this, null);
        adapter.setTambangData(Pref.getTambang());
        rc.setAdapter(adapter);

        // Called after the adapter is assigned so the guard in update() lets it through; it
        // returns without loading if the fragment has no arguments.
        update();
        return view;
    }

    @Override
    public void update() {
        Bundle bundle = getArguments();
        if(null == adapter || null == bundle) return;

        String json = bundle.getString("data");

        String tanggal = bundle.getString("tanggal");
        adapter.setTgl(tanggal);
        // Gson turns a null "data" string into a null PengawasanData instead of throwing.
        adapter.setPengawasanData( new Gson().fromJson(json, PengawasanData.class));
        adapter.setTambangData(Pref.getTambang());
        adapter.sync();
    }

    @Override
    public void onBeforeFetch() {
        getListener().showLoading();
    }

    @Override
    public void onFinishFetch() {
        getListener().hideLoading();
    }



    @Override
    public void onClickItem(int position) {
        PekerjaanItemData obj = adapter.getItem(position);

        Bundle bundle = new Bundle();
        bundle.putString("data", new Gson().toJson(obj));

        getListener().changePage(
                4, bundle
        );
    }

    /**
     * Button clicks inside rows are ignored on this page.
     */
    @Override
    public void onButtonClicked(int id, int position) {

    }
}
