/*
 * Pages a ViewPager through a replaceable list of BaseInfoFragment instances. setData swaps the
 * list, first removing every fragment attached under a recorded tag, then refreshing the pager.
 * Because getItemPosition returns -2, every page is rebuilt on each refresh. instantiateItem
 * records each page's tag and a weak reference to its fragment; getTargetFragment reads that
 * reference and destroyItem drops it.
 */
package com.mitenia.main.f039new.ui.fragment;

import android.util.Log;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.mitenia.main.heat_info_fragment.BaseInfoFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class CcPro2TabAdapter extends FragmentPagerAdapter {
  private static final String TAG = "CcPro2TabAdapter";
  private ArrayList<BaseInfoFragment> fragments = new ArrayList();
  private FragmentManager fragmentManager;
  /**
   * Weak references, so this lookup never keeps a destroyed fragment alive; entries are keyed by
   * page position.
   */
  private SparseArray<WeakReference<Fragment>> fragmentRefs = new SparseArray();
  private ArrayList<String> fragmentTags = new ArrayList();
  private int dataType = 0;

  public CcPro2TabAdapter(@NonNull FragmentManager fm) {
    super(fm);
    this.fragmentManager = fm;
  }

  private void removeAllFragments() {
      Log.e(TAG, "removeAll:" + this.fragmentTags.size());

      for(int i = 0; i < this.fragmentTags.size(); ++i) {
          Log.e(TAG, "removeAll: " + this.fragmentTags.get(i));
      }

      // Commits and executes at once so the old fragments are gone before notifyDataSetChanged
      // makes the pager instantiate pages again.
      if (this.fragmentTags.size() > 0) {
          FragmentTransaction transaction = this.fragmentManager.beginTransaction();

          for (String s : this.fragmentTags) {
              Fragment fragment = this.fragmentManager.findFragmentByTag(s);
              if (fragment != null) {
                  transaction.remove(fragment);
              }
          }

          transaction.commitAllowingStateLoss();
          this.fragmentManager.executePendingTransactions();
          this.fragmentTags.clear();
      }

      this.notifyDataSetChanged();
  }

  /**
   * Tag format matches the one the base pager adapter assigns: android:switcher:viewId:itemId,
   * e.g. android:switcher:100:42.
   */
  private String makeFragmentName(int viewId, long id) {
    return "android:switcher:" + viewId + ":" + id;
  }

  public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    this.fragmentRefs.remove(position);
    super.destroyItem(container, position, object);
  }

  public int getCount() {
    return this.fragments.size();
  }

  @NonNull
  public Fragment getItem(int position) {
    return this.fragments.get(position);
  }

  /**
   * Using the fragment's hash as the id puts a fresh value into the tag for each new fragment
   * object. That way the base adapter's find-by-tag lookup does not hand back an old fragment that
   * sat at the same position.
   */
  public long getItemId(int position) {
    return (long)this.fragments.get(position).hashCode();
  }

  public CharSequence getPageTitle(int position) {
    String title = String.valueOf(this.fragments.get(position));
    Class fragmentClass = this.fragments.get(position).getClass();
    return title + "-" + fragmentClass.getSimpleName();
  }

  public Fragment getTargetFragment(int position) {
    Fragment fragment = null;
    if (position >= 0 && position < this.fragments.size()) {
        WeakReference<Fragment> ref = this.fragmentRefs.get(position);
        if (ref != null) {
            fragment = ref.get();
        }
    }

    return fragment;
  }

  @NonNull
  public Object instantiateItem(@NonNull ViewGroup container, int position) {
    Log.e(TAG, "instantiateItem: " + this.fragmentTags.size());
    // Appended on every call, so the same tag can appear more than once; removeAllFragments looks
    // each one up by tag.
    this.fragmentTags.add(this.makeFragmentName(container.getId(), this.getItemId(position)));

    for(int i = 0; i < this.fragmentTags.size(); ++i) {
      Log.e(TAG, "instantiateItem: " + this.fragmentTags.get(i) + ", " + i);
    }

    Object item = super.instantiateItem(container, position);
    this.fragmentRefs.put(position, new WeakReference<Fragment>((Fragment) item));
    return item;
  }

  public void setData(ArrayList<BaseInfoFragment> data, int type) {
    this.dataType = type;
    this.fragments.clear();
    // Runs after fragments is cleared, so its notifyDataSetChanged sees a count of zero before the
    // new list arrives.
    this.removeAllFragments();
    this.fragmentRefs.clear();

    for(int i = 0; i < data.size(); ++i) {
      Log.e(TAG, "setData: " + data.get(i));
      // Prefilled with the new fragments so getTargetFragment can return them before the pager
      // instantiates any page.
      this.fragmentRefs.put(i, new WeakReference(data.get(i)));
    }

    this.fragments.addAll(data);
    this.notifyDataSetChanged();
  }

  /**
   * -2 is PagerAdapter.POSITION_NONE, telling the pager to destroy and recreate every page on
   * notifyDataSetChanged.
   */
  public int getItemPosition(@NonNull Object object) {
    return -2;
  }
}
