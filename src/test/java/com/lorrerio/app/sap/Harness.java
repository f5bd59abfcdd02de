package com.lorrerio.app.sap;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrerio.app.sap.activity.MainActivity;

import com.lorrerio.app.sap.helper.InputDataHelper;
import com.lorrerio.app.sap.model.InputData;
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
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import sapapi.SapApiServer;

/**
 * Starts the stub server for each test and points the app at it, as the device's setting would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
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

    /** A small real image file, as a camera or gallery would give. */
    protected static File image() throws Exception {
        File image = File.createTempFile("foto", ".png");
        Files.copy(new File("src/main/res/mipmap-mdpi/ic_launcher.png").toPath(), image.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return image;
    }

    /**
     * Sends an inspection of job noid to the server as the queue does, and keeps it in Room
     * stamped as sent; returns the server's idpengawasan.
     */
    protected String sent(String noid) throws Exception {
        InputData row = inspection(noid);
        new InputDataHelper(app).getApi(row).blockingGet();
        row.updatedAt = "2026-12-17 9:5:3";
        MainApp.getDatabase().getPekerjaanItemDao().add(row);
        List<SapApiServer.Pengawasan> kept = server.pengawasan();
        return kept.get(kept.size() - 1).idpengawasan;
    }

    /** An inspection of job noid with one photo, stored as the add page stores it. */
    protected static InputData inspection(String noid) throws Exception {
        LoginData login = Pref.getLoginData();
        TambangData tambang = Pref.getTambang();
        File foto = image();
        InputData row = new InputData();
        row.vtgl = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        row.viduser = login.getIduser();
        row.vidunit = login.getIdbagian();
        row.viditem = noid;
        row.vidtambang = tambang.getIdTambang();
        row.vfisik = 1;
        row.vkondisi = 0;
        row.vket = "Retak";
        row.vlat = "-8.65";
        row.vlong = "116.32";
        row.filefoto1 = foto.getPath();
        row.vtglfoto1 = "2026-12-17 9:5:3";
        row.localTotalFoto = 1;
        return row;
    }

    /** The URL of a server that has stopped, as a failing server looks to the app. */
    protected static String downUrl() throws Exception {
        SapApiServer down = SapApiServer.start(0, new File("stubs/server/seed.json"));
        down.stop();
        return down.url();
    }

    protected EndPoint api() {
        return new ApiClient(app).createApi(EndPoint.class, server.url());
    }

    /** The text of the view id in the row at position, or null while that view is hidden. */
    protected static String text(RecyclerView rc, int position, int id) {
        View view = rc.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText().toString() : null;
    }

    /** The page of type among the activity's fragments. */
    protected static <T> T page(FragmentActivity activity, Class<T> type) {
        return page(activity.getSupportFragmentManager(), type);
    }

    /** The page of type among host's child fragments. */
    protected static <T> T page(Fragment host, Class<T> type) {
        return page(host.getChildFragmentManager(), type);
    }

    private static <T> T page(FragmentManager fragments, Class<T> type) {
        for (Fragment f : fragments.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    protected static RecyclerView homeList(MainActivity activity) {
        return activity.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.rc);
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
