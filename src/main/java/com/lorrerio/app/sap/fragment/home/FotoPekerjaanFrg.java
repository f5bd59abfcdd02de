/*
 * Shows the photos of one item in a grid and opens a full preview on tap. The adapter is built in
 * onCreateView but gets its data only in update. update reads the "data" argument as
 * PekerjaanItemData, sets the image host and the photo list, and then syncs.
 */
package com.lorrerio.app.sap.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public class FotoPekerjaanFrg extends BaseHomeFragment implements RvAdapterListener {

    private PekerjaanItemFotoAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pekerjaan_foto, container, false);

        adapter=new PekerjaanItemFotoAdapter(getContext(), Pref.getLoginData(),this);

        RecyclerView rc=view.findViewById(R.id.rc);
        rc.addItemDecoration(new GridSpacingItemDecoration(2, 10, true));
        rc.setAdapter(adapter);

        return view;
    }

    @Override
    public void onBeforeFetch() {

    }

    @Override
    public void onFinishFetch() {

    }

    @Override
    public void onClickItem(int position) {
        // The preview path is the image host with the photo name appended as is. A host ending in
        // "/" plus x.jpg gives host/x.jpg.
        FotoData foto=adapter.getItem(position);
        Intent in=new Intent(getContext(),PhotoPreviewActivity.class);
        in.putExtra("gambar",adapter.getImageHost().concat(foto.getNamaFoto()));
        startActivity(in);
    }

    @Override
    public void update() {
        // Skipped while the view does not exist, so photos appear only after an update made once
        // onCreateView has run.
        if(adapter==null)
            return;

        Bundle bundle=getArguments();
        String json=bundle.getString("data");
        Gson gson=new Gson();
        PekerjaanItemData item=gson.fromJson(json, PekerjaanItemData.class);
        adapter.setImageHost(item.getUrlfoto());
        adapter.setFotos(item.getDtfoto());
        adapter.sync();
    }
}
