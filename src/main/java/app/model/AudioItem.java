/*
 * A serializable item for audio playback, carrying path, title, arter, image, guanjianzi and
 * xiangqing strings plus cateid and indexid. Lists of it are sent to the player as an Intent
 * extra. frommlist builds one from a MaterialItem, and the public fields and the setters write the
 * same state.
 */
package app.model;

import app.adapter.MaterialItem;

import java.io.Serializable;

public class AudioItem implements Serializable {
    public String path, title, arter, image, guanjianzi, xiangqing;
    public int cateid, indexid;

    /**
     * 由 MaterialItem 转成 AudioItem
     */
    public static AudioItem frommlist(MaterialItem item) {
        // Six fields are filled here. The material's name goes into both arter and title, downurl
        // becomes path, and images becomes image. guanjianzi and xiangqing stay null because
        // MaterialItem has no fields to fill them from.
        AudioItem audioItem = new AudioItem();
        audioItem.setImage(item.getImages());
        audioItem.setArter(item.getName());
        audioItem.setPath(item.getDownurl());
        audioItem.setTitle(item.getName());
        // cateid and indexid are copied as plain ints, so a MaterialItem built with the
        // no-argument constructor gives 0 for both.
        audioItem.setCateid(item.getCateid());
        audioItem.setIndexid(item.getIndexid());
        return audioItem;
    }

    public String getArter() {
        return arter;
    }

    public int getCateid() {
        return cateid;
    }

    public String getGuanjianzi() {
        return guanjianzi;
    }

    public String getImage() {
        return image;
    }

    public int getIndexid() {
        return indexid;
    }

    public String getPath() {
        return path;
    }

    public String getTitle() {
        return title;
    }

    public String getXiangqing() {
        return xiangqing;
    }

    public void setArter(String arter) {
        this.arter = arter;
    }

    public void setCateid(int cateid) {
        this.cateid = cateid;
    }

    public void setGuanjianzi(String guanjianzi) {
        this.guanjianzi = guanjianzi;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIndexid(int indexid) {
        this.indexid = indexid;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setXiangqing(String xiangqing) {
        this.xiangqing = xiangqing;
    }
}
