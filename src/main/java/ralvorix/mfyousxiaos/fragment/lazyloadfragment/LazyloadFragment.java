/*
 * Base for fragments that load their data lazily. onCreateView inflates the subclass layout, runs
 * initView and marks the view as created, while setUserVisibleHint marks the fragment as visible.
 * tryLazyLoad calls loadData only once both flags are set, then clears both, so showing the same
 * view again does not reload until a new onCreateView runs.
 */
package ralvorix.mfyousxiaos.fragment.lazyloadfragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import ralvorix.mfyousxiaos.BaseActivity;

public abstract class LazyloadFragment extends Fragment {

    public boolean isViewCreated = false;

    public boolean isVisibleToUser = false;

    public BaseActivity activity;

    public View rootView;

    //布局交给子类提供
    public abstract int getLayoutId();

    //初始化View
    public abstract void initView();

    //初始化数据。加载数据须在视图创建完成且对用户可见时进行
    public abstract void loadData();




    //当依赖的activity已加载出来时调用
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a BaseActivity, or this cast throws.
        this.activity = (BaseActivity) getActivity();
    }




    //在这里进行View的实例化
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(this.getLayoutId(), container, false);

        initView();
        // Resets the host's loading flags before the first lazy load can run.
        activity.setLoadFinished(false);
        activity.setLoading(false);


        isViewCreated = true;

        tryLazyLoad();

        return rootView;

    }

    //当Fragment对用户的可见性发生变化的时候就会回调setUserVisibleHint()方法
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            this.isVisibleToUser = true;
            tryLazyLoad();//在这里调用懒加载
        } else {
            this.isVisibleToUser = false;
        }
    }

    public final void tryLazyLoad() {

        if (isViewCreated && isVisibleToUser) {
            loadData();

            isViewCreated = false;

            isVisibleToUser = false;
        }
    }



}
