/*
 * Builds the preview screen. onCreate sets the layout and title, shows the placeholder drawable
 * named in the intent, then loads the server photo into the same ImageView.
 */
package com.selletec.driver.ui.activity.img_review;

import android.os.Bundle;
import android.widget.ImageView;

import com.selletec.driver.R;
import com.selletec.driver.ui.base.BaseTitleActivity;
import com.selletec.driver.utils.BitmapUtil;

/**
 * Shows one uploaded document photo full size. The extra "url" is the photo's path on the server,
 * and "indentify" the drawable shown until the photo has loaded.
 */
public class PicturePreviewActivity extends BaseTitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_picture_preview);
        titleView.setText(R.string.ui_picture_preview_title);
        ImageView imgPreview = (ImageView) findViewById(R.id.img_preview);
        // The placeholder is set first, so the view shows it before displayImage is called.
        imgPreview.setImageResource(getIntent().getIntExtra("indentify", 0));
        // The url extra is appended to a fixed image host prefix, so it must be a path and not a
        // full address.
        BitmapUtil.displayImage("https://api.driverapp.example/interest/" + getIntent().getStringExtra("url"),
                imgPreview);
    }
}
