/*
 * Loads the bundled drug names once in onCreate, lists them, and opens a drug search for the
 * tapped name. The right menu button opens the general search screen instead.
 */
package com.torrerix.resident.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import base.library.baseioc.annotation.InjectLayer;
import base.library.baseioc.annotation.view.InjectView;
import base.library.basetools.AssetsUtil;
import base.view.menutopview.MenuTopListener;

import com.alibaba.fastjson.JSON;
import com.torrerix.common.chunyu.DrugListResult;
import com.torrerix.config.IntentFactory;
import com.torrerix.resident.R;

import config.ui.BaseAppActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * Drug library: the common drugs of the bundled asset chunyu/drugs.json; a drug opens the drug
 * search for its name.
 */
@InjectLayer(R.layout.chunyu_drug_lib_activity_lay)
public class ChunyuDrugLibActivity extends BaseAppActivity implements MenuTopListener {

	/**
	 * Bound from the layout by the InjectLayer/InjectView injection before onCreate's code runs.
	 */
	@InjectView(id = R.id.listview)
	ListView listview;
	private final ArrayList<String> drugList = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mymenutop.setCenterText("药品库");
		mymenutop.setRightImage(R.drawable.seach);
		// The asset path is built as chunyu, then the platform separator, then drugs.json.
		DrugListResult drugs = JSON.parseObject(AssetsUtil.getString(mContext, "chunyu" + File.separator + "drugs.json"),
				DrugListResult.class);
		// A null result or a null drug_list leaves the list empty instead of failing.
		if (drugs != null && drugs.getDrug_list() != null) {
			drugList.addAll(drugs.getDrug_list());
		}
		// ArrayAdapter puts each name into firstTV of the item layout and uses drugList itself, so
		// click positions index the same list.
		listview.setAdapter(new ArrayAdapter<String>(mContext, R.layout.chunyu_drug_lib_list_item_lay, R.id.firstTV, drugList));
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = IntentFactory.getChunyuSearchResultActivity();
				// The search screen receives the tapped name under SEARCH_VALUE and type code 2
				// under SEARCH_TYPE.
				intent.putExtra("SEARCH_VALUE", drugList.get(position));
				intent.putExtra("SEARCH_TYPE", 2);  // drug search
				startActivity(intent);
			}
		});
	}

	@Override
	public void onMenuTopClick(View v, int vID) {
		// Only the left and right menu ids act; any other id is ignored.
		if (vID == R.id.menutop_left) {
			finish();
		} else if (vID == R.id.menutop_right) {
			startActivity(IntentFactory.getChunyuSearchActivity());
		}
	}
}
