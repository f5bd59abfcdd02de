package com.lorrerio.app.sap.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrerio.app.sap.Harness;
import com.lorrerio.app.sap.R;
import com.lorrerio.app.sap.util.Pref;
import com.google.android.material.chip.Chip;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends Harness {

    private static TextView row(RecyclerView rc, int position) {
        return (TextView) rc.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void withNoMineTheDialogListsTheUsersMinesAndATapChoosesOne() {
        login("budi", "budi123");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog_tambang");
        assertFalse(dialog.isCancelable());
        RecyclerView rc = dialog.getView().findViewById(R.id.rc);
        waitFor(() -> rc.getAdapter().getItemCount() == 2 && rc.findViewHolderForAdapterPosition(1) != null);
        assertEquals("Tambang Utara", row(rc, 0).getText().toString());
        assertEquals("Tambang Selatan", row(rc, 1).getText().toString());

        row(rc, 1).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("dialog_tambang") == null);
        Chip chip = activity.findViewById(R.id.chip_tambang);
        assertEquals("Tambang Selatan", chip.getText().toString());
        assertEquals("2", Pref.getTambang().getIdTambang());

        // The chip opens the dialog again, the current mine marked.
        chip.performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("dialog_tambang") != null);
        DialogFragment again = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog_tambang");
        RecyclerView rc2 = again.getView().findViewById(R.id.rc);
        waitFor(() -> rc2.findViewHolderForAdapterPosition(1) != null);
        assertNull(row(rc2, 0).getCompoundDrawables()[2]);
        assertNotNull(row(rc2, 1).getCompoundDrawables()[2]);
    }
}
