/*
 * Fills a shared strip of up to three clickable icon entries for fragments that extend this base
 * class. The single method walks a fixed view tree: the root's second child holds entry, divider,
 * entry, divider, entry in that order, and each entry holds an image and then a text. Every entry
 * gets the same click listener, so callers tell clicks apart by the view passed in. Entries and
 * dividers beyond the requested count are hidden.
 */
package com.belrimex.fragment;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mitenia.f002.R;

public class MusicDownBaseFragment extends Fragment {

    //通用图标功能实现，一个，两个或是三个功能
    protected void bindIconItems(int itemCount,ViewGroup iconLayoutRoot
            ,int[] iconDrawbaleRes,String[] itemText,int[] iconWidthPx,int[] iconHeightPx, View.OnClickListener listener){
        // Returns early on a null or childless root; otherwise the root must hold at least two
        // children, with the icon container at index 1.
        if(iconLayoutRoot == null||iconLayoutRoot.getChildCount() == 0){
            return;
        }
        // The casts depend on this order: positions 0, 2 and 4 are LinearLayout entries, and
        // positions 1 and 3 are dividers.
        ViewGroup iconContainer = (ViewGroup) iconLayoutRoot.getChildAt(1);
        LinearLayout iconItem1 = (LinearLayout) iconContainer.getChildAt(0);
        View viewLine1 = iconContainer.getChildAt(1);
        LinearLayout iconItem2 = (LinearLayout) iconContainer.getChildAt(2);
        View viewLine2 = iconContainer.getChildAt(3);
        LinearLayout iconItem3 = (LinearLayout) iconContainer.getChildAt(4);
        // All three entries get the listener, and the ripple below, even when a smaller count
        // hides some of them.
        iconItem1.setOnClickListener(listener);
        iconItem2.setOnClickListener(listener);
        iconItem3.setOnClickListener(listener);
        // The ripple background is applied only on API 21 and later; older versions keep whatever
        // background the layout gave each entry.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            iconItem1.setBackgroundResource(R.drawable.ripple_bg);
            iconItem2.setBackgroundResource(R.drawable.ripple_bg);
            iconItem3.setBackgroundResource(R.drawable.ripple_bg);
        }
        // Each array is read at indices 0 to itemCount-1, so each needs at least itemCount
        // elements. For example, itemCount 2 reads indices 0 and 1 and hides the third entry and
        // the second divider. Any other count leaves images, texts and visibility untouched.
        if(itemCount == 1){
            viewLine1.setVisibility(View.GONE);
            viewLine2.setVisibility(View.GONE);
            iconItem2.setVisibility(View.GONE);
            iconItem3.setVisibility(View.GONE);
            ImageView iconItemImg1 = (ImageView) iconItem1.getChildAt(0);
            // Fresh LinearLayout.LayoutParams replace the image's own, so margins or gravity set
            // in the layout are dropped; sizes are raw pixels.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(iconWidthPx[0],iconHeightPx[0]);
            iconItemImg1.setLayoutParams(params);
            TextView iconItemText1 = (TextView) iconItem1.getChildAt(1);
            // The drawable is set as a background, so it stretches to the width and height given
            // above.
            iconItemImg1.setBackgroundResource(iconDrawbaleRes[0]);
            iconItemText1.setText(itemText[0]);
        }else if(itemCount == 2){
            // Visibility is set both ways so that a strip first bound with fewer items shows its
            // views again when rebound with more.
            viewLine1.setVisibility(View.VISIBLE);
            viewLine2.setVisibility(View.GONE);
            iconItem2.setVisibility(View.VISIBLE);
            iconItem3.setVisibility(View.GONE);
            ImageView iconItemImg1 = (ImageView) iconItem1.getChildAt(0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(iconWidthPx[0],iconHeightPx[0]);
            iconItemImg1.setLayoutParams(params);
            TextView iconItemText1 = (TextView) iconItem1.getChildAt(1);
            iconItemImg1.setBackgroundResource(iconDrawbaleRes[0]);
            iconItemText1.setText(itemText[0]);
            ImageView iconItemImg2 = (ImageView) iconItem2.getChildAt(0);
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(iconWidthPx[1],iconHeightPx[1]);
            iconItemImg2.setLayoutParams(params2);
            TextView iconItemText2 = (TextView) iconItem2.getChildAt(1);
            iconItemImg2.setBackgroundResource(iconDrawbaleRes[1]);
            iconItemText2.setText(itemText[1]);
        }else if(itemCount == 3){
            viewLine1.setVisibility(View.VISIBLE);
            viewLine2.setVisibility(View.VISIBLE);
            iconItem2.setVisibility(View.VISIBLE);
            iconItem3.setVisibility(View.VISIBLE);
            ImageView iconItemImg1 = (ImageView) iconItem1.getChildAt(0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(iconWidthPx[0],iconHeightPx[0]);
            iconItemImg1.setLayoutParams(params);
            TextView iconItemText1 = (TextView) iconItem1.getChildAt(1);
            iconItemImg1.setBackgroundResource(iconDrawbaleRes[0]);
            iconItemText1.setText(itemText[0]);
            ImageView iconItemImg2 = (ImageView) iconItem2.getChildAt(0);
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(iconWidthPx[1],iconHeightPx[1]);
            iconItemImg2.setLayoutParams(params2);
            TextView iconItemText2 = (TextView) iconItem2.getChildAt(1);
            iconItemImg2.setBackgroundResource(iconDrawbaleRes[1]);
            iconItemText2.setText(itemText[1]);
            ImageView iconItemImg3 = (ImageView) iconItem3.getChildAt(0);
            // The third entry uses index 2 of every array, so all of them need three elements in
            // this branch.
            LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(iconWidthPx[2],iconHeightPx[2]);
            iconItemImg3.setLayoutParams(params3);
            TextView iconItemText3 = (TextView) iconItem3.getChildAt(1);
            iconItemImg3.setBackgroundResource(iconDrawbaleRes[2]);
            iconItemText3.setText(itemText[2]);
        }
    }
}
