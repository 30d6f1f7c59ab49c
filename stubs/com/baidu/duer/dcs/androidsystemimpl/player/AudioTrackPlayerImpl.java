// Stand-in for the DCS voice SDK's com.baidu.duer.dcs.androidsystemimpl.player.AudioTrackPlayerImpl
// (outside SDK, not served): the speech (dialog) channel; the stand-in plays the speech url with
// android.media.MediaPlayer like the other channels.
package com.baidu.duer.dcs.androidsystemimpl.player;

public class AudioTrackPlayerImpl extends MediaPlayerImpl {
}
