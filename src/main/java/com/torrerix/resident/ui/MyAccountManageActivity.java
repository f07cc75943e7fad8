/*
 * Account menu screen with two rows. The personal row opens the personal center and the family row
 * opens family member management, both through intents built by IntentFactory. onCreate touches
 * the injected views only after super.onCreate, and the top menu's left button closes the screen.
 */
package com.torrerix.resident.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import base.library.baseioc.annotation.InjectLayer;
import base.library.baseioc.annotation.view.InjectAll;
import base.library.baseioc.annotation.view.InjectView;
import base.view.menutopview.MenuTopListener;

import com.torrerix.config.IntentFactory;
import com.torrerix.resident.R;

import config.ui.BaseAppActivity;

import de.greenrobot.event.EventBus;

/**我的帐户管理*/
@InjectLayer(R.layout.my_account_manage_activity)
public class MyAccountManageActivity extends BaseAppActivity  implements MenuTopListener{
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mymenutop.setCenterText("我的帐户");
		views.personalView.setOnClickListener(mClicklistener);
		views.familyView.setOnClickListener(mClicklistener);
	}
	
	
	/**
	 * One listener serves both rows and dispatches on the clicked view's id; any other id does
	 * nothing.
	 */
	private final View.OnClickListener mClicklistener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			int vId  = v.getId();
			switch (vId) {
			case R.id.personalView:
				 startActivity(IntentFactory.getPersonalCenterActivity());
				break;
			case R.id.familyView:
				 startActivity(IntentFactory.getFamilyMemberManagerActivity());
				break;
			default:
				break;
			}
		}
	};
	
	class Views {
		@InjectView(id = R.id.personalView)
		LinearLayout personalView;
		@InjectView(id = R.id.familyView)
		LinearLayout familyView;
	}
	
	@InjectAll
	Views views;

	@Override
	public void onMenuTopClick(View view, int tag) {
		// Only the left top-menu button is handled, and it closes the screen.
		if (tag == R.id.menutop_left) {
			finish();
		}
	}
	
}
