package com.baidu.duer.dcs.framework;

import com.baidu.duer.dcs.systeminterface.BaseAudioRecorder;

/**
 * 录音焦点：持有焦点的一方收到录音机的数据
 */
public interface IRecorderFocus {
    void requestRecorderFocus(IRecorderFocusChangeListener listener);

    void abandonRecorderFocus(IRecorderFocusChangeListener listener);

    void release();

    interface IRecorderFocusChangeListener {
        void onFocusGain(BaseAudioRecorder recorder);

        void onFocusLoss(BaseAudioRecorder recorder);
    }
}
