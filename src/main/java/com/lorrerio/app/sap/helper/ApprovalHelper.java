package com.lorrerio.app.sap.helper;

import android.content.Context;

import com.lorrerio.app.sap.MainApp;
import com.lorrerio.app.sap.dao.ApprovalDao;
import com.lorrerio.app.sap.model.ApprovalData;
import com.lorrerio.app.sap.model.BaseResponse;
import com.lorrerio.app.sap.util.ApiClient;
import com.lorrerio.app.sap.util.EndPoint;
import com.lorrerio.app.sap.util.SystemUtil;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Queues approvals in the local database and sends them. After dispose(), the helper cannot be
 * reused, because a disposed CompositeDisposable disposes anything added to it at once.
 */
public class ApprovalHelper {
    ApiClient client;
    Context context;
    CompositeDisposable compositeDisposable;
    /** The last sendFromDB subscription. It watches the table until an error or dispose ends it. */
    Disposable sending;

    public ApprovalHelper(Context context) {
        client = new ApiClient(context);
        this.context = context;
        compositeDisposable = new CompositeDisposable();
    }

    public Flowable sendFromDBObserver() {
        ApprovalDao dao = MainApp.getDatabase().getApprovalDao();
        Flowable<List<ApprovalData>> flow = dao.findAll();
        // Whole list emissions are dropped while offline. They are not held back and retried.
        return flow
            .filter(l -> SystemUtil.isInternetAvailable(context))
            .flatMapIterable(items -> items)
            .flatMapSingle(item -> {
                Single call = getApi(item);
                call = call.doOnError(t -> {
                    dao.add(item);
                });

                // The row is deleted when its request is built, before the request is subscribed
                // or answered. A failed request stores it again, so a later send retries it.
                dao.delete(item.id);
                return call;
            });
    }

    public void sendFromDB() {
        // Returns at once when offline, so no subscription is made. Nor is one made while the last
        // call's subscription still watches the table, since that one sends new rows itself.
        if(!SystemUtil.isInternetAvailable(context) || (sending != null && !sending.isDisposed())) return;

        Flowable flow = sendFromDBObserver();
        // Runs on the single scheduler, so rows are handled on one shared thread. An error ends
        // this subscription, and remaining rows wait for the next sendFromDB call.
        sending = flow.subscribeOn(Schedulers.single())
                .doOnError(t -> {

                })
                .subscribe(
                    r-> {},
                    t -> {}
                );

        compositeDisposable.add(sending);
    }

    public void saveDb(ApprovalData model) {
        Observable<ApprovalData> obs = Observable.just(model);
        // The insert runs off the main thread on Schedulers.io().
        Disposable dis = obs.subscribeOn(Schedulers.io())
            .subscribe(
                data -> {
                    ApprovalDao dao = MainApp.getDatabase().getApprovalDao();
                    dao.add(data);
                },
                t -> t.printStackTrace()
            );
        compositeDisposable.add(dis);
    }


    public Single<BaseResponse<Object>> getApi(ApprovalData model) {
        EndPoint endPoint = client.createApi(EndPoint.class, "https://api.example");

        return endPoint.approval(model.idpengawasan, model.ket, model.iduser);
    }

    private void callApi(ApprovalData model) {
        Single<BaseResponse<Object>> single = getApi(model);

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


    /**
     * Disposing twice is skipped by the check.
     */
    public void dispose() {
        if (!compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }
}
