package com.lorrerio.app.sap.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lorrerio.app.sap.Harness;
import com.lorrerio.app.sap.activity.MainActivity;
import com.lorrerio.app.sap.helper.InputDataHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

public class SendDataServiceTest extends Harness {

    @Test
    public void theActivityStartsAndBindsTheServiceWhichSendsRowsStoredWhileItRuns() throws Exception {
        loginAt("budi", "budi123", 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(SendDataService.class.getName(), started.getComponent().getClassName());
        assertTrue(shadowOf(app).getBoundServiceConnections().contains(main));

        ServiceController<SendDataService> service = Robolectric.buildService(SendDataService.class, started).create();
        new InputDataHelper(main).saveDb(inspection("101"));
        waitFor(() -> server.pengawasan().size() == 1);
        service.destroy();
    }

    @Test
    public void bootCompletedStartsTheService() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        assertEquals(SendDataService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
