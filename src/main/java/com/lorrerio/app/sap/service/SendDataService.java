package com.lorrerio.app.sap.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.lorrerio.app.sap.helper.ApprovalHelper;
import com.lorrerio.app.sap.helper.InputDataHelper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Sends the stored inspections and approvals for as long as it runs: both queues are watched,
 * so a row stored while the service runs is sent once the device is online.
 */
public class SendDataService extends Service {

    private final IBinder binder = new SelfBinder();
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public void onCreate() {
        super.onCreate();
        InputDataHelper inputDataHelper = new InputDataHelper(this);
        ApprovalHelper approvalHelper = new ApprovalHelper(this);
        compositeDisposable.add(inputDataHelper.sendFromDBObserver()
                .subscribeOn(Schedulers.single())
                .subscribe(r -> {}, t -> {}));
        compositeDisposable.add(approvalHelper.sendFromDBObserver()
                .subscribeOn(Schedulers.single())
                .subscribe(r -> {}, t -> {}));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        compositeDisposable.dispose();
        super.onDestroy();
    }

    public class SelfBinder extends Binder {
        public SendDataService getService() {
            return SendDataService.this;
        }
    }
}
