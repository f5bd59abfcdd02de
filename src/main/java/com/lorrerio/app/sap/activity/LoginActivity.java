package com.lorrerio.app.sap.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lorrerio.app.sap.R;
import com.lorrerio.app.sap.util.ApiClient;
import com.lorrerio.app.sap.util.Constant;
import com.lorrerio.app.sap.util.DialogUtils;
import com.lorrerio.app.sap.util.EndPoint;
import com.lorrerio.app.sap.util.Pref;
import com.lorrerio.app.sap.util.SystemUtil;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Launcher: a user already logged in goes straight to MainActivity, anyone else gets the form.
 */
public class LoginActivity extends AppCompatActivity {

    private TextInputLayout layoutUsername, layoutPassword;
    private TextInputEditText edUsername, edPassword;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Pref.getLoginData() != null) {
            openMain();
            return;
        }
        setContentView(R.layout.activity_login);

        layoutUsername = findViewById(R.id.layout_username);
        layoutPassword = findViewById(R.id.layout_password);
        edUsername = findViewById(R.id.ed_username);
        edPassword = findViewById(R.id.ed_password);
        MaterialButton btnLogin = findViewById(R.id.btn_login);
        btnLogin.setOnClickListener(v -> login());
    }

    private void login() {
        String username = edUsername.getText().toString().trim();
        String password = edPassword.getText().toString();
        layoutUsername.setError(null);
        layoutPassword.setError(null);
        // An empty field is marked and nothing is sent.
        if (username.isEmpty()) {
            layoutUsername.setError("Username harus diisi");
            return;
        }
        if (password.isEmpty()) {
            layoutPassword.setError("Password harus diisi");
            return;
        }
        if (!SystemUtil.isInternetAvailable(this)) {
            DialogUtils.showNoInternet(this);
            return;
        }

        EndPoint endPoint = new ApiClient(this).createApi(EndPoint.class, Constant.URL_HOST_API);
        compositeDisposable.add(endPoint.login(username, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    // Status "1" is a refused login; the server says why.
                    if (res.getStatus().compareTo("1") == 0) {
                        DialogUtils.showToast(this, res.getMessage());
                        return;
                    }
                    Pref.setLoginData(res.getData());
                    openMain();
                }, t -> DialogUtils.showToast(this, "Login gagal, cek koneksi internet Anda")));
    }

    private void openMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        compositeDisposable.dispose();
        super.onDestroy();
    }
}
