/*
 * Lists PengawasanData for the "tanggal" and "iduser" given in the arguments. A tapped row is
 * encoded as JSON with Gson and sent with that tanggal to the listener as page index 4. The
 * tambang filter starts as Pref.getTambang(), and update() replaces it with Pref.getTambangUser(),
 * the value stored when a pegawai's tambang was chosen.
 */
package com.lorrerio.app.sap.fragment.approval;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrerio.app.sap.R;
import com.lorrerio.app.sap.adapter.PengawasanAdapter;
import com.lorrerio.app.sap.adapter.RvAdapterListener;
import com.lorrerio.app.sap.fragment.BaseInnerFragment;
import com.lorrerio.app.sap.model.PengawasanData;
import com.lorrerio.app.sap.util.Pref;
import com.google.gson.Gson;

public class PengawasanFragment extends BaseInnerFragment implements RvAdapterListener {

    PengawasanAdapter adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        RecyclerView rc = view.findViewById(R.id.rc);
        adapter = new PengawasanAdapter(getContext(), Pref.getLoginData(), this);
        // This value stays in effect only when there are no arguments, since update() overwrites
        // it just below.
        adapter.setTambangData(Pref.getTambang());
        rc.setAdapter(adapter);

        update();
        return view;
    }

    @Override
    public void update() {
        Bundle bundle = getArguments();
        // If either is missing, nothing is set and no sync runs.
        if (adapter == null || bundle == null) return;

        String tanggal = bundle.getString("tanggal");
        adapter.setTgl(tanggal);

        String iduser = bundle.getString("iduser");
        adapter.setIdUser(iduser);

        adapter.setTambangData(Pref.getTambangUser());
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
        // Read back from the adapter, so it is the tanggal last set by update().
        bundle.putString("tanggal", adapter.getTgl());
        getListener().changePage(4, bundle);
    }

}
