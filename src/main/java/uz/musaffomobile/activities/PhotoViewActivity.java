/*
 * Picasso loads the image from the imgUrl extra asynchronously and sets it into photo_view when
 * ready, so the view may be empty at first.
 */
package uz.musaffomobile.activities;

import android.os.Bundle;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import uz.musaffomobile.R;

/**
 * Shows the picture at the address under imgUrl.
 */
public class PhotoViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_view);
        ImageView photo = findViewById(R.id.photo_view);
        Picasso.with(this).load(getIntent().getStringExtra("imgUrl")).into(photo);
    }
}
