/*
 * Shows a two-image guide. On create only the first image is visible; a tap anywhere in the
 * container swaps to the second, and the next tap closes the screen. index counts taps, and
 * flushEvents binds the views and installs the listener.
 */
package com.mitenia.f002;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class SetBurnShowActivity extends CoreActivity {
    int index = 0;
    ImageView show1;

    ImageView show2;

    private RelativeLayout container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_blue_show);
        flushEvents();
    }

    private void flushEvents() {

        container = (RelativeLayout)findViewById(R.id.rl_setear_show);
        show1 = (ImageView)findViewById(R.id.iv_set_show1);
        show2 = (ImageView)findViewById(R.id.iv_set_show2);
        show2.setVisibility(View.GONE);
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // index is 0 only before the first tap; once it is 1, every later tap goes to
                // finish.
                if (index == 0) {
                    // 第一次点击切换到第二张图
                    index++;

                    show2.setVisibility(View.VISIBLE);
                    show1.setVisibility(View.GONE);

                } else {

                    finish();
                }

            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.set_blue_show, menu);
        return false;
    }

}
