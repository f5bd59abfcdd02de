package com.lorrerio.app.sap.activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.lorrerio.app.sap.R;
import com.squareup.picasso.Picasso;

/**
 * Shows the image at the address in the "gambar" extra.
 */
public class PhotoPreviewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_preview);

        ImageView preview = findViewById(R.id.iv_preview);
        Picasso.get().load(getIntent().getStringExtra("gambar")).error(R.mipmap.ic_launcher).into(preview);
    }
}
