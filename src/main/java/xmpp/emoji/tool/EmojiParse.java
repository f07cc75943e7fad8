package xmpp.emoji.tool;

import android.content.Context;

import base.library.basetools.FileUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads emoji.config from the app assets as a list of lines. Each line of the form "image,text"
 * becomes an EmojiBean whose path is EmojiBasePath plus the image name.
 */
public class EmojiParse { // 表情配置存储方案 ，配置文件存放在 asset目录下
    // config {文件目录/文件名称, 匹配文字}

    public static final String EmojiBasePath = "emoji/"; // 基本地址
    public static final String EmojiConfigName = "emoji.config"; // 配置文件名称


	/*
    获得配置文件
	 */
    private static List<String> getEmojiFile(Context mContext) {
        List<String> list = null;
        try {
            // An IOException is swallowed and leaves list null, which the caller treats as no
            // emojis.
            list = FileUtils.readInputStreamToList(mContext.getResources()
                    .getAssets().open(EmojiConfigName), true);
        } catch (IOException e) {
        }
        return list;
    }

	/**
	 * 解析配置文件为表情列表
	 */
    public static ArrayList<EmojiBean> parseToEmojiBeans(Context mContext) {
        List<String> data = getEmojiFile(mContext);
        ArrayList<EmojiBean> lists = new ArrayList<EmojiBean>();
        if (data != null) {
            for (String s : data) {
                // For example, the line "smile.png,[smile]" yields facePath "emoji/smile.png" and
                // faceName "[smile]".
                String[] text = s.split(",");// {图片名称,音符文字}
                // Lines with no comma or with two or more commas are skipped. split also drops
                // trailing empty parts, so "smile.png," gives a single part and is skipped too.
                if (text.length == 2) {// 防止数据存在问题
                    EmojiBean emojiRes = new EmojiBean();
                    emojiRes.facePath = EmojiBasePath + text[0]; //文件地址
                    emojiRes.faceName  = text[1]; // 字符
                    lists.add(emojiRes);
                }
            }
        }
        // The result is never null; it is empty when the file is missing or holds no valid lines.
        return lists;
    }
}
