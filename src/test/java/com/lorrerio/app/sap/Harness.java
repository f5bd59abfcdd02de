package com.lorrerio.app.sap;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lorrerio.app.sap.model.LoginData;
import com.lorrerio.app.sap.model.TambangData;
import com.lorrerio.app.sap.util.ApiClient;
import com.lorrerio.app.sap.util.EndPoint;
import com.lorrerio.app.sap.util.Pref;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.function.BooleanSupplier;

import sapapi.SapApiServer;

/**
 * Starts the stub server for each test and points the app at it, as the device's setting would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Harness {

    protected MainApp app;
    protected SapApiServer server;

    @Before
    public void startServer() throws Exception {
        app = (MainApp) RuntimeEnvironment.getApplication();
        server = SapApiServer.start(0, new File("stubs/server/seed.json"));
        Pref.setPref(ApiClient.PREF_BASE_URL, server.url());
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Logs in through the server's LoginApi and stores the login as LoginActivity does. */
    protected LoginData login(String username, String password) {
        LoginData data = api().login(username, password).blockingGet().getData();
        Pref.setLoginData(data);
        return data;
    }

    /** Logs in and picks the user's mine at index, as the mine dialog does. */
    protected TambangData loginAt(String username, String password, int tambang) {
        LoginData data = login(username, password);
        TambangData chosen = api().tambang(data.getIduser()).blockingGet().getData().get(tambang);
        Pref.setTambang(chosen);
        return chosen;
    }

    protected EndPoint api() {
        return new ApiClient(app).createApi(EndPoint.class, server.url());
    }

    /** Runs the main looper until condition holds, failing after ten seconds. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper for a while, so that answers that would come have come. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end);
    }
}
