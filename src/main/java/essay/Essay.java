/*
 * Carries one essay record as six public String fields, each with a getter and setter. It is
 * Serializable, so a whole record can be passed through Java serialization.
 */
package essay;

import java.io.Serializable;

/**
 * Every field starts null and nothing checks them. zishu is held as text, so any numeric use needs
 * parsing first.
 */
public class Essay implements Serializable{
    public String biaoti;
    public String content;
    public String fenlei;
    public String nianji;
    public String zishu;
    public String zuowen;

    public String getBiaoti() {
        return biaoti;
    }

    public String getContent() {
        return content;
    }

    public String getFenlei() {
        return fenlei;
    }

    public String getNianji() {
        return nianji;
    }

    public String getZishu() {
        return zishu;
    }

    public String getZuowen() {
        return zuowen;
    }

    public void setBiaoti(String biaoti) {
        this.biaoti = biaoti;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFenlei(String fenlei) {
        this.fenlei = fenlei;
    }

    public void setNianji(String nianji) {
        this.nianji = nianji;
    }

    public void setZishu(String zishu) {
        this.zishu = zishu;
    }

    public void setZuowen(String zuowen) {
        this.zuowen = zuowen;
    }

}
