/*
 * Walks the history tab from the year's months down to one photo and back again, and holds the
 * list, back and tap helpers that other fragment tests import. Three sends are made first, two for
 * job 101 and one for job 102, so every count on the month and day rows is 3. Each level is a
 * child fragment of SearchFrg, and the toolbar title and back arrow change with the depth. The
 * walk back checks that each earlier page returns with its arguments and that the root page
 * returns false from onBackPressed.
 */
package com.lorrerio.app.sap.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrerio.app.sap.Harness;
import com.lorrerio.app.sap.R;
import com.lorrerio.app.sap.activity.MainActivity;
import com.lorrerio.app.sap.activity.PhotoPreviewActivity;
import com.lorrerio.app.sap.fragment.search.BulanFragment;
import com.lorrerio.app.sap.fragment.search.FotoPengawasanFrg;
import com.lorrerio.app.sap.fragment.search.PengawasanFragment;
import com.lorrerio.app.sap.fragment.search.PengawasanItemFragment;
import com.lorrerio.app.sap.fragment.search.TanggalFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

public class SearchFrgTest extends Harness {

    /** The list of the page type inside host, once its row at position is shown. */
    static RecyclerView list(Fragment host, Class<? extends Fragment> type, int position) {
        // A one-slot array lets the lambda passed to waitFor set the result.
        RecyclerView[] rc = new RecyclerView[1];
        waitFor(() -> {
            // Each matching fragment with a view overwrites the slot, so the last one in the
            // manager's list is returned.
            for (Fragment f : host.getChildFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) rc[0] = f.getView().findViewById(R.id.rc);
            }
            // The row at position must exist; a row carrying btn_sync is treated as not yet
            // loaded, and the wait goes on.
            return rc[0] != null && rc[0].findViewHolderForAdapterPosition(position) != null
                    && rc[0].findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.btn_sync) == null;
        });
        return rc[0];
    }

    /** Taps the toolbar's back arrow. */
    static void back(Toolbar toolbar) {
        // The navigation arrow is taken to be the toolbar's first ImageButton child; with none,
        // the helper fails the test.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no back arrow");
    }

    static void tap(RecyclerView rc, int position) {
        // Throws a NullPointerException if the row is not laid out yet, so callers wait for it
        // first.
        rc.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void historyWalksFromTheMonthsToAPhotoAndBack() throws Exception {
        loginAt("budi", "budi123", 0);
        sent("101");
        sent("101");
        sent("102");
        LocalDate today = LocalDate.now();
        Locale id = new Locale("id", "ID");
        // Expected titles are built from the current year and the Indonesian month and day names,
        // matching the app's labels.
        String year = String.valueOf(today.getYear());
        String month = today.format(DateTimeFormatter.ofPattern("MMMM", id));
        String day = today.format(DateTimeFormatter.ofPattern("EEEE, d MMMM yyyy", id));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.nav_search);
        SearchFrg search = page(main, SearchFrg.class);
        Toolbar toolbar = search.getView().findViewById(R.id.toolbar);
        assertEquals("Tahun " + year, toolbar.getTitle().toString());
        assertNull(toolbar.getNavigationIcon());

        RecyclerView months = list(search, BulanFragment.class, 0);
        assertEquals(1, months.getAdapter().getItemCount());
        assertEquals(month, text(months, 0, R.id.tv_left));
        // Three sends today give one month row with a count of 3.
        assertEquals("3", text(months, 0, R.id.tv_right));
        tap(months, 0);

        RecyclerView days = list(search, TanggalFragment.class, 0);
        assertEquals(month + " " + year, toolbar.getTitle().toString());
        assertNotNull(toolbar.getNavigationIcon());
        assertEquals(day, text(days, 0, R.id.tv_left));
        assertEquals("3", text(days, 0, R.id.tv_right));
        tap(days, 0);

        // Position 1 waits for the second job row as well, since both rows are read.
        RecyclerView jobs = list(search, PengawasanFragment.class, 1);
        assertEquals(day, toolbar.getTitle().toString());
        assertEquals("Jalan Angkut", text(jobs, 0, R.id.tv_item_judul));
        // Job 101 was sent twice, so its row reports 2 sent.
        assertEquals("Terkirim 2", text(jobs, 0, R.id.tv_item_terkirim));
        assertEquals("Ada 2 Foto", text(jobs, 0, R.id.tv_item_foto));
        assertEquals("Alat Pelindung Diri", text(jobs, 1, R.id.tv_item_judul));
        tap(jobs, 0);

        RecyclerView entries = list(search, PengawasanItemFragment.class, 1);
        assertEquals("Retak", text(entries, 0, R.id.tv_item_keterangan));
        // The second entry is opened, and its first photo is expected to come from the server's
        // second stored inspection.
        tap(entries, 1);

        RecyclerView grid = list(search, FotoPengawasanFrg.class, 0);
        tap(grid, 0);
        Intent preview = shadowOf(main).getNextStartedActivity();
        assertEquals(PhotoPreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview receives the full URL: the server base URL, the sap_api/foto/ path and the
        // stored file name.
        assertEquals(server.url() + "sap_api/foto/" + server.pengawasan().get(1).fotos.get(0), preview.getStringExtra("gambar"));

        // The back arrow goes one page back, each with the arguments it had.
        back(toolbar);
        back(toolbar);
        assertEquals(day, toolbar.getTitle().toString());
        back(toolbar);
        assertEquals(month + " " + year, toolbar.getTitle().toString());
        // The day list comes back from its saved arguments and still shows today.
        assertEquals(day, text(list(search, TanggalFragment.class, 0), 0, R.id.tv_left));
        back(toolbar);
        assertEquals("Tahun " + year, toolbar.getTitle().toString());
        assertNull(toolbar.getNavigationIcon());
        // A false return at the root tells the caller that the fragment did not consume the press.
        assertFalse(search.onBackPressed());
    }
}
