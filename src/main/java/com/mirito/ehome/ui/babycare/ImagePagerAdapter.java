package com.mirito.ehome.ui.babycare;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.hualong.framework.image.ImageLoader;
import com.mirito.ehome.MyApplication;
import com.mirito.ehome.R;
import com.mirito.ehome.util.ApiUrlBuilder;

/**
 * Pages through an array of image urls. For each position it inflates a page with an image view
 * and a progress bar, then starts an async load whose PagerImageCallback fills the image and hides
 * the bar. Each page view is both added to the ViewPager and returned as the page key, so
 * isViewFromObject is an identity check.
 */
public class ImagePagerAdapter extends PagerAdapter {
	String[] imageUrls;
    Context context;

    public ImagePagerAdapter(Context context) {
        super();
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null url array gives zero pages.
        return imageUrls != null ? imageUrls.length : 0;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        View pageView = LayoutInflater.from(getContext()).inflate(R.layout.babysittinginfo_image_viewpager_item, null);
        ImageView imageView = (ImageView) pageView.findViewById(R.id.img_view);
        ProgressBar progressBar = (ProgressBar) pageView.findViewById(R.id.progressbar);
        int screenWidth = MyApplication.getDisplayMetrics().widthPixels;
        // The position has to lie within the array last given to setImageUrls.
        String url = imageUrls[position];
        ImageLoader.loadDrawable(url, ApiUrlBuilder.encodeServiceUrl(url), new PagerImageCallback(this, progressBar, imageView));
        ((ViewPager) container).addView(pageView);
        
        return pageView;
    }
    
    @Override
    public void destroyItem(View container, int position, Object object) {
        // the pager only holds a few pages, so the page is removed by reference, not by position
        ((ViewPager) container).removeView((View) object);
    }
    
    /**
     * Keeps the array by reference; notifyDataSetChanged is needed afterwards for the pager to
     * read the new page count.
     */
    public void setImageUrls(String[] imageUrls) {
        this.imageUrls = imageUrls;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public Context getContext() {
        return context;
    }

}
