/*
 * Shows the signed-in resident's points. onCreate starts a request behind a loading indicator. The
 * callback hides the indicator, stores the GetPointNumResult in a field and writes pointNum into
 * the count view. The rules row opens a web page at that stored result's pointUrl and does nothing
 * until a result exists; the exchange row only shows a placeholder toast.
 */
package com.torrerix.resident.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.library.baseioc.annotation.InjectLayer;
import base.library.baseioc.annotation.view.InjectAll;
import base.library.baseioc.annotation.view.InjectView;
import base.library.baseioc.iocutil.BaseUtil;
import base.view.menutopview.MenuTopListener;

import baseconfig.tools.ToastUtil;

import com.torrerix.YktHttp;
import com.torrerix.common.bundle.WebUrlInfo;
import com.torrerix.common.resident.GetPointNumResult;
import com.torrerix.config.ConfigApplication;
import com.torrerix.config.IntentFactory;
import com.torrerix.resident.R;

import config.http.JsonHttpHandler;
import config.ui.BaseAppActivity;

/**我的积分*/
@InjectLayer(R.layout.my_integral_activity_lay)
public class MyIntegralActivity extends BaseAppActivity implements MenuTopListener{

	/**
	 * Null until the points request returns a result; the rules click takes its URL from it.
	 */
	private GetPointNumResult result;	
	private final ConfigApplication app = ConfigApplication.getApplication();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mymenutop.setCenterText("我的积分");
		views.integralRuleView.setOnClickListener(mClickListener);
		views.exchangeRuleView.setOnClickListener(mClickListener);
		
		doHttpResidentGetPointNum();
	}
	
	private final View.OnClickListener mClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.integralRuleView) {
				 // Before the reply arrives, or after a failed one, the click is ignored.
				 if (result == null) {
					return;
				}
				Intent intent = IntentFactory.getCommon_WebInfoActivity();
				WebUrlInfo webUrlInfo = new WebUrlInfo().setTitle("积分规则")
						.setUrl(result.pointUrl);
				BaseUtil.serializablePut(intent, webUrlInfo);
				startActivity(intent);
			}else if (v.getId() ==R.id.exchangeRuleView) {
				ToastUtil.makeShortToast(mContext, "功能待完善");
			}
		}
	};
	
	
	@Override
	public void onMenuTopClick(View view, int tag) {
		if (tag == R.id.menutop_left) {
			finish();
		}
	}
	
	class Views {
		@InjectView(id = R.id.integralNum)
		TextView integralNum;
		@InjectView(id = R.id.integralRuleView)
		LinearLayout integralRuleView;
		@InjectView(id = R.id.exchangeRuleView)
		LinearLayout exchangeRuleView;
	
	}
	
	@InjectAll
	Views views;
	
	
	private void doHttpResidentGetPointNum(){
		
		showLoading();
		
		YktHttp.residentGetPointNum(app.getUserID())
                  .doHttp(GetPointNumResult.class, new JsonHttpHandler() {
					
					@Override
					public void httpCallBack(Object obj, String jsonStrr, int responseCode) {
						  // Dismissed before the null check so the indicator also closes on
						  // failure.
						  dismissLoading();
						  
						  // Assigned even when null, so a failed reply clears any earlier result
						  // and disables the rules link.
						  result = (GetPointNumResult) obj;
						  
						  if (result == null) {
							 return;
						  }
						  
						  // Appending an empty string hands setText a String, so the count is
						  // shown as text.
						  views.integralNum.setText(result.pointNum+"");
					}
				});
	}
}
