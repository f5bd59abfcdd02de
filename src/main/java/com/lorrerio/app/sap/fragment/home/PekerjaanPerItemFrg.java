/*
 * Lists the item records for the host's current PekerjaanData and TambangData, loaded by the
 * adapter's sync. The adapter calls onBeforeFetch and onFinishFetch to drive the refresh
 * indicator. Tapping a row passes that row as JSON to the host's photo page, and a row button
 * deletes the record on the server and then resyncs. The host listener must be set before
 * onCreateView, which reads from it.
 */
package com.lorrerio.app.sap.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorrerio.app.sap.R;
import com.lorrerio.app.sap.activity.InputDataActivity;
import com.lorrerio.app.sap.adapter.PekerjaanItemAdapter;
import com.lorrerio.app.sap.adapter.PekerjaanItemAdapterListener;
import com.lorrerio.app.sap.model.BaseResponse;
import com.lorrerio.app.sap.model.PekerjaanData;
import com.lorrerio.app.sap.model.PekerjaanItemData;
import com.lorrerio.app.sap.model.TambangData;
import com.lorrerio.app.sap.util.ApiClient;
import com.lorrerio.app.sap.util.DialogUtils;
import com.lorrerio.app.sap.util.EndPoint;
import com.lorrerio.app.sap.util.Pref;
import com.lorrerio.app.sap.util.SystemUtil;
import com.google.gson.Gson;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class PekerjaanPerItemFrg extends BaseHomeFragment implements PekerjaanItemAdapterListener{

    SwipeRefreshLayout refreshLayout;
    PekerjaanItemAdapter adapter;
    /**
     * Subscription of the most recent delete request, kept so onDestroyView can dispose it.
     */
    Disposable deleting;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pekerjaan_peritem, container, false);

        refreshLayout=view.findViewById(R.id.sw);
        // Pull-to-refresh reloads through the adapter, and onFinishFetch stops the spinner again.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                adapter.sync();
            }
        });

        RecyclerView rv=view.findViewById(R.id.rc);

        PekerjaanData pekerjaan=getListener().getPekerjaan();
        TambangData tambangData=getListener().getTambang();

        adapter=new PekerjaanItemAdapter(getActivity(), Pref.getLoginData(),this,pekerjaan);
        adapter.setTambangData(tambangData);
        adapter.setShowDelete(true);
        rv.setAdapter(adapter);

        RecyclerView.LayoutManager lm=new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false);
        rv.setLayoutManager(lm);
        adapter.sync();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the adapter's pending work and a pending delete together with the view.
        adapter.dispose();
        if(deleting!=null)
            deleting.dispose();
    }

    @Override
    public void onBeforeFetch() {
        refreshLayout.setRefreshing(true);
    }

    @Override
    public void onFinishFetch() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onClickItem(int position) {

        PekerjaanItemData item=adapter.getItem(position);
        Gson gson=new Gson();
        String js=gson.toJson(item);

        // The "data" key matches what FotoPekerjaanFrg.update reads back, so the two must stay in
        // step.
        Bundle arg=new Bundle();
        arg.putString("data",js);
        getListener().showPage(InputDataActivity.PAGE_FOTO,arg);
    }

    @Override
    public void onButtonClicked(int id, int position) {
        // Deleting needs the server, so without a connection the method stops with a toast before
        // any request is built. The id argument is not read.
        if(!SystemUtil.isInternetAvailable(getContext())){
            DialogUtils.showToast(getContext(),"Hapus data perlu koneksi internet, cek koneksi internet Anda");
            return;
        }
        PekerjaanItemData item=adapter.getItem(position);

        ApiClient client=new ApiClient(getContext());
        EndPoint endPoint=client.createApi(EndPoint.class,"https://server.example");
        Single<BaseResponse<Object>> single=endPoint.hapusPekerjaanItem(item.getIdPengawasan());

        // The request runs on the io scheduler and both callbacks run on the main thread, where
        // the toast and the reloading sync touch the UI. A failure only shows a toast and leaves
        // the list as it was.
        deleting=single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(res->{
                    DialogUtils.showToast(getContext(),"Data berhasil dihapus");
                    adapter.sync();
                },t->{
                    DialogUtils.showToast(getContext(),"Data gagal dihapus");
                });
    }

    @Override
    public void update() {
        // Skipped before onCreateView. Afterwards it swaps in the host's current PekerjaanData and
        // reloads.
        if(adapter==null)
            return;

        PekerjaanData pekerjaan=getListener().getPekerjaan();

        adapter.setPekerjaan(pekerjaan);
        adapter.sync();
    }
}
