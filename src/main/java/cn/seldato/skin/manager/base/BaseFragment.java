package cn.seldato.skin.manager.base;

import androidx.fragment.app.Fragment;

/**
 * 项目支持换肤的 Fragment 请继承此 Fragment
 */
public class BaseFragment extends Fragment {
}
