// Stand-in for the Umeng share SDK's com.umeng.socialize.ShareContent (library not served).
package com.umeng.socialize;

import com.umeng.socialize.media.UMImage;

public class ShareContent {
    public UMImage mMedia;
}
