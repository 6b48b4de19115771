package tab;

import ralvorix.mfyousxiaos.R;
import ralvorix.mfyousxiaos.fragment.WEBMyTabFragment;
import ralvorix.mfyousxiaos.qingshaonian.BWHKRQTJFragment;
import ralvorix.mfyousxiaos.qingshaonian.QSNBWHUVaSubFragment;

/*
 * 主界面的tab下的子页面枚举类
 */

public enum QsnTab {
    /**
     * Indexes run 0 to 2 in declaration order; keep them aligned with tab positions.
     */
    Home(0, "首页", R.drawable.selector_tab_home, BWHKRQTJFragment.class),
    ShoppingCar(1, "分类", R.drawable.selector_tab_baobeiting, QSNBWHUVaSubFragment.class),
    shez(2, "我的", R.drawable.selector_tab_my, WEBMyTabFragment.class);

    public int i; // 索引
    /**
     * The field names here differ from MainTab, but the getters keep the same names, so callers
     * use getName, getIcon and getCla.
     */
    public String naame; // 名称
    public int icoon; // 图标
    public Class<?> ccla; // Fragment对应的Class对象.

    QsnTab(int index, String name, int icon, Class<?> fragmentClass) {
        this.i = index;
        this.naame = name;
        this.icoon = icon;
        this.ccla = fragmentClass;
    }

    public Class<?> getCla() {
        return ccla;
    }

    public int getI() {
        return i;
    }

    public int getIcon() {
        return icoon;
    }

    public String getName() {
        return naame;
    }

    /**
     * Setters mutate the shared enum constant for all users.
     */
    public void setCla(Class<?> fragmentClass) {
        this.ccla = fragmentClass;
    }

    public void setI(int index) {
        this.i = index;
    }

    public void setIcon(int icon) {
        this.icoon = icon;
    }

    public void setName(String name) {
        this.naame = name;
    }
}
