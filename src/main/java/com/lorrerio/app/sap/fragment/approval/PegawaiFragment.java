/*
 * Lists PegawaiData rows. A tap opens a PilihTambangDialog for that pegawai's iduser. When a
 * TambangData is picked there, it is saved with Pref.setTambangUser, and the listener receives
 * page index 1 with the pegawai's iduser and nama. The tapped position is kept in selectedPegawai
 * between the tap and the dialog callback, so the dialog must report back to this same fragment
 * instance.
 */
package com.lorrerio.app.sap.fragment.approval;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrerio.app.sap.R;
import com.lorrerio.app.sap.adapter.PegawaiAdapter;
import com.lorrerio.app.sap.adapter.RvAdapterListener;
import com.lorrerio.app.sap.dialog.PilihTambangDialog;
import com.lorrerio.app.sap.fragment.BaseInnerFragment;
import com.lorrerio.app.sap.model.PegawaiData;
import com.lorrerio.app.sap.model.TambangData;
import com.lorrerio.app.sap.util.Pref;

public class PegawaiFragment extends BaseInnerFragment implements RvAdapterListener, PilihTambangDialog.PilihTambangListener {
    PegawaiAdapter adapter;

    /**
     * Adapter position of the last tapped row, read later by onTambangClick. It stays 0 until a
     * row has been tapped.
     */
    int selectedPegawai;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        RecyclerView rc = view.findViewById(R.id.rc);
        adapter = new PegawaiAdapter(getContext(), Pref.getLoginData(), this);
        rc.setAdapter(adapter);
        update();
        return view;
    }

    @Override
    public void update() {
        if (adapter == null) return;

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
        showTambangDialog(position);
        // Set after show() returns, which is still before the user can pick anything in the
        // dialog, so the callback sees this position.
        selectedPegawai = position;
    }

    /**
     * Menampilkan dialog pilihan tambang
     */
    private void showTambangDialog(int position) {
        PegawaiData obj = adapter.getItem(position);
        PilihTambangDialog dialog = new PilihTambangDialog();
        dialog.setListener(this);

        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag("dialog_tambang");
        // Any dialog still registered under this tag is removed at once with commitNow, so the new
        // one shown under the same tag is the only one.
        if (fragment != null) fragmentManager.beginTransaction().remove(fragment).commitNow();

        Bundle bundle = new Bundle();
        bundle.putString("iduser", obj.getIdUser());
        dialog.setArguments(bundle);
        // Not cancelable, so the dialog closes only through its own controls and the tap is not
        // silently dropped.
        dialog.setCancelable(false);
        dialog.show(fragmentManager, "dialog_tambang");
    }

    @Override
    public void onTambangClick(TambangData data) {
        PegawaiData obj = adapter.getItem(selectedPegawai);

        Bundle bundle = new Bundle();
        bundle.putString("iduser", obj.getIdUser());
        bundle.putString("nama", obj.getNmPegawai());

        // Stored before the page change. PengawasanFragment and PengawasanItemFragment read it
        // back through Pref.getTambangUser in their update().
        Pref.setTambangUser(data);

        getListener().changePage(1, bundle);
    }
}
