/*
 * Holds one audio entry's data as public String fields: three levels of fenlei, plus text, counts,
 * times, media and picture values, and one int fenye. Each field has a plain getter and setter.
 * The class is Serializable, so a whole item can be passed wherever Java serialization is used.
 * The eleven-argument tingshulist fills most fields in one call and leaves xiangqing, guanjianzi,
 * position and fenye untouched.
 */
package audio;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape, and any change to
 * the fields stops earlier serialized copies from being read back.
 */
public class AudioItem implements Serializable {

    public String  firstfenlei;    //一级分类
    public String secondfenlei;    //二级分类
    public String threefenlei;      //三级分类
    public String content;   //文章详情
    /**
     * Counts such as dianzhan and renshu are kept as text, so callers must parse them before doing
     * any arithmetic.
     */
    public String dianzhan;//点赞数
    public String shijian;//文章发表时间
    public String yinpin;//音频文件
    public String miaoshu;
    public String  renshu;
    public String threeshijian;
    public String tupian;//图片
    public String  xiangqing;
    public String  guanjianzi;
    public String position;
    /**
     * fenye is the only int field. It starts at 0, and neither tingshulist overload sets it, so
     * only setFenye can change it.
     */
    public int fenye;

    public String getContent() {
        return content;
    }

    public String getDianzhan() {
        return dianzhan;
    }

    public int getFenye() {
        return fenye;
    }

    public String getFirstfenlei() {
        return firstfenlei;
    }

    public String getGuanjianzi() {
        return guanjianzi;
    }

    public String getMiaoshu() {
        return miaoshu;
    }

    public String getPosition() {
        return position;
    }

    public String getRenshu() {
        return renshu;
    }

    public String getSecondfenlei() {
        return secondfenlei;
    }

    public String getShijian() {
        return shijian;
    }

    public String getThreefenlei() {
        return threefenlei;
    }

    public String getThreeshijian() {
        return threeshijian;
    }

    public String getTupian() {
        return tupian;
    }

    public String getXiangqing() {
        return xiangqing;
    }

    public String getYinpin() {
        return yinpin;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDianzhan(String dianzhan) {
        this.dianzhan = dianzhan;
    }

    public void setFenye(int fenye) {
        this.fenye = fenye;
    }

    public void setFirstfenlei(String firstfenlei) {
        this.firstfenlei = firstfenlei;
    }

    public void setGuanjianzi(String guanjianzi) {
        this.guanjianzi = guanjianzi;
    }

    public void setMiaoshu(String miaoshu) {
        this.miaoshu = miaoshu;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setRenshu(String renshu) {
        this.renshu = renshu;
    }

    public void setSecondfenlei(String secondfenlei) {
        this.secondfenlei = secondfenlei;
    }

    public void setShijian(String shijian) {
        this.shijian = shijian;
    }

    public void setThreefenlei(String threefenlei) {
        this.threefenlei = threefenlei;
    }

    public void setThreeshijian(String threeshijian) {
        this.threeshijian = threeshijian;
    }

    public void setTupian(String tupian) {
        this.tupian = tupian;
    }

    public void setXiangqing(String xiangqing) {
        this.xiangqing = xiangqing;
    }

    public void setYinpin(String yinpin) {
        this.yinpin = yinpin;
    }

    /**
     * Arguments are assigned in their declared order. All eleven are Strings, so a swapped
     * argument at a call site lands in the wrong field without any compile error.
     */
    public void tingshulist(String firstfenlei, String secondfenlei, String threefenlei, String content,String dianzhan,String shijian,String yinpin,String miaoshu,String renshu,String threeshijian,String tupian){
        this.firstfenlei=firstfenlei;
        this.secondfenlei=secondfenlei;
        this.threefenlei=threefenlei;
        this.content=content;
        this.dianzhan=dianzhan;
        this.shijian=shijian;
        this.yinpin=yinpin;
        this.miaoshu=miaoshu;
        this.renshu=renshu;
        this.threeshijian=threeshijian;
        this.tupian=tupian;
    }
    /**
     * This overload changes nothing, so an item built with the default constructor keeps every
     * String field null and fenye at 0 until its setters are called.
     */
    public void tingshulist(){

    }
}
