/*
 * Binds health self-record entries to list rows and picks one of four row styles from the entry's
 * typeId: blood pressure, height and weight, a check with a picture, or blood sugar. Rows are
 * grouped by day. getView asks getSectionForPosition for the row's formatted date and
 * getPositionForSection for the first row with that date, and it shows the date and weekday header
 * only when the two positions match and the constructor flag allows it. Two threshold helpers
 * choose the colour resource id for each measured value.
 */
package com.torrerix.resident.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.library.baseioc.adapter.BaseAdapter_T;
import base.library.baseioc.annotation.view.InjectView;
import base.library.baseioc.iocutil.BaseUtil;
import base.library.basetools.StringUtils;
import base.library.basetools.TimeUtils;

import com.squareup.picasso.Picasso;
import com.torrerix.common.healthself.HealthListBean;
import com.torrerix.resident.R;

import java.util.Calendar;
import java.util.List;

public class HealthSelfItemListAdapter  extends BaseAdapter_T<HealthListBean>{
	
	/**
	 * Set once from the constructor flag; when false, no row shows the date header, whatever its
	 * position.
	 */
	private final boolean isShowIndexView;


	public HealthSelfItemListAdapter(Context mContext,
			List<HealthListBean> listDatas,boolean flag) {
		super(mContext, listDatas);
		this.isShowIndexView =flag;
	}
	
	 
	
	/**
	 * Scans from the top and returns the first index whose recordDate formats to the given date,
	 * or -1 for an empty name or no match. getView calls it for every row, so binding n rows can
	 * cost up to n squared date formats.
	 */
	public int getPositionForSection(String name){
			if(!TextUtils.isEmpty(name)){
				for(int i=0;i<getCount();i++){
					String temp = TimeUtils.formatTime(listDatas.get(i).recordDate,TimeUtils.DATE_FORMAT_DATE);
					if(name.equals(temp)){
						return i;
					}
				}
				return -1;
			}
		return -1;
	}

	public String getSectionForPosition(int position) {
		String temp = TimeUtils.formatTime(listDatas.get(position).recordDate,TimeUtils.DATE_FORMAT_DATE);
		return temp;
	}
    
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		final HealthListBean item = listDatas.get(position);
		if (item == null) {
			return view;
		}
        ViewHolder holderView = null;
		// A row is inflated and injected only once; after that its ViewHolder comes back from the
		// view tag, so each branch below must set every view it relies on.
		if (convertView == null) {
			holderView = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.health_self_record_item_lay, null);
			BaseUtil.initInjectAll(holderView, ViewHolder.class, convertView);
			convertView.setTag(holderView);
		} else {
			holderView = (ViewHolder) convertView.getTag();
		}
		final String currentSection = getSectionForPosition(position);
		int tempPostion = getPositionForSection(currentSection);
		// The header goes only on the first row holding a given date; for example, if rows 0 and 1
		// share a date, row 0 gets the header and row 1 hides it.
		if(position==tempPostion&&isShowIndexView){
			holderView.indexView.setVisibility(View.VISIBLE);
			holderView.dateTv.setText(TimeUtils.formatTime(item.recordDate, TimeUtils.DATE_FORMAT_DATE));
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(item.recordDate);
			// Calendar numbers Sunday 1 through Saturday 7, so subtracting 1 passes 0 for Sunday
			// up to 6 for Saturday.
			holderView.weekTv.setText(TimeUtils.getWeek_CnName(calendar.get(Calendar.DAY_OF_WEEK)-1));
		}else{
			holderView.indexView.setVisibility(View.GONE);
		}
		holderView.itemTitle.setText(item.title);
		String remarkTemp="";
		if(!TextUtils.isEmpty(item.remark)){
			remarkTemp=item.remark;
		}
		holderView.itemTime.setText(TimeUtils.format24ClockTime(item.recordDate)+ " "+remarkTemp);
		if(item.typeId==0){//血压
			holderView.valueView.setVisibility(View.VISIBLE);
			holderView.checkPic.setVisibility(View.GONE);
			holderView.itemLogo.setImageResource(R.drawable.bloodpressure);
			holderView.itemValue.setText(item.syStolic+"/"+item.diaStolic);
			holderView.itemValue.setTextColor(mContext.getResources().getColor(getPressureTextViewColor(item.syStolic,item.diaStolic)));
			holderView.itemUnit.setText(item.elementUnit);
		}else if(item.typeId==1){//身高体重
			holderView.valueView.setVisibility(View.VISIBLE);
			holderView.checkPic.setVisibility(View.GONE);
			holderView.itemLogo.setImageResource(R.drawable.heightandweight);
			holderView.itemValue.setText(item.height+"/"+item.weight);
			holderView.itemValue.setTextColor(mContext.getResources().getColor(R.color.c6));
			holderView.itemUnit.setText(item.elementUnit);
		}else if(item.typeId==2){//检查
			holderView.checkPic.setVisibility(View.VISIBLE);
			holderView.valueView.setVisibility(View.GONE);
			holderView.itemLogo.setImageResource(R.drawable.check);
			// Only the first picture is used; a missing or unusable URL, or a failed load, shows
			// default_nodata instead.
			if(item.picUrl!=null&&item.picUrl.size()>0){
				if(item.picUrl.get(0)!=null&&StringUtils.isAvailablePicassoUrl(item.picUrl.get(0).imgUrl)){
					Picasso.with(mContext).load(item.picUrl.get(0).imgUrl).error(R.drawable.default_nodata).into(holderView.checkPic);
				}else {
				Picasso.with(mContext).load(R.drawable.default_nodata).into(holderView.checkPic);
			}
			}else {
				Picasso.with(mContext).load(R.drawable.default_nodata).into(holderView.checkPic);
			}
		}else if(item.typeId==3){//血糖
			holderView.valueView.setVisibility(View.VISIBLE);
			holderView.checkPic.setVisibility(View.GONE);
			holderView.itemLogo.setImageResource(R.drawable.bloodglucose);
			holderView.itemValue.setText(item.bloodSugar+"");
			// The upper bound depends on the title: 7.0 when it contains 餐前, otherwise 10. For
			// example, a reading of 8.0 is coloured co1 in the first case and cg1 in the second.
			if(item.title.contains("餐前")){
				holderView.itemValue.setTextColor(mContext.getResources().getColor(getBloodglucoseTextViewColor(item.bloodSugar,4.5,7.0)));
			}else{
				holderView.itemValue.setTextColor(mContext.getResources().getColor(getBloodglucoseTextViewColor(item.bloodSugar,4.5,10)));
			}
			holderView.itemUnit.setText(item.elementUnit);
		}
		return convertView;
	}

	/**
	 * Returns cr1 below the lower bound, co1 above the upper bound and cg1 otherwise; values equal
	 * to either bound, such as exactly 4.5, stay cg1.
	 */
	private int getBloodglucoseTextViewColor(double currentValue,double smallValue,double bigValue){
		int colorId = R.color.cg1;
		if(currentValue<smallValue){
			colorId = R.color.cr1;
		}else if(currentValue>bigValue){
			colorId = R.color.co1;
		}
		return colorId;
	}

	//1、收缩压在140~90之间且舒张压在60~90之间时，文字颜色仍显示为深绿色
	//2、收缩压大于140或舒张压大于90时，文字颜色显示为橙色
	//3、其他情况下，文字颜色仍显示为深红色
	private int getPressureTextViewColor(double syStolicValue,double diaStolicValue){
		// All range tests are strict: 120/80 gives cg1, 150/80 gives co1, and 100/55 passes
		// neither test and gives cr1. A systolic value of exactly 140 with diastolic 80 also gives
		// cr1.
		int colorId = R.color.cg1;
		if((syStolicValue<140&&syStolicValue>90)&&(diaStolicValue>60&&diaStolicValue<90)){
			colorId = R.color.cg1;
		}else if(syStolicValue>140||diaStolicValue>90){
			colorId = R.color.co1;
		}else {
			colorId = R.color.cr1;
		}
		return colorId;
	}
	/**
	 * getView reads these fields only after BaseUtil.initInjectAll has run on the inflated
	 * health_self_record_item_lay row.
	 */
	class ViewHolder {

		@InjectView(id = R.id.indexView)
		LinearLayout indexView;
		@InjectView(id = R.id.dateTv)
		TextView dateTv;
		@InjectView(id = R.id.weekTv)
		TextView weekTv;
		@InjectView(id = R.id.itemLogo)
		ImageView itemLogo;
		@InjectView(id = R.id.itemTitle)
		TextView itemTitle;
		@InjectView(id = R.id.itemTime)
		TextView itemTime;
		@InjectView(id = R.id.itemValue)
		TextView itemValue;
		@InjectView(id = R.id.itemUnit)
		TextView itemUnit;
		@InjectView(id = R.id.valueView)
		LinearLayout valueView;
		@InjectView(id = R.id.checkPic)
		ImageView checkPic;

	}
}
