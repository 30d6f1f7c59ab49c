/*
 * Builds spoken sport summaries and passes them to a BlueToothService for playback. voiceBroadcast
 * combines a 14-character on/off string from preferences, the current sport model and an array of
 * measured values with the localized templates in broadcast_text, formatting durations, interval
 * labels and decimal numbers into one sentence string. Every method reads the static context,
 * which getXunfeiSpeekHelp must set first; when that context is not a BlueToothService, nothing is
 * played.
 */
package com.sydalix;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.Locale;

import com.mitenia.bluetoothserver.BlueToothService;
import com.mitenia.f002.R;
import com.mitenia.utils.LanguageUtils;
import com.mitenia.utils.SpUtils;
import com.mitenia.utils.SportDataHelper;

public class XunfeiSpeakHelper {
    private static Context context;
    private static XunfeiSpeakHelper instance;
    private static IflytekVoiceManager helper;

    public static void voiceBroadcast(double[] doubles) {
        // A true voide_switch preference turns the broadcast off entirely.
        if (SpUtils.getBoolean(context, "voide_switch")) {

            return;
        }
        int[] voiceFlags = readSportVoiceFlags(new int[14]);
        String[] vocieArray = context.getResources().getStringArray(R.array.broadcast_text);
        StringBuilder sb = new StringBuilder();
        // With fewer than 11 values nothing is spoken; only items 0 to 10 are ever read.
        if (doubles.length < 11) return;
        int sportType = SpUtils.getInt(context, "SPORT_MODEL_MENU");
        // Models 3 and 4, and model 2 when isComeBroadcast is true, suppress items 4 to 7; model 2
        // on its own suppresses item 6.
        boolean sportFlag = (sportType == 4 || sportType == 3);
        boolean isRun = sportType == 2;
        if (isRun && SportDataHelper.getInstance().isComeBroadcast()) {
            sportFlag = true;
        }

        // Item 0 is a duration in seconds whose formatDuration text is appended to its template,
        // preceded by extra full-stop marks.
        if (voiceFlags[0] == 1) {//广播运动时间
            String s1 = formatDuration((int) doubles[0]);
            vocieArray[0] += s1;
            sb.append("。。" + vocieArray[0] + "。");
        }
        for (int i = 1; i < 11; i++) {
            // Item 2 is never spoken, and any flag other than 1 skips its item.
            if (i == 2 || (voiceFlags[i] != 1)) {
                continue;
            }
            // 第4到第7项在这些运动模式下不播报
            if (3 < i && i < 8) {
                if (sportFlag || (i == 6 && isRun)) {
                    continue;
                }
            }
            // A value of -1 marks an item with nothing to report.
            if (doubles[i] == -1) {
                continue;
            }
            if (i == 3) {//区间
                String s = pickIntervalText(doubles[i]);
                vocieArray[i] += s;
                sb.append(vocieArray[i] + "。");
                continue;
            }
            if (i == 5) {
                String s1 = formatDuration((int) doubles[5]);
                vocieArray[5] = String.format(vocieArray[5], s1);
                sb.append(vocieArray[5] + "。");
                continue;
            }
            if (i == 4 || i == 7 || i == 8 || i == 9) {
                if (i == 7) {
                    // Item 7 is multiplied by 3.6 before formatting, e.g. 2.5 becomes 9.0 and is
                    // then spoken as 9.
                    doubles[7] *= 3.6;
                }
                // Locale.US keeps '.' as the separator, so the trailing-digit test and the
                // parseDouble calls below work under any device locale.
                String oneDecimal = String.format(Locale.US, "%.1f", doubles[i]);
                // Item 4, and any other one-decimal string ending in '0', is spoken as an
                // integer, e.g. 12.0 as 12. Otherwise the rounded double is used, e.g. 12.3.
                if (i == 4 || oneDecimal.charAt(oneDecimal.length() - 1) == '0') {
                    int s = (int) Double.parseDouble(oneDecimal);
                    if (i == 4) {
                        String thousandsText;
                        // Item 4 is read in thousandths: 2350 (or 2350.5) gives "2.3" and 2000
                        // gives "2". The second decimal is dropped, not rounded.
                        int z = s / 1000;//整数
                        int x = s % 1000 / 100;//小数点以后第一位
                        if (x == 0) {
                            thousandsText = String.valueOf(z);
                        } else {
                            thousandsText = z + "." + x;
                        }
                        vocieArray[i] = String.format(vocieArray[i], thousandsText);
                        sb.append(vocieArray[i] + "。");
                    } else {
                        vocieArray[i] = String.format(vocieArray[i], s);
                        sb.append(vocieArray[i] + "。");
                    }
                } else {
                    // e.g. 12.34 rounds to the string 12.3, which is passed to the template as a
                    // double.
                    double s1 = Double.parseDouble(oneDecimal);
                    vocieArray[i] = String.format(vocieArray[i], s1);
                    sb.append(vocieArray[i] + "。");
                }
                continue;
            }
            // Items 1, 6 and 10 end up here and are truncated, e.g. 152.8 is spoken as 152.
            int s2 = (int) doubles[i];
            vocieArray[i] = String.format(vocieArray[i], s2);
            sb.append(vocieArray[i] + "。");
        }
        sb.append("。。");
        if (context instanceof BlueToothService) {
            ((BlueToothService) context).playVoice(sb.toString());
        }
    }


    /**
     * Splits seconds into hours, minutes and seconds and leaves out minute and second parts that
     * are zero. When there is a context whose local language is not 0, the units are English words
     * joined without spaces, e.g. 3725 gives 1hour2minutes5seconds; otherwise Chinese units are
     * used, e.g. 1小时2分钟5秒.
     */
    @NonNull
    private static String formatDuration(int s) {
        String formatValue;
        if (context != null) {
            int lanage = LanguageUtils.getInstance().getLocalLanguage(context);
            if (lanage != 0) {
                if (s >= 60 * 60) {
                    int h = s / 3600;
                    s = s % 3600;
                    int m = s / 60;
                    int sec = s % 60;
                    formatValue = h + (h > 1 ? "hours" : "hour")
                            + (m == 0 ? "" : m + (m > 1 ? "minutes" : "minute"))
                            + (sec == 0 ? "" : sec + (sec > 1 ? "seconds" : "second"));
                } else if (s >= 60) {
                    int m = s / 60;
                    int sec = s % 60;
                    formatValue = m + (m > 1 ? "minutes" : "minute") + (sec == 0 ? "" : sec + (sec > 1 ? "seconds" : "second"));

                } else {
                    formatValue = s + (s > 1 ? "seconds" : "second");
                }
            } else {
                if (s >= 60 * 60) {
                    int h = s / 3600;
                    s = s % 3600;
                    int m = s / 60;
                    int sec = s % 60;

                    formatValue = h + "小时" + (m == 0 ? "" : m + "分钟") + (sec == 0 ? "" : sec + "秒");
                } else if (s >= 60) {
                    int m = s / 60;
                    int sec = s % 60;
                    formatValue = m + "分钟" + (sec == 0 ? "" : sec + "秒");
                } else {
                    formatValue = s + "秒";
                }
            }

        } else {
            if (s >= 60 * 60) {
                int h = s / 3600;
                s = s % 3600;
                int m = s / 60;
                int sec = s % 60;

                formatValue = h + "小时" + (m == 0 ? "" : m + "分钟") + (sec == 0 ? "" : sec + "秒");
            } else if (s >= 60) {
                int m = s / 60;
                int sec = s % 60;
                formatValue = m + "分钟" + (sec == 0 ? "" : sec + "秒");
            } else {
                formatValue = s + "秒";
            }
        }

        return formatValue;
    }

    /**
     * Maps a ratio onto the five broadcast_interval texts with cut points 0.6, 0.7, 0.8 and 0.9,
     * e.g. 0.75 picks the third text, and anything at 0.9 or above picks the fifth.
     */
    private static String pickIntervalText(double doubles) {
        String[] helpTexts = context.getResources().getStringArray(R.array.broadcast_interval);
        if (doubles < 0.6f) {
            return helpTexts[0];
        } else if (doubles < 0.7f) {
            return helpTexts[1];
        } else if (doubles < 0.8f) {
            return helpTexts[2];
        } else if (doubles < 0.9f) {
            return helpTexts[3];
        } else {
            return helpTexts[4];
        }

    }

    /**
     * 获取运动语音播报开关状态
     */
    private static int[] readSportVoiceFlags(int[] flags) {
        // Falls back to the default pattern when the stored value is missing, is not 14 characters
        // long, or is rejected by Double.parseDouble; each character then becomes one flag, so the
        // default turns on items 0, 1, 3, 4, 5, 11 and 12.
        String voicStatus = SpUtils.getString(context, "sport-voice_me");
        if (TextUtils.isEmpty(voicStatus) || voicStatus.length() != 14) {
            voicStatus = "11011100000110";
        }
        try {
            Double.parseDouble(voicStatus);
        } catch (Exception e) {
            voicStatus = "11011100000110";
        }
        for (int i = 0; i < 14; i++) {
            flags[i] = Integer.parseInt(String.valueOf(voicStatus.charAt(i)));
        }
        return flags;
    }


    /**
     * Replaces the static context on every call, even when the instance already exists.
     */
    public static XunfeiSpeakHelper getXunfeiSpeekHelp(Context mcontext) {
        context = mcontext;
        if (instance == null) {
            instance = new XunfeiSpeakHelper();
        }
        return instance;
    }

    /**
     * Speaks any given text, padded with full-stop marks on both sides, but only when the context
     * is a BlueToothService.
     */
    public static void speekVolude(String playVoice) {
        StringBuilder sb = new StringBuilder();
        sb.append("。。" + playVoice + "。。");
        if (context instanceof BlueToothService) {
            ((BlueToothService) context).playVoice(sb.toString());
        }
    }
}
