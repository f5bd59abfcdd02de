/*
 * Broadcast receiver that starts SendDataService whenever it receives any broadcast. It does not
 * read the intent's action or extras.
 */
package com.lorrerio.app.sap.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorrerio.app.sap.service.SendDataService;

public class RestartReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent i = new Intent(context, SendDataService.class);
        context.startService(i);
    }
}
