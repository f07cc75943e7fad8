/*
 * Full-screen image viewer that gets a list of image paths and a start index as intent extras. It
 * pages through the images with IndicatorViewPager and closes when the user taps a photo. initView
 * hides the title bar, reads both extras, attaches ImageViewPagerAdapter and jumps to the start
 * index. The adapter reads the same piclist for its page count and loads each page's image with
 * Picasso.
 */
package com.torrerix.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import base.library.basetools.StringUtils;
import base.library.basetools.picasso.CropSquareTransformation;
import base.view.photoview.PhotoView;
import base.view.photoview.PhotoViewAttacher;
import base.view.viewpager.Indicator;
import base.view.viewpager.IndicatorViewPager;
import base.view.viewpager.MutipleTouchViewPager;

import com.squareup.picasso.Picasso;
import com.torrerix.library.R;

import config.ui.BaseAppActivity;

import java.util.ArrayList;

/**
 * 查看大图适配Viewpager
 */
public class PhotoViewViewPagerActivity extends BaseAppActivity {
	/**
	 * Extra keys callers use to pass the path list and the starting position.
	 */
	public static final String IMAGE_PATH_LIST = "IMAGE_PATH_LIST";
	public static final String IMAGE_PATH_INDEX= "IMAGE_PATH_INDEX";
	
	Indicator guide_indicator;
	MutipleTouchViewPager Imagetab_viewPager;
	private ArrayList<String> piclist;
	private IndicatorViewPager indicatorViewPager;
	private int index;
	private ImageViewPagerAdapter mBannerAdapter;
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		this.setInitContentView(R.layout.photoview_viewpager_act);
		initView();
	}
	private void initView() {
		Imagetab_viewPager = (MutipleTouchViewPager)findViewById(R.id.Imagetab_viewPager);
		guide_indicator = (Indicator)findViewById(R.id.guide_indicator);
		this.hideTitleBar();
		piclist = getIntent().getStringArrayListExtra(IMAGE_PATH_LIST);
		// Defaults to the first image when no index is passed.
		index = getIntent().getIntExtra(IMAGE_PATH_INDEX, 0);
		indicatorViewPager = new IndicatorViewPager(guide_indicator, Imagetab_viewPager);
		mBannerAdapter = new ImageViewPagerAdapter();
		indicatorViewPager.setAdapter(mBannerAdapter);
		// false skips the scroll animation, so the viewer opens directly on the chosen image.
		indicatorViewPager.setCurrentItem(index, false);
	}
	
	private class ImageViewPagerAdapter extends IndicatorViewPager.IndicatorViewPagerAdapter {

		@Override
		public int getCount() {
			// Expects the IMAGE_PATH_LIST extra to be present, since size() is called on the list
			// directly.
			return piclist.size();
		}

		@Override
		public View getViewForTab(int position, View convertView, ViewGroup container) {
			// The tab view is an indicator mark with no per-position content, so a recycled one is
			// returned unchanged.
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.tab_guide, container, false);
			}
			return convertView;
		}

		@Override
		public View getViewForPage(int position, View convertView, ViewGroup container) {
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.photoview_viewpager_item, container, false);
			}
			PhotoView item = (PhotoView) convertView.findViewById(R.id.imageView);
			// Each stored path is converted with StringUtils.getPicassoUrl before loading; a
			// placeholder shows until the image arrives.
			String imageUrl = StringUtils.getPicassoUrl(piclist.get(position));
			Picasso.with(mContext)
					.load(imageUrl)
					.placeholder(R.drawable.default_photo)
					.transform(new CropSquareTransformation(600,800,false))
					.into(item);
			// A tap anywhere on the photo closes the whole viewer.
			item.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {

				@Override
				public void onPhotoTap(View view, float x, float y) {
					PhotoViewViewPagerActivity.this.finish();
				}
			});
			return convertView;
		}
	}
	
}
