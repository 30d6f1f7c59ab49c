package com.mitenia.f002;

import android.app.Activity;

/**
 * 煲机介绍页, shown once from BurnEarphoneActivity on the first visit.
 */
public class BurnEarShowActivity extends Activity {
}
