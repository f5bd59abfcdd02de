/*
 * Shows one PekerjaanItemData and its PengawasanData, both decoded from JSON argument strings, and
 * records an approval note for them. update() decodes the "data", "pengawasan" and "iduser"
 * arguments, fills the text views and the horizontal photo strip, and chooses which status views
 * are visible. The text watcher keeps keterangan current. The send button builds an ApprovalData
 * from the item, that note and the user id, passes it to ApprovalHelper.saveDb, then gives the
 * same arguments back to the listener with page index -1. Tapping a photo opens
 * PhotoPreviewActivity with the image's full address.
 */
package com.lorrerio.app.sap.fragment.approval;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrerio.app.sap.R;
import com.lorrerio.app.sap.activity.PhotoPreviewActivity;
import com.lorrerio.app.sap.adapter.PekerjaanItemFotoAdapter;
import com.lorrerio.app.sap.adapter.RvAdapterListener;
import com.lorrerio.app.sap.fragment.BaseInnerFragment;
import com.lorrerio.app.sap.helper.ApprovalHelper;
import com.lorrerio.app.sap.model.ApprovalData;
import com.lorrerio.app.sap.model.FotoData;
import com.lorrerio.app.sap.model.PekerjaanItemData;
import com.lorrerio.app.sap.model.PengawasanData;
import com.lorrerio.app.sap.util.DialogUtils;
import com.lorrerio.app.sap.util.Pref;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;

public class FormApprovalFragment extends BaseInnerFragment implements RvAdapterListener {

    public TextView judul;
    public TextView detail;
    public TextView tanggal;
    public TextView kondisi;
    public TextView fisik;
    public RecyclerView rc;
    public PekerjaanItemFotoAdapter adapter;
    /**
     * Holds the last text typed in the note field. It stays null until the text changes at least
     * once, and in that case null is what gets saved as ket.
     */
    public String keterangan;
    private PengawasanData pengawasan;
    private PekerjaanItemData item;
    private String idUser;

    private ApprovalHelper helper;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_form_approve, container, false);

        helper = new ApprovalHelper(getContext());

        judul = view.findViewById(R.id.tv_item_judul);
        detail = view.findViewById(R.id.tv_item_detail);
        tanggal = view.findViewById(R.id.tv_item_tanggal);
        kondisi = view.findViewById(R.id.tv_item_kondisi);
        fisik = view.findViewById(R.id.tv_item_fisik);

        TextInputEditText edit = view.findViewById(R.id.ed_input_keterangan);
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Copied on every edit, so the send button reads the latest note without querying
                // the view.
                keterangan = s.toString();
            }
        });

        Button kirim = view.findViewById(R.id.btn_kirim);
        kirim.setOnClickListener(v -> {
            // Both fields are set only by update() from the arguments. Without them a click does
            // nothing: no save, no toast and no page change.
            if (pengawasan == null || item == null) return;

            ApprovalData model = new ApprovalData();
            model.idpengawasan = item.getIdPengawasan();
            model.ket = keterangan;
            model.iduser = idUser;
            // The save comes before the toast and the page change, so leaving this page never
            // skips storing the approval.
            helper.saveDb(model);

            DialogUtils.showToast(getContext(), "Approval berhasil disimpan");
            // Passes back the arguments this fragment received, unchanged.
            getListener().changePage(-1, getArguments());
        });

        rc = view.findViewById(R.id.rc);
        adapter = new PekerjaanItemFotoAdapter(getContext(), Pref.getLoginData(), this);
        // The small layout is chosen before the adapter is attached to the RecyclerView.
        adapter.smallLayout();
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        rc.setLayoutManager(manager);
        rc.setAdapter(adapter);

        // Must run after every view and the adapter exist, because update() writes to them
        // directly.
        update();

        return view;
    }

    @Override
    public void update() {
        Bundle arg = getArguments();
        // Without arguments nothing is decoded, and the views keep whatever the layout gave them.
        if (arg == null) return;

        Gson gson = new Gson();
        idUser = arg.getString("iduser");

        String json = arg.getString("data");
        item = gson.fromJson(json, PekerjaanItemData.class);

        json = arg.getString("pengawasan");
        pengawasan = gson.fromJson(json, PengawasanData.class);

        // The image host is stored here because onClickItem builds each preview address from it.
        adapter.setImageHost(item.getUrlfoto());
        adapter.setFotos(item.getDtfoto());
        adapter.sync();

        judul.setText(pengawasan.getNm());
        detail.setText(pengawasan.getNmkel());
        tanggal.setText(item.getTgl());
        kondisi.setText(item.getStatusKondisi());
        fisik.setText(item.getStatusFisik());

        // Which status fields are shown depends on the check type of the supervision
        switch (pengawasan.getIdCek()) {
            // 3 leaves only kondisi visible, 2 only fisik, and 1 both. Any other value leaves
            // visibility as it was, which on the first call is the layout's own setting.
            case 3:
                kondisi.setVisibility(View.VISIBLE);
                fisik.setVisibility(View.GONE);
                break;

            case 2:
                kondisi.setVisibility(View.GONE);
                fisik.setVisibility(View.VISIBLE);
                break;

            case 1:
                kondisi.setVisibility(View.VISIBLE);
                fisik.setVisibility(View.VISIBLE);
                break;
        }
    }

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
        // Host and file name are joined with no separator: a host of "h/" and a name "a.jpg" give
        // "h/a.jpg", so the host must end with its own separator.
        intent.putExtra("gambar", adapter.getImageHost().concat(foto.getNamaFoto()));
        startActivity(intent);
    }
}
