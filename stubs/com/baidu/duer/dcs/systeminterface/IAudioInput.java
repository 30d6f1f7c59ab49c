// Stand-in for the DCS voice SDK's com.baidu.duer.dcs.systeminterface.IAudioInput (outside SDK, not
// served): where the recorded audio of a voice request goes.
package com.baidu.duer.dcs.systeminterface;

public interface IAudioInput {
    void start(int asrType);

    void write(byte[] data);

    void stop();

    void cancel();
}
