/*
 * Defines the five bottom tabs of the main screen. Each tab pairs an index, a label, a drawable
 * selector resource and the Fragment class to show. index runs from 0 to 4 in declaration order,
 * so it matches ordinal() only while the constants keep that order.
 */
package tab;

import ralvorix.mfyousxiaos.KJDJMFragment;
import ralvorix.mfyousxiaos.R;
import ralvorix.mfyousxiaos.fragment.RyHomeTabFragment;
import ralvorix.mfyousxiaos.fragment.SubFLFragment;
import ralvorix.mfyousxiaos.fragment.WEBMyTabFragment;
import ralvorix.mfyousxiaos.fragment.lazyloadfragment.BendStroeFragment;

/*
 * 主界面的tab下的子页面枚举类
 */

public enum MainTab {

    Home(0, "首页", R.drawable.selector_tab_home, RyHomeTabFragment.class),
    ShoppingCar(1, "分类", R.drawable.selector_tab_baobeiting, SubFLFragment.class),
    shouchang(2, "收藏", R.drawable.selector_tab_qimeng, BendStroeFragment.class),
    /**
     * paihang reuses the Home selector drawable, so both tabs show the same icon.
     */
    paihang(3, "专题", R.drawable.selector_tab_home, KJDJMFragment.class),
    shez(4, "我的", R.drawable.selector_tab_my, WEBMyTabFragment.class);

    /**
     * These fields are public and mutable. Each enum constant is one shared object, so a setter
     * call changes that tab for every user of MainTab for the rest of the process.
     */
    public int index; // 索引
    public String name; // 名称
    public int icon; // 图标
    public Class<?> cla; // Fragment对应的Class对象.

    MainTab(int index, String name, int icon, Class<?> fragmentClass) {
        this.index = index;
        this.name = name;
        this.icon = icon;
        this.cla = fragmentClass;
    }

    public Class<?> getCla() {
        return cla;
    }

    public int getIndex() {
        return index;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public void setCla(Class<?> fragmentClass) {
        this.cla = fragmentClass;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }
}
