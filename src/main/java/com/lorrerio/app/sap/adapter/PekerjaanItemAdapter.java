/*
 * Lists PekerjaanItemData records for one job. The job comes from a PekerjaanData with today's
 * date, or from a PengawasanData with the date from setTgl(), and the request can be narrowed to
 * another user and a TambangData. getApi() builds the request from whichever source is set, and
 * bindHolder() uses the same source for the heading and for which status fields show. Delete and
 * approve buttons stay hidden unless enabled with setShowDelete() and setShowApprove().
 */
package com.lorrerio.app.sap.adapter;

import android.content.Context;
import android.view.View;

import com.lorrerio.app.sap.R;
import com.lorrerio.app.sap.holder.BaseHolder;
import com.lorrerio.app.sap.holder.PekerjaanItemHolder;
import com.lorrerio.app.sap.model.BaseResponse;
import com.lorrerio.app.sap.model.FotoData;
import com.lorrerio.app.sap.model.LoginData;
import com.lorrerio.app.sap.model.PekerjaanData;
import com.lorrerio.app.sap.model.PekerjaanItemData;
import com.lorrerio.app.sap.model.PengawasanData;
import com.lorrerio.app.sap.model.TambangData;
import com.lorrerio.app.sap.util.ApiClient;
import com.lorrerio.app.sap.util.Constant;
import com.lorrerio.app.sap.util.EndPoint;

import io.reactivex.Single;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class PekerjaanItemAdapter extends BaseRv<PekerjaanItemData, BaseResponse<List<PekerjaanItemData>>> {

    /**
     * Optional user override; null means the logged-in user.
     */
    private String idUser;
    private boolean showDelete;
    private boolean showApprove;
    private PekerjaanData pekerjaan;
    private TambangData tambangData;

    public PekerjaanData getPekerjaan() {
        return pekerjaan;
    }

    public void setPekerjaan(PekerjaanData pekerjaan) {
        this.pekerjaan = pekerjaan;
    }

    public TambangData getTambangData() {
        return tambangData;
    }

    public void setTambangData(TambangData tambangData) {
        this.tambangData = tambangData;
    }

    public boolean isShowDelete() {
        return showDelete;
    }

    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
    }

    public boolean isShowApprove() {
        return showApprove;
    }

    public void setShowApprove(boolean showApprove) {
        this.showApprove = showApprove;
    }

    /**
     * Both buttons start hidden, and the caller enables them before rows are bound.
     */
    public PekerjaanItemAdapter(Context context, LoginData loginData, PekerjaanItemAdapterListener listener, PekerjaanData pekerjaanData) {
        super(context, loginData, listener);
        this.pekerjaan = pekerjaanData;
        setShowDelete(false);
        setShowApprove(false);
    }

    /**
     * Used only when pekerjaan is null; tgl then supplies the request date.
     */
    private PengawasanData pengawasanData;
    private String tgl;

    @Override
    protected Single<BaseResponse<List<PekerjaanItemData>>> getApi() {
        SimpleDateFormat format = new SimpleDateFormat(Constant.API_FORMAT_DATE);
        ApiClient apiClient = new ApiClient(context);
        EndPoint endPoint = apiClient.createApi(EndPoint.class, "https://sms.corp.example");

        String noid = null;
        String tanggal = null;
        String idTambang = null;

        // pekerjaan takes precedence, so pengawasanData is ignored when both are set. When neither
        // is set, noid and tanggal are sent as null.
        if (pekerjaan != null) {
            noid = pekerjaan.getNoid();
            tanggal = format.format(Calendar.getInstance().getTime());
        } else if (pengawasanData != null) {
            noid = pengawasanData.getNoId();
            tanggal = getTgl();
        }

        // idTambang stays null when no TambangData is set.
        if (tambangData != null) {
            idTambang = tambangData.getIdTambang();
        }

        String idUsr = loginData.getIduser();
        if (idUser != null) {
            idUsr = idUser;
        }

        Single<BaseResponse<List<PekerjaanItemData>>> single = endPoint
                .pekerjaanItem(idUsr, noid, tanggal, idTambang);
        return single;
    }

    @Override
    protected void processResponse(BaseResponse<List<PekerjaanItemData>> res) {
        List<PekerjaanItemData> list = res.getData();
        // An empty result leaves data empty, so BaseRv.sync() adds the empty-state row.
        if (list == null || list.isEmpty()) {
            return;
        }

        addAll(list);
    }

    @Override
    protected PekerjaanItemData getErrorData() {
        PekerjaanItemData obj = new PekerjaanItemData();
        obj.dataType = DATA_ERROR;
        return obj;
    }

    @Override
    protected PekerjaanItemData getEmptyData() {
        PekerjaanItemData obj = new PekerjaanItemData();
        obj.dataType = DATA_EMPTY;
        return obj;
    }

    @Override
    protected int getLayoutHolder() {
        return R.layout.holder_pekerjaan_item;
    }

    @Override
    protected BaseHolder createHolder(View v, RvAdapterListener listener) {
        // This cast holds because the constructor only accepts a PekerjaanItemAdapterListener and
        // passes it to the base class as the listener.
        return new PekerjaanItemHolder(v, (PekerjaanItemAdapterListener) listener);
    }

    @Override
    protected void bindHolder(BaseHolder holder, PekerjaanItemData model, int position) {
        PekerjaanItemHolder pekerjaanItemHolder = (PekerjaanItemHolder) holder;

        String judul = null, detail = null;
        // Defaults to 1, which shows both fields, when neither source is set.
        int idCek = 1;
        if (pekerjaan != null) {
            pekerjaanItemHolder.btnDelete.setVisibility(View.VISIBLE);
            judul = pekerjaan.getNm();
            detail = pekerjaan.getNmkel();
            idCek = pekerjaan.getIdcek();
        } else if (pengawasanData != null) {
            pekerjaanItemHolder.btnDelete.setVisibility(View.GONE);
            judul = pengawasanData.getNm();
            detail = pengawasanData.getNmkel();
            idCek = pengawasanData.getIdCek();
        }

        pekerjaanItemHolder.judul.setText(judul);
        pekerjaanItemHolder.detail.setText(detail);
        pekerjaanItemHolder.fisik.setText(model.getStatusFisik());
        pekerjaanItemHolder.kondisi.setText(model.getStatusKondisi());

        // idCek: 1 = fisik and kondisi, 2 = fisik only, 3 = kondisi only
        switch (idCek) {
            // An idCek outside 1 to 3 matches no case, so both fields keep whatever visibility the
            // recycled holder had from its previous bind.
            case 3:
                pekerjaanItemHolder.kondisi.setVisibility(View.VISIBLE);
                pekerjaanItemHolder.fisik.setVisibility(View.GONE);
                break;
            case 2:
                pekerjaanItemHolder.kondisi.setVisibility(View.GONE);
                pekerjaanItemHolder.fisik.setVisibility(View.VISIBLE);
                break;
            case 1:
                pekerjaanItemHolder.kondisi.setVisibility(View.VISIBLE);
                pekerjaanItemHolder.fisik.setVisibility(View.VISIBLE);
                break;
        }

        List<FotoData> foto = model.getDtfoto();
        if (foto == null || foto.isEmpty()) {
            pekerjaanItemHolder.foto.setText("Tidak ada foto");
        } else {
            // Example: three FotoData entries give "Ada 3 foto".
            pekerjaanItemHolder.foto.setText(String.format("Ada %s foto", foto.size()));
        }
        pekerjaanItemHolder.keterangan.setText(model.getKeterangan());
        // Both buttons are reset because holders are recycled, and only the two flags decide the
        // final state, including btnDelete after the branch above.
        pekerjaanItemHolder.btnDelete.setVisibility(View.GONE);
        pekerjaanItemHolder.btnApprove.setVisibility(View.GONE);
        if (isShowDelete()) {
            pekerjaanItemHolder.btnDelete.setVisibility(View.VISIBLE);
        }
        if (isShowApprove()) {
            pekerjaanItemHolder.btnApprove.setVisibility(View.VISIBLE);
        }
    }

    public PengawasanData getPengawasanData() {
        return pengawasanData;
    }

    public void setPengawasanData(PengawasanData pengawasanData) {
        this.pengawasanData = pengawasanData;
    }

    public String getTgl() {
        return tgl;
    }

    public void setTgl(String tgl) {
        this.tgl = tgl;
    }

    public String getIdUser() {
        return idUser;
    }

    public void setIdUser(String idUser) {
        this.idUser = idUser;
    }
}
