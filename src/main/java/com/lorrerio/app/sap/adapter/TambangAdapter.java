/*
 * Lists the tambang available to a user and marks the one passed in at construction with a check
 * icon. getApi asks the endpoint for the logged-in user's list, or for idUser's list when one is
 * set. processResponse adds a non-empty result, and bindHolder writes each name and puts the check
 * drawable on the row whose id equals the current selection's id.
 */
package com.lorrerio.app.sap.adapter;

import android.content.Context;
import android.view.View;

import com.lorrerio.app.sap.R;
import com.lorrerio.app.sap.holder.BaseHolder;
import com.lorrerio.app.sap.holder.TitleHolder;
import com.lorrerio.app.sap.model.BaseResponse;
import com.lorrerio.app.sap.model.LoginData;
import com.lorrerio.app.sap.model.TambangData;
import com.lorrerio.app.sap.util.ApiClient;
import com.lorrerio.app.sap.util.EndPoint;

import io.reactivex.Single;

import java.util.List;

public class TambangAdapter
        extends BaseRv<TambangData,BaseResponse<List<TambangData>>>
{
    /**
     * The tambang to mark; when null, no row gets the check.
     */
    TambangData current;
    /**
     * When non-null, it replaces the logged-in user's id in the request.
     */
    String idUser;

    public String getIdUser()
    {
        return idUser;
    }

    public void setIdUser(String idUser)
    {
        this.idUser = idUser;
    }

    public TambangAdapter(Context context,LoginData loginData,RvAdapterListener rvAdapterListener,TambangData selected)
    {
        super(context,loginData,rvAdapterListener);
        current = selected;
    }

    @Override
    protected Single<BaseResponse<List<TambangData>>> getApi()
    {
        ApiClient client = new ApiClient(context);
        EndPoint endPoint = client.createApi(EndPoint.class,"https://sms.example");
        String user = loginData.getIduser();
        if(idUser != null)
        {
            user = idUser;
        }
        return endPoint.tambang(user);
    }

    @Override
    protected void processResponse(BaseResponse<List<TambangData>> res)
    {
        List<TambangData> list = res.getData();
        // A null or empty data list adds nothing.
        if(list == null || list.isEmpty())
        {
            return;
        }
        addAll(list);

    }

    @Override
    protected TambangData getErrorData()
    {
        TambangData obj = new TambangData();
        obj.dataType = DATA_ERROR;
        return obj;
    }

    @Override
    protected TambangData getEmptyData()
    {
        TambangData obj = new TambangData();
        obj.dataType = DATA_EMPTY;
        return obj;
    }

    @Override
    protected int getLayoutHolder()
    {
        return R.layout.holder_title;
    }

    @Override
    protected BaseHolder createHolder(View view, RvAdapterListener listener)
    {
        return new TitleHolder(view,listener);
    }

    @Override
    protected void bindHolder(BaseHolder base, TambangData data, int position)
    {
        TitleHolder holder = (TitleHolder) base;
        holder.title.setText(data.getNamaTambang());
        // Clears any drawable first, so a reused holder does not keep a check from an earlier row.
        holder.title.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
        // Ids are compared with compareTo, so 0 means they are equal. With current id "7", only
        // the row whose id is "7" gets the check. The current selection's id must not be null.
        if(current != null && current.getIdTambang().compareTo(data.getIdTambang()) == 0)
        {
            holder.title.setCompoundDrawablesWithIntrinsicBounds(null,null,holder.check,null);
        }
    }
}
