package cn.seldato.skin.manager.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 文字颜色随皮肤变化的 TextView
 */
public class ColorChangeTextView extends AppCompatTextView {

    public ColorChangeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
        setTextColor(color);
    }
}
