/*
 * Tests the list of a job's sent entries inside InputDataActivity. An entry opens a two-column
 * photo grid, and a photo opens its full-size preview. The floating button switches to the add
 * page, and back returns to the list. Deleting an entry needs both a connection and a working
 * server. openSentJob logs in, sends one inspection for job 101 and opens the first home row, so
 * each test starts with the entry list shown and the button visible.
 */
package com.lorrerio.app.sap.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrerio.app.sap.Harness;
import com.lorrerio.app.sap.R;
import com.lorrerio.app.sap.activity.InputDataActivity;
import com.lorrerio.app.sap.activity.PhotoPreviewActivity;
import com.lorrerio.app.sap.util.ApiClient;
import com.lorrerio.app.sap.util.Pref;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;


public class PekerjaanPerItemFrgTest extends Harness {

    private InputDataActivity openSentJob() throws Exception {
        loginAt("budi", "budi123", 0);
        sent("101");
        InputDataActivity activity = AddPekerjaanFrgTest.openJob(0);
        // The floating button must be visible on the entry list; the tests below expect it hidden
        // on the grid and add pages.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fab).getVisibility());
        return activity;
    }

    @Test
    public void entriesOpenTheirPhotoGridAndAPhotoItsPreview() throws Exception {
        InputDataActivity activity = openSentJob();
        RecyclerView list = page(activity, PekerjaanPerItemFrg.class).getView().findViewById(R.id.rc);
        // The wait also requires the note text, which may not be readable yet when the row first
        // appears.
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null && text(list, 0, R.id.tv_item_keterangan) != null);
        assertEquals("Jalan Angkut", text(list, 0, R.id.tv_item_judul));
        assertEquals("Tidak Ada", text(list, 0, R.id.tv_item_fisik));
        assertEquals("Aman", text(list, 0, R.id.tv_item_kondisi));
        assertEquals("Retak", text(list, 0, R.id.tv_item_keterangan));
        assertEquals("Ada 1 foto", text(list, 0, R.id.tv_item_foto));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The grid replaces the list after the click, so its view is awaited before reading it.
        waitFor(() -> page(activity, FotoPekerjaanFrg.class).getView() != null);
        RecyclerView grid = page(activity, FotoPekerjaanFrg.class).getView().findViewById(R.id.rc);
        waitFor(() -> grid.findViewHolderForAdapterPosition(0) != null);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // The floating button hides once the grid is shown.
        waitFor(() -> activity.findViewById(R.id.fab).getVisibility() == View.GONE);

        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoPreviewActivity.class.getName(), preview.getComponent().getClassName());
        String url = preview.getStringExtra("gambar");
        // The photo URL is the server base URL, the sap_api/foto/ path and the first file name of
        // the server's first inspection.
        assertEquals(server.url() + "sap_api/foto/" + server.pengawasan().get(0).fotos.get(0), url);

        PhotoPreviewActivity shown = Robolectric.buildActivity(PhotoPreviewActivity.class, preview).setup().get();
        ImageView image = shown.findViewById(R.id.iv_preview);
        waitFor(() -> image.getDrawable() != null);
        // A PicassoDrawable in the preview shows that the image was loaded through Picasso.
        assertEquals("PicassoDrawable", image.getDrawable().getClass().getSimpleName());
    }

    @Test
    public void theFabOpensTheAddPageAndBackReturnsToTheList() throws Exception {
        InputDataActivity activity = openSentJob();
        View fab = activity.findViewById(R.id.fab);
        fab.performClick();
        waitFor(() -> fab.getVisibility() == View.GONE);
        assertTrue(page(activity, AddPekerjaanFrg.class).isVisible());
        // Back from the add page must return to the list rather than finish the activity, and the
        // floating button shows again.
        activity.onBackPressed();
        waitFor(() -> fab.getVisibility() == View.VISIBLE);
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void deleteRemovesTheEntryOnlyOnline() throws Exception {
        InputDataActivity activity = openSentJob();
        RecyclerView list = page(activity, PekerjaanPerItemFrg.class).getView().findViewById(R.id.rc);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null && text(list, 0, R.id.tv_item_keterangan) != null);
        View delete = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network, the delete is refused on the device with a toast and nothing
        // reaches the server.
        shadowOf(cm).setActiveNetworkInfo(null);
        delete.performClick();
        assertEquals("Hapus data perlu koneksi internet, cek koneksi internet Anda", ShadowToast.getTextOfLatestToast());
        // Restoring the saved network info brings the connection back for the next two tries.
        shadowOf(cm).setActiveNetworkInfo(online);

        // With the down URL the request fails, a failure toast shows, and the server still holds
        // its one inspection.
        Pref.setPref(ApiClient.PREF_BASE_URL, downUrl());
        delete.performClick();
        waitFor(() -> "Data gagal dihapus".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.pengawasan().size());

        Pref.setPref(ApiClient.PREF_BASE_URL, server.url());
        // With the real server the entry is deleted there, and the list reloads to a single row
        // carrying btn_sync.
        delete.performClick();
        waitFor(() -> "Data berhasil dihapus".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.pengawasan().isEmpty());
        waitFor(() -> list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null
                && list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_sync) != null);
    }
}
