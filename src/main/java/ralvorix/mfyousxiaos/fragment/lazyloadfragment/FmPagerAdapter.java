/*
 * Pages a fixed list of fragments through FragmentStatePagerAdapter; the count is 0 for a null or
 * empty list, and getItem is only asked for positions below that count.
 */
package ralvorix.mfyousxiaos.fragment.lazyloadfragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class FmPagerAdapter extends FragmentStatePagerAdapter {
	public List<Fragment> fragments;

	public FmPagerAdapter(List<Fragment> fragments, FragmentManager fm) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public int getCount() {
		if (fragments != null && !fragments.isEmpty()) {
			return fragments.size();
		}
		return 0;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}



}
