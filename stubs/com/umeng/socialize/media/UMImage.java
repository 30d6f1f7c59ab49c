// Stand-in for the Umeng share SDK's com.umeng.socialize.media.UMImage (library not served): an
// image to share.
package com.umeng.socialize.media;

import android.content.Context;

import java.io.File;

public class UMImage {

    public UMImage(Context context, File file) {
    }
}
