/*
 * Renders a consent notice with three parts: a grey prompt naming the confirm button, a spacer,
 * and a tappable protocol title that opens a bundled HTML licence page in the common web-info
 * screen. When the view is inflated from XML, the button label comes from the first attribute of
 * the ProtocolView styleable. Otherwise, or when that attribute is unset, the label defaults to
 * 确定. The whole text is built once during construction, so any later change to the label field is
 * never shown.
 */
package com.torrerix.resident.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import base.library.baseioc.iocutil.BaseUtil;
import base.library.basetools.SpanStringUtil;
import base.library.basetools.StringUtils;

import com.torrerix.common.bundle.WebUrlInfo;
import com.torrerix.config.IntentFactory;
import com.torrerix.resident.R;

/**
 * 软件协议.
 *
 */
public class ProtocolView extends TextView {

    /**
     * Used for resources and to start the licence page; set by initPublic.
     */
    private Context mContext;
    /**
     * Button label taken from XML; null for views created in code, which then use the default
     * label.
     */
    private String contentControl;

    public ProtocolView(Context context) {
        super(context);
        initPublic(context);
    }

    public ProtocolView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProtocolView);
        // Index 0 is the first attribute declared in the ProtocolView styleable; it is null when
        // the layout does not set it. The value is read before recycle because the array cannot be
        // used afterwards.
        contentControl = typedArray.getString(0);
        typedArray.recycle();
        // Must run after contentControl is read, because initPublic bakes the label into the text;
        // an earlier call would always show the default label.
        initPublic(context);
    }

    public ProtocolView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProtocolView);
        contentControl = typedArray.getString(0);
        typedArray.recycle();
        initPublic(context);
    }

    private void initPublic(Context context) {
        mContext = context;
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder();

        SpannableString spanTitle;

        // An empty or unset label falls back to 确定.
        if (StringUtils.isEmpty(contentControl)) {
            spanTitle = new SpannableString("点击[确定]即表示同意 ");
        } else {
            spanTitle = new SpannableString("点击[" + contentControl + "]即表示同意 ");
        }
        // 标准设置
        SpanStringUtil.setTextSizeAndForceColor(spanTitle, mContext.getResources().getDimensionPixelSize(R.dimen.f3),
                mContext.getResources().getColor(R.color.text_sub));
        // A one-space span sized with the f6 dimension sets the gap between the prompt and the
        // link, independent of the prompt's own trailing space.
        SpannableString spanSpacing = new SpannableString(" ");
        SpanStringUtil.setTextSizeAndForceColor(spanSpacing, mContext.getResources().getDimensionPixelSize(R.dimen.f6),
                mContext.getResources().getColor(R.color.text_sub));

        SpannableString spanProtocol = new SpannableString("软件许可及服务协议");

        // 标准设置
        SpanStringUtil.setTextsize(spanProtocol, mContext.getResources().getDimensionPixelSize(R.dimen.f3));
        // 添加事件
        SpanStringUtil.setSpan(spanProtocol, new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // Replaces the default link style: text_focus colour and no underline.
                ds.setColor(mContext.getResources().getColor(R.color.text_focus));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                // 打开本地协议页面
                Intent intent = IntentFactory.getCommon_WebInfoActivity();
                WebUrlInfo mWebUrlInfo = new WebUrlInfo().setTitle("软件许可及服务协议").setUrl("file:///android_asset/ykt_app_software_licence.html");
                // Attaches the page title and the asset URL to the intent for the web-info screen.
                BaseUtil.serializablePut(intent, mWebUrlInfo);
                mContext.startActivity(intent);
            }
        });
        spanBuilder.append(spanTitle);
        spanBuilder.append(spanSpacing);
        spanBuilder.append(spanProtocol);
        setText(spanBuilder);
        // A transparent highlight means tapping the link leaves no coloured box behind.
        setHighlightColor(0);
        // Without LinkMovementMethod the ClickableSpan would receive no clicks, and the link would
        // be inert.
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
