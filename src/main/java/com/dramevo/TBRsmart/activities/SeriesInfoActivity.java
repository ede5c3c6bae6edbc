/*
 * Shows a series' name and category taken from the launching intent, plus a Seasons label in the
 * loaded wording. Clicking that label opens SeasonActivity with series_name, series_id and the
 * cover URL, and the cover is looked up by name in SeriesRepository when the click happens.
 */
package com.dramevo.TBRsmart.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dramevo.TBRsmart.R;

import base.BaseActivity;

import app.storage.AppUtils;
import app.storage.SeriesRepository;

public class SeriesInfoActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_series_info);

        // A missing extra gives null, which TextView shows as empty text.
        final Intent extras = getIntent();
        final String name = extras.getStringExtra("name");
        ((TextView) findViewById(R.id.txt_name)).setText(name);
        ((TextView) findViewById(R.id.txt_category)).setText(extras.getStringExtra("category_name"));

        TextView seasonsText = findViewById(R.id.txt_seasons);
        seasonsText.setText(AppUtils.loadWords(this).getSeasons());
        // The lambda captures name and extras, so the click uses the values read at creation.
        seasonsText.setOnClickListener(v -> {
            Intent intent = new Intent(this, SeasonActivity.class);
            intent.putExtra("series_name", name);
            intent.putExtra("series_id", extras.getStringExtra("series_id"));
            // The series must be found by name when the label is clicked; if findByName gives
            // null, getCover throws here.
            intent.putExtra("image_url", SeriesRepository.getInstance().findByName(name).getCover());
            startActivity(intent);
        });
    }
}
