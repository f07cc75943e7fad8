/*
 * Shows a grid of images from a list of string addresses passed in the launching intent, with the
 * top bar title also taken from the intent. Callers put the title under ACTIVITY_TITLE_KEY and the
 * list under IMAGE_DATA_LIST_KEY before starting it. The back button closes the screen.
 */
package com.torrerix.resident.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import base.library.baseioc.annotation.InjectLayer;
import base.library.baseioc.annotation.view.InjectView;
import base.view.menutopview.MenuTopListener;

import com.torrerix.resident.R;
import com.torrerix.resident.adapter.PictureGridViewAdapter;

import config.ui.BaseAppActivity;

import java.util.ArrayList;

/**
 * 图片浏览
 */
@InjectLayer(R.layout.photo_picture_grid_activity_lay)
public class PhotoPicturesActivity extends BaseAppActivity implements MenuTopListener {
	/** 界面Title */
	public static final String ACTIVITY_TITLE_KEY = "ACTIVITY_TITLE_KEY";
	/** 图片地址数据 */
	public static final String IMAGE_DATA_LIST_KEY = "IMAGE_DATA_LIST_KEY";

	@InjectView(id = R.id.gridView)
	GridView gridView;
	private PictureGridViewAdapter mAdaper;
	ArrayList<String> images;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing title extra yields null, which is passed straight to setCenterText.
		mymenutop.setCenterText(getIntent().getStringExtra(ACTIVITY_TITLE_KEY));
		// If the extra is absent, getStringArrayListExtra returns null, and that null is handed to
		// the adapter unchanged.
		images = getIntent().getStringArrayListExtra(IMAGE_DATA_LIST_KEY);

		mAdaper = new PictureGridViewAdapter(mContext, images);
		gridView.setAdapter(mAdaper);
	}

	@Override
	public void onMenuTopClick(View v, int vID) {
		if (vID == R.id.menutop_left) {
			finish();
		}
	}
}
