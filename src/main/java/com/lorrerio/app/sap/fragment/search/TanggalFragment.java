/*
 * Lists TanggalAdapter entries for the integer parsed from the "bulan" argument, reusing the
 * fragment_bulan layout. Fetch start and end drive the listener's loading indicator. A tap builds
 * a "tanggal" string from the current year, the adapter's bulan and the entry's tgl. It then opens
 * page 2 with that string and the entry's full text; "tanggal" is the key PengawasanFragment
 * reads.
 */
package com.lorrerio.app.sap.fragment.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrerio.app.sap.R;
import com.lorrerio.app.sap.adapter.RvAdapterListener;
import com.lorrerio.app.sap.adapter.TanggalAdapter;
import com.lorrerio.app.sap.model.TanggalData;
import com.lorrerio.app.sap.util.Pref;

import java.util.Calendar;

public class TanggalFragment extends BaseSearchFragment implements RvAdapterListener {

    TanggalAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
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
        if(null == adapter || null == bundle) return;

        // The value must be a decimal integer string; null or any other text makes
        // Integer.parseInt throw NumberFormatException.
        adapter.setBulan(Integer.parseInt(bundle.getString("bulan")));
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
        Calendar c = Calendar.getInstance();
        // The year comes from the device clock, not from the list, and %s writes bulan and tgl
        // exactly as they are, with no padding added here.
        String tanggal = String.format("%d-%s-%s", c.get(Calendar.YEAR), adapter.getBulan(), obj.getTgl());
        bundle.putString("tanggal", tanggal);
        bundle.putString("nama_tanggal", obj.getTglLengkap());
        getListener().changePage(
                2,
                bundle
        );
    }


}
