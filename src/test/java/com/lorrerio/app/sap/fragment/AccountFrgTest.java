package com.lorrerio.app.sap.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.lorrerio.app.sap.Harness;
import com.lorrerio.app.sap.R;
import com.lorrerio.app.sap.activity.LoginActivity;
import com.lorrerio.app.sap.activity.MainActivity;
import com.lorrerio.app.sap.util.Pref;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AccountFrgTest extends Harness {

    @Test
    public void accountShowsTheUserAndLogoutClearsTheLogin() {
        loginAt("budi", "budi123", 0);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.nav_account);
        waitFor(() -> activity.findViewById(R.id.tv_acc_nama) != null);

        assertEquals("Budi Santoso", ((TextView) activity.findViewById(R.id.tv_acc_nama)).getText().toString());
        assertEquals("Unit Produksi", ((TextView) activity.findViewById(R.id.tv_acc_unit)).getText().toString());
        assertEquals("Pengawas", ((TextView) activity.findViewById(R.id.tv_acc_jabatan)).getText().toString());

        activity.findViewById(R.id.btn_logout).performClick();
        assertNull(Pref.getLoginData());
        assertNull(Pref.getTambang());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(activity.isFinishing());
    }
}
