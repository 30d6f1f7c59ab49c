// Stand-in for TickSeekBar's com.warkiz.tickseekbar.SeekParams (library not served): the bar whose
// progress moved.
package com.warkiz.tickseekbar;

public class SeekParams {
    public TickSeekBar seekBar;

    SeekParams(TickSeekBar seekBar) {
        this.seekBar = seekBar;
    }
}
