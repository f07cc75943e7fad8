/*
 * Lets the user pick sex and age, then a body part in the left list and a symptom in the right
 * list. Choosing a symptom opens a results screen with the symptom name, sex and age. A worker
 * thread reads the male and female symptom trees from asset JSON files and an icon list from an
 * asset plist, then hands off to resetLeftListData on the UI thread. The three ArrayLists are the
 * same objects the adapters hold, so the code changes them in place and calls
 * notifyDataSetChanged. Changing the sex rebuilds both lists from the other tree.
 */
package com.torrerix.resident.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import base.library.baseioc.annotation.InjectLayer;
import base.library.baseioc.annotation.view.InjectAll;
import base.library.baseioc.annotation.view.InjectView;
import base.library.basetools.AssetsUtil;
import base.library.basetools.TimeUtils;
import base.library.basetools.plistparse.PlistUtil;
import base.view.menutopview.MenuTopListener;

import com.alibaba.fastjson.JSON;
import com.torrerix.common.chunyu.ChunyuPlistImg;
import com.torrerix.common.chunyu.SelfSymptomBean;
import com.torrerix.common.chunyu.SelfSymptomResult;
import com.torrerix.common.chunyu.SelfSymptomSubBean;
import com.torrerix.config.ConfigApplication;
import com.torrerix.config.IntentFactory;
import com.torrerix.resident.R;
import com.torrerix.resident.adapter.SelfSymptomLeftListAdapter;
import com.torrerix.resident.adapter.SelfSymptomRightListAdapter;

import config.ui.BaseAppActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;

@InjectLayer(R.layout.chunyu_self_symptom_activity_lay)
public class ChunyuSelfSymptomActivity extends BaseAppActivity implements
		MenuTopListener {
	/**
	 * Used only in initView, for the login check and the resident's sex and birthday.
	 */
	private final ConfigApplication app = ConfigApplication.getApplication();

	@InjectAll
	private Views views;

	class Views {
		@InjectView(id = R.id.RBSexman)
		RadioButton RBSexman;
		@InjectView(id = R.id.RBSexwomen)
		RadioButton RBSexwomen;
		@InjectView(id = R.id.RGsex)
		RadioGroup RGsex;
		@InjectView(id = R.id.ageEdit)
		EditText ageEdit;
		@InjectView(id = R.id.firstList)
		ListView firstList;
		@InjectView(id = R.id.secondList)
		ListView secondList;
	}

	private SelfSymptomLeftListAdapter mLeftAdapter;
	private SelfSymptomRightListAdapter mRightAdapter;

	/**
	 * listImg goes to the left adapter together with listSelfSymptom and is filled once, on the
	 * loader thread.
	 */
	private final ArrayList<ChunyuPlistImg> listImg = new ArrayList<ChunyuPlistImg>();
	private final ArrayList<SelfSymptomBean> listSelfSymptom = new ArrayList<SelfSymptomBean>();
	/**
	 * Holds the symptoms of the body part currently selected in the left list.
	 */
	private final ArrayList<SelfSymptomSubBean> listSeleSymptomSub = new ArrayList<SelfSymptomSubBean>();

	/**
	 * Parsed trees that stay null until loadData finishes, or for good if that sex's asset fails
	 * to parse.
	 */
	private SelfSymptomResult maleSelfSymptom;
	private SelfSymptomResult femaleSelfSymptom;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mymenutop.setCenterText("症状自诊");
		mymenutop.setRightImage(R.drawable.seach);
		initView();
		loadData();
	}

	private void initView() {

		// A logged-in resident with sex "0" gets the women button; any other value, or no login,
		// gets the men button.
		if (app.isUserLogin()) {
			if ("0".equals(app.getResident().result.sex)) {
				views.RBSexwomen.setChecked(true);
			} else {
				views.RBSexman.setChecked(true);
			}
			// The birthday is read as epoch milliseconds; non-numeric text throws, the exception
			// is caught and the age field stays empty.
			String ageString = app.getResident().result.birthday;
			if (!TextUtils.isEmpty(ageString)) {
				try {
					views.ageEdit
							.setText(TimeUtils.getAge(new Date(Long
									.parseLong(ageString))) + "");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			views.RBSexman.setChecked(true);
		}
		mLeftAdapter = new SelfSymptomLeftListAdapter(mContext,
				listSelfSymptom, listImg);
		views.firstList.setAdapter(mLeftAdapter);
		mRightAdapter = new SelfSymptomRightListAdapter(mContext,
				listSeleSymptomSub);
		views.secondList.setAdapter(mRightAdapter);
		views.firstList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Tapping the row that is already selected does nothing; otherwise the highlight
				// moves and the right list is replaced by that body part's symptoms.
				if (mLeftAdapter.getSelectPositon() != position) {
					mLeftAdapter.setSelectPosition(position);
					mLeftAdapter.notifyDataSetChanged();
					listSeleSymptomSub.clear();
					listSeleSymptomSub.addAll(listSelfSymptom.get(position)
							.getSymptoms());
					mRightAdapter.notifyDataSetChanged();
				}
			}
		});
		views.secondList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = IntentFactory
						.getChunyuSelfSymptomsResultActivity();
				intent.putExtra(ChunyuSearchResultActivity.SEARCH_VALUE,
						listSeleSymptomSub.get(position).getName());
				// Men checked sends "0", women "1"; a blank age sends "-1", and other text is sent
				// trimmed but unchecked.
				intent.putExtra("PERSON_SEX", views.RBSexman.isChecked() ? "0"
						: "1");
				if (TextUtils.isEmpty(views.ageEdit.getText().toString().trim())) {
					intent.putExtra("PERSON_AGE", "-1");
				} else {
					intent.putExtra("PERSON_AGE", views.ageEdit.getText()
							.toString().trim());
				}
				startActivity(intent);
			}
		});
		// Any sex change rebuilds both lists, keeping the left selection index if it is still in
		// range.
		views.RGsex
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group,
							int checkedId) {
						resetLeftListData();
					}
				});
	}

	@Override
	public void onMenuTopClick(View v, int vID) {
		switch (vID) {
		case R.id.menutop_left:
			finish();
			break;
		// The right button, set to the search icon in onCreate, opens the search screen.
		case R.id.menutop_right:
			startActivity(IntentFactory.getChunyuSearchActivity());
			break;
		}
	}

	private void loadData() {
		// The asset reads and parses run off the UI thread; the adapters are only touched
		// afterwards, in the runOnUiThread block.
		new Thread() {
			@Override
			public void run() {
				// Each guard skips data already loaded, so a second call reloads only what is
				// still empty or failed.
				if (listImg.size() <= 0) {
					try {
						InputStream is = mContext.getAssets().open(
								"chunyu/config_zizhen.plist");
						if (is != null) {
							ArrayList<ChunyuPlistImg> list = PlistUtil
									.parseToList(is, ChunyuPlistImg.class);
							if (list != null && list.size() > 0) {
								listImg.addAll(list);
							}
						}
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}
				if (maleSelfSymptom == null) {
					// Reads chunyu/male_symptoms.json from assets; any parse exception leaves the
					// tree null, so the men's lists stay empty.
					String maleString = AssetsUtil
							.getString(mContext, "chunyu" + File.separator
									+ "male_symptoms.json");
					try {
						maleSelfSymptom = JSON.parseObject(maleString,
								SelfSymptomResult.class);
					} catch (Exception e) {
						maleSelfSymptom = null;
					}
				}
				if (femaleSelfSymptom == null) {
					String femaleString = AssetsUtil
							.getString(mContext, "chunyu" + File.separator
									+ "female_symptoms.json");
					try {
						femaleSelfSymptom = JSON.parseObject(femaleString,
								SelfSymptomResult.class);
					} catch (Exception e) {
						femaleSelfSymptom = null;
					}
				}
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						resetLeftListData();
					}
				});
			}
		}.start();
	}

	/**
	 * Example of the clamping: selection 5 with 3 new body parts becomes 2; an empty list gives 0
	 * - 1 = -1, which the second check keeps; and -1 with a non-empty list becomes 0.
	 */
	private void resetLeftListData() {
		listSelfSymptom.clear();
		// the symptom data may not be loaded yet or may have failed to parse
		if (views.RBSexman.isChecked()) {
			if (maleSelfSymptom != null) {
				listSelfSymptom.addAll(maleSelfSymptom.getBodypart());
			}
		} else {
			if (femaleSelfSymptom != null) {
				listSelfSymptom.addAll(femaleSelfSymptom.getBodypart());
			}
		}
		if (mLeftAdapter.getSelectPositon() >= listSelfSymptom.size()) {
			mLeftAdapter.setSelectPosition(listSelfSymptom.size() - 1);
		}
		if (mLeftAdapter.getSelectPositon() < 0) {
			if (listSelfSymptom.size() > 0) {
				mLeftAdapter.setSelectPosition(0);
			} else {
				mLeftAdapter.setSelectPosition(-1);
			}
		}
		// The right list is rebuilt from the selected body part only when the clamped selection is
		// valid, and stays empty when it is -1.
		listSeleSymptomSub.clear();
		if (mLeftAdapter.getSelectPositon() >= 0) {
			listSeleSymptomSub.addAll(listSelfSymptom.get(
					mLeftAdapter.getSelectPositon()).getSymptoms());
		}
		// Both adapters are notified only after both lists have been rebuilt, so the two lists
		// never show a half-updated state.
		mLeftAdapter.notifyDataSetChanged();
		mRightAdapter.notifyDataSetChanged();
	}
}
