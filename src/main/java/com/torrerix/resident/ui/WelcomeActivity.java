/*
 * Supplies the resident app's pieces to the shared welcome screen: GuideActivity as the guide, the
 * main tab intent from IntentFactory, and the welcome drawable.
 */
package com.torrerix.resident.ui;

import android.content.Intent;
import android.widget.ImageView;

import com.torrerix.config.IntentFactory;
import com.torrerix.resident.R;
import com.torrerix.ui.Common_WelcomeActivity;

/** 欢迎页，新版本进入引导页，否则进入主界面 */
public class WelcomeActivity extends Common_WelcomeActivity {
	@Override
	public void goToGuideActivity() {
		startActivity(new Intent(this, GuideActivity.class));
	}

	@Override
	public void goToMainActivity() {
		startActivity(IntentFactory.getMainTabActivity());
	}

	@Override
	public void setWelcomeImage(ImageView imageView) {
		imageView.setImageResource(R.drawable.guide_img_welcome);
	}
}
