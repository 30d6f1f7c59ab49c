package dial;

import android.content.Intent;
import android.provider.MediaStore;

import com.ralrenex.aliagentsdk.bt.dail.DailView;

import org.json.JSONObject;

import web.JsBridge;

/**
 * Messages from the dial page: "chooseImage" opens the image picker, whose result (request 1001)
 * DailView sends back to the page.
 */
public class DailCallback implements JsBridge.Callback {
    public final DailView dailView;

    public DailCallback(DailView dailView) {
        this.dailView = dailView;
    }

    @Override
    public void onMessage(String message) {
        String action;
        try {
            action = new JSONObject(message).optString("action");
        } catch (Exception e) {
            return;
        }
        if ("chooseImage".equals(action)) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            dailView.startActivityForResult(intent, 1001);
        }
    }
}
