/*
 * Fetches the dates of one month in the current year for a user, and shows each date's full text
 * on the left and its weight on the right. getApi uses the logged-in user's id unless setIdUser
 * has given another. The month comes from setBulan and the year from the device clock. Non-empty
 * results are added through addAll.
 */
package com.lorrerio.app.sap.adapter;

import android.content.Context;
import android.view.View;

import com.lorrerio.app.sap.R;
import com.lorrerio.app.sap.holder.BaseHolder;
import com.lorrerio.app.sap.holder.LeftRightHolder;
import com.lorrerio.app.sap.model.BaseResponse;
import com.lorrerio.app.sap.model.LoginData;
import com.lorrerio.app.sap.model.TanggalData;
import com.lorrerio.app.sap.util.ApiClient;
import com.lorrerio.app.sap.util.EndPoint;

import io.reactivex.Single;

import java.util.Calendar;
import java.util.List;

public class TanggalAdapter
        extends BaseRv<TanggalData,BaseResponse<List<TanggalData>>>
{
    /**
     * Sent to the server unchanged as the month; it stays 0 if setBulan is never called.
     */
    private int bulan;

    public int getBulan()
    {
        return bulan;
    }

    public void setBulan(int bulan)
    {
        this.bulan = bulan;
    }

    /**
     * When set, it replaces the logged-in user's id in the request, as in BulanAdapter.
     */
    private String idUser;

    public void setIdUser(String idUser)
    {
        this.idUser = idUser;
    }
    public TanggalAdapter(Context context,LoginData loginData,RvAdapterListener rvAdapterListener)
    {
        super(context,loginData,rvAdapterListener);
    }

    @Override
    protected Single<BaseResponse<List<TanggalData>>> getApi()
    {
        ApiClient client = new ApiClient(context);
        EndPoint endPoint = client.createApi(EndPoint.class,"https://sms.example");
        String user = loginData.getIduser();
        if(idUser != null)
        {
            user = idUser;
        }
        // The year is read from the device clock at fetch time. A fetch made in January with bulan
        // 12 asks for December of the new year, not the year before.
        return endPoint.tanggal(user,Calendar.getInstance().get(Calendar.YEAR),bulan);
    }

    @Override
    protected void processResponse(BaseResponse<List<TanggalData>> res)
    {
        List<TanggalData> list = res.getData();
        if(list == null || list.isEmpty())
        {
            return;
        }
        // A null or empty data list adds nothing.
        addAll(list);

    }

    @Override
    protected TanggalData getErrorData()
    {
        TanggalData obj = new TanggalData();
        obj.dataType = DATA_ERROR;
        return obj;
    }

    @Override
    protected TanggalData getEmptyData()
    {
        TanggalData obj = new TanggalData();
        obj.dataType = DATA_EMPTY;
        return obj;
    }

    @Override
    protected int getLayoutHolder()
    {
        return R.layout.holder_left_right;
    }

    @Override
    protected BaseHolder createHolder(View view, RvAdapterListener listener)
    {
        return new LeftRightHolder(view,listener);
    }

    @Override
    protected void bindHolder(BaseHolder base, TanggalData data, int position)
    {
        LeftRightHolder holder = (LeftRightHolder) base;
        holder.left.setText(data.getTglLengkap());
        holder.right.setText(data.getBobot());
    }
}
