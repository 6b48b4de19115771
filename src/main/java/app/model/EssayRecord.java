/*
 * Holds an article's ID and title; the values are read through the getters and set through the
 * public fields.
 */
package app.model;

public class EssayRecord {
    public long articleId;
    public String articleTitle;

    public long getArticleId() {
        return articleId;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

}
