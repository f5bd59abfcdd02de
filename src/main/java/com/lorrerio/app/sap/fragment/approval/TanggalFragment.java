/*
 * Lists TanggalData rows for the bulan and iduser given in the arguments. On a tap it builds a
 * tanggal string from the current calendar year, the adapter's bulan and the row's tgl. That
 * string and the row's full tgl text go to the listener with page index 3.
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
import com.lorrerio.app.sap.adapter.RvAdapterListener;
import com.lorrerio.app.sap.adapter.TanggalAdapter;
import com.lorrerio.app.sap.fragment.BaseInnerFragment;
import com.lorrerio.app.sap.model.TanggalData;
import com.lorrerio.app.sap.util.Pref;

import java.util.Calendar;

public class TanggalFragment extends BaseInnerFragment implements RvAdapterListener {

    TanggalAdapter adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bulan, container, false);
        RecyclerView rc = view.findViewById(R.id.rc);
        adapter = new TanggalAdapter(getContext(), Pref.getLoginData(), this);
        rc.setAdapter(adapter);

        update();
        return view;
    }

    @Override
    public void update() {
        Bundle bundle = getArguments();
        // Does nothing before onCreateView has built the adapter or when no arguments were set.
        if (adapter == null || bundle == null) return;

        // "bulan" must be a decimal integer string. A missing or non-numeric value makes
        // Integer.parseInt throw NumberFormatException.
        int bulan = Integer.parseInt(bundle.getString("bulan"));
        adapter.setBulan(bulan);
        adapter.setIdUser(bundle.getString("iduser"));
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
        TanggalData obj = adapter.getItem(position);
        Bundle bundle = new Bundle();
        // Uses the device's current year, not any year from the data. The parts are inserted as
        // given with no padding, so for year Y, bulan 3 and tgl "07" the result is "Y-3-07".
        String tanggal = String.format("%d-%s-%s", Calendar.getInstance().get(Calendar.YEAR), adapter.getBulan(), obj.getTgl());
        bundle.putString("tanggal", tanggal);
        bundle.putString("nama_tanggal", obj.getTglLengkap());
        getListener().changePage(3, bundle);
    }
}
