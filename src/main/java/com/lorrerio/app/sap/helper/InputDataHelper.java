/*
 * Sends InputData records to the server as multipart requests and stores them in the
 * PekerjaanItemDao table when there is no connection. sendData either starts a request or queues
 * the record through saveDb. Later, sendFromDB subscribes to the table and sends each stored row,
 * stamping updatedAt before the request and clearing it if the request fails. All subscriptions
 * share one CompositeDisposable, so dispose() stops saves, sends and the table watch together.
 */
package com.lorrerio.app.sap.helper;

import android.content.Context;
import android.util.ArrayMap;

import com.lorrerio.app.sap.MainApp;
import com.lorrerio.app.sap.dao.PekerjaanItemDao;
import com.lorrerio.app.sap.model.BaseResponse;
import com.lorrerio.app.sap.model.InputData;
import com.lorrerio.app.sap.util.ApiClient;
import com.lorrerio.app.sap.util.Constant;
import com.lorrerio.app.sap.util.EndPoint;
import com.lorrerio.app.sap.util.SystemUtil;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class InputDataHelper {
    ApiClient client;
    Context context;
    /**
     * Holds every subscription made here; once it is disposed, anything added later is disposed at
     * once, so the helper can't be reused after dispose().
     */
    CompositeDisposable compositeDisposable;
    /** The last sendFromDB subscription. It watches the table until an error or dispose ends it. */
    Disposable sending;

    public InputDataHelper(Context context) {
        client = new ApiClient(context);
        this.context = context;
        compositeDisposable = new CompositeDisposable();
    }

    public Flowable sendFromDBObserver() {
        PekerjaanItemDao dao = MainApp.getDatabase().getPekerjaanItemDao();
        Flowable<List<InputData>> flow = dao.findAll();
        // While offline, the filter drops each whole list the table emits; flatMapIterable then
        // sends the rows of a kept list one by one.
        return flow
            .filter(l -> SystemUtil.isInternetAvailable(context))
            .flatMapIterable(items -> items)
            .flatMap(item -> {
                SimpleDateFormat sdf = new SimpleDateFormat(Constant.API_FORMAT_DATETIME);
                item.updatedAt = sdf.format(Calendar.getInstance().getTime());
                // Each row is stamped and saved before its request is built. A failed request
                // clears the stamp again, so a later send retries the row.
                dao.update(item);
                return Flowable.just(item);
            })
            .flatMapSingle(item -> {
                // flatMapSingle subscribes to each request without waiting for earlier ones, so
                // one failed request ends the whole stream right after its row's stamp is cleared.
                Single call = getApi(item);
                call = call.doOnError(t -> {
                    item.updatedAt = null;
                    dao.update(item);
                });
                return call;
            });
    }

    public void sendFromDB() {
        // No subscription is added while the last call's one still watches the table, since that
        // one sends new rows itself.
        if(!SystemUtil.isInternetAvailable(context) || (sending != null && !sending.isDisposed())) return;

        Flowable flow = sendFromDBObserver();
        // The subscription starts on RxJava's shared single thread. Both handlers are empty, so
        // results are discarded and an error just ends the watch, which lets the next sendFromDB
        // call start a new one.
        sending = flow.subscribeOn(Schedulers.single())
                .doOnError(t -> {

                })
                .subscribe(
                    r-> {},
                    t -> {}
                );

        compositeDisposable.add(sending);



    }

    /**
     * The insert runs on the io scheduler and this method returns at once; an insert error is only
     * printed.
     */
    public void saveDb(InputData model) {
        Observable<InputData> obs = Observable.just(model);
        Disposable dis = obs.subscribeOn(Schedulers.io())
            .subscribe(
                data -> {
                    PekerjaanItemDao dao = MainApp.getDatabase().getPekerjaanItemDao();
                    dao.add(data);
                },
                t -> t.printStackTrace()
            );
        compositeDisposable.add(dis);
    }

    /**
     * Returns false when the model was queued for later and true when a request was started; true
     * does not mean the server accepted it.
     */
    public boolean sendData(InputData model) {
        if(!SystemUtil.isInternetAvailable(context)) {
            saveDb(model);
            return false;
        }

        callApi(model);
        return true;
    }

    private File checkFile(String path) {
        File file = new File(path);
        if(!file.exists() || !file.canRead()) return null;
        return file;
    }

    private void addFile(List<MultipartBody.Part> list, Map<String, RequestBody> params, int i, String path, String tgl) {
        if(null == path) return;
        File file = checkFile(path);
        if(null == file) return;
        // The part and its date share the slot number, so slot 3 becomes "filefoto3" and
        // "vtglfoto3", and a date is sent only together with its photo.
        list.add(client.createPart("filefoto" + i, file));
        params.put("vtglfoto" + i, client.createPart(tgl));
    }


    public Single<BaseResponse<Object>> getApi(InputData model) {
        List<MultipartBody.Part> files = new ArrayList<>();
        Map<String, RequestBody> params = new ArrayMap<>();
        params.put("vtgl", client.createPart(model.vtgl));
        params.put("viduser", client.createPart(model.viduser));
        params.put("vidunit", client.createPart(model.vidunit));
        params.put("viditem", client.createPart(model.viditem));
        params.put("vfisik", client.createPart(model.vfisik));
        params.put("vkondisi", client.createPart(model.vkondisi));

        params.put("vlong", client.createPart(model.vlong));
        params.put("vlat", client.createPart(model.vlat));

        // These two fields are sent only when set; the eight above are always added.
        if(model.vidtambang != null) params.put("vidtambang", client.createPart(model.vidtambang));
        if(model.vket != null) params.put("vket", client.createPart(model.vket));

        // Each slot is checked on its own, so if only slots 2 and 5 hold photos, just filefoto2
        // and filefoto5 are sent, leaving gaps.
        addFile(files, params, 1, model.filefoto1, model.vtglfoto1);
        addFile(files, params, 2, model.filefoto2, model.vtglfoto2);
        addFile(files, params, 3, model.filefoto3, model.vtglfoto3);
        addFile(files, params, 4, model.filefoto4, model.vtglfoto4);
        addFile(files, params, 5, model.filefoto5, model.vtglfoto5);

        EndPoint endPoint = client.createApi(EndPoint.class, "https://api.example");

        return endPoint.addData(params,files);
    }

    private void callApi(InputData model) {
       Single<BaseResponse<Object>> single = getApi(model);

       // The error handler only prints the stack trace; the model is not written to the table on
       // this path.
       Disposable disposable = single
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(
                       res -> {

                       },
                       t -> t.printStackTrace()
               );

       compositeDisposable.add(disposable);
    }


    public void dispose() {
        if (!compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }
}
