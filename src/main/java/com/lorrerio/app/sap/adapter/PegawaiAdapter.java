/*
 * Fetches PegawaiData rows for the logged-in user through BaseRv.sync() and shows each row's
 * getNmPegawai() and getNmUnit() in a PegawaiHolder. The empty and error rows come from the base
 * class.
 */
package com.lorrerio.app.sap.adapter;

import android.content.Context;
import android.view.View;

import com.lorrerio.app.sap.R;
import com.lorrerio.app.sap.holder.BaseHolder;
import com.lorrerio.app.sap.holder.PegawaiHolder;
import com.lorrerio.app.sap.model.BaseResponse;
import com.lorrerio.app.sap.model.LoginData;
import com.lorrerio.app.sap.model.PegawaiData;
import com.lorrerio.app.sap.util.ApiClient;
import com.lorrerio.app.sap.util.EndPoint;

import io.reactivex.Single;

import java.util.List;

public class PegawaiAdapter extends BaseRv<PegawaiData, BaseResponse<List<PegawaiData>>> {
    public PegawaiAdapter(Context context, LoginData loginData, RvAdapterListener listener) {
        super(context, loginData, listener);
    }

    @Override
    protected Single<BaseResponse<List<PegawaiData>>> getApi() {
        ApiClient apiClient = new ApiClient(context);
        EndPoint endPoint = apiClient.createApi(EndPoint.class, "https://sms.corp.example");
        Single<BaseResponse<List<PegawaiData>>> single = endPoint
                .pegawai(loginData.getIduser());
        return single;
    }

    @Override
    protected void processResponse(BaseResponse<List<PegawaiData>> res) {
        // Rows are taken only when the status string is anything other than "1". A status of "1"
        // leaves data empty, so BaseRv.sync() shows the empty-state row. getStatus() must not be
        // null here.
        if (res.getStatus().compareTo("1") != 0) {
            List<PegawaiData> list = res.getData();
            if (list == null || list.isEmpty()) {
                return;
            }
            addAll(list);
        }
    }

    @Override
    protected PegawaiData getErrorData() {
        // Placeholder rows carry only their dataType, because BaseRv.onBindViewHolder() never
        // passes them to bindHolder().
        PegawaiData obj = new PegawaiData();
        obj.dataType = DATA_ERROR;
        return obj;
    }

    @Override
    protected PegawaiData getEmptyData() {
        PegawaiData obj = new PegawaiData();
        obj.dataType = DATA_EMPTY;
        return obj;
    }

    @Override
    protected int getLayoutHolder() {
        return R.layout.holder_pegawai;
    }

    /**
     * Narrower return type than BaseRv declares; the base class only needs a BaseHolder.
     */
    @Override
    protected PegawaiHolder createHolder(View v, RvAdapterListener listener) {
        return new PegawaiHolder(v, listener);
    }

    @Override
    protected void bindHolder(BaseHolder holder, PegawaiData model, int position) {
        PegawaiHolder pegawaiHolder = (PegawaiHolder) holder;
        pegawaiHolder.nama.setText(model.getNmPegawai());
        pegawaiHolder.bagian.setText(model.getNmUnit());
    }
}
