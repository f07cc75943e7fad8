/*
 * Data from the page's script bridge for a news item; unlike the other bridge beans, isSuccess is
 * a boolean, and the bean carries a newsId.
 */
package com.torrerix.common.jsbridge;

public class JSNewsInfo {
        /**0：更多；
        1：分享；
        2:打开url;
        3:资讯
                */
        public int dataType;
        public boolean isSuccess;
        public String htmlUrl;
        public long newsId;
}
