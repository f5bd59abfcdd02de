/*
 * Fetches BulanData rows for the current calendar year through BaseRv.sync() and shows each as a
 * left/right text pair: getNamabulan() on the left and getBobot() on the right. The user id can be
 * overridden with setIdUser().
 */
package com.lorrerio.app.sap.adapter;

import android.content.Context;
import android.view.View;

import com.lorrerio.app.sap.R;
import com.lorrerio.app.sap.holder.BaseHolder;
import com.lorrerio.app.sap.holder.LeftRightHolder;
import com.lorrerio.app.sap.model.BaseResponse;
import com.lorrerio.app.sap.model.BulanData;
import com.lorrerio.app.sap.model.LoginData;
import com.lorrerio.app.sap.util.ApiClient;
import com.lorrerio.app.sap.util.EndPoint;

import io.reactivex.Single;

import java.util.Calendar;
import java.util.List;

public class BulanAdapter extends BaseRv<BulanData, BaseResponse<List<BulanData>>> {
    public BulanAdapter(Context context, LoginData loginData, RvAdapterListener listener) {
        super(context, loginData, listener);
    }

    /**
     * Optional user override. When it is null, getApi() queries for the logged-in user instead.
     */
    private String idUser;

    public String getIdUser() {
        return idUser;
    }

    public void setIdUser(String idUser) {
        this.idUser = idUser;
    }

    @Override
    protected Single<BaseResponse<List<BulanData>>> getApi() {
        ApiClient apiClient = new ApiClient(context);
        EndPoint endPoint = apiClient.createApi(EndPoint.class, "https://sms.corp.example");

        // Example: after setIdUser("42") the request uses "42"; without it, the id from loginData
        // is used.
        String idUsr = loginData.getIduser();
        if (idUser != null){
            idUsr = idUser;
        }

        // The year comes from Calendar.getInstance() at request time, so it follows the device
        // clock and time zone.
        return endPoint.bulan(idUsr, Calendar.getInstance().get(Calendar.YEAR));
    }

    @Override
    protected void processResponse(BaseResponse<List<BulanData>> res) {
        // A null or empty list leaves data empty, so BaseRv.sync() adds the empty-state row.
        List<BulanData> list = res.getData();
        if (list == null || list.isEmpty()){
            return;
        }

        addAll(list);
    }

    @Override
    protected BulanData getErrorData() {
        BulanData obj = new BulanData();
        obj.dataType = DATA_ERROR;
        return obj;
    }

    @Override
    protected BulanData getEmptyData() {
        BulanData obj = new BulanData();
        obj.dataType = DATA_EMPTY;
        return obj;
    }

    @Override
    protected int getLayoutHolder() {
        return R.layout.holder_left_right;
    }

    @Override
    protected BaseHolder createHolder(View v, RvAdapterListener listener) {
        return new LeftRightHolder(v, listener);
    }

    @Override
    protected void bindHolder(BaseHolder holder, BulanData model, int position) {
        LeftRightHolder h = (LeftRightHolder) holder;
        h.left.setText(model.getNamabulan());
        h.right.setText(model.getBobot());
    }
}
