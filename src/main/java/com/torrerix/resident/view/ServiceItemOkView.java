/*
 * Wraps the services_item_ok layout in a LinearLayout and exposes its name, description and image
 * views through getters, so callers fill them in. The layout is inflated and attached once, during
 * construction, and the child references are cached at that time.
 */
package com.torrerix.resident.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrerix.resident.R;

public class ServiceItemOkView extends LinearLayout {

	public ServiceItemOkView(Context context) {
		super(context);
		// Instances built in code fill their parent in both directions; XML-built ones take their
		// size from layout attributes.
		this.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.FILL_PARENT));
		this.initPublic(context);
	}

	public ServiceItemOkView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initPublic(context);
	}

	@SuppressLint("NewApi")
	public ServiceItemOkView(Context context, AttributeSet attrs,
                             int defStyle) {
		super(context, attrs, defStyle);
		this.initPublic(context);
	}

	private Context mContext;
	private View mView;
    private TextView service_name;
    private TextView service_des;
    private ImageView service_image;

	

	private void initPublic(Context context) {
		this.mContext = context;
		// Inflated without a parent, so explicit fill-parent params are set before the view is
		// added as the only child.
		this.mView = this.inflate(this.mContext, R.layout.services_item_ok,
                null);
		this.mView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.FILL_PARENT));
		this.addView(mView);
		// Lookups run against the inflated child; if the layout lacks an id, the matching getter
		// returns null.
		service_name = (TextView) mView.findViewById(R.id.service_name);
		service_des = (TextView) mView.findViewById(R.id.service_des);
		service_image = (ImageView) mView.findViewById(R.id.service_image);
	}

	public TextView getServiceName() {
		return service_name;
	}

	public TextView getServiceDes() {
		return service_des;
	}

	public ImageView getServiceImage() {
		return service_image;
	}
	
	

}
