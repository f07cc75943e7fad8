// Stand-in for the Umeng share SDK (not served by any registry): base of the screen WeChat returns
// to after a share. There is no WeChat here, so it adds nothing to Activity.
package com.umeng.socialize.weixin.view;

import android.app.Activity;

public class WXCallbackActivity extends Activity {
}
