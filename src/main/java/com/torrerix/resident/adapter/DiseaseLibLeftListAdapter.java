/*
 * Drives a category list. Each SelfDiseaseSubBean row shows its category name and an icon found by
 * that name among ChunyuPlistImg entries, and the row at selectPosition is drawn as selected. The
 * selected index is kept here and changed only through setSelectPosition, and the list must be
 * redrawn after a change for it to show. Icons are drawable resource names that are resolved at
 * runtime with getIdentifier.
 */
package com.torrerix.resident.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import base.library.baseioc.adapter.BaseAdapter_App;

import com.torrerix.common.chunyu.ChunyuPlistImg;
import com.torrerix.common.chunyu.SelfDiseaseSubBean;
import com.torrerix.resident.R;

import java.util.ArrayList;

/**
 * 疾病库的左边分类adapter
 */
public class DiseaseLibLeftListAdapter extends BaseAdapter_App {

    private final ArrayList<SelfDiseaseSubBean> listDatas;
    private final ArrayList<ChunyuPlistImg> listImg;
    /**
     * Starts at 0, so the first row is drawn as selected until setSelectPosition is called.
     */
    private int selectPosition = 0;

    public DiseaseLibLeftListAdapter(Context mContext, ArrayList<SelfDiseaseSubBean> bodypart, ArrayList<ChunyuPlistImg> listImg) {
        super(mContext);
        this.listDatas = bodypart;
        this.listImg = listImg;
    }

    @Override
    public int getCount() {
        // A null category list counts as empty, so no rows are requested from it.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.self_operate_left_list_item_lay, null);
            viewHolder = new ViewHolder();
            viewHolder.IVLOGO = (ImageView) convertView.findViewById(R.id.itemLogo);
            viewHolder.TVtitleName = (TextView) convertView.findViewById(R.id.itemName);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        SelfDiseaseSubBean item = listDatas.get(position);
        viewHolder.TVtitleName.setText(item.getCategory());

        // indexOf compares with equals, so a probe that only has the name set finds an entry only
        // if ChunyuPlistImg.equals treats entries with the same name as equal.
        ChunyuPlistImg imgTemp = new ChunyuPlistImg();
        imgTemp.name = item.getCategory();
        // When no image entry matches, the icon is cleared, so a recycled row does not keep the
        // icon it showed before.
        final int indexImg = listImg.indexOf(imgTemp);
        if (indexImg >= 0) {
            ChunyuPlistImg imgItem = listImg.get(indexImg);
            // Both ids are looked up by name among the app package's drawables, and getIdentifier
            // returns 0 when no drawable has that name.
            int imgCheck = mContext.getResources().getIdentifier(imgItem.imgCheck, "drawable", mContext.getPackageName());
            int imgNormal = mContext.getResources().getIdentifier(imgItem.imgNormal, "drawable", mContext.getPackageName());
            // Only the selected row gets the checked icon: with selectPosition 2, row 2 shows
            // imgCheck and every other row shows imgNormal.
            if (position == selectPosition) {
                viewHolder.IVLOGO.setImageResource(imgCheck);
            } else {
                viewHolder.IVLOGO.setImageResource(imgNormal);
            }
        } else {
            viewHolder.IVLOGO.setImageDrawable(null);
        }

        // The background is set on every call, not only on inflation, so recycled rows switch
        // between white and the common background as the selection moves.
        if (position == selectPosition) {
            convertView.setBackgroundResource(R.color.color_white);
        } else {
            convertView.setBackgroundResource(R.color.common_bgcolor);
        }
        return convertView;
    }

    /**
     * This only stores the index and redraws nothing itself.
     */
    public void setSelectPosition(int position) {
        this.selectPosition = position;
    }

    public int getSelectPositon() {
        return this.selectPosition;
    }

    /**
     * Filled by findViewById once per inflated row and kept as that row's tag.
     */
    private class ViewHolder {
        ImageView IVLOGO;
        TextView TVtitleName;
    }
}
