/*
 * Checks the home tab's job list for the logged-in mine. Each row must combine server jobs with
 * locally stored inspections. A refresh must never let the adapter's row count drift from what
 * observers were told. A mine with no jobs or a down server must get a single empty or error row.
 * The store helper writes rows straight into the local DAO before the activity starts, so the
 * first load already sees them.
 */
package com.lorrerio.app.sap.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrerio.app.sap.Harness;
import com.lorrerio.app.sap.MainApp;
import com.lorrerio.app.sap.R;
import com.lorrerio.app.sap.activity.MainActivity;
import com.lorrerio.app.sap.model.InputData;
import com.lorrerio.app.sap.util.ApiClient;
import com.lorrerio.app.sap.util.Pref;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;


public class HomeFrgTest extends Harness {

    /**
     * Builds a local inspection for job noid through the harness and sets the photo count and
     * updatedAt, so the counts on the home row can be predicted.
     */
    private static void store(String noid, int foto, String updatedAt) throws Exception {
        InputData row = inspection(noid);
        row.localTotalFoto = foto;
        row.updatedAt = updatedAt;
        MainApp.getDatabase().getPekerjaanItemDao().add(row);
    }

    @Test
    public void homeListsTodaysJobsWithTheLocalCounts() throws Exception {
        loginAt("budi", "budi123", 0);
        // Of the two rows stored for job 101, the test expects only the one with updatedAt set to
        // count as sent: the row shows two inspections, one sent, and 1 + 2 = 3 photos.
        store("101", 1, null);
        store("101", 2, "2026-1-1 9:5:3");

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rc = homeList(activity);
        // Three rows are expected, and the wait also requires the first row's inspection label,
        // which may still be null when the rows first appear.
        waitFor(() -> rc.getAdapter().getItemCount() == 3 && rc.findViewHolderForAdapterPosition(2) != null
                && text(rc, 0, R.id.tv_item_pengawasan) != null);

        assertEquals("Jalan Angkut", text(rc, 0, R.id.tv_item_judul));
        assertEquals("Infrastruktur", text(rc, 0, R.id.tv_item_detail));
        assertEquals("Pengawasan (2)", text(rc, 0, R.id.tv_item_pengawasan));
        assertEquals("Terkirim (1)", text(rc, 0, R.id.tv_item_terkirim));
        assertEquals("Ada 3 Foto", text(rc, 0, R.id.tv_item_foto));
        assertEquals("Alat Pelindung Diri", text(rc, 1, R.id.tv_item_judul));
        // A job with no local rows shows no inspection label at all, read here as null text.
        assertEquals(null, text(rc, 1, R.id.tv_item_pengawasan));
        assertEquals("Tidak ada foto", text(rc, 1, R.id.tv_item_foto));
    }

    @Test
    public void aRefreshTellsTheListEachTimeItsRowsChange() throws Exception {
        loginAt("budi", "budi123", 0);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rc = homeList(activity);
        waitFor(() -> rc.findViewHolderForAdapterPosition(2) != null);
        RecyclerView.Adapter<?> adapter = rc.getAdapter();
        List<Integer> told = new ArrayList<>();
        // The observer records the item count at each onChanged, giving a log of every row count
        // the list was told about.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                told.add(adapter.getItemCount());
            }
        });

        // A pull to refresh: the rows must never change without the list being told.
        page(activity, HomeFrg.class).update();
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 10_000;
        // Runs until the list has been told of an empty list and then of three rows again;
        // main-looper tasks run one at a time so the check after each task can catch a change that
        // was not announced.
        while (!told.contains(0) || told.get(told.size() - 1) != 3) {
            if (System.currentTimeMillis() > end) fail("timed out waiting");
            if (main.isIdle()) {
                // Sleeping while the looper is idle lets the background fetch post its result
                // instead of spinning.
                Thread.sleep(5);
                continue;
            }
            main.runOneTask();
            // Before any notification the adapter must still hold the 3 original rows, and after
            // one it must hold the last count announced; for example, told = [0] means the adapter
            // must report 0 until the next onChanged.
            int last = told.isEmpty() ? 3 : told.get(told.size() - 1);
            assertEquals("rows the list was told of", last, adapter.getItemCount());
        }
    }

    @Test
    public void aMineWithNoJobsShowsTheEmptyRow() {
        loginAt("joko", "joko123", 1);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rc = homeList(activity);
        waitFor(() -> rc.findViewHolderForAdapterPosition(0) != null);

        assertEquals(1, rc.getAdapter().getItemCount());
        // The empty row's first child holds the message text.
        assertEquals("Tidak ada data", ((TextView) ((android.view.ViewGroup) rc.getChildAt(0)).getChildAt(0)).getText().toString());
    }

    @Test
    public void aFailingServerShowsTheErrorRowWhoseSyncFetchesAgain() throws Exception {
        loginAt("budi", "budi123", 0);
        // Pointing the base URL at downUrl makes the first fetch fail, so the list shows its
        // single error row with a sync button.
        Pref.setPref(ApiClient.PREF_BASE_URL, downUrl());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rc = homeList(activity);
        waitFor(() -> rc.findViewHolderForAdapterPosition(0) != null);
        assertEquals(1, rc.getAdapter().getItemCount());
        View sync = rc.getChildAt(0).findViewById(R.id.btn_sync);
        assertEquals("Gagal memuat data", ((TextView) ((android.view.ViewGroup) rc.getChildAt(0)).getChildAt(0)).getText().toString());

        // The URL is restored before sync is clicked, so the new fetch succeeds and at least three
        // jobs replace the error row.
        Pref.setPref(ApiClient.PREF_BASE_URL, server.url());
        sync.performClick();
        waitFor(() -> rc.getAdapter().getItemCount() >= 3 && rc.findViewHolderForAdapterPosition(2) != null);
        assertEquals("Lereng Tambang", text(rc, 2, R.id.tv_item_judul));
    }
}
