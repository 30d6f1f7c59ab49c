package com.mitenia.sport;

import android.os.Bundle;

import com.mitenia.f002.FiilBaseActivity;
import com.mitenia.main.heat_info_fragment.SportFragment;

/**
 * 运动专区: shows the sport page of the ear type passed as "flag" (opened from the device page).
 */
public class FiilCaratSportActivity extends FiilBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new SportFragment(getIntent().getIntExtra("flag", 0)))
                    .commit();
        }
    }
}
