/*
 * Shows three guide images, then opens the main tab screen when the guide finishes.
 */
package com.torrerix.resident.ui;

import com.torrerix.config.IntentFactory;
import com.torrerix.resident.R;
import com.torrerix.ui.Common_GuideActivity;

/** 引导页，显示引导图片后进入主界面 */
public class GuideActivity extends Common_GuideActivity {
	@Override
	public int[] initGuideImage() {
		return new int[] {R.drawable.guide_img_1,R.drawable.guide_img_2,R.drawable.guide_img_3};
	}

	@Override
	public void goToMainActivity() {
		startActivity(IntentFactory.getMainTabActivity());
	}
}
