/*
 * Full-screen image browser: start packs a URL list and a starting index into the intent, and
 * initView reads them back to drive a ViewPager. Its adapter builds one ImageView per page and
 * loads that page's URL with Glide. The pager itself decides when pages are created and dropped as
 * the user swipes; the adapter only adds and removes the views it is handed.
 */
package com.qualelin.merchant.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.qualelin.merchant.R;
import com.qualelin.merchant.base.SimpleActivity;

import java.util.ArrayList;

/**
 * 大图浏览：左右滑动查看图片
 */
public class ImagePagerActivity extends SimpleActivity {

    public ArrayList<String> urls;

    public static void start(Context context, ArrayList<String> urls, int position) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putStringArrayListExtra("urls", urls);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_pager;
    }

    @Override
    public void initView() {
        urls = getIntent().getStringArrayListExtra("urls");
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so identity is the
                // whole match test.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                // Glide is bound to the activity, so pending loads follow the activity's lifecycle
                // rather than outliving it.
                Glide.with(ImagePagerActivity.this).load(urls.get(position)).into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Runs after setAdapter so the pager knows the page count; an index past the end is
        // clamped to the last page, and a missing extra opens page 0.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }
}
