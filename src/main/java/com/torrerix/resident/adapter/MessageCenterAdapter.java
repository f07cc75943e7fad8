/*
 * Binds a list of user messages to rows that show a formatted time, a title, a subtitle, a sender
 * label, an avatar, a selection check box and swipe-revealed delete and mark-read buttons. getView
 * fills each row from the shared UserMessageBean list. It also records the row's CheckBox and
 * SwipeLayout in position-keyed maps, which the selection and swipe methods later walk.
 * reflushFlag switches between swipe mode (true: buttons shown, check boxes hidden) and selection
 * mode (false). Selection lives in each bean's type field, and chosen beans collect in delPosition
 * until clearDelPos. Button taps leave the adapter as MessageItemPositionEvent posts on the
 * default EventBus.
 */
package com.torrerix.resident.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import base.library.baseioc.annotation.view.InjectView;
import base.library.baseioc.iocutil.BaseUtil;
import base.library.basetools.StringUtils;
import base.library.basetools.TimeUtils;
import base.library.basetools.picasso.RoundedTransformationBuilder;
import base.view.swiplayout.SwipeLayout;

import com.squareup.picasso.Picasso;
import com.torrerix.common.eventbusentry.MessageItemPositionEvent;
import com.torrerix.common.message.UserMessageBean;
import com.torrerix.resident.R;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The date patterns are fixed and carry no locale, and both maps use Integer keys, which is what
 * these two lint warnings flag.
 */
@SuppressLint({ "SimpleDateFormat", "UseSparseArrays" })
public class MessageCenterAdapter extends BaseAdapter {
	private final Context	mContext;
	private final LayoutInflater mInflater;
	// The constructor keeps the caller's list itself, so selection changes to bean.type are
	// written into the caller's objects.
	private final ArrayList<UserMessageBean> listDatas;
	// Same-year times drop the year (month-day hour:minute); older times add the four-digit year
	// in front.
	private final SimpleDateFormat simpleDateFormatCurrentYear = new SimpleDateFormat("MM-dd HH:mm");
	private final SimpleDateFormat simpleDateFormatOldYear=new SimpleDateFormat("yyyy-MM-dd HH:mm");
	// The year is read once at construction, so every later row is compared against that year.
	private final int thisYear=TimeUtils.getValueOfYearByDate(new Date());
	// True means swipe mode with delete and read buttons; false means selection mode with visible
	// check boxes.
	private  boolean reflushFlag=true;
	// Created on the first getView, so getMapCheckBox returns null until a row has been bound.
	private Map<Integer, CheckBox>  map = null;
	
	// getView treats any type other than TYPE_CEHCKED, including an unset one, as unchecked.
	private static final int TYPE_CEHCKED = 1; // 选中
	private static final int TYPE_NO_CHECKED=2;//未选中
	// getCheckedIds treats each key as a one-based position and reads listDatas at key - 1.
	private Map<Integer, CheckBox>  isCheckMap=new HashMap<>();
	// Set to true when a row's swipe layout opens and reset by closeDelteBt.
	private boolean isDeleteStatus;
	// getCheckedId and getCheckedIds only append here, so repeated calls add the same beans again
	// until clearDelPos empties the list.
	private List<UserMessageBean> delPosition=new ArrayList<UserMessageBean>();
	private Map<Integer, SwipeLayout> isSwipeLayoutMap;
	
	public MessageCenterAdapter(Context mContext,ArrayList<UserMessageBean> listDatas) {
		this.mContext = mContext;
		this.listDatas=listDatas;
		mInflater = LayoutInflater.from(this.mContext);
	}

	@Override
	public int getCount() {
		// A null list yields zero rows.
		return listDatas == null ? 0 : listDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return listDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final UserMessageBean item = listDatas.get(position);
		final HolderView holderView;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.messagecenter_item, null);
			holderView = new HolderView();
			BaseUtil.initInjectedView(holderView, HolderView.class, convertView);
			convertView.setTag(holderView);
		}else{
			holderView=(HolderView) convertView.getTag();
		}
		// Stays as the fallback text when createTime is null, not numeric or otherwise fails to
		// parse, because the catch below swallows every exception.
		String timeDes = "未知时间";
		try{
			// createTime holds epoch milliseconds as a decimal string.
			long time = Long.parseLong(item.createTime);
			Date date = new Date(time);
			if(TimeUtils.getValueOfYearByDate(date) ==  thisYear){
				timeDes = simpleDateFormatCurrentYear.format(date);
			}else{
				timeDes = simpleDateFormatOldYear.format(date);
			}
		}catch(Exception e)
		{
		
		}
		holderView.lv_text_time.setText(timeDes);
		holderView.lv_text_content.setText(item.taskName);
		// Status 0 shows the unread marker; any other status hides it.
		if(item.status == 0){
			holderView.messagecenter_item_isread.setVisibility(View.VISIBLE);
		}else{
			holderView.messagecenter_item_isread.setVisibility(View.GONE);
		}
		// Push type 0 gets the system label in color cb1; every other value gets the doctor label
		// in color cr1.
		if(item.pushType == 0){
			holderView.lv_text_des.setTextColor(mContext.getResources().getColor(R.color.cb1));
			holderView.lv_text_des.setText("系统推送");
			
		}else{
			holderView.lv_text_des.setTextColor(mContext.getResources().getColor(R.color.cr1));
			holderView.lv_text_des.setText("医生推送");
			
		}
		holderView.messagecenter_subTitle.setText(item.content);
		if(StringUtils.isAvailablePicassoUrl(item.headUrl)){
			Picasso.with(mContext).load(item.headUrl)
			.placeholder(R.drawable.default_photo_round)
			.transform( new RoundedTransformationBuilder().oval(true).build())
			.into(holderView.messagecenter_item_image);
		}else{
			// The pending load is cancelled so that a recycled row cannot later receive the
			// previous item's avatar. Only the two listed task types set a background, and other
			// types keep whatever background the view already had.
			Picasso.with(mContext).cancelRequest(holderView.messagecenter_item_image);
			holderView.messagecenter_item_image.setImageDrawable(null);
			if("TYPE_FORUM".equals(item.taskType)){
				holderView.messagecenter_item_image.setBackgroundResource(R.drawable.default_service_round);
			}else if("TYPE_GROUPASK".equals(item.taskType)){
				holderView.messagecenter_item_image.setBackgroundResource(R.drawable.default_photo_round);
			}
		}
		
		// The listener is replaced before setChecked below, so re-checking a recycled box changes
		// this row's bean rather than the bean previously shown in it.
		holderView.lv_text_delete.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					item.type=TYPE_CEHCKED;
				}else{
					item.type=TYPE_NO_CHECKED;
				}
				
			}
		});
		if(item.type==TYPE_CEHCKED){
			holderView.lv_text_delete.setChecked(true);
		}else{
			holderView.lv_text_delete.setChecked(false);
		}
		if(map == null) {
			map = new HashMap<Integer, CheckBox>();
		}
		// The message id is kept as the box's tag for callers that read boxes from getMapCheckBox.
		holderView.lv_text_delete.setTag(item.msgId);
		// After recycling, the same CheckBox can sit under several position keys, so this map only
		// serves to reset views, while the selection is read from the beans.
		map.put(position,  holderView.lv_text_delete);
		holderView.lv_text_delete.setVisibility(reflushFlag?View.GONE:View.VISIBLE);
		// Selection mode hides both buttons. Swipe mode always shows delete and shows mark-read
		// unless status is 1.
		if(!isReflushFlag()){
			holderView.lv_tv_dele.setVisibility(View.GONE);
			holderView.lv_tv_readed.setVisibility(View.GONE);
		}else{
			holderView.lv_tv_dele.setVisibility(View.VISIBLE);
			if(item.status==1){
				holderView.lv_tv_readed.setVisibility(View.GONE);
			}else{
				holderView.lv_tv_readed.setVisibility(View.VISIBLE);
			}
		}
		// The single swipe listener captures this holder, so it reads bindPosition to learn which
		// position the recycled row currently shows.
		holderView.bindPosition=position;
		// The listener is added only once per holder, because adding one on every bind would stack
		// listeners on a reused SwipeLayout.
		if(!holderView.swipeListenerAdded){
		holderView.swipeListenerAdded=true;
		holderView.lv_swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
			private int openPosition;
			@Override
			public void onUpdate(SwipeLayout layout, int leftOffset,
					int topOffset) {
			}
			
			@Override
			public void onOpen(SwipeLayout layout) {
				openPosition=holderView.bindPosition;
				isDeleteStatus=true;
			}
			
			@Override
			public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {
				// While a row is open, a leftward release on the same row keeps it open and closes
				// the others. A rightward or zero-velocity release, or a release on another row,
				// closes them all.
				if(isDeleteStatus){
					if(xvel<0){
						if(openPosition==holderView.bindPosition){
							closeDelteBtbyPosition(openPosition);
						}else{
							closeDelteBt();
						}
					}
					if(xvel>0){
						closeDelteBt();
					}
					if(xvel==0){
						closeDelteBt();
					}		
				}
			}
			
			@Override
			public void onClose(SwipeLayout layout) {
				// Closing outside delete status still closes every other recorded layout.
				if(!isDeleteStatus){
					closeDelteBt();
				}
			}
		});
		}
		if(isSwipeLayoutMap==null){
			isSwipeLayoutMap=new HashMap<Integer, SwipeLayout>();
		}
		// The recycled layout is removed from its old position key before being stored under the
		// new one, so each layout appears under only one key.
		isSwipeLayoutMap.values().remove(holderView.lv_swipeLayout);
		isSwipeLayoutMap.put(position, holderView.lv_swipeLayout);
		// The click listeners are re-set on every bind so that they capture the current item. Taps
		// only post an event in swipe mode, with flag 1 for delete and 0 for mark-read.
		holderView.lv_tv_dele.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(isReflushFlag()){
					sendMessagePosition(item.msgId,1);
				}
			}
		});
		holderView.lv_tv_readed.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(isReflushFlag()){
					sendMessagePosition(item.msgId,0);
				}
				
			}
		});
		
		return convertView;
	}
	private void sendMessagePosition(Long msgId, int i) {
		MessageItemPositionEvent  messageItemPositionEvent=new MessageItemPositionEvent();
		messageItemPositionEvent.msgId=msgId;
		messageItemPositionEvent.flag=i;
		EventBus.getDefault().post(messageItemPositionEvent);
	}
	// BaseUtil.initInjectedView fills the annotated views from their ids. bindPosition and
	// swipeListenerAdded are row state that getView manages.
	class HolderView {
		@InjectView(id=R.id.lv_text_time)
		TextView lv_text_time;
		@InjectView(id=R.id.lv_text_content)
		TextView lv_text_content;
		@InjectView(id=R.id.lv_text_delete)
		CheckBox lv_text_delete;
		@InjectView(id=R.id.lv_text_des)
		TextView lv_text_des;
		@InjectView(id=R.id.messagecenter_item_isread)
		TextView messagecenter_item_isread;
		@InjectView(id=R.id.messagecenter_item_image)
		ImageView messagecenter_item_image;
		@InjectView(id=R.id.messagecenter_subTitle)
		TextView messagecenter_subTitle;
		@InjectView(id=R.id.lv_swipeLayout)
		SwipeLayout lv_swipeLayout;
		@InjectView(id=R.id.lv_tv_dele)
		TextView lv_tv_dele; // 删除按钮
		@InjectView(id=R.id.lv_tv_readed)
		TextView lv_tv_readed; // 已读按钮
		int bindPosition;
		boolean swipeListenerAdded;
	}
	// Enters selection mode and redraws, so every check box shows and the delete and read buttons
	// hide.
	public void checkBoxVisibility() {
		reflushFlag=false;
		notifyDataSetChanged();
	}
	public void checkBoxGone() {
		reflushFlag=true;
		notifyDataSetChanged();
	}
	public Map<Integer, CheckBox> getMapCheckBox() {
		return map;
	}
	public boolean isReflushFlag() {
		return reflushFlag;
	}
	/**
	 * 得到选中checkbox的id，形如[id1,id2]，并取消选中
	 * @return
	 */
	public String getCheckedId(){
		StringBuilder  ids=new StringBuilder();
		ids.insert(0, "[");
		// If no row has been bound yet, the method skips the loop, returns "[]" and leaves every
		// bean's type as it was.
		if(map!=null&&map.size()>0){
			for(UserMessageBean bean:listDatas){
				if(bean.type==TYPE_CEHCKED){
					// A trimmed length of 1 means only "[" has been written, so the first id gets
					// no leading comma.
					if(ids.toString()!=null&&ids.toString().trim().length()==1){
						ids.append(bean.msgId);
					}else{
						ids.append(",").append(bean.msgId);
					}
					delPosition.add(bean);
				}
				// Every bean is reset to unchecked, selected or not.
				bean.type=TYPE_NO_CHECKED;
			}
			// Unchecking fires each box's listener, which sets its bound bean to TYPE_NO_CHECKED
			// again.
			for(CheckBox box:map.values()){
				box.setChecked(false);
			}
		}
		// Appends the closing bracket, e.g. ids 5 and 9 give "[5,9]" and no selection gives "[]".
		// List order decides the id order.
		ids.insert(ids.toString().trim().length(), "]");
		return  ids.toString();
	}
	/**
	 * 得到多选删除checkbox id
	 * @return
	 */
	public String getCheckedIds(){
		StringBuilder  ids=new StringBuilder();
		ids.insert(0, "[");
		if(isCheckMap!=null&&isCheckMap.size()>0){
			// Entries come in HashMap order, so the id order follows the map rather than the list.
			for(Map.Entry<Integer, CheckBox> entry:isCheckMap.entrySet()){
				
				if(ids.toString()!=null&&ids.toString().trim().length()==1){
					ids.append(getListDatas().get(entry.getKey()-1).msgId);
				}else{
					ids.append(",").append(getListDatas().get(entry.getKey()-1).msgId);
				}
				delPosition.add(listDatas.get(entry.getKey()-1));
			}
		}
		ids.insert(ids.toString().trim().length(), "]");
		return  ids.toString();
	}
	
	// Only beans currently bound to a recorded box become unchecked, through the box listeners,
	// while other beans keep their type.
	public void clearCheck(){
		if(map!=null&&map.size()>0){
			for(Map.Entry<Integer, CheckBox> entry:map.entrySet()){
				entry.getValue().setChecked(false);
			}
		}
	}
	public List<UserMessageBean> getDelPosition() {
		return delPosition;
	}
	public ArrayList<UserMessageBean> getListDatas() {
		return listDatas;
	}
	public void clearDelPos(){
		delPosition.clear();
	}
	
	/**
	 *  存储各位置item的滑动布局
	 * @return
	 */
	public Map<Integer, SwipeLayout> getisSwipeLayoutMap() {
		return isSwipeLayoutMap;
	}
	
	// Opens the layout recorded at position and closes all the others. isSwipeLayoutMap is
	// non-null only after getView has run at least once.
	public void closeDelteBtbyPosition(int position){
		for (Map.Entry<Integer, SwipeLayout> entry : isSwipeLayoutMap.entrySet()) {
			if(entry.getKey()==position){
				entry.getValue().open();
			}else{
				entry.getValue().close();
			}
		}
	}
	/**
	 * 收缩滑动item显示删除按钮
	 */
	public void closeDelteBt(){
		// When no layout has been recorded yet, isDeleteStatus is left unchanged.
		if(isSwipeLayoutMap!=null){
			for(Map.Entry<Integer, SwipeLayout> entry:isSwipeLayoutMap.entrySet()){
				entry.getValue().close();
			}
			isDeleteStatus=false;
		}
	}
	public boolean isDeleteStatus() {
		return isDeleteStatus;
	}
	public void setIsCheckMap(Map<Integer, CheckBox> isCheckMap) {
		this.isCheckMap=isCheckMap;
	}
	public Map<Integer, CheckBox> getIsCheckMap() {
		return isCheckMap;
	}
	// Unlike checkBoxVisibility and checkBoxGone, this does not redraw the list.
	public void setReflushFlag(boolean reflushFlag) {
		this.reflushFlag = reflushFlag;
	}
}
