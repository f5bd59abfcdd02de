/*
 * Tests the page that records a new inspection for a job. It covers opening the page from the home
 * list, asking for permissions and picking photos through the image cropper. It also checks that a
 * send is refused without a photo or a GPS fix, and that the finished row is stored locally with
 * every field. The static helpers openJob, pickPhoto, grantAll and setLocation are also used by
 * PekerjaanPerItemFrgTest. Photos are added by replaying the cropper's own intents: the page
 * starts CropImageActivity, the picker's result is fed to the cropper, and the cropper's result is
 * handed back to the input activity.
 */
package com.lorrerio.app.sap.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrerio.app.sap.Harness;
import com.lorrerio.app.sap.MainApp;
import com.lorrerio.app.sap.R;
import com.lorrerio.app.sap.activity.InputDataActivity;
import com.lorrerio.app.sap.activity.MainActivity;
import com.lorrerio.app.sap.model.InputData;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AddPekerjaanFrgTest extends Harness {

    /**
     * Five permissions, the number the photo button is expected to request when none is granted.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    /** Opens the job at position of the home list, as a tap there does. */
    static InputDataActivity openJob(int position) {
        // The job opens from a real MainActivity, so the intent carries whatever the home row puts
        // into it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rc = homeList(main);
        waitFor(() -> rc.findViewHolderForAdapterPosition(position) != null);
        rc.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The job page is started for a result, so its intent is taken from that queue and used to
        // build InputDataActivity directly.
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(InputDataActivity.class, intent).setup().get();
    }

    /** The photo button, then the cropper's picker handing over image, as the user would. */
    static void pickPhoto(InputDataActivity activity, File image) {
        page(activity, AddPekerjaanFrg.class).getView().findViewById(R.id.btn_foto).performClick();
        // The photo button must start the cropper for a result; that intent is then replayed in a
        // separately built CropImageActivity.
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());

        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        // The cropper must at once ask for a content picker of any image type.
        ShadowActivity.IntentForResult pick = shadowOf(cropper).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        // Feeding the picker a file URI lets the cropper finish with its own result code and
        // intent.
        shadowOf(cropper).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        assertTrue(cropper.isFinishing());

        // That result goes back to the input activity as if the cropper had returned, and idling
        // the main looper runs any work posted in response.
        shadowOf(activity).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static void grantAll(Context context) {
        // Permissions are granted on the application object, so they hold whichever activity
        // checks them.
        shadowOf((android.app.Application) context.getApplicationContext()).grantPermissions(PERMISSIONS);
    }

    static void setLocation(Context context, double lat, double lng) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        // Both an enabled provider and a last known location are set, giving the page a fix to
        // read.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    private static List<InputData> stored() {
        // blockingFirst takes the DAO's first emission, which gives the rows as they stand now.
        return MainApp.getDatabase().getPekerjaanItemDao().findAll().blockingFirst();
    }

    @Test
    public void recordAnInspectionWithAPhotoAndAFix() throws Exception {
        loginAt("budi", "budi123", 0);
        InputDataActivity activity = openJob(0);
        assertEquals("Jalan Angkut", activity.getTitle().toString());
        View page = page(activity, AddPekerjaanFrg.class).getView();

        // Permissions first: the photo button asks for the missing ones and starts nothing.
        page.findViewById(R.id.btn_foto).performClick();
        // With nothing granted, all five permissions are requested in one request, which the
        // shadow records as a permission-request intent; no camera or cropper intent follows it.
        assertEquals(5, shadowOf(activity).getLastRequestedPermission().requestedPermissions.length);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        grantAll(activity);

        // Sending before any photo is picked is refused with a toast.
        page.findViewById(R.id.btn_send).performClick();
        assertEquals("Minimal pilih 1 foto", ShadowToast.getTextOfLatestToast());

        File image = image();
        pickPhoto(activity, image);
        RecyclerView fotos = page.findViewById(R.id.rc);
        waitFor(() -> fotos.findViewHolderForAdapterPosition(0) != null);
        String time = ((TextView) fotos.getChildAt(0).findViewById(R.id.tv_foto)).getText().toString();
        // The photo's time label has a date and a time whose hour, minute and second may lack
        // leading zeros, e.g. 9:5:3.
        assertTrue(time, time.matches("\\d{4}-\\d{2}-\\d{2} \\d{1,2}:\\d{1,2}:\\d{1,2}"));

        // No fix yet: the GPS dialog, nothing stored.
        page.findViewById(R.id.btn_send).performClick();
        assertEquals("Mohon aktifkan GPS anda", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(stored().isEmpty());

        // The coordinates are later expected back as the strings -8.65 and 116.32.
        setLocation(activity, -8.65, 116.32);
        ((Spinner) page.findViewById(R.id.sp_kondisi)).setSelection(1);
        ((TextView) page.findViewById(R.id.ed_input_keterangan)).setText("Jalan berlubang");
        // Idling lets the spinner selection and the location reach the page before the send.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        page.findViewById(R.id.btn_send).performClick();

        // A successful send finishes the activity, and the row reaches the local database only
        // later, hence the wait.
        assertEquals("Data terkirim", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        waitFor(() -> stored().size() == 1);
        InputData row = stored().get(0);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), row.vtgl);
        // The test expects user id 1, unit 10, item 101 and mine 1 for this login and the first
        // job.
        assertEquals("1", row.viduser);
        assertEquals("10", row.vidunit);
        assertEquals("101", row.viditem);
        assertEquals("1", row.vidtambang);
        // vfisik stays at 0, while vkondisi is 1, the spinner position chosen above.
        assertEquals(0, row.vfisik);
        assertEquals(1, row.vkondisi);
        assertEquals("Jalan berlubang", row.vket);
        assertEquals("-8.65", row.vlat);
        assertEquals("116.32", row.vlong);
        assertEquals(1, row.localTotalFoto);
        assertEquals(time, row.vtglfoto1);
        // The stored path lies under a sap directory and must exist on disk; only the first photo
        // slot is filled.
        assertTrue(row.filefoto1, row.filefoto1.contains("/sap/"));
        assertTrue(new File(row.filefoto1).exists());
        assertNull(row.filefoto2);
        // updatedAt stays null for a row just stored on the device.
        assertNull(row.updatedAt);
    }

    @Test
    public void photosCanBeDeletedAndASixthIsRefused() throws Exception {
        loginAt("budi", "budi123", 0);
        // Permissions are granted before the activity starts, so the photo button goes straight to
        // the cropper.
        grantAll(app);
        InputDataActivity activity = openJob(0);
        RecyclerView fotos = page(activity, AddPekerjaanFrg.class).getView().findViewById(R.id.rc);
        File image = image();
        // Five photos fill the page's limit; a sixth tap shows a toast and starts nothing.
        for (int i = 0; i < 5; i++) pickPhoto(activity, image);
        waitFor(() -> fotos.getAdapter().getItemCount() == 5);

        page(activity, AddPekerjaanFrg.class).getView().findViewById(R.id.btn_foto).performClick();
        assertEquals("Sudah mencapai foto maksimal", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        waitFor(() -> fotos.findViewHolderForAdapterPosition(0) != null);
        // The second value of each fotoList pair is the stored file path, and deleting the photo's
        // row must delete that file too.
        File first = new File(page(activity, AddPekerjaanFrg.class).fotoList.get(0).second);
        assertTrue(first.exists());
        fotos.getChildAt(0).findViewById(R.id.btn_delete).performClick();
        // The adapter drops the row at once, going from 5 to 4.
        assertEquals(4, fotos.getAdapter().getItemCount());
        assertFalse(first.exists());
    }

    @Test
    public void aJobCheckedForOneStatusHidesTheOtherSpinner() {
        loginAt("budi", "budi123", 0);
        // Jobs at positions 1 and 2 each check only one status, so the page hides the spinner for
        // the status not checked.
        View fisikOnly = page(openJob(1), AddPekerjaanFrg.class).getView();
        assertEquals(View.GONE, fisikOnly.findViewById(R.id.layout_kondisi).getVisibility());
        assertEquals(View.VISIBLE, fisikOnly.findViewById(R.id.layout_fisik).getVisibility());

        View kondisiOnly = page(openJob(2), AddPekerjaanFrg.class).getView();
        assertEquals(View.VISIBLE, kondisiOnly.findViewById(R.id.layout_kondisi).getVisibility());
        assertEquals(View.GONE, kondisiOnly.findViewById(R.id.layout_fisik).getVisibility());
    }
}
