package com.mitenia.main.heat_info_fragment.noiseOptimization;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 把 assets 里的配置目录复制到本地目录
 */
public class WelcomeHelpProvider {

    /**
     * 复制 assets 下的 assetsPath (文件或目录) 到 sdCardPath/assetsPath
     */
    public static void putAssetsToSDCard(Context context, String assetsPath, String sdCardPath) {
        try {
            String[] names = context.getAssets().list(assetsPath);
            if (names != null && names.length > 0) {
                new File(sdCardPath, assetsPath).mkdirs();
                for (String name : names) {
                    putAssetsToSDCard(context, assetsPath + "/" + name, sdCardPath);
                }
                return;
            }
            File outFile = new File(sdCardPath, assetsPath);
            outFile.getParentFile().mkdirs();
            try (InputStream in = context.getAssets().open(assetsPath);
                 OutputStream out = new FileOutputStream(outFile)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
