/*
 * Empty subclass that inherits all of the Weibo share callback handling from the library activity.
 */
package com.mitenia.f002;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity{
}
