/*
 * Lists PekerjaanData rows for the logged-in user, today's date and the selected TambangData, and
 * adds counts for each row from today's local InputData records. sync() is overridden so that
 * nothing is fetched until setTambangData() has been called. It also handles the empty case
 * itself, because processResponse() fills the list asynchronously. The fetched list passes through
 * an RxJava chain that starts one DAO query per job, then replaces data with addAll().
 * bindHolder() turns the counts into photo, "Pengawasan" and "Terkirim" labels.
 */
package com.lorrerio.app.sap.adapter;

import android.content.Context;
import android.view.View;

import com.lorrerio.app.sap.MainApp;
import com.lorrerio.app.sap.R;
import com.lorrerio.app.sap.dao.PekerjaanItemDao;
import com.lorrerio.app.sap.holder.BaseHolder;
import com.lorrerio.app.sap.holder.PekerjaanHolder;
import com.lorrerio.app.sap.model.BaseResponse;
import com.lorrerio.app.sap.model.InputData;
import com.lorrerio.app.sap.model.LoginData;
import com.lorrerio.app.sap.model.PekerjaanData;
import com.lorrerio.app.sap.model.TambangData;
import com.lorrerio.app.sap.util.ApiClient;
import com.lorrerio.app.sap.util.Constant;
import com.lorrerio.app.sap.util.EndPoint;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class PekerjaanAdapter extends BaseRv<PekerjaanData, BaseResponse<List<PekerjaanData>>> {
    /**
     * Must be set before sync(), because getApi() and the DAO queries for each job read its id.
     */
    TambangData tambangData;

    public TambangData getTambangData() {
        return tambangData;
    }

    public void setTambangData(TambangData tambangData) {
        this.tambangData = tambangData;
    }

    public PekerjaanAdapter(Context context, LoginData loginData, RvAdapterListener listener) {
        super(context, loginData, listener);
    }

    @Override
    protected Single<BaseResponse<List<PekerjaanData>>> getApi() {
        ApiClient apiClient = new ApiClient(context);
        EndPoint endPoint = apiClient.createApi(EndPoint.class, "https://sms.corp.example");

        // Formats the device's current day in Constant.API_FORMAT_DATE; processResponse() formats
        // the same day again for the DAO query.
        SimpleDateFormat sdf = new SimpleDateFormat(Constant.API_FORMAT_DATE);

        Single<BaseResponse<List<PekerjaanData>>> single = endPoint
                .pekerjaan(loginData.getIduser(), sdf.format(Calendar.getInstance().getTime()), tambangData.getIdTambang());
        return single;
    }

    @Override
    protected void processResponse(BaseResponse<List<PekerjaanData>> res) {
        List<PekerjaanData> list = res.getData();
        // A null or empty list returns without touching data; the overriding sync() already
        // handles that case before it calls this method.
        if (list == null || list.isEmpty()) {
            return;
        }

        // Fill in today's local input counts for each job before showing the list
        Flowable<List<PekerjaanData>> flow = Flowable.just(list);
        // Each DAO query runs on its own subscription that is not awaited. The job is emitted at
        // once, and its counts are written onto the same object whenever the query delivers, then
        // the list is redrawn so that they show.
        flow.flatMapIterable(pekerjaanData -> pekerjaanData).flatMap(pekerjaan -> {
            SimpleDateFormat sdf = new SimpleDateFormat(Constant.API_FORMAT_DATE);
            String tgl = sdf.format(Calendar.getInstance().getTime());

            PekerjaanItemDao dao = MainApp.getDatabase().getPekerjaanItemDao();
            Flowable<List<InputData>> flowable = dao.findByUser(tgl, pekerjaan.getNoid(), loginData.getIduser(), loginData.getIdbagian(), tambangData.getIdTambang());
            flowable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(items -> {
                // A null result sets every count to zero, which bindHolder() shows as "Tidak ada
                // foto" with both counters hidden.
                if (items == null) {
                    pekerjaan.setTerkirim(0);
                    pekerjaan.setPengawasan(0);
                    pekerjaan.setFoto("0");
                } else {
                    // Example: three records, two with updatedAt set and localTotalFoto of 1, 0
                    // and 2, give Terkirim 2, Pengawasan 3 and foto "3".
                    int terkirim = 0;
                    int totalFoto = 0;
                    for (InputData item : items) {
                        if (item.updatedAt != null) {
                            terkirim++;
                        }
                        totalFoto += item.localTotalFoto;
                    }
                    pekerjaan.setTerkirim(terkirim);
                    pekerjaan.setPengawasan(items.size());
                    pekerjaan.setFoto(String.valueOf(totalFoto));
                }
                notifyDataSetChanged();
            }, Throwable::printStackTrace);
            // The job is emitted right away, so toList() completes without waiting for the query
            // above.
            return Flowable.just(pekerjaan);
        }).toList().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ret -> {
                    // toList() collects every job into one list, which replaces data in a single
                    // addAll() on the main thread.
                    addAll(ret);
                    notifyDataSetChanged();
                }, Throwable::printStackTrace);
    }

    @Override
    public void sync() {
        // With no TambangData set, the call does nothing, and onBeforeFetch() is not called
        // either.
        if (tambangData == null) {
            return;
        }

        listener.onBeforeFetch();
        Single<BaseResponse<List<PekerjaanData>>> single = getApi();

        Disposable disposable = single
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    // Unlike BaseRv.sync(), the empty check reads the raw response, because
                    // processResponse() adds the rows later and data would always look empty at
                    // this point.
                    data.clear();
                    // The view is notified at once, so the old rows disappear while
                    // processResponse() is still building the new list.
                    notifyDataSetChanged();
                    List<PekerjaanData> list = res.getData();
                    if (list == null || list.size() == 0) {
                        PekerjaanData empty = getEmptyData();
                        data.add(empty);
                        notifyDataSetChanged();
                    } else {
                        processResponse(res);
                    }
                    // On the non-empty path, this runs before processResponse() has added any
                    // rows.
                    listener.onFinishFetch();
                }, t -> {
                    // As in BaseRv, the error row replaces the list.
                    data.clear();
                    PekerjaanData error = getErrorData();
                    data.add(error);
                    notifyDataSetChanged();
                    listener.onFinishFetch();
                });

        compositeDisposable.add(disposable);
    }

    @Override
    protected PekerjaanData getErrorData() {
        PekerjaanData obj = new PekerjaanData();
        obj.dataType = DATA_ERROR;
        return obj;
    }

    @Override
    protected PekerjaanData getEmptyData() {
        PekerjaanData obj = new PekerjaanData();
        obj.dataType = DATA_EMPTY;
        return obj;
    }

    @Override
    protected int getLayoutHolder() {
        return R.layout.holder_pekerjaan;
    }

    @Override
    protected BaseHolder createHolder(View v, RvAdapterListener listener) {
        return new PekerjaanHolder(v, listener);
    }

    @Override
    protected void bindHolder(BaseHolder holder, PekerjaanData model, int position) {
        PekerjaanHolder pekerjaanHolder = (PekerjaanHolder) holder;
        pekerjaanHolder.terkirim.setVisibility(View.VISIBLE);
        pekerjaanHolder.pengawasan.setVisibility(View.VISIBLE);
        pekerjaanHolder.judul.setText(model.getNm());
        pekerjaanHolder.detail.setText(model.getNmkel());

        String foto = model.getFoto();
        // getFoto() holds a string; null, empty and "0" all mean no photo, and any other value is
        // shown as a count, for example "3" gives "Ada 3 Foto".
        if (foto == null || foto.isEmpty() || foto.compareTo("0") == 0) {
            pekerjaanHolder.foto.setText("Tidak ada foto");
        } else {
            pekerjaanHolder.foto.setText(String.format("Ada %s Foto", model.getFoto()));
        }

        // A null or zero Pengawasan count hides both counters; the VISIBLE calls above restore
        // them when a holder is recycled for a row with counts.
        if (model.getPengawasan() == null || model.getPengawasan() == 0){
            pekerjaanHolder.terkirim.setVisibility(View.GONE);
            pekerjaanHolder.pengawasan.setVisibility(View.GONE);
        }else {
            pekerjaanHolder.pengawasan.setText(String.format("Pengawasan (%d)", model.getPengawasan()));
            pekerjaanHolder.terkirim.setText(String.format("Terkirim (%d)", model.getTerkirim()));
        }
    }
}
