/*
 * Lays out a variable number of image URLs as a grid inside a vertical LinearLayout and loads each
 * one with Picasso. setDataResource stores the list position as the view's tag and rebuilds all
 * child rows from scratch on every call, so no state from an earlier bind survives. One image gets
 * a single-image layout, and any other count gets rows of three equal-width slots. Each slot's
 * ImageView tag then records which image it shows, or -1 to hide it, and the final loop loads
 * images by that tag.
 */
package com.torrerix.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import base.library.basetools.DisplayUtil;
import base.library.basetools.ListUtils;

import com.squareup.picasso.Picasso;
import com.torrerix.library.R;

import java.util.ArrayList;

public class CycleHealthImageView extends LinearLayout{
    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * Height of one grid cell in px, computed once in initConstructor from the screen width.
     */
    private int imageHeight = 0;
    private int borderSize = 0;
    private int imageNums = 0;
    private ArrayList<String> imageSources;
    private final ArrayList<ImageView> listImageView = new ArrayList<>();

    public CycleHealthImageView(Context context) {
        super(context);
        initConstructor(context);
    }

    public CycleHealthImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initConstructor(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public CycleHealthImageView(Context context, AttributeSet attrs,
                                int defStyle) {
        super(context, attrs, defStyle);
        initConstructor(context);
    }

    private void initConstructor(Context context){
        mContext = context;
        mInflater = LayoutInflater.from(mContext);

        int displayWidth = DisplayUtil.getDispalyWidth(mContext);
        // Screen width minus 90dp, split into three columns; for example, a 1080px screen where
        // 90dp is 270px gives (1080 - 270) / 3 = 270px per cell.
        imageHeight = (displayWidth - DisplayUtil.dipTopx(mContext, 90)) / 3;
        borderSize = DisplayUtil.dipTopx(mContext, 2.5f);
    }

    public void setDataResource(int position, ArrayList<String> listDatas) {
        setTag(position);
        setImageDatas(listDatas);
    }

    //=====================================================================
    private void setImageDatas(ArrayList<String> listImages) {
        imageSources = listImages;
        imageNums = ListUtils.getSize(imageSources);
        // Cleared on every bind, because the child views are removed and re-inflated below and the
        // old ImageViews are no longer shown.
        listImageView.clear();

        if (imageNums == 0) {
            setVisibility(GONE);
            removeAllViews();
        } else {
            setVisibility(VISIBLE);

            int index;
            LinearLayout tempView;
            ImageView tempImage;
            ImageView tempImageView;
            LayoutParams tempLayoutParams;

            removeAllViews();
            if (imageNums == 1) {
                // The single-image layout's first child must be an ImageView; it becomes the only
                // slot.
                tempView = (LinearLayout) mInflater.inflate(R.layout.cyclehealth_image_one, null);
                addView(tempView);

                tempImage = (ImageView) tempView.getChildAt(0);
                listImageView.add(tempImage);
            } else {
                // 每行3张图片
                int lineSize;
                // Row count is the ceiling of imageNums / 3; for example, 5 images give 2 rows and
                // 6 slots, and the last slot is hidden later.
                if (imageNums % 3 == 0) {
                    lineSize = imageNums / 3;
                } else {
                    lineSize = imageNums / 3 + 1;
                }

                for (int i = 0; i < lineSize; i++) {
                    tempView = (LinearLayout) mInflater.inflate(R.layout.cyclehealth_image_3, null);

                    for (index = 0; index < 3; index++) {
                        tempImageView = (ImageView) tempView.getChildAt(index);
                        tempLayoutParams = new LayoutParams(0, imageHeight,
                                1.0f);
                        // Every slot keeps top and bottom margins; the outer edges get no margin
                        // (left slot: left, right slot: right), so the middle slot sits borderSize
                        // from each neighbour. The row layout must have at least three ImageView
                        // children.
                        if (index == 1) {
                            tempLayoutParams.setMargins(borderSize, borderSize,
                                    borderSize, borderSize);
                        } else {
                            if (index == 0) {
                                tempLayoutParams.setMargins(0, borderSize,
                                        borderSize, borderSize);
                            } else {
                                tempLayoutParams.setMargins(borderSize, borderSize,
                                        0, borderSize);
                            }
                        }
                        tempImageView.setLayoutParams(tempLayoutParams);
                        listImageView.add(tempImageView);
                    }
                    addView(tempView);
                }

            }
        }

        // 标记每个ImageView对应的图片序号,-1表示不显示;4张图片时按两行两列排列
        final int imageViewSize = ListUtils.getSize(listImageView);
        // For any count but 4, slot i shows image i and the slots after the last image get -1.
        if(imageNums!=4){
            for(int i=0;i<imageViewSize;i++){
                if(i<imageNums){
                    listImageView.get(i).setTag(i);
                }else{
                    listImageView.get(i).setTag(-1);
                }
            }
        }else{
            // With 4 images there are 2 rows and 6 slots: slots 0 and 1 take images 0 and 1, slot
            // 2 is -1, slots 3 and 4 take images 2 and 3, and slot 5 is -1, giving a two-by-two
            // block in the first two columns.
            for(int i=0;i<imageViewSize;i++){
                if(i<2){
                    listImageView.get(i).setTag(i);
                }else{
                    if(i==3||i==4){
                        listImageView.get(i).setTag(i-1);
                    }else {
                        listImageView.get(i).setTag(-1);
                    }

                }
            }
         }


        //设置图片
        for(ImageView imageView : listImageView){
            int index = (int)imageView.getTag();
            if(index<0){
                // INVISIBLE rather than GONE, so a hidden slot still takes its weighted width and
                // the visible cells keep the same size in every row.
                imageView.setVisibility(View.INVISIBLE);
                Picasso.with(mContext).load(R.drawable.default_nodata).into(imageView);
            }else{
                imageView.setVisibility(View.VISIBLE);
                Picasso.with(mContext)
                        .load(listImages.get(index))
                        .placeholder(R.drawable.default_nodata)
                        .error(R.drawable.default_nodata)
                        .into(imageView);
            }

        }
    }
}
