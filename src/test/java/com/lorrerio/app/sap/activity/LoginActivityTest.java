package com.lorrerio.app.sap.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.lorrerio.app.sap.Harness;
import com.lorrerio.app.sap.R;
import com.lorrerio.app.sap.util.Pref;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends Harness {

    private Activity launch() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        return Robolectric.buildActivity(launcher, launch).setup().get();
    }

    private static void fill(Activity activity, String username, String password) {
        ((TextView) activity.findViewById(R.id.ed_username)).setText(username);
        ((TextView) activity.findViewById(R.id.ed_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void launcherShowsTheFormAndAnEmptyFieldSendsNothing() throws Exception {
        Activity activity = launch();

        fill(activity, "", "budi123");
        assertEquals("Username harus diisi", ((TextInputLayout) activity.findViewById(R.id.layout_username)).getError());

        // A sent request would answer with a toast (wrong password) or open MainActivity.
        fill(activity, "budi", "");
        settle();
        assertEquals("Password harus diisi", ((TextInputLayout) activity.findViewById(R.id.layout_password)).getError());
        assertNull(ShadowToast.getLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        Activity activity = launch();
        fill(activity, "budi", "salah");

        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Username atau password salah", ShadowToast.getTextOfLatestToast());
        assertNull(Pref.getLoginData());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void rightPasswordOpensMainWithNameAndUnitAndIsRemembered() throws Exception {
        Activity activity = launch();
        fill(activity, "budi", "budi123");

        waitFor(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", Pref.getLoginData().getIduser());

        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals("Budi Santoso", ((TextView) main.findViewById(R.id.tv_nama)).getText().toString());
        assertEquals("Unit Produksi", ((TextView) main.findViewById(R.id.tv_bagian)).getText().toString());

        // Started again with the login stored, the launcher goes straight on.
        Activity again = launch();
        assertTrue(again.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
