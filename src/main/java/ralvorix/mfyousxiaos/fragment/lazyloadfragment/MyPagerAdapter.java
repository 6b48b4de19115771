/*
 * Pages a list of fragments by their views. instantiateItem adds a fragment to fragmentManager
 * without a container when it is not yet added, then places its view in the pager. destroyItem
 * only removes that view and leaves the fragment added, so the next instantiateItem just puts the
 * view back. Both public fields must be set before the pager uses this adapter.
 */
package ralvorix.mfyousxiaos.fragment.lazyloadfragment;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class MyPagerAdapter extends PagerAdapter {
    public List<Fragment> fragments;
    public FragmentManager fragmentManager;

    /**
     * 刪除頁
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(fragments.get(position).getView());
    }



    /**
     * 獲得頁數
     */
    @Override
    public int getCount() {
        // A null or empty list gives zero pages.
        if (fragments != null && !fragments.isEmpty()) {
            return fragments.size();
        }
        return 0;
    }




    /**
     * 判定加載的頁
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = fragments.get(position);
        if (!fragment.isAdded()) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(fragment, fragment.getClass().getName());
            transaction.commitAllowingStateLoss();
            /**
             * commit是异步的，需要调用executePendingTransactions()让其立刻执行
             */
            fragmentManager.executePendingTransactions();
        }

        View view = fragment.getView();
        // Adds the view only when it exists and has no parent. The view itself is returned as the
        // page key, which isViewFromObject compares by identity.
        if (view != null && view.getParent() == null) {
            container.addView(view); //添加
        }
        return view;
    }







    /**
     * 返回结果  判定是view 和object   一样就加載   不一样的話就不加載
     * @param view
     * @param object
     * @return
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
