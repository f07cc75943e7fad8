package xmpp.emoji.tool;

/**
 * One emoji's matching text and asset image path. The delete marker name identifies the delete
 * cell.
 */
public class EmojiBean { // 表情bean

	public static final String Value_Delete = "删除";

	public String faceName; // 文字音符
	public String facePath; //图片路径


	@Override
	public String toString() {
		return "EmojiBean [faceName=" + faceName + ", facePath=" + facePath + "]";
	}

}
