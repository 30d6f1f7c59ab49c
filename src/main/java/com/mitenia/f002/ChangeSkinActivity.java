/*
 * Lets the user pick one of three app skins from a grid and stores the choice under the "skin"
 * preference as blue, red or black. initSkins builds the items keyed by grid position, checks the
 * saved one, and wires the grid and back button. SkinAdapter draws each item and shows the check
 * image only on the checked one. Choosing blue restores the default theme through SkinManager,
 * while red and black load a skin file from app storage via applySkin.
 */
package com.mitenia.f002;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitenia.utils.ToastUtils;
import com.mitenia.utils.SpUtils;

import app.skin.manager.core.loader.SkinLoadListener;
import app.skin.manager.core.loader.SkinManager;

import java.io.File;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/*
更换皮肤
 */
public class ChangeSkinActivity extends FiilBaseActivity{
    /**
     * These fields are filled by x.view().inject in onCreate and stay null before it.
     */
    @ViewInject(R.id.iv_more_setting)
    private ImageView settingButton;
    @ViewInject(R.id.iv_main_menu)
    private ImageView backButton;
    @ViewInject(R.id.tv_title)
    private TextView titleText;
    @ViewInject(R.id.gv_chang_skin)
    private GridView skinGrid;

    /**
     * Items keyed 0 to 2, matching grid positions and the adapter's indexes.
     */
    private SparseArray<SkinItem> skinItems;
    private SkinAdapter skinAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_skin);
        // Looks the injected views up in the layout just set, so this call must come after
        // setContentView.
        x.view().inject(this);
        setSystem7Gray();
        // 设置顶部透明栏
        setTransNavigation();

        backButton.setImageResource(R.drawable.btn_back);
        settingButton.setVisibility(View.GONE);
        titleText.setText(getResources().getString(R.string.change_color));
        initSkins();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        skinGrid = null;
        backButton = null;
        settingButton = null;
        System.gc();
    }

    /**
     * On release of the back key, finishes with the same slide transition as the back icon.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                overridePendingTransition(R.anim.fragment_slide_left_in, R.anim.fragment_slide_right_out);
                return true;
            default:
                return super.onKeyUp(keyCode, event);
        }
    }


    private void initSkins(){
        skinItems = new SparseArray<SkinItem>();
        String colorIndex = SpUtils.getString(this, "skin");
        SkinItem skinItem1 = new SkinItem(R.mipmap.skin_blue,R.mipmap.skin_blue_click,R.string.change_blue);
        SkinItem skinItem2 = new SkinItem(R.mipmap.skin_red,R.mipmap.skin_red_click,R.string.change_red);
        SkinItem skinItem3 = new SkinItem(R.mipmap.skin_black,R.mipmap.skin_black_click,R.string.change_black);
        skinItems.put(0,skinItem1);
        skinItems.put(1,skinItem2);
        skinItems.put(2,skinItem3);
        // A missing preference counts as blue; a saved value other than blue, red or black leaves
        // no item checked.
        if (colorIndex == null) {
            colorIndex = "blue";
        }
        switch (colorIndex){

            case "blue" :
                skinItems.get(0).checked = true;
                break;
            case "black" :
                skinItems.get(2).checked = true;
                break;
            case "red" :
                skinItems.get(1).checked  = true;
                break;
        }
        skinAdapter = new SkinAdapter();
        skinGrid.setAdapter(skinAdapter);


        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.fragment_slide_left_in, R.anim.fragment_slide_right_out);
            }
        });

        skinGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

                // Clearing every item first keeps exactly one checked after the click.
                for (int i = 0; i < skinItems.size(); i++) {
                    skinItems.get(i).checked = false;
                }

                switch (position) {
                    case 0:
                        skinItems.get(0).checked = true;
                        // The preference is written before the theme changes.
                        SpUtils.setString(ChangeSkinActivity.this, "skin", "blue");
                        SkinManager.getInstance().restoreDefaultTheme();
                        break;
                    case 1:
                        skinItems.get(1).checked = true;
                        SpUtils.setString(ChangeSkinActivity.this, "skin", "red");
                        applySkin("RedFantacy.skin");
                        break;
                    case 2:
                        skinItems.get(2).checked = true;
                        SpUtils.setString(ChangeSkinActivity.this, "skin", "black");
                        applySkin("BlackFantacy.skin");
                        break;

                }
                // Redraws the grid so the check image follows the new selection.
                skinAdapter.notifyDataSetChanged();
            }

        });
    }

    /**
     * Builds the path <filesDir>/v7lin/skin/<name>, for example
     * <filesDir>/v7lin/skin/RedFantacy.skin. A missing file only shows a toast with that path. The
     * load listener takes no action on start, success or failure.
     */
    private void applySkin (String skinName) {
        String basePath = getFilesDir().getAbsolutePath() + File.separator + "v7lin" + File.separator + "skin" + File.separator;
        File skinPath = new File(basePath + skinName);
        if (!skinPath.exists()) {
            ToastUtils.showToast(getApplicationContext(), getResources().getString(R.string.changeSkin_inspect) + skinPath.getAbsolutePath() + getResources().getString(R.string.changeSkin_exist));
            return;
        }
        SkinManager.getInstance().load(skinPath.getAbsolutePath(),new SkinLoadListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailed() {
            }
        });
    }

    /**
     * Reads items straight from skinItems, so notifyDataSetChanged is enough to show new checked
     * states.
     */
    private class SkinAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return skinItems.size();
        }

        @Override
        public SkinItem getItem(int position) {
            return skinItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SkinViewHolder holder;
            // Inflates a row and caches its three views in a holder on first use; recycled rows
            // reuse the holder from the tag.
            if (null == convertView) {
                convertView = LayoutInflater.from(ChangeSkinActivity.this).inflate(R.layout.item_change_skin, null);
                holder = new SkinViewHolder();
                holder.backgroundImage = (ImageView) convertView.findViewById(R.id.iv_color_bg);
                holder.clickImage = (ImageView) convertView.findViewById(R.id.iv_color_click);
                holder.nameText = (TextView)convertView.findViewById(R.id.tv_color_name);
                convertView.setTag(holder);
            }else {
                holder = (SkinViewHolder) convertView.getTag();
            }
            SkinItem skinItem = getItem(position);
            holder.backgroundImage.setImageResource(skinItem.backgroundRes);
            holder.clickImage.setImageResource(skinItem.clickRes);
            holder.nameText.setText(skinItem.nameRes);
            // Visibility is set both ways because a recycled row keeps its previous state.
            holder.clickImage.setVisibility(View.VISIBLE);
            if (!skinItem.checked) {
                holder.clickImage.setVisibility(View.GONE);
            }
            return convertView;
        }
    }

    /**
     * Resource ids for one grid cell plus its checked state; the three-argument constructor leaves
     * checked false.
     */
    private class SkinItem{
        private int backgroundRes;
        private int clickRes;
        private int nameRes;
        private boolean checked;

        public SkinItem(){}

        public SkinItem(int backgoundResId , int clickResId , int nameResId , boolean isCheck) {
            backgroundRes = backgoundResId;
            clickRes = clickResId;
            nameRes = nameResId;
            checked = isCheck;
        }
        public SkinItem(int backgoundResId , int clickResId , int nameResId) {
            backgroundRes = backgoundResId;
            clickRes = clickResId;
            nameRes = nameResId;

        }
    }

    private static class  SkinViewHolder{
        private ImageView backgroundImage;
        private TextView nameText;
        private ImageView clickImage;
    }
}
