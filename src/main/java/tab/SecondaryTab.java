/*
 * Defines a three-tab set shaped like MainTab, with index running from 0 to 2 in declaration
 * order.
 */
package tab;

import ralvorix.mfyousxiaos.KJDJMFragment;
import ralvorix.mfyousxiaos.R;
import ralvorix.mfyousxiaos.fragment.WEBMyTabFragment;

/*
 * 主界面的tab下的子页面枚举类
 */

public enum SecondaryTab {

    Home(0, "首页", R.drawable.selector_tab_home, KJDJMFragment.class),
    /**
     * Classify has an empty label and a null fragment class, so any code that builds a page from
     * cla must check for null before creating an instance.
     */
    Classify(1, "", R.drawable.videoicon, null),
    /**
     * ShoppingCar reuses the Home selector drawable.
     */
    ShoppingCar(2, "统计", R.drawable.selector_tab_home, WEBMyTabFragment.class);

    /**
     * These fields can be reset through the setters at run time, and the change is shared across
     * the whole process.
     */
    public int index; // 索引
    public String name; // 名称
    public int icon; // 图标
    public Class<?> cla; // Fragment对应的Class对象.

    SecondaryTab(int index, String name, int icon, Class<?> fragmentClass) {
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
