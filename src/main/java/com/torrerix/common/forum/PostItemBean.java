/*
 * Holds one forum post with its topic fields, media, counters and the current user's praise and
 * collect states, and can be serialized. It can be built empty or copied from a SubjectResultBean,
 * which has the same fields plus a type. Identity rests on postId alone in both hashCode and
 * equals, so a set or map keeps one entry per post id.
 */
package com.torrerix.common.forum;

import java.io.Serializable;

/**
 * 文件描述：帖子的数据item
 */
public class PostItemBean implements Serializable {

    /**
     * Fixed version id for Java serialization; changing it makes instances serialized earlier fail
     * to deserialize.
     */
    private static final long serialVersionUID = 6708056390824985323L;
    /**
     * 话题subjectId
     */
    public String subjectId;
    /**
     * subjectName
     */
    public String subjectName;
    /**
     * 发表的帖子总数
     */
    public int postNums;
    /**
     * 话题讨论人数
     */
    public int userNums;
    /**
     * 话题描述
     */
    public String intro;
    /**
     * 话题图片
     */
    public String picUrl;
    /**
     * 该话题的公告数
     */
    public int isNotice;

    /**
     * 帖子id
     */
    public String postId;
    /**
     * 帖子标题
     */
    public String title;
    /**
     * 帖子内容
     */
    public String words;
    /**
     * 帖子图片Url
     */
    public String pics;
    /**
     * 图片Value
     */
    public String picsValue;
    /**
     * 图片Tip
     */
    public String picsTip;
    /**
     * 帖子的录音
     */
    public String sounds;
    /**
     * 帖子的录音时长
     */
    public int soundsLen;
    /**
     * 帖子的点赞数
     */
    public int praises;
    /**
     * 帖子的评论数
     */
    public int comments;
    /**
     * 帖子的收藏数
     */
    public int collects;
    /**
     * 帖子收藏ID
     */
    public int collectId;
    /**
     * userId
     */
    public String userId;
    /**
     * 用户类型
     */
    public int userType;
    /**
     * nickname
     */
    public String nickname;
    /**
     * userPics
     */
    public String userPics;
    /**
     * userPicsValue
     */
    public String userPicsValue;
    /**
     * 当前用户是否点赞，是否点赞【1】赞 0 没有
     **/
    public int isPraise = 0;
    /**
     * 帖子发表时间
     */
    public String createTime;
    /**
     * 该帖子的当前用户是否收藏，收藏【1】收藏 0 没有
     */
    public int isCollect;

    /**
     * 收藏时间
     */
    public String collectTime;

    /**
     * 帖子的是否删除或者屏蔽【1】删除 2 屏蔽【3】被屏蔽
     */
    public String status;

    /**
     * Leaves every reference field null and every int 0.
     */
    public PostItemBean() {
        super();
    }

    /**
     * Copies all 29 fields of this class from bean one by one. The source's type field has no
     * counterpart here and is not carried over. Strings are shared by reference and ints are
     * copied. A null bean throws NullPointerException on the first read.
     */
    public PostItemBean(SubjectResultBean bean) {
        super();
        this.subjectId = bean.subjectId;
        this.subjectName = bean.subjectName;
        this.postNums = bean.postNums;
        this.userNums = bean.userNums;
        this.intro = bean.intro;
        this.picUrl = bean.picUrl;
        this.isNotice = bean.isNotice;
        this.postId = bean.postId;
        this.title = bean.title;
        this.words = bean.words;
        this.pics = bean.pics;
        this.picsValue = bean.picsValue;
        this.picsTip = bean.picsTip;
        this.sounds = bean.sounds;
        this.soundsLen = bean.soundsLen;
        this.praises = bean.praises;
        this.comments = bean.comments;
        this.collects = bean.collects;
        this.collectId = bean.collectId;
        this.userId = bean.userId;
        this.userType = bean.userType;
        this.nickname = bean.nickname;
        this.userPics = bean.userPics;
        this.userPicsValue = bean.userPicsValue;
        this.isPraise = bean.isPraise;
        this.createTime = bean.createTime;
        this.isCollect = bean.isCollect;
        this.collectTime = bean.collectTime;
        this.status = bean.status;
    }

    /**重写*/
    @Override
    public int hashCode() {
        // A null postId hashes to 31; otherwise the result is 31 plus the id's string hash, which
        // keeps hashCode consistent with equals.
        return 31 + ((postId == null) ? 0 : postId.hashCode());
    }

    /**重写*/
    @Override
    public boolean equals(Object object) {
        // Only objects of exactly the PostItemBean class can compare equal, because of the
        // getClass check. Two posts whose postId are both null count as equal.
        if (this == object)
            return true;
        if (object == null)
            return false;
        if (getClass() != object.getClass())
            return false;
        PostItemBean other = (PostItemBean) object;
        if (postId == null) {
            if (other.postId != null)
                return false;
        } else if (!postId.equals(other.postId))
            return false;
        return true;
    }

    @Override
    public String toString() {
        // Lists the post fields from postId to status; the topic fields subjectId through isNotice
        // are not included.
        return "PostItemBean [postId=" + postId + ", title=" + title
                + ", words=" + words + ", pics=" + pics + ", picsValue="
                + picsValue + ", picsTip=" + picsTip + ", sounds=" + sounds
                + ", soundsLen=" + soundsLen + ", praises=" + praises
                + ", comments=" + comments + ", collects=" + collects
                + ", collectId=" + collectId + ", userId=" + userId
                + ", userType=" + userType + ", nickname=" + nickname
                + ", userPics=" + userPics + ", userPicsValue=" + userPicsValue
                + ", isPraise=" + isPraise + ", createTime=" + createTime
                + ", isCollect=" + isCollect + ", collectTime=" + collectTime
                + ", status=" + status + "]";
    }

}
