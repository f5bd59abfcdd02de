/*
 * Base for activities that use SendDataService. initService starts the service and binds this
 * activity as its connection, onServiceConnected keeps the service taken from the binder, and
 * onDestroy unbinds it.
 */
package com.lorrerio.app.sap.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.appcompat.app.AppCompatActivity;

import com.lorrerio.app.sap.service.SendDataService;
import com.lorrerio.app.sap.util.SystemUtil;

public abstract class BaseActivity extends AppCompatActivity implements ServiceConnection {
	private SendDataService sendDataService;
	
	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		if (service != null) {
			// The binder is expected to be SendDataService.SelfBinder; any other type throws
			// ClassCastException.
			SendDataService.SelfBinder binder = (SendDataService.SelfBinder) service;
			sendDataService = binder.getService();
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {

	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unbindService(this);
	}
	
	protected void initService(){
		Intent intent = new Intent(this, SendDataService.class);
		// A running instance is stopped first, so each call starts the service anew before binding
		// to it.
		if (SystemUtil.isServiceRunning(this, SendDataService.class)) {
			stopService(intent);
		}
		startService(intent);
        bindService(intent, this, Context.BIND_AUTO_CREATE);
	}
	
	public SendDataService getSendDataService(){
		return sendDataService;
	}
	
	
}
