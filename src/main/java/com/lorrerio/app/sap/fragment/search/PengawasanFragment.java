/*
 * Lists entries for one date, read from the "tanggal" argument, using PengawasanAdapter with the
 * stored login and tambang data. Fetch start and end drive the listener's loading indicator. A tap
 * encodes the chosen PengawasanData as JSON and opens page 3 with it and the same date, which are
 * the two arguments PengawasanItemFragment reads.
 */
package com.lorrerio.app.sap.fragment.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrerio.app.sap.R;
import com.lorrerio.app.sap.adapter.PengawasanAdapter;
import com.lorrerio.app.sap.adapter.RvAdapterListener;
import com.lorrerio.app.sap.model.PengawasanData;
import com.lorrerio.app.sap.util.Pref;
import com.google.gson.Gson;

public class PengawasanFragment extends BaseSearchFragment implements RvAdapterListener {

    PengawasanAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        RecyclerView rc = view.findViewById(R.id.rc);
        adapter = new PengawasanAdapter(getContext(), Pref.getLoginData(), this);
        adapter.setTambangData(Pref.getTambang());
        rc.setAdapter(adapter);

        // Called after adapter is assigned so the guard in update() lets it through; it still
        // returns without loading if no arguments were set.
        update();

        return view;
    }

    @Override
    public void update() {
        Bundle bundle = getArguments();
        if(null == adapter || null == bundle) return;
        // Tambang data is read again from Pref on every update, so anything stored after creation
        // is used.
        adapter.setTambangData(Pref.getTambang());
        String tanggal = bundle.getString("tanggal");


        adapter.setTgl(tanggal);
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
        PengawasanData obj = adapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putString("data", new Gson().toJson(obj));
        bundle.putString("tanggal", adapter.getTgl());
        getListener().changePage(
                3, bundle
        );
    }
}
