/*
 * Builds one FFmpeg command that re-encodes a WAV file as Opus at 16 kHz and 16 kbit/s into the
 * output path. It runs the command asynchronously and reports the outcome through the optional
 * callback as 1, 2 or 3, depending on the FFmpeg return code.
 */
package app.audio;

import android.util.Log;

import com.arthenica.mobileffmpeg.FFmpeg;

/**
 * 本地WAV VOICE音源转成OGG
 */
public class WavToOggConverter {

    public WavToOggConverter() {
    }

    /**
     * WAV音频文件转成OGG格式
     *
     * @param inputPath  输入WAV文件路径
     * @param outputPath 输出OGG文件路径
     */
    public void convertWavToOgg(String inputPath, String outputPath,
                                final ConverterCallback callback) {
        Log.e("TAG", "convertWavToOgg: inputPath=" + inputPath
                + ", outputPath=" + outputPath);
        // 设置要执行的FFmpeg命令
        String ffmpegCommand = "-i "
                + inputPath
                + " -c:a libopus -ar 16000 -b:a 16k "
                + outputPath;
        // 执行FFmpeg命令
        FFmpeg
                .executeAsync(ffmpegCommand, (executionId, returnCode) -> {
                    // 根据返回码判断转换结果：0成功，255取消
                    if (returnCode == 0) {
                        Log.e("TAG", "convertWavToOgg: 转换成功");
                        // A null callback is accepted; the result is then only logged.
                        if (callback != null) {
                            callback.converterResult(1);
                        }
                    } else if (returnCode == 255) {
                        Log.e("TAG", "convertWavToOgg: 转换取消");
                        if (callback != null) {
                            callback.converterResult(2);
                        }
                    } else {
                        Log.e("TAG", "convertWavToOgg: 转换失败，错误码：" + returnCode);
                        if (callback != null) {
                            callback.converterResult(3);
                        }
                    }
                });
    }

    public interface ConverterCallback {
        /**
         * 转换结果
         *
         * @param result 1转换成功 2转换取消 3转换失败
         */
        void converterResult(int result);
    }
}
