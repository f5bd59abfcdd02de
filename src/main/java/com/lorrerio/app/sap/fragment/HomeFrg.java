/*
 * Lists PekerjaanData for the stored tambang through a PekerjaanAdapter, whose fetch callbacks
 * drive the refresh spinner. Tapping an item opens InputDataActivity, passing the item and the
 * current tambang as Gson JSON extras. When that activity returns, InputDataHelper sends what its
 * database holds and the list is synced again. The adapter and the helper are created with the
 * view and disposed with it.
 */
package com.lorrerio.app.sap.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorrerio.app.sap.R;
import com.lorrerio.app.sap.activity.InputDataActivity;
import com.lorrerio.app.sap.adapter.PekerjaanAdapter;
import com.lorrerio.app.sap.adapter.RvAdapterListener;
import com.lorrerio.app.sap.helper.InputDataHelper;
import com.lorrerio.app.sap.model.PekerjaanData;
import com.lorrerio.app.sap.util.Pref;
import com.google.gson.Gson;

public class HomeFrg extends BaseFragment implements RvAdapterListener {

    PekerjaanAdapter pekerjaanAdapter;
    SwipeRefreshLayout sw;
    InputDataHelper helper;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_home, container, false);
        sw = v.findViewById(R.id.sw);
        sw.setOnRefreshListener(() -> {
            update();
        });

        helper = new InputDataHelper(getContext());
        RecyclerView rv = v.findViewById(R.id.rc);
        pekerjaanAdapter = new PekerjaanAdapter(getActivity(), Pref.getLoginData(), this);
        // Tambang is set before the first sync so that the first fetch uses it.
        pekerjaanAdapter.setTambangData(Pref.getTambang());
        rv.setAdapter(pekerjaanAdapter);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(mLayoutManager);
        pekerjaanAdapter.sync();
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both are created in onCreateView, so they are released here together with the view.
        pekerjaanAdapter.dispose();
        helper.dispose();
    }

    @Override
    public void onBeforeFetch() {
        sw.setRefreshing(true);
    }

    @Override
    public void onFinishFetch() {
        sw.setRefreshing(false);
    }

    int selectedItem = 0;

    @Override
    public void onClickItem(int pos) {
        selectedItem = pos;
        PekerjaanData d = pekerjaanAdapter.getItem(pos);
        Intent i = new Intent(getActivity(), InputDataActivity.class);
        Gson g = new Gson();
        // The item and the tambang travel as JSON strings under the "data" and "tambang" extras.
        String jsonData = g.toJson(d);
        i.putExtra("data", jsonData);
        jsonData = g.toJson(pekerjaanAdapter.getTambangData());
        i.putExtra("tambang", jsonData);
        startActivityForResult(i, 1001);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The result code is not checked: any return from request 1001 sends the stored data and
        // reloads the list.
        if (requestCode == 1001){
            helper.sendFromDB();
            update();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void update(){
        // Guards against calls made before onCreateView has built the adapter.
        if (pekerjaanAdapter == null) return;
        // Tambang is read again from Pref so that a selection changed elsewhere applies to this
        // sync.
        pekerjaanAdapter.setTambangData(Pref.getTambang());
        pekerjaanAdapter.sync();
    }
}
