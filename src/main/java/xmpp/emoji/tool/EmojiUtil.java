package xmpp.emoji.tool;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;

import base.library.basetools.AssetsUtil;
import base.library.basetools.DisplayUtil;
import base.library.basetools.ImageUtils;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Lazily built singleton that loads the emoji list from EmojiParse and splits it into grid pages.
 * It also turns text into spans: bracketed tokens whose text matches a faceName get an ImageSpan
 * with the asset bitmap scaled to 18dp. getExpressionString handles the first match, then recurses
 * from that match's end to handle the rest.
 */
public class EmojiUtil {

	private static EmojiUtil mFaceConversionUtil;
	private final int pageSize = 20;// 每一页有20个图片
	private final int pageCount; // 页数有多少
	public ArrayList<EmojiBean> emojis; // 整个图片数组

	public ArrayList<ArrayList<EmojiBean>> emojiLists; // 数组切分

    private EmojiUtil(Context mContext) {
		emojis = EmojiParse.parseToEmojiBeans(mContext);
		// Ceiling division: 45 emojis give 2 + 1 = 3 pages, 40 give 2, and 0 give 0 pages, which
		// leaves emojiLists empty.
		if (emojis.size() % pageSize == 0) {
			pageCount = emojis.size() / pageSize;
		} else {
			pageCount = emojis.size() / pageSize + 1;
		}
		emojiLists = new ArrayList<ArrayList<EmojiBean>>();
		for (int i = 0; i < pageCount; i++) {
			emojiLists.add(getPagerData(i));
		}
	}



	public static Bitmap getImage(Context mContext, EmojiBean emojiBean) {
		final int size = DisplayUtil.dipTopx(mContext, 18);
		// Returns null when the bean, its name or its path is missing, so padding and delete
		// entries get no bitmap.
		if (emojiBean!=null && !TextUtils.isEmpty(emojiBean.faceName) && !TextUtils.isEmpty(emojiBean.facePath)) {
			return ImageUtils.scaleImageFit(AssetsUtil.getImage(mContext,emojiBean.facePath), size);
		}
		return null;
	}
	
	public static EmojiUtil getInstace(Context context) {
		if (mFaceConversionUtil == null) {
			// Only the first caller's context is used, as its application context; later calls
			// ignore their argument.
			mFaceConversionUtil = new EmojiUtil(context.getApplicationContext());
		}
		return mFaceConversionUtil;
	}

	// 切分数组
	private ArrayList<EmojiBean> getPagerData(int page) {
		// With 45 emojis, page 2 starts at 40 and its end of 60 is clipped to 45, giving 5
		// entries.
		int startIndex = page * pageSize;
		int endIndex = startIndex + pageSize;

		if (endIndex > emojis.size()) {
			endIndex = emojis.size();
		}
		ArrayList<EmojiBean> list = new ArrayList<EmojiBean>();
		list.addAll(emojis.subList(startIndex, endIndex));
		// Those 5 entries are padded with 15 empty beans up to 20.
		if (list.size() < pageSize) { // 如果不匹配则自动填充
			for (int i = list.size(); i < pageSize; i++) {
				EmojiBean object = new EmojiBean();
				list.add(object);
			}
		}
		// After padding, the size is always exactly pageSize, so every page ends with a delete
		// entry, for 21 entries in all.
		if (list.size() == pageSize) {// 添加删除按钮
			EmojiBean object = new EmojiBean();
			object.faceName  = EmojiBean.Value_Delete;
			list.add(object);
		}
		return list;
	}

	public static SpannableString addEmoji(Context mContext, EmojiBean emoji) {
		Bitmap bitmap = getImage(mContext, emoji);
		ImageSpan imageSpan = new ImageSpan(mContext, bitmap);
		// emoji must be non-null, because faceName is read here; the span covers the whole face
		// text.
		SpannableString spannableString = new SpannableString(new String(emoji.faceName));
		spannableString.setSpan(imageSpan, 0, spannableString.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannableString;
	}

	public SpannableString getExpressionString(Context context, String str) {
		SpannableString spannableString = new SpannableString(str);
		// 正则表达式比配字符串里是否含有表情，如： 我好[开心]啊
		String zhengze = "\\[[^\\]]+\\]";
		Pattern sinaPatten = Pattern.compile(zhengze, Pattern.CASE_INSENSITIVE);
		try {
			dealExpression(context, spannableString, sinaPatten, 0);
		} catch (Exception e) {
			Log.e("dealExpression", e.getMessage());
		}
		return spannableString;
	}

    /**
     * 添加图片 decode解析图片 spannableString 正则范围表达式 start 开始位置
     */
    private void dealExpression(Context mContext,
								SpannableString spannableString, Pattern patten, int start)
            throws Exception {
        // Each recursive call starts a new matcher from index 0 and skips matches that begin
        // before start.
        Matcher matcher = patten.matcher(spannableString);
        while (matcher.find()) {
            String key = matcher.group();
            // 返回第一个字符的索引的文本匹配整个正则表达式,ture 则继续递归
            if (matcher.start() < start) {
                continue;
            }
            EmojiBean emoji = null;// 查找出对应的bean
            // There is no break, so when several beans share a faceName, the last one wins.
            for (EmojiBean empBean : emojis) {
                if (key.equals(empBean.faceName )) {
                    emoji = empBean;
                }
            }
            // Equals matcher.end(), the index just past the closing bracket.
            int end = matcher.start() + key.length();// 结束位置 开始位置+ 长度
            if (emoji != null) {
                Bitmap bitmap = getImage(mContext, emoji);
                ImageSpan imageSpan = new ImageSpan(mContext, bitmap);
                spannableString.setSpan(imageSpan, matcher.start(), end,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            // For "a[x]b[y]": [x] is handled at 1 to 4, and the recursive call from 4 skips [x]
            // and handles [y] at 5 to 8. Since 8 is the length, the recursion stops there. Each
            // token adds one level of stack depth.
            if (end < spannableString.length()) {// 如果整个字符串还未验证完，则继续。。。
                dealExpression(mContext, spannableString, patten, end);
            }
            // Only the first match at or after start is handled here; the recursive call handles
            // the rest.
            break;
        }
    }
}
