/*
 * Drives an approver's full path through the approval pages in one Robolectric test. An employee
 * first sends an inspection. The approver's MainActivity then shows the employee list, a mine
 * dialog, and the month, day, job and entry lists; each list is found by waiting on the child
 * fragment's RecyclerView. The approve button opens the form, whose photo row starts
 * PhotoPreviewActivity. Submitting the form is checked on the test server's stored inspection,
 * which must carry the note, and on the local approval table, which must empty. The list and tap
 * helpers come from SearchFrgTest.
 */
package com.lorrerio.app.sap.fragment;

import static com.lorrerio.app.sap.fragment.SearchFrgTest.list;
import static com.lorrerio.app.sap.fragment.SearchFrgTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrerio.app.sap.Harness;
import com.lorrerio.app.sap.MainApp;
import com.lorrerio.app.sap.R;
import com.lorrerio.app.sap.activity.MainActivity;
import com.lorrerio.app.sap.activity.PhotoPreviewActivity;
import com.lorrerio.app.sap.fragment.approval.BulanFragment;
import com.lorrerio.app.sap.fragment.approval.FormApprovalFragment;
import com.lorrerio.app.sap.fragment.approval.PegawaiFragment;
import com.lorrerio.app.sap.fragment.approval.PengawasanFragment;
import com.lorrerio.app.sap.fragment.approval.PengawasanItemFragment;
import com.lorrerio.app.sap.fragment.approval.TanggalFragment;
import com.lorrerio.app.sap.util.Pref;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import sapapi.SapApiServer;

public class ApprovalFrgTest extends Harness {

    @Test
    public void anApproverApprovesAnEmployeesInspection() throws Exception {
        // Logging in as the employee and calling sent first puts an inspection on the server
        // before the approver logs in; the returned id is matched against the server record at the
        // end.
        loginAt("budi", "budi123", 0);
        String idpengawasan = sent("101");
        // The activity is built only after this second login, so it opens with the approver's
        // session.
        loginAt("sari", "sari123", 1);
        LocalDate today = LocalDate.now();
        // Month and day labels are formatted with an Indonesian locale because the assertions
        // expect the app's labels in that locale.
        Locale id = new Locale("id", "ID");

        // The approver's app opens on the System tab: the employees.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ApprovalFrg approval = page(main, ApprovalFrg.class);
        assertTrue(approval.isVisible());
        Toolbar toolbar = approval.getView().findViewById(R.id.toolbar);
        // Position 1 makes list wait until the second employee's row is laid out, so both rows can
        // be read.
        RecyclerView pegawai = list(approval, PegawaiFragment.class, 1);
        assertEquals("Budi Santoso", text(pegawai, 0, R.id.tv_pegawai_nama));
        assertEquals("Unit Produksi", text(pegawai, 0, R.id.tv_pegawai_bagian));
        assertEquals("Joko Prasetyo", text(pegawai, 1, R.id.tv_pegawai_nama));

        // The employee's mines; a pick opens the employee's months.
        tap(pegawai, 0);
        // The mine picker is a dialog found by its tag, and it may appear only after the tap's
        // work finishes, hence the wait.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("dialog_tambang") != null);
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("dialog_tambang");
        RecyclerView mines = dialog.getView().findViewById(R.id.rc);
        // Two mines are expected, and waiting for the first view holder as well ensures that row
        // can be read and tapped.
        waitFor(() -> mines.getAdapter().getItemCount() == 2 && mines.findViewHolderForAdapterPosition(0) != null);
        assertEquals("Tambang Utara", ((TextView) mines.findViewHolderForAdapterPosition(0).itemView).getText().toString());
        tap(mines, 0);
        // Picking the first mine stores it in Pref, and the toolbar title switches to the
        // employee's name.
        assertEquals("1", Pref.getTambangUser().getIdTambang());
        assertEquals("Budi Santoso", toolbar.getTitle().toString());

        RecyclerView months = list(approval, BulanFragment.class, 0);
        // The wait is on the count text, not just the row, so the month total has arrived before
        // asserting; one sent inspection gives a count of 1.
        waitFor(() -> "1".equals(text(months, 0, R.id.tv_right)));
        assertEquals(today.format(DateTimeFormatter.ofPattern("MMMM", id)), text(months, 0, R.id.tv_left));
        tap(months, 0);

        RecyclerView days = list(approval, TanggalFragment.class, 0);
        assertEquals(today.format(DateTimeFormatter.ofPattern("EEEE, d MMMM yyyy", id)), text(days, 0, R.id.tv_left));
        assertEquals("1", text(days, 0, R.id.tv_right));
        tap(days, 0);

        RecyclerView jobs = list(approval, PengawasanFragment.class, 0);
        assertEquals("Jalan Angkut", text(jobs, 0, R.id.tv_item_judul));
        tap(jobs, 0);

        RecyclerView entries = list(approval, PengawasanItemFragment.class, 0);
        // The entry row must offer the approve button for the freshly sent inspection.
        View approve = entries.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_approve);
        assertEquals(View.VISIBLE, approve.getVisibility());
        approve.performClick();

        // The form: job, detail, date, both statuses of idcek 1, the small photos.
        View form = page(approval, FormApprovalFragment.class).getView();
        assertEquals("Jalan Angkut", ((TextView) form.findViewById(R.id.tv_item_judul)).getText().toString());
        assertEquals("Infrastruktur", ((TextView) form.findViewById(R.id.tv_item_detail)).getText().toString());
        // The form shows the date in the yyyy-MM-dd form that LocalDate.toString produces.
        assertEquals(today.toString(), ((TextView) form.findViewById(R.id.tv_item_tanggal)).getText().toString());
        assertEquals("Tidak Ada", ((TextView) form.findViewById(R.id.tv_item_fisik)).getText().toString());
        assertEquals("Aman", ((TextView) form.findViewById(R.id.tv_item_kondisi)).getText().toString());
        RecyclerView fotos = form.findViewById(R.id.rc);
        waitFor(() -> fotos.findViewHolderForAdapterPosition(0) != null);
        tap(fotos, 0);
        // A photo tap starts an activity, not a fragment, so the shadow's queue of started intents
        // is checked.
        Intent preview = shadowOf(main).getNextStartedActivity();
        assertEquals(PhotoPreviewActivity.class.getName(), preview.getComponent().getClassName());

        ((TextView) form.findViewById(R.id.ed_input_keterangan)).setText("Sesuai prosedur");
        form.findViewById(R.id.btn_kirim).performClick();
        // The toast is read right after the click, without waiting, so it must be shown before the
        // upload checked below is seen.
        assertEquals("Approval berhasil disimpan", ShadowToast.getTextOfLatestToast());

        // Back on the entries page, whose fetch sends the stored approval.
        SapApiServer.Pengawasan kept = server.pengawasan().get(0);
        waitFor(() -> !kept.approvals.isEmpty());
        assertEquals(idpengawasan, kept.idpengawasan);
        assertEquals("Sesuai prosedur", kept.approvals.get(0).get("vket"));
        // An empty local approval table shows the uploaded approval is no longer kept for
        // resending.
        waitFor(() -> MainApp.getDatabase().getApprovalDao().findAll().blockingFirst().isEmpty());
    }
}
