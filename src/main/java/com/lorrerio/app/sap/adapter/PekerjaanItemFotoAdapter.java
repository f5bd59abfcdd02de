/*
 * Shows a list of photos that the caller supplies, instead of fetching them from the server.
 * getApi wraps the current list in a Single, processResponse adds every item to the inherited data
 * list, and bindHolder loads each image with Picasso from imageHost plus the photo's name. Call
 * setFotos before the fetch, and setImageHost before any row is bound.
 */
package com.lorrerio.app.sap.adapter;

import android.content.Context;
import android.view.View;

import com.lorrerio.app.sap.R;
import com.lorrerio.app.sap.holder.BaseHolder;
import com.lorrerio.app.sap.holder.PekerjaanItemFotoHolder;
import com.lorrerio.app.sap.model.FotoData;
import com.lorrerio.app.sap.model.LoginData;
import com.squareup.picasso.Picasso;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public class PekerjaanItemFotoAdapter
        extends BaseRv<FotoData, List<FotoData>>
{
    /**
     * Starts as an empty list, so a fetch made before setFotos produces no photo rows.
     */
    private List<FotoData> fotos = new ArrayList<>();
    private int layout = R.layout.holder_pekerjaan_foto;
    private String imageHost;

    /**
     * getLayoutHolder reads this field, so holders created after this call use the small layout.
     */
    public void smallLayout()
    {
        layout = R.layout.holder_pekerjaan_foto_small;
    }

    public void setFotos(List<FotoData> fotos)
    {
        this.fotos = fotos;
    }

    public void setImageHost(String host)
    {
        this.imageHost = host;
    }

    public String getImageHost()
    {
        return this.imageHost;
    }

    public PekerjaanItemFotoAdapter(Context context,LoginData loginData,RvAdapterListener rvAdapterListener)
    {
        super(context,loginData,rvAdapterListener);
    }

    @Override
    protected Single<List<FotoData>> getApi()
    {
        // Emits the list that fotos refers to at the moment of the call, so a later setFotos only
        // affects the next fetch.
        return Single.just(fotos);
    }

    @Override
    protected void processResponse(List<FotoData> res)
    {
        // Unlike the other adapters, this adds the result with no null or empty check.
        data.addAll(res);
    }

    @Override
    protected FotoData getErrorData()
    {
        FotoData obj = new FotoData();
        obj.dataType = DATA_ERROR;
        return obj;
    }

    @Override
    protected FotoData getEmptyData()
    {
        FotoData obj = new FotoData();
        obj.dataType = DATA_EMPTY;
        return obj;
    }

    @Override
    protected int getLayoutHolder()
    {
        return layout;
    }

    @Override
    protected BaseHolder createHolder(View view, RvAdapterListener listener)
    {
        return new PekerjaanItemFotoHolder(view, listener);
    }

    @Override
    protected void bindHolder(BaseHolder base, FotoData data, int position)
    {
        PekerjaanItemFotoHolder holder = (PekerjaanItemFotoHolder) base;
        // A null imageHost makes concat throw, so the host must be set first; a failed load shows
        // the launcher icon instead.
        Picasso.get().load(imageHost.concat(data.getNamaFoto())).error(R.mipmap.ic_launcher).into(holder.foto);
    }
}
