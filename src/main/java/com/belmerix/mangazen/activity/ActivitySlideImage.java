/*
 * Shows a ViewPager whose pages are ImageViews that Picasso loads from the image URL array in the
 * intent, then jumps to the start position. openWallpapers is the entry that also passes id and
 * category arrays, and their presence alone turns on the favourite button. The button reads the
 * pager's current item and uses that one index in all three parallel arrays, storing the entry
 * through WallpaperFavouriteDatabaseHelper.
 */
package com.belmerix.mangazen.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.belmerix.mangazen.R;
import com.belmerix.mangazen.database.WallpaperFavouriteDatabaseHelper;
import com.squareup.picasso.Picasso;

// pages through IMAGE_ARRAY full size, starting at POSITION_ID; opened on wallpapers (with ID_ARRAY and CAT_ARRAY)
// it shows a button that adds the wallpaper on screen to the favourites
public class ActivitySlideImage extends AppCompatActivity {

    ViewPager viewPager;
    String[] imageArray, idArray, catArray;

    /**
     * The three arrays are parallel, index i of each describing the same wallpaper, and position
     * must lie within images.
     */
    public static void openWallpapers(Context context, String[] images, String[] ids, String[] cats, int position) {
        Intent intent = new Intent(context, ActivitySlideImage.class);
        intent.putExtra("IMAGE_ARRAY", images);
        intent.putExtra("ID_ARRAY", ids);
        intent.putExtra("CAT_ARRAY", cats);
        intent.putExtra("POSITION_ID", position);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slide_image);
        imageArray = getIntent().getStringArrayExtra("IMAGE_ARRAY");

        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // IMAGE_ARRAY must be present, since the page count comes from its length.
                return imageArray.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so identity is the
                // whole test.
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
                // ViewPager destroys pages beyond its offscreen limit, so each ImageView is
                // removed here and a new one is built and loaded again when the page comes back.
                container.removeView((View) object);
            }
        });
        // Called after setAdapter so the pages exist; without the extra the pager starts at page
        // 0.
        viewPager.setCurrentItem(getIntent().getIntExtra("POSITION_ID", 0));

        idArray = getIntent().getStringArrayExtra("ID_ARRAY");
        catArray = getIntent().getStringArrayExtra("CAT_ARRAY");
        if (idArray != null) {
            View buttonFavourite = findViewById(R.id.buttonFavourite);
            buttonFavourite.setVisibility(View.VISIBLE);
            buttonFavourite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For example, after swiping to the third image the position is 2, and
                    // idArray[2], imageArray[2] and catArray[2] are stored together.
                    int position = viewPager.getCurrentItem();
                    new WallpaperFavouriteDatabaseHelper(ActivitySlideImage.this).addFavourite(idArray[position], imageArray[position], catArray[position]);
                    Toast.makeText(ActivitySlideImage.this, getString(R.string.favourite_added), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
