/*
 * Shows a list from BulanAdapter, built with the stored login data, and passes the adapter's fetch
 * start and end to the listener's loading indicator. A tapped row opens page 1, with the row's
 * bulan and namabulan values in the bundle.
 */
package com.lorrerio.app.sap.fragment.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrerio.app.sap.R;
import com.lorrerio.app.sap.adapter.BulanAdapter;
import com.lorrerio.app.sap.adapter.RvAdapterListener;
import com.lorrerio.app.sap.model.BulanData;
import com.lorrerio.app.sap.util.Pref;

public class BulanFragment extends BaseSearchFragment implements RvAdapterListener {

    BulanAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bulan, container, false);
        RecyclerView rc = view.findViewById(R.id.rc);
        adapter = new BulanAdapter(getContext(), Pref.getLoginData(), this);
        rc.setAdapter(adapter);
        // The adapter syncs once right after creation, because update() does nothing while adapter
        // is still null.
        adapter.sync();
        return view;
    }

    @Override
    public void update() {
        // Null until onCreateView has run, so an early update() call has no effect.
        if(null == adapter) return;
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
        BulanData obj = adapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putString("bulan", obj.getBulan());
        bundle.putString("namaBulan", obj.getNamabulan());
        // The "bulan" key is the one TanggalFragment parses from its arguments as an integer.
        getListener().changePage(
                1,
                bundle
        );
    }


}
