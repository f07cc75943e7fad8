/*
 * Shows a horizontal strip of thirty consecutive days and a grid of the bookable time slots for
 * the chosen day, and returns the confirmed date and slot to the caller. Choosing a day, or
 * stepping with the previous and next buttons, fetches that day's slot counts from the server.
 * Tapping a slot asks the server whether it is still free before it is marked as chosen. The
 * chosen date, slot, in-door flag and door price are kept in fields between these callbacks and
 * packed into the result only when the confirm button is pressed.
 */
package com.torrerix.resident.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.library.baseioc.annotation.InjectLayer;
import base.library.baseioc.annotation.view.InjectAll;
import base.library.baseioc.annotation.view.InjectView;
import base.library.basetools.DisplayUtil;
import base.library.basetools.TimeUtils;
import base.view.menutopview.MenuTopListener;

import baseconfig.tools.ToastUtil;

import com.torrerix.YktHttp;
import com.torrerix.common.service.GetOrderNumsByTimeResult;
import com.torrerix.common.service.IsChooseReserveTimeResult;
import com.torrerix.common.service.OrderNumsListBean;
import com.torrerix.common.service.OrderTimeBean;
import com.torrerix.common.service.ServiceDateBean;
import com.torrerix.resident.R;
import com.torrerix.resident.adapter.ServiceTimeDateGridViewAdapter;
import com.torrerix.resident.adapter.ServiceTimeGridViewAdapter;

import config.http.JsonHttpHandler;
import config.ui.BaseAppActivity;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

@InjectLayer(R.layout.service_time_select_activity_lay)
public class ServiceTimeSelectActivity extends BaseAppActivity implements MenuTopListener {
    /**
     * Optional input extra holding the first day of the strip, parsed with
     * TimeUtils.DATE_FORMAT_DATE; when it is missing or cannot be parsed, the strip starts today.
     */
    public static final String SERVICE_TIME_START_TIME_KEY = "SERVICE_TIME_START_TIME_KEY";
    /**
     * Result extra carrying the OrderTimeBean built on confirm.
     */
    public static final String SERVICE_TIME_SELECT_KEY = "SERVICE_TIME_SELECT_KEY";
    public static final String SERVICE_ID_KEY = "SERVICE_ID_KEY";

    class Views {
        @InjectView(id = R.id.dateGrid)
        GridView dateGrid;
        @InjectView(id = R.id.timeGridView)
        GridView timeGridView;
        @InjectView(id = R.id.scrollView)
        HorizontalScrollView scrollView;
        @InjectView(id = R.id.preDayBtn)
        LinearLayout preDayBtn;
        @InjectView(id = R.id.nextDayBtn)
        LinearLayout nextDayBtn;
        @InjectView(id = R.id.timeSpaceTv)
        TextView timeSpaceTv;

    }

    @InjectAll
    Views views;

    private final ArrayList<ServiceDateBean> dateTime = new ArrayList<ServiceDateBean>();
    private ServiceTimeDateGridViewAdapter dateAdapter;
    private String serviceId, doctorId, residentId, startDate;
    private double doorPrice;
    /**
     * Day whose slots are shown and whose reserveDate goes into the result; it must stay in step
     * with the date adapter's selected position.
     */
    private ServiceDateBean selectDate;
    private ServiceTimeGridViewAdapter timeAdapter;
    private final ArrayList<OrderNumsListBean> orderNumsList = new ArrayList<OrderNumsListBean>();
    /**
     * Slot time confirmed as free by the server; it stays null until a slot check succeeds, and
     * onMenuTopClick uses that null state to decide whether to return a result.
     */
    private String reserveTime;
    private boolean isCanIndoor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mymenutop.setCenterText("服务时间");
        mymenutop.setRightText("确定");

        // 获取参数
        serviceId = getIntent().getStringExtra(SERVICE_ID_KEY);
        doctorId = getIntent().getStringExtra("SERVICE_DOCTOR_ID_KEY");
        residentId = getIntent().getStringExtra("SERVICE_MEMBER_ID_KEY");
        startDate = getIntent().getStringExtra(SERVICE_TIME_START_TIME_KEY);

        // Both ids are sent with every slot request, so the screen closes at once without them;
        // serviceId is not checked here.
        if (TextUtils.isEmpty(doctorId) || TextUtils.isEmpty(residentId)) {
            ToastUtil.makeShortToast(mContext, "数据异常");
            this.finish();
            return;
        }

        initDate();

        // The time adapter must exist before the first fetch, because doHttpGetOrderNumsByTime
        // clears its selection before sending the request.
        timeAdapter = new ServiceTimeGridViewAdapter(mContext, orderNumsList, myClickListener);
        views.timeGridView.setAdapter(timeAdapter);

        if (dateTime != null && dateTime.size() > 0) {
            // Loads the slots for the first day, which initDate has already made the selected
            // date.
            doHttpGetOrderNumsByTime(dateTime.get(0));
        }

        views.preDayBtn.setOnClickListener(myClickListener);
        views.nextDayBtn.setOnClickListener(myClickListener);
    }

    /**
     * Builds the thirty day beans and sizes the grid so that all of them sit in one row.
     */
    private void initDate() {
        dateTime.clear();
        Date d;
        Calendar cal = Calendar.getInstance();
        // The calendar already holds the current time, so a failed parse leaves the strip starting
        // today.
        if (!TextUtils.isEmpty(startDate)) {
            try {
                d = TimeUtils.DATE_FORMAT_DATE.parse(startDate);
                cal.setTime(d);
            } catch (ParseException e1) {
                e1.printStackTrace();
            }
        }

        for (int i = 0; i < 30; i++) {
            ServiceDateBean day = new ServiceDateBean();
            // Calendar.MONTH counts from zero, hence the +1; for example, a calendar on 31 January
            // gives "1月31日", and after the one-day step at the end of the loop the next label is
            // "2月1日".
            day.date = (cal.get(Calendar.MONTH) + 1) + "月" + cal.get(Calendar.DAY_OF_MONTH) + "日";
            int weekNum = cal.get(Calendar.DAY_OF_WEEK);
            // reserveDate is the form sent to the server and returned to the caller, while date
            // and dateName are only for display.
            day.reserveDate = TimeUtils.DATE_FORMAT_DATE.format(cal.getTime());

            if (weekNum == Calendar.MONDAY) {
                day.dateName = "星期一";
            }
            if (weekNum == Calendar.TUESDAY) {
                day.dateName = "星期二";
            }
            if (weekNum == Calendar.WEDNESDAY) {
                day.dateName = "星期三";
            }
            if (weekNum == Calendar.THURSDAY) {
                day.dateName = "星期四";
            }
            if (weekNum == Calendar.FRIDAY) {
                day.dateName = "星期五";
            }
            if (weekNum == Calendar.SATURDAY) {
                day.dateName = "星期六";
            }
            if (weekNum == Calendar.SUNDAY) {
                day.dateName = "星期日";
            }
            dateTime.add(day);
            cal.add(Calendar.DAY_OF_YEAR, 1);// 把日期往后增加一天,整数往后推,负数往前移动
        }
        if (dateTime.size() > 0) {
            selectDate = dateTime.get(0);
        }

        dateAdapter = new ServiceTimeDateGridViewAdapter(mContext, dateTime, myClickListener);
        views.dateGrid.setAdapter(dateAdapter);

        // Each column takes 90dp plus 1dp of spacing, so 91dp times 30 columns gives a fixed grid
        // width of 2730dp. That lets the grid lay out as a single wide row inside the
        // HorizontalScrollView instead of wrapping.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtil.dipTopx(mContext, 91) * 30, LinearLayout.LayoutParams.MATCH_PARENT);
        views.dateGrid.setLayoutParams(params); // 设置GirdView布局参数,横向布局的关键
        views.dateGrid.setHorizontalSpacing(DisplayUtil.dipTopx(mContext, 1));
        views.dateGrid.setColumnWidth(DisplayUtil.dipTopx(mContext, 90)); // 设置列表项宽
        views.dateGrid.setStretchMode(GridView.NO_STRETCH);
        views.dateGrid.setNumColumns(30); // 设置列数量=列表集合数
    }

    /**
     * Clears the current slot choice before loading, so a slot picked for one day can never be
     * confirmed against another day. On a failed response the previous list stays on screen, but
     * nothing is selected.
     */
    private void doHttpGetOrderNumsByTime(ServiceDateBean time) {
        reserveTime = null;
        isCanIndoor = false;
        timeAdapter.setSelectPosition(-1);
        showLoading();

        YktHttp.orderGetOrderNumsByTime(doctorId, time.reserveDate, serviceId).doHttp(GetOrderNumsByTimeResult.class,
                new JsonHttpHandler() {

                    @Override
                    public void httpCallBack(Object responseObj, String jsonString, int requestCode) {

                        GetOrderNumsByTimeResult result = (GetOrderNumsByTimeResult) responseObj;
                        dismissLoading();

                        if (result != null && result.ret == 1 && result.orderNumsList != null) {
                            orderNumsList.clear();
                            orderNumsList.addAll(result.orderNumsList);

                            doorPrice = result.doorPrice;

                            timeAdapter.notifyDataSetChanged();

                        } else {
                            ToastUtil.makeShortToast(mContext, "获取失败");
                        }
                    }
                });
    }

    /**
     * position indexes orderNumsList, so the list must not change between the tap and this call.
     */
    private void doHttpOrderIsChooseReserveTime(ServiceDateBean selectDate2, final int position) {
        showLoading();

        YktHttp.orderIsChooseReserveTime(residentId, doctorId, selectDate2.reserveDate,
                orderNumsList.get(position).reserveTime).doHttp(IsChooseReserveTimeResult.class,
                new JsonHttpHandler() {

                    @Override
                    public void httpCallBack(Object responseObj, String jsonString, int requestCode) {

                        IsChooseReserveTimeResult result = (IsChooseReserveTimeResult) responseObj;
                        dismissLoading();

                        if (result != null && result.ret == 1) {
                            // A result of "1" marks the slot as full: its count is set to 0 for
                            // display, and any earlier choice stays in reserveTime unchanged.
                            if ("1".equals(result.result)) {
                                ToastUtil.makeShortToast(mContext, "该时间段预约已满");
                                orderNumsList.get(position).orderNums = 0;
                            } else {
                                reserveTime = orderNumsList.get(position).reserveTime;

                                // isDoor "1" means in-door service may be offered for this slot;
                                // the flag is returned to the caller with the time.
                                if ("1".equals(result.isDoor)) {
                                    isCanIndoor = true;
                                } else {
                                    isCanIndoor = false;
                                }
                                timeAdapter.setSelectPosition(position);
                            }
                            // The door price from this check replaces the one from the day fetch
                            // whenever ret is 1, even for a full slot.
                            doorPrice = result.doorPrice;
                            timeAdapter.notifyDataSetChanged();

                        } else {
                            ToastUtil.makeShortToast(mContext, "获取预约信息失败");
                        }
                    }
                });
    }

    private final View.OnClickListener myClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.dateView) {// 选择日期
                // The date and slot adapters store each item's list position in the view tag.
                int position = (Integer) v.getTag();
                dateAdapter.setSelectPosition(position);
                selectDate = dateTime.get(position);
                dateAdapter.notifyDataSetChanged();
                doHttpGetOrderNumsByTime(dateTime.get(position));

            } else if (id == R.id.timeTv) {// 选择时间
                int position = (Integer) v.getTag();
                doHttpOrderIsChooseReserveTime(selectDate, position);

            } else if (id == R.id.preDayBtn) {
                // The stepped position may fall outside 0..29; setNewSelectItem clamps it.
                setNewSelectItem(dateAdapter.getSelectPosition() - 1);

            } else if (id == R.id.nextDayBtn) {
                setNewSelectItem(dateAdapter.getSelectPosition() + 1);
            }
        }
    };

    /**
     * Clamps posi to the thirty days, selects that day, scrolls the strip so that day comes to the
     * left edge, and reloads its slots. For example, posi 5 scrolls to 455dp, and posi -1 goes
     * back to day 0 with a scroll to 0. At either end the edge day is fetched again.
     */
    private void setNewSelectItem(int posi) {
        if (posi < 0) {
            views.scrollView.scrollTo(0, 0);
            selectDate = dateTime.get(0);
            dateAdapter.setSelectPosition(0);
            doHttpGetOrderNumsByTime(dateTime.get(0));

        } else if (posi > 29) {
            dateAdapter.setSelectPosition(29);
            selectDate = dateTime.get(29);
            // For the last day this scrolls to the full grid width; any clamping of that offset is
            // left to the scroll view.
            views.scrollView.scrollTo(DisplayUtil.dipTopx(mContext, 91) * 30, 0);
            doHttpGetOrderNumsByTime(dateTime.get(29));

        } else {
            dateAdapter.setSelectPosition(posi);
            selectDate = dateTime.get(posi);
            views.scrollView.scrollTo(DisplayUtil.dipTopx(mContext, 91) * posi, 0);
            doHttpGetOrderNumsByTime(dateTime.get(posi));
        }
        dateAdapter.notifyDataSetChanged();
    }

    @Override
    public void onMenuTopClick(View v, int vID) {
        if (vID == R.id.menutop_left) {
            this.finish();

        } else if (vID == R.id.menutop_right) {
            // With no confirmed slot, the screen closes without setting a result, so the caller
            // gets the default RESULT_CANCELED.
            if (TextUtils.isEmpty(reserveTime)) {
                this.finish();

            } else {
                Intent intent = new Intent();
                OrderTimeBean item = new OrderTimeBean();
                item.reserveDate = selectDate.reserveDate;
                item.reserveTime = reserveTime;
                item.isCanInDoor = isCanIndoor;

                item.doorPrice = doorPrice;
                intent.putExtra(SERVICE_TIME_SELECT_KEY, item);
                setResult(RESULT_OK, intent);
                this.finish();
            }
        }
    }

}
