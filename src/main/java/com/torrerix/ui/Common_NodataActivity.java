/*
 * Shows a placeholder "no data" screen from a NodataInfo in the bundle. A positive image resource
 * id takes priority over a URL, and both load through Picasso with a default image as placeholder
 * and error fallback. The text is replaced only when nodataText is non-empty; otherwise the
 * layout's own text and image stay.
 */
package com.torrerix.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import base.library.baseioc.iocutil.BaseUtil;
import base.library.basetools.StringUtils;

import com.squareup.picasso.Picasso;
import com.torrerix.common.bundle.NodataInfo;
import com.torrerix.library.R;

import config.ui.BaseAppActivity;

public class Common_NodataActivity extends BaseAppActivity {
	private ImageView nodata_image;
	private TextView nodata_text;
	private NodataInfo mNodataInfo;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mNodataInfo=BaseUtil.serializableGet(mBundle, NodataInfo.class);
		setInitContentView(R.layout.nomessge_layout);
		nodata_image=(ImageView) findViewById(R.id.nodata_image);
		nodata_text=(TextView) findViewById(R.id.nodata_text);
		// With no NodataInfo in the bundle, the layout is shown unchanged.
		if(mNodataInfo!=null){
			if(mNodataInfo.nodataImageRes>0){
				Picasso.with(mContext).load(mNodataInfo.nodataImageRes).placeholder(R.drawable.default_nodata).error(R.drawable.default_nodata).into(nodata_image);
			}else if(!StringUtils.isEmpty(mNodataInfo.nodataUrl)){
				Picasso.with(mContext).load(mNodataInfo.nodataUrl).placeholder(R.drawable.default_nodata).error(R.drawable.default_nodata).into(nodata_image);
			}
			if(!TextUtils.isEmpty(mNodataInfo.nodataText)){
				nodata_text.setText(mNodataInfo.nodataText);
			}
		}
	}
}
