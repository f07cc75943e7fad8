/*
 * Holds one forum comment together with the comment it replies to, whose fields carry an r prefix.
 * Identity rests on commentId alone, since hashCode and equals both read only that field. So two
 * beans with the same id are equal whatever their text, media or status, and hash-based
 * collections keep just one of them.
 */
package com.torrerix.common.forum;

/**
 * 文件描述：针对帖子的评论
 * status【30】可以获取评论和信息 其他不可以
 * 屏蔽我的信息和我屏蔽的信息都看得着
 * 【3】表示帖子的评论被屏蔽
 */

public class PostCommentResultBean {

    /**
     * 回复的那条评论的nickname
     */
    public String rnickname;
    /**
     * 回复的那条评论的userId
     */
    public String ruserId;
    /**
     * 回复的那条评论的userType
     */
    public String ruserType;
    /**
     * 荣誉值
     */
    public String praises;
    /**
     * 回复的那条评论的楼层
     */
    public int rfloor;
    /**
     * 回复的那条评论的状态
     */
    public int rstatus;
    /**
     * 回复的那条评论的内容
     */
    public String rwords;

    /**
     * 评论id
     */
    public String commentId;
    /**
     * 评论内容
     */
    public String words;
    /**
     * 评论多媒体内容 url 显示使用
     */
    public String picUrl;
    /**
     * 评论多媒体内容 Value 保存使用
     */
    public String picUrlValue;
    /**
     * 评论多媒体内容 Tip
     */
    public String picTip;
    /**
     * 录音文件
     */
    public String sounds;
    /**
     * 录音时长
     */
    public int soundsLen;
    /**
     * 楼层
     */
    public int floor;
    /**
     * 评论状态
     */
    public int status;
    /**
     * 评论人id
     */
    public String userId;
    /**
     * 评论人 用户类型 【1】普通用户【2】专家
     */
    public int userType;
    /**
     * 评论人昵称
     */
    public String nickname;
    /**
     * 评论人头像
     */
    public String userPics;
    /**
     * 评论人头像Value
     */
    public String userPicsValue;
    /**
     * 点赞状态 1是点赞，0是没有点赞 默认为0
     */
    public String isPraise;
    /**
     * 评论时间
     */
    public String createTime;

    /**
     * A null commentId yields 31; otherwise the result is 31 plus the string's hash, so equal ids
     * give equal hashes, as equals requires.
     */
    @Override
    public int hashCode() {
        return 31 + ((commentId == null) ? 0 : commentId.hashCode());
    }

    /**
     * Because of the getClass check, an instance of a subclass never equals a plain
     * PostCommentResultBean. Two beans whose commentId are both null count as equal.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object)
            return true;
        if (object == null)
            return false;
        if (getClass() != object.getClass())
            return false;
        PostCommentResultBean other = (PostCommentResultBean) object;
        if (commentId == null) {
            if (other.commentId != null)
                return false;
        } else if (!commentId.equals(other.commentId))
            return false;
        return true;
    }
}
