/*
 * Lists BulanData rows in a RecyclerView through BulanAdapter and turns the adapter's fetch
 * callbacks into show/hide loading calls on the host listener. A tapped row's bulan and namabulan
 * go into a Bundle, which is handed to the listener with page index 2. The adapter exists only
 * once onCreateView has run. After that, update() can apply an "iduser" argument and resync.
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
import com.lorrerio.app.sap.adapter.BulanAdapter;
import com.lorrerio.app.sap.adapter.RvAdapterListener;
import com.lorrerio.app.sap.fragment.BaseInnerFragment;
import com.lorrerio.app.sap.model.BulanData;
import com.lorrerio.app.sap.util.Pref;

public class BulanFragment extends BaseInnerFragment implements RvAdapterListener {

    BulanAdapter adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bulan, container, false);
        RecyclerView rc = view.findViewById(R.id.rc);
        adapter = new BulanAdapter(getContext(), Pref.getLoginData(), this);
        rc.setAdapter(adapter);
        // This sync runs directly, not through update(), so an "iduser" argument is not applied to
        // the adapter when the view is created.
        adapter.sync();
        return view;
    }

    @Override
    public void update() {
        // update() can arrive before onCreateView has built the adapter, and does nothing in that
        // case.
        if (adapter == null) return;

        Bundle arg = getArguments();
        // Without arguments the adapter keeps the user id it already had and only resyncs.
        if (arg != null) {
            String iduser = arg.getString("iduser");
            adapter.setIdUser(iduser);
        }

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
        getListener().changePage(2, bundle);
    }
}
