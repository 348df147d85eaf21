/*
 * Does no work of its own: with a "url" extra it opens that address through an ACTION_VIEW intent,
 * otherwise it starts TvMainActivity. Either way it finishes at once, so it never stays on the
 * back stack.
 */
package com.app.evalive.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.app.evalive.R;
import com.app.evalive.utils.RtlUtils;

public class TvLoadActivity extends AppCompatActivity {

    String url;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_load);
        RtlUtils.setScreenDirection(this);

        Intent intent = getIntent();
        url = intent.getStringExtra("url");

        if (url != null) {
            Uri link = Uri.parse(url);
            Intent strem = new Intent(Intent.ACTION_VIEW, link);
            startActivity(strem);
        } else {
            startActivity(new Intent(TvLoadActivity.this, TvMainActivity.class));
        }

        finish();
    }
}
