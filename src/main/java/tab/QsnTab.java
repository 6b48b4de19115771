/*
 * Defines a three-tab set with the same shape as MainTab: index, label, drawable selector and
 * Fragment class, with index running from 0 to 2 in declaration order. The shez tab shows the same
 * WEBMyTabFragment class that MainTab uses for its last tab.
 */
package tab;

import ralvorix.mfyousxiaos.R;
import ralvorix.mfyousxiaos.fragment.WEBMyTabFragment;
import ralvorix.mfyousxiaos.qingshaonian.BWHKRQTJFragment;
import ralvorix.mfyousxiaos.qingshaonian.QSNBWHUVaSubFragment;

/*
 * 主界面的tab下的子页面枚举类
 */

public enum QsnTab {
    Home(0, "首页", R.drawable.selector_tab_home, BWHKRQTJFragment.class),
    ShoppingCar(1, "分类", R.drawable.selector_tab_baobeiting, QSNBWHUVaSubFragment.class),
    shez(2, "我的", R.drawable.selector_tab_my, WEBMyTabFragment.class);

    /**
     * These fields are public and can be set, and the enum constants are shared, so any change
     * made through a setter is seen by every reader of QsnTab.
     */
    public int index; // 索引
    public String name; // 名称
    public int icon; // 图标
    public Class<?> cla; // Fragment对应的Class对象.

    QsnTab(int index, String name, int icon, Class<?> fragmentClass) {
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
