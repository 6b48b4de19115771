/*
 * A plain serializable record for one downloadable item. It holds an index ID, the fenlei,
 * wcategory and cate IDs, a download URL, an image URL and a name. It can be filled all at once by
 * the seven-argument constructor or field by field through the setters. Being Serializable, it can
 * travel in Intent extras. AudioItem.frommlist converts it into the player's item type.
 */
package app.adapter;

import java.io.Serializable;

public class MaterialItem implements Serializable {
    /**
     * The no-argument constructor leaves every int at 0 and every String null until the setters
     * run.
     */
    public MaterialItem() {
    }

    /**
     * The argument order is indexid, fenlei, wcategory, downurl, images, name, cate, and the last
     * one is stored as mcateid. The three leading ints share a type, so swapping them still
     * compiles but stores the wrong IDs.
     */
    public MaterialItem(int indexid, int fenlei, int wcategory,
                        String downurl, String images, String name, int cate
    ) {
        mindexid = indexid;
        mfenlei = fenlei;
        mwcategory = wcategory;
        mdownurl = downurl;
        mimages = images;
        mname = name;
        mcateid = cate;
    }

    public int mindexid;
    public int mfenlei;
    public int mwcategory;
    public int mcateid;
    public String mdownurl;
    public String mimages;
    public String mname;

    public int getCateid() {
        return mcateid;
    }

    public String getDownurl() {
        return mdownurl;
    }

    public int getFenlei() {
        return mfenlei;
    }

    public String getImages() {
        return mimages;
    }

    public int getIndexid() {
        return mindexid;
    }

    public String getName() {
        return mname;
    }

    public int getWcategory() {
        return mwcategory;
    }

    public void setCateid(int cateid) {
        mcateid = cateid;
    }

    public void setDownurl(String downurl) {
        mdownurl = downurl;
    }

    public void setFenlei(int fenlei) {
        mfenlei = fenlei;
    }

    public void setImages(String images) {
        mimages = images;
    }

    public void setIndexid(int indexid) {
        mindexid = indexid;
    }

    public void setName(String name) {
        mname = name;
    }

    public void setWcategory(int wcategory) {
        mwcategory = wcategory;
    }

}
