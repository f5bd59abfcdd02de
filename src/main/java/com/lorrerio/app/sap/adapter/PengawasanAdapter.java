/*
 * Fetches supervision rows for one user, date and tambang, and shows each row's name, group, sent
 * count and photo count. getApi builds a fresh client on each fetch and sends the logged-in user's
 * id, unless setIdUser has given another. It also sends tgl and the id of tambangData, so setTgl
 * and setTambangData must be called first. processResponse adds only non-empty results, and
 * bindHolder turns the counts into labels.
 */
package com.lorrerio.app.sap.adapter;

import android.content.Context;
import android.view.View;

import com.lorrerio.app.sap.R;
import com.lorrerio.app.sap.holder.BaseHolder;
import com.lorrerio.app.sap.holder.PekerjaanHolder;
import com.lorrerio.app.sap.model.BaseResponse;
import com.lorrerio.app.sap.model.LoginData;
import com.lorrerio.app.sap.model.PengawasanData;
import com.lorrerio.app.sap.model.TambangData;
import com.lorrerio.app.sap.util.ApiClient;
import com.lorrerio.app.sap.util.EndPoint;

import io.reactivex.Single;

import java.util.List;

public class PengawasanAdapter
        extends BaseRv<PengawasanData,BaseResponse<List<PengawasanData>>>
{
    /**
     * Passed unchanged as the date argument of the pengawasan request; null if setTgl was never
     * called.
     */
    private String tgl;
    /**
     * When non-null, it replaces the logged-in user's id in the request.
     */
    private String idUser;
    private TambangData tambangData;

    public TambangData getTambangData()
    {
        return this.tambangData;
    }

    public void setTambangData(TambangData tambangData)
    {
        this.tambangData = tambangData;
    }
    public PengawasanAdapter(Context context,LoginData loginData,RvAdapterListener rvAdapterListener)
    {
        super(context,loginData,rvAdapterListener);
    }

    @Override
    protected Single<BaseResponse<List<PengawasanData>>> getApi()
    {
        ApiClient client = new ApiClient(context);
        // A new client and endpoint are built on every fetch; nothing is cached between calls.
        EndPoint endPoint = client.createApi(EndPoint.class,"https://sms.example");
        String user = loginData.getIduser();
        if(idUser != null)
        {
            user = idUser;
        }
        // tambangData must be set before this runs, or getIdTambang is called on null and throws.
        return endPoint.pengawasan(user,getTgl(),tambangData.getIdTambang());
    }

    @Override
    protected void processResponse(BaseResponse<List<PengawasanData>> res)
    {
        List<PengawasanData> list = res.getData();
        // A null or empty data list adds nothing; the result is dropped without an error.
        if(list == null || list.isEmpty())
        {
            return;
        }
        addAll(list);

    }

    @Override
    protected PengawasanData getErrorData()
    {
        // Placeholder row for a failed fetch, marked with DATA_ERROR. The empty-list placeholder
        // uses DATA_EMPTY.
        PengawasanData obj = new PengawasanData();
        obj.dataType = DATA_ERROR;
        return obj;
    }

    @Override
    protected PengawasanData getEmptyData()
    {
        PengawasanData obj = new PengawasanData();
        obj.dataType = DATA_EMPTY;
        return obj;
    }

    @Override
    protected int getLayoutHolder()
    {
        return R.layout.holder_pekerjaan;
    }

    @Override
    protected BaseHolder createHolder(View view, RvAdapterListener listener)
    {
        return new PekerjaanHolder(view,listener);
    }

    @Override
    protected void bindHolder(BaseHolder base, PengawasanData data, int position)
    {
        PekerjaanHolder holder = (PekerjaanHolder) base;

        holder.judul.setText(data.getNm());

        holder.detail.setText(data.getNmkel());

        // Set back to VISIBLE on every bind, so a holder reused after a zero-count row does not
        // stay hidden.
        holder.terkirim.setVisibility(View.VISIBLE);

        // A count of 0 hides the label; for example, 3 shows "Terkirim 3".
        if(data.getJmlPengawasan() == 0)
        {
            holder.terkirim.setVisibility(View.GONE);
        }
        else
        {
            holder.terkirim.setText(String.format("Terkirim %d", data.getJmlPengawasan()));
        }

        // The photo label is always set: 0 gives "Tidak ada foto", and 2 gives "Ada 2 Foto".
        if(data.getJmlFoto() == 0)
        {
            holder.foto.setText("Tidak ada foto");
        }
        else
        {
            holder.foto.setText(String.format("Ada %d Foto", data.getJmlFoto()));
        }
    }

    public String getTgl()
    {
        return tgl;
    }

    public void setTgl(String tgl)
    {
        this.tgl = tgl;
    }

    public String getIdUser()
    {
        return idUser;
    }

    public void setIdUser(String idUser)
    {
        this.idUser = idUser;
    }
}
