package com.belmerix.mangazen.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belmerix.mangazen.R;
import com.squareup.picasso.Picasso;

// pages through IMAGE_ARRAY full size, starting at POSITION_ID
public class ActivitySlideImage extends AppCompatActivity {

    ViewPager viewPager;
    String[] imageArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slide_image);
        imageArray = getIntent().getStringArrayExtra("IMAGE_ARRAY");

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageArray.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(ActivitySlideImage.this);
                Picasso.with(ActivitySlideImage.this).load(imageArray[position]).into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.setCurrentItem(getIntent().getIntExtra("POSITION_ID", 0));
    }
}
