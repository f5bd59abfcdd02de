/*
 * Shows the photos of one PekerjaanItemData in a two-column grid and opens a full preview when a
 * photo is tapped. The item arrives as JSON under the "data" argument. This is the same key and
 * type that PengawasanItemFragment puts in the bundle it passes to page 4. The grid stays empty
 * until update() decodes that JSON and gives the photo host and photo list to the adapter.
 */
package com.lorrerio.app.sap.fragment.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrerio.app.sap.R;
import com.lorrerio.app.sap.activity.PhotoPreviewActivity;
import com.lorrerio.app.sap.adapter.PekerjaanItemFotoAdapter;
import com.lorrerio.app.sap.adapter.RvAdapterListener;
import com.lorrerio.app.sap.model.FotoData;
import com.lorrerio.app.sap.model.PekerjaanItemData;
import com.lorrerio.app.sap.util.Pref;
import com.lorrerio.app.sap.widget.GridSpacingItemDecoration;
import com.google.gson.Gson;

public class FotoPengawasanFrg extends BaseSearchFragment implements RvAdapterListener {

    private PekerjaanItemFotoAdapter adapter;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pekerjaan_foto, container, false);
        adapter = new PekerjaanItemFotoAdapter(getContext(), Pref.getLoginData(), this);
        RecyclerView rc = view.findViewById(R.id.rc);

        int spanCount = 2; // 2 columns
        int spacing = 10;
        boolean includeEdge = true;
        rc.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge));
        rc.setAdapter(adapter);
        return view;
    }

    /**
     * Left empty, so this page shows no loading indicator while it fetches.
     */
    @Override
    public void onBeforeFetch() {

    }

    @Override
    public void onFinishFetch() {

    }

    @Override
    public void onClickItem(int position) {
        FotoData foto = adapter.getItem(position);
        Intent intent = new Intent(getContext(), PhotoPreviewActivity.class);
        // The preview gets a full URL made by appending the photo's file name to the host set in
        // update(); concat adds no separator, so the host must already end with any slash it
        // needs.
        intent.putExtra("gambar", adapter.getImageHost().concat(foto.getNamaFoto()));
        startActivity(intent);
    }

    @Override
    public void update() {
        if ( adapter == null ) return;

        // The arguments must hold a "data" entry before update() runs on a created view.
        String json = getArguments().getString("data");
        PekerjaanItemData item = new Gson().fromJson(json, PekerjaanItemData.class);

        adapter.setImageHost(item.getUrlfoto());
        adapter.setFotos(item.getDtfoto());
        adapter.sync();

    }
}
