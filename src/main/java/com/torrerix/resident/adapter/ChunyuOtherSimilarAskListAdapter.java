/*
 * Binds each ChunYuTypeResultBean to a row that shows a question, the answering doctor's photo,
 * name and titles, and the answer. The question and answer strings are parsed as HTML, with
 * ChunYuHtmlTagHandler receiving the tags the platform parser does not handle itself. The doctor
 * photo is loaded asynchronously by Picasso. Count, item and id all come from the constructor's
 * list, with the position used as the id.
 */
package com.torrerix.resident.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import base.library.basetools.StringUtils;
import base.library.basetools.picasso.RoundedTransformationBuilder;

import com.squareup.picasso.Picasso;
import com.torrerix.common.chunyu.ChunYuTypeResultBean;
import com.torrerix.resident.R;
import com.torrerix.resident.view.ChunYuHtmlTagHandler;

import java.util.ArrayList;

public class ChunyuOtherSimilarAskListAdapter extends BaseAdapter {

    private final ArrayList<ChunYuTypeResultBean> dataList;
    private final Context mContext;

    public ChunyuOtherSimilarAskListAdapter(Context context, ArrayList<ChunYuTypeResultBean> data) {
        mContext = context;
        dataList = data;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChunYuTypeResultBean item = dataList.get(position);
        View view = LayoutInflater.from(mContext).inflate(R.layout.chunyu_other_similar_ask_list_item_lay, null);
        TextView titleTV = (TextView) view.findViewById(R.id.titleTV);

        // No ImageGetter is passed, so images in the markup are not fetched here; a new handler is
        // built for each parse.
        titleTV.setText(Html.fromHtml(item.getAsk(), null, new ChunYuHtmlTagHandler()));

        ImageView doctorLogo = (ImageView) view.findViewById(R.id.doctorLogo);
        // Only a URL that StringUtils.isAvailablePicassoUrl accepts is loaded, drawn as an oval,
        // with the round default photo shown while it loads; any other value shows that default
        // photo directly.
        if (StringUtils.isAvailablePicassoUrl(item.getDoctor().getImage())) {
            Picasso.with(mContext).load(item.getDoctor().getImage()).placeholder(R.drawable.default_photo_round)
                    .transform(new RoundedTransformationBuilder().oval(true).build()).into(doctorLogo);
        } else {
            Picasso.with(mContext).load(R.drawable.default_photo_round).into(doctorLogo);
        }
        TextView doctorName = (TextView) view.findViewById(R.id.doctorName);
        // Name and title are joined with no separator into a single text.
        doctorName.setText(item.getDoctor().getName() + item.getDoctor().getTitle());
        TextView doctorTitle = (TextView) view.findViewById(R.id.doctorTitle);
        doctorTitle.setText(item.getDoctor().getLevel_title());

        TextView answerTv = (TextView) view.findViewById(R.id.answerTv);
        // The answer goes through the same HTML parsing and tag handler as the question.
        answerTv.setText(Html.fromHtml(item.getAnswer(), null, new ChunYuHtmlTagHandler()));
        return view;
    }

}
