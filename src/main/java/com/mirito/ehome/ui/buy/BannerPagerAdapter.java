/*
 * Supplies banner pages built from a list of image url strings. Each page is inflated from a
 * layout and starts an asynchronous image load whose callback resizes the page. Clicks on any page
 * go to one shared banner listener. The screen width, captured once at construction, and the
 * listener are package fields read by the callback and click classes.
 */
package com.mirito.ehome.ui.buy;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.hualong.framework.image.ImageLoader;
import com.mirito.ehome.R;
import com.mirito.ehome.util.ApiUrlBuilder;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {
	private Context context;
	/**
	 * Raw list whose elements instantiateItem casts to String, so it must hold only url strings.
	 */
	private List pages = null;

	OnBannerClickListener listener = null;
	
	int screenWidth = 0;
	
	public BannerPagerAdapter(Context context) {
		this.context = context;
		screenWidth = context.getResources().getDisplayMetrics().widthPixels;
	}

	@Override
	public int getCount() {
		return (pages != null ? pages.size() : 0);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns each page view as its own key, so an identity check is enough.
		return (view == object);
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		final String url = (String)(pages != null ? pages.get(position) : null);
		
		View pageView = View.inflate(context,
				R.layout.ehome_banner_image_item, null);
		
		final ImageView imageView = (ImageView) pageView.findViewById(R.id.iv_banner_item);
		final ProgressBar progressBar = (ProgressBar) pageView.findViewById(R.id.progressbar_banner_item);

		// With no url the progress bar stays visible, since only the image callback hides it.
		if( url != null){
			String key = ApiUrlBuilder.getCacheKey(url);
			
			ImageLoader.loadImage(url, key,
					new BannerImageCallback(this, progressBar, imageView));
		}
		
		pageView.setOnClickListener(new BannerClickListener(this));
		
		// The page is added here and removed in destroyItem, and the returned view doubles as the
		// pager's key for it.
		container.addView(pageView);
		
		return pageView;
	}
	
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
	
	public void setOnBannerClickListener(OnBannerClickListener listener) {
		this.listener = listener;
	}

	public void setPages(List banners) {
		// Only the list reference is replaced; the pager is not notified here.
		this.pages = banners;
	}

}
