/*
 * Lists PekerjaanItemData rows with approve buttons for one PengawasanData, tanggal and iduser
 * taken from the arguments. Before each fetch it calls ApprovalHelper.sendFromDB (the same helper
 * type whose saveDb the approval form uses) and then shows loading. A button press puts the row's
 * item and the adapter's PengawasanData as JSON under "data" and "pengawasan", which are the keys
 * and types FormApprovalFragment decodes, and sends them with page index 5.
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
import com.lorrerio.app.sap.adapter.PekerjaanItemAdapter;
import com.lorrerio.app.sap.adapter.PekerjaanItemAdapterListener;
import com.lorrerio.app.sap.fragment.BaseInnerFragment;
import com.lorrerio.app.sap.helper.ApprovalHelper;
import com.lorrerio.app.sap.model.PekerjaanItemData;
import com.lorrerio.app.sap.model.PengawasanData;
import com.lorrerio.app.sap.util.Pref;
import com.google.gson.Gson;

public class PengawasanItemFragment extends BaseInnerFragment implements PekerjaanItemAdapterListener {

    PekerjaanItemAdapter adapter;
    ApprovalHelper helper;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        // Built before the adapter because onBeforeFetch uses it as soon as any fetch starts.
        helper = new ApprovalHelper(getContext());
        RecyclerView rc = view.findViewById(R.id.rc);
        adapter = new PekerjaanItemAdapter(getContext(), Pref.getLoginData(), this, null);
        adapter.setTambangData(Pref.getTambang());
        adapter.setShowApprove(true);
        rc.setAdapter(adapter);

        update();
        return view;
    }

    @Override
    public void update() {
        Bundle bundle = getArguments();
        if (adapter == null || bundle == null) return;

        String json = bundle.getString("data");

        String tanggal = bundle.getString("tanggal");
        adapter.setTgl(tanggal);

        adapter.setPengawasanData(new Gson().fromJson(json, PengawasanData.class));

        String iduser = bundle.getString("iduser");
        adapter.setIdUser(iduser);

        // Replaces the Pref.getTambang() value set in onCreateView whenever arguments are present.
        adapter.setTambangData(Pref.getTambangUser());
        adapter.sync();
    }

    @Override
    public void onBeforeFetch() {
        // Runs on every fetch, before the loading indicator appears.
        helper.sendFromDB();
        getListener().showLoading();
    }

    @Override
    public void onFinishFetch() {
        getListener().hideLoading();
    }

    /**
     * Row taps do nothing here. Navigation happens only through onButtonClicked.
     */
    @Override
    public void onClickItem(int position) {

    }

    @Override
    public void onButtonClicked(int id, int position) {
        // The button id is ignored, so every button on a row leads to the same page with the same
        // data.
        Bundle arg = new Bundle();

        Gson gson = new Gson();

        PekerjaanItemData item = adapter.getItem(position);
        String json = gson.toJson(item, PekerjaanItemData.class);
        arg.putString("data", json);

        PengawasanData pengawasanData = adapter.getPengawasanData();
        json = gson.toJson(pengawasanData, PengawasanData.class);
        arg.putString("pengawasan", json);

        getListener().changePage(5, arg);
    }

}
