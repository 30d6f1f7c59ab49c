/*
 * Sends one track to DownService, unless DownService.getDownTotalList already contains its id, in
 * which case it shows a toast and sends nothing. The id goes out as both the "id" and "url"
 * extras.
 */
package com.belrimex.down;

import android.content.Context;
import android.content.Intent;

import com.mitenia.f002.R;
import com.mitenia.utils.ToastUtils;

public class DownloadLauncher {


  public static void belriMex (Context context, String musicId, String name, String artist){
    if (DownService.getDownTotalList().contains(musicId)) {
      ToastUtils.showToast(context, context.getResources().getString(R.string.music_down_task_exists));
      return;
    }
    Intent _start = new Intent();
    _start.setAction(DownService.downTaskAddAction);
    _start.putExtra("id", musicId);
    _start.putExtra("name", name);
    _start.putExtra("artist", artist);
    _start.putExtra("url", musicId);
    _start.setPackage("com.mitenia.f002");
    context.startService(_start);

  }
}
