/*
 * Shows a non-cancelable dialog listing TambangData from a TambangAdapter built from the stored
 * login data and stored tambang. The adapter reports fetch start and end through
 * RvAdapterListener, which turn the pull-to-refresh spinner on and off. It also reports item taps,
 * which hand the chosen item to a PilihTambangListener and close the dialog. An optional "iduser"
 * argument reaches the adapter before the first sync.
 */
package com.lorrerio.app.sap.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorrerio.app.sap.R;
import com.lorrerio.app.sap.adapter.RvAdapterListener;
import com.lorrerio.app.sap.adapter.TambangAdapter;
import com.lorrerio.app.sap.model.TambangData;
import com.lorrerio.app.sap.util.Pref;

public class PilihTambangDialog extends DialogFragment implements RvAdapterListener {

    PilihTambangListener listener;
    RecyclerView rc;
    TambangAdapter adapter;
    SwipeRefreshLayout sw;

    /**
     * The empty public constructor lets the framework recreate the dialog; the listener is a plain
     * field, so a recreated dialog has none until it is set again.
     */
    public PilihTambangDialog(){

    }

    public PilihTambangListener getListener() {
        return listener;
    }

    public void setListener(PilihTambangListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_tambang, container, false);
        rc = v.findViewById(R.id.rc);
        adapter = new TambangAdapter(getContext(), Pref.getLoginData(), this, Pref.getTambang());
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rc.setLayoutManager(mLayoutManager);
        rc.setAdapter(adapter);

        sw = v.findViewById(R.id.sw);
        // Pull-to-refresh re-syncs the adapter; only onFinishFetch turns the spinner off.
        sw.setOnRefreshListener(() -> {
            adapter.sync();
        });
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Back presses and outside taps no longer close the dialog; in this code only an item tap
        // dismisses it.
        getDialog().setCancelable(false);
        Bundle args = getArguments();
        if (args != null){
            String iduser = args.getString("iduser");
            // The user id must reach the adapter before the sync below so that the first fetch
            // already uses it.
            if (iduser != null) adapter.setIdUser(iduser);
        }
        adapter.sync();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The width is stretched to fill the screen each time the dialog resumes.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onBeforeFetch() {
        sw.setRefreshing(true);
    }

    @Override
    public void onFinishFetch() {
        sw.setRefreshing(false);
    }

    @Override
    public void onClickItem(int pos) {
        TambangData obj = adapter.getItem(pos);
        // The listener may be null, for example after recreation; the dialog still closes either
        // way.
        if (listener != null) listener.onTambangClick(obj);
        dismiss();
    }

    public interface PilihTambangListener{
        void onTambangClick(TambangData data);
    }
}
