package com.lorrerio.app.sap.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrerio.app.sap.Harness;
import com.lorrerio.app.sap.MainApp;
import com.lorrerio.app.sap.R;
import com.lorrerio.app.sap.activity.MainActivity;
import com.lorrerio.app.sap.model.ApprovalData;
import com.lorrerio.app.sap.model.InputData;
import com.lorrerio.app.sap.util.ApiClient;
import com.lorrerio.app.sap.util.Pref;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import sapapi.SapApiServer;

public class InputDataHelperTest extends Harness {

    static List<InputData> queued() {
        return MainApp.getDatabase().getPekerjaanItemDao().findAll().blockingFirst();
    }

    static List<ApprovalData> approvals() {
        return MainApp.getDatabase().getApprovalDao().findAll().blockingFirst();
    }

    @Test
    public void homeSendsTheQueueWhenItComesBackAndShowsItSent() throws Exception {
        loginAt("budi", "budi123", 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rc = homeList(main);
        waitFor(() -> rc.findViewHolderForAdapterPosition(0) != null);
        rc.findViewHolderForAdapterPosition(0).itemView.performClick();
        android.content.Intent input = shadowOf(main).getNextStartedActivityForResult().intent;
        new InputDataHelper(main).saveDb(inspection("101"));
        waitFor(() -> queued().size() == 1);

        shadowOf(main).receiveResult(input, Activity.RESULT_CANCELED, null);

        waitFor(() -> server.pengawasan().size() == 1);
        SapApiServer.Pengawasan sent = server.pengawasan().get(0);
        assertEquals("1", sent.viduser);
        assertEquals("101", sent.viditem);
        assertEquals("1", sent.vidtambang);
        assertEquals(1, sent.vfisik);
        assertEquals("Retak", sent.vket);
        assertEquals("-8.65", sent.vlat);
        assertEquals(1, sent.fotos.size());
        waitFor(() -> queued().isEmpty());
        waitFor(() -> "Terkirim (1)".equals(text(rc, 0, R.id.tv_item_terkirim)));
    }

    @Test
    public void syncButtonSendsBothQueuesAndAFailedSendKeepsThemQueued() throws Exception {
        loginAt("budi", "budi123", 0);
        new InputDataHelper(app).getApi(inspection("102")).blockingGet();
        String idpengawasan = server.pengawasan().get(0).idpengawasan;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        new InputDataHelper(main).saveDb(inspection("101"));
        ApprovalData approval = new ApprovalData();
        approval.idpengawasan = idpengawasan;
        approval.ket = "Sesuai";
        approval.iduser = "2";
        new ApprovalHelper(main).saveDb(approval);
        waitFor(() -> queued().size() == 1 && approvals().size() == 1);

        Pref.setPref(ApiClient.PREF_BASE_URL, downUrl());
        main.findViewById(R.id.btn_all_sync).performClick();
        settle();
        assertEquals(1, queued().size());
        assertEquals(1, approvals().size());

        // The button comes back after five seconds; the server is back too.
        Pref.setPref(ApiClient.PREF_BASE_URL, server.url());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        main.findViewById(R.id.btn_all_sync).performClick();

        waitFor(() -> server.pengawasan().size() == 2 && !server.pengawasan().get(0).approvals.isEmpty());
        assertEquals("Sesuai", server.pengawasan().get(0).approvals.get(0).get("vket"));
        waitFor(() -> queued().isEmpty() && approvals().isEmpty());
    }

    @Test
    public void aHelperAskedToSendAgainSendsEachRowOnce() throws Exception {
        loginAt("budi", "budi123", 0);
        AtomicInteger tries = new AtomicInteger();
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        failing.createContext("/", exchange -> {
            tries.incrementAndGet();
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
        Pref.setPref(ApiClient.PREF_BASE_URL, "http://127.0.0.1:" + failing.getAddress().getPort() + "/");
        InputDataHelper inputs = new InputDataHelper(app);
        ApprovalHelper approvals = new ApprovalHelper(app);
        inputs.sendFromDB();
        inputs.sendFromDB();
        approvals.sendFromDB();
        approvals.sendFromDB();

        inputs.saveDb(inspection("101"));
        ApprovalData approval = new ApprovalData();
        approval.idpengawasan = "1";
        approvals.saveDb(approval);

        waitFor(() -> tries.get() >= 2);
        settle();
        failing.stop(0);
        assertEquals(2, tries.get());
    }

    @Test
    public void offlineNothingIsSentAndTheRowsStayQueued() throws Exception {
        loginAt("budi", "budi123", 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        new InputDataHelper(main).saveDb(inspection("101"));
        ApprovalData approval = new ApprovalData();
        approval.idpengawasan = "1";
        new ApprovalHelper(main).saveDb(approval);
        waitFor(() -> queued().size() == 1 && approvals().size() == 1);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);

        main.findViewById(R.id.btn_all_sync).performClick();
        new InputDataHelper(main).sendFromDB();
        settle();

        assertTrue(server.pengawasan().isEmpty());
        assertEquals(1, queued().size());
        assertNull(queued().get(0).updatedAt);
        assertEquals(1, approvals().size());
    }
}
