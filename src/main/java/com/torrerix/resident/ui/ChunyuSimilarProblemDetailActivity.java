/*
 * Shows one similar question that arrives as a Serializable Intent extra. The question and answer
 * are rendered as HTML through a custom tag handler, beside the doctor's name, title and hospital.
 * The doctor's image goes into two separate image views. A button opens the quick-ask screen
 * whatever data was received.
 */
package com.torrerix.resident.ui;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import base.library.baseioc.annotation.InjectLayer;
import base.library.baseioc.annotation.view.InjectAll;
import base.library.baseioc.annotation.view.InjectView;
import base.library.basetools.StringUtils;
import base.library.basetools.picasso.RoundedTransformationBuilder;
import base.view.menutopview.MenuTopListener;

import com.squareup.picasso.Picasso;
import com.torrerix.common.chunyu.ChunYuTypeResultBean;
import com.torrerix.config.IntentFactory;
import com.torrerix.resident.R;
import com.torrerix.resident.view.ChunYuHtmlTagHandler;

import config.ui.BaseAppActivity;

@InjectLayer(R.layout.chunyu_similar_quesition_detail_activity)
public class ChunyuSimilarProblemDetailActivity extends BaseAppActivity
		implements MenuTopListener {
	@InjectAll
	Views view;
	public final static String ASK_INFO = "ASK_INFO";
	private ChunYuTypeResultBean data;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mymenutop.setCenterText("提问详情");
		// Null when the extra is missing; the views then keep whatever the layout gives them.
		data = (ChunYuTypeResultBean) getIntent().getSerializableExtra(ASK_INFO);
		if (data != null) {
			// The question and answer are shown only when a doctor is attached, so an item without
			// one leaves every text view untouched.
			if (data.getDoctor() != null) {
				// `ChunYuHtmlTagHandler` is passed so that tags `Html.fromHtml` does not handle
				// itself are given to that handler.
				view.askTV.setText(Html.fromHtml(data.getAsk(),null,new ChunYuHtmlTagHandler()));
				view.answerTv.setText(Html.fromHtml(data.getAnswer(),null,new ChunYuHtmlTagHandler()));
				view.doctorName.setText(data.getDoctor().getName());
				view.doctorTitle.setText(data.getDoctor().getLevel_title());
				view.doctorPart.setText(data.getDoctor().getHospital());
				// A usable URL is loaded remotely, showing the round default photo while loading
				// and cropped to an oval; otherwise the default photo is loaded directly.
				if (StringUtils.isAvailablePicassoUrl(data.getDoctor().getImage())) {
					// 图片
					Picasso.with(mContext)
							.load(data.getDoctor().getImage())
							.placeholder(R.drawable.default_photo_round)
							.transform(
									new RoundedTransformationBuilder()
											.oval(true)
											.build()).into(view.doctorLogo);
					// The same image is loaded a second time into the reply avatar, so both views
					// show the doctor.
					Picasso.with(mContext)
					.load(data.getDoctor().getImage())
					.placeholder(R.drawable.default_photo_round)
					.transform(
							new RoundedTransformationBuilder()
									.oval(true)
									.build()).into(view.doctorReplyLogo);
				}else{
					Picasso.with(mContext)
					.load(R.drawable.default_photo_round)
					.into(view.doctorLogo);
					Picasso.with(mContext)
					.load(R.drawable.default_photo_round)
					.into(view.doctorReplyLogo);
				}
				
			}
		}
		// Wired outside the data checks, so the button works even when no item was passed.
		view.freeAskBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(IntentFactory.getChunyuFastAskActivity());
			}
		});
	}
	
	@Override
	public void onMenuTopClick(View v, int vID) {
		if (vID == R.id.menutop_left) {
			finish();
		}
	}

	class Views {
		@InjectView(id = R.id.askTV)
		TextView askTV;
		@InjectView(id = R.id.answerTv)
		TextView answerTv;
		@InjectView(id = R.id.doctorLogo)
		ImageView doctorLogo;
		@InjectView(id = R.id.doctorName)
		TextView doctorName;
		@InjectView(id = R.id.doctorTitle)
		TextView doctorTitle;
		@InjectView(id = R.id.doctorPart)
		TextView doctorPart;
		@InjectView(id = R.id.freeAskBtn)
		Button freeAskBtn;
		@InjectView(id = R.id.doctorReplyLogo)
		ImageView doctorReplyLogo;
	}
}
