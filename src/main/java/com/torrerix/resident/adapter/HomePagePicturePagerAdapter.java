/*
 * Supplies the tab and page views of an IndicatorViewPager for the home page pictures. Each page
 * shows one HomePagePicResult as a cropped image with an optional headline, and each tab is the
 * plain guide layout with no data. All page images share the click listener passed in, and each
 * image carries its page position as its tag so the listener can tell which picture was tapped.
 */
package com.torrerix.resident.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import base.library.baseioc.annotation.view.InjectView;
import base.library.baseioc.iocutil.BaseUtil;
import base.library.basetools.StringUtils;
import base.library.basetools.picasso.CropSquareTransformation;
import base.view.viewpager.IndicatorViewPager;

import com.squareup.picasso.Picasso;
import com.torrerix.common.news.HomePagePicResult;
import com.torrerix.resident.R;

import java.util.ArrayList;

public class HomePagePicturePagerAdapter extends
		IndicatorViewPager.IndicatorViewPagerAdapter {
	private final LayoutInflater inflater;
	private final ArrayList<HomePagePicResult> piclist;
	private final Context mContext;
	private final View.OnClickListener mClickListener;

	public HomePagePicturePagerAdapter(Context mContext,
			ArrayList<HomePagePicResult> piclist,View.OnClickListener listener) {
		super();
		this.mContext = mContext;
		this.piclist = piclist;
		this.inflater=LayoutInflater.from(mContext);
		this.mClickListener=listener;
	}

	@Override
	public int getCount() {
		// A null list reports zero pages.
		return piclist == null ? 0 : piclist.size();
	}

	@Override
	public View getViewForTab(int position, View convertView,
			ViewGroup container) {
		// The tab layout is inflated once and reused as it is; position is not used.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.homeinfo_tab_guide,
					container, false);
		}
		return convertView;
	}

	@Override
	public View getViewForPage(int position, View convertView,
			ViewGroup container) {
		View view = null;
		HomePagePicResult item = piclist.get(position);
		 HolderView holderView = null;
		 if(item==null){
			 return view;
		 }
		 // The holder goes in the page view's tag while the position goes in the image's tag, so
		 // the two tags do not clash.
		 if(convertView==null ){
			 	holderView = new HolderView();
			 	convertView = inflater.inflate(R.layout.services_image_item, container, false);
			 	BaseUtil.initInjectedView(holderView, HolderView.class, convertView);
			 	convertView.setTag(holderView);
		 }else{
			 holderView  = (HolderView) convertView.getTag();
	         }
		    // Usable URLs are cropped by CropSquareTransformation with 480 and 225 and show
		    // default_photo while loading or on error.
		    if(StringUtils.isAvailablePicassoUrl(item.picUrl)){
		    	Picasso.with(mContext).load(item.picUrl)
				.placeholder(R.drawable.default_photo)
				.error(R.drawable.default_photo)
				.transform(new CropSquareTransformation(480,225,true))
			    .into(holderView.lv_image_title);
		    }else{
		    	Picasso.with(mContext).load(R.drawable.default_photo).into(holderView.lv_image_title);
		    }
		    // Hiding and clearing the headline keeps a recycled page from showing the previous
		    // picture's text.
		    if(TextUtils.isEmpty(item.headlines)){
		    	holderView.lv_text_title.setVisibility(View.GONE);
			    holderView.lv_text_title.setText("");
		    }else{
		    	holderView.lv_text_title.setVisibility(View.VISIBLE);
			    holderView.lv_text_title.setText(item.headlines);
		    }
		    holderView.lv_image_title.setTag(position);
		    holderView.lv_image_title.setOnClickListener(mClickListener);
			return convertView;
	}

	class HolderView {
		@InjectView(id = R.id.lv_image_title)
		ImageView lv_image_title;
		@InjectView(id = R.id.lv_text_title)
		TextView lv_text_title;
	}

}
