/*
 * Shows the signed-in user's name, unit and user type from the stored login data, with a logout
 * button that clears the stored session and returns to the login screen.
 */
package com.lorrerio.app.sap.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.lorrerio.app.sap.R;
import com.lorrerio.app.sap.activity.LoginActivity;
import com.lorrerio.app.sap.model.LoginData;
import com.lorrerio.app.sap.util.Pref;

public class AccountFrg extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_account, container, false);

        // Stored login data must exist here; its getters are called without a null check.
        LoginData d = Pref.getLoginData();

        TextView nama = v.findViewById(R.id.tv_acc_nama);
        nama.setText(d.getNmpegawai());

        TextView unit = v.findViewById(R.id.tv_acc_unit);
        unit.setText(d.getNmunit());

        TextView jabatan = v.findViewById(R.id.tv_acc_jabatan);
        jabatan.setText(d.getNmtipeuser());

        Button logout = v.findViewById(R.id.btn_logout);
        logout.setOnClickListener(v2 -> {
            doLogout();
        });
        return v;
    }

    private void doLogout(){
        Pref.logout();
        Intent i = new Intent(getActivity(), LoginActivity.class);
        // CLEAR_TOP together with finishAffinity below closes the current activities, so Back
        // cannot return to the signed-in screens.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        ActivityCompat.finishAffinity(getActivity());
    }
}
