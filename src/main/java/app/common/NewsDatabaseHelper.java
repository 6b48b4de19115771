/*
 * Opens the local "news.db" SQLite database at schema version 4 and creates four tables on first
 * use: news, history, lingshengshouchang and lishizuji. news, history and lishizuji share the same
 * six text columns. lingshengshouchang has no tupian or position column and adds renshu. news also
 * gets five extra essay columns.
 */
package app.common;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class NewsDatabaseHelper extends SQLiteOpenHelper {

    public NewsDatabaseHelper(Context context) {
        super(context, "news.db", null, 4);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every column is declared varchar(100), which SQLite does not enforce as a length limit.
        // id is the primary key, so inserting a second row with the same id fails unless the
        // insert uses a replace or ignore conflict policy.
        String NEWS_TABLE_CREATE =
                "create table if not exists news("
                        + "id varchar(100) primary key ,"
                        + "threefenlei varchar(100) ,"
                        + "tupian varchar(100) ,"
                        + "content varchar(100) ,"
                        + "yinpin varchar(100) ,"
                        + "position varchar(100)" + ")";

        String HISTORY_TABLE_CREATE =
                "create table if not exists history("
                        + "id varchar(100) primary key ,"
                        + "threefenlei varchar(100) ,"
                        + "tupian varchar(100) ,"
                        + "content varchar(100) ,"
                        + "yinpin varchar(100) ,"
                        + "position varchar(100)" + ")";
        String LINGSHENGSHC_TABLE_CREATE =
                "create table if not exists lingshengshouchang("
                        + "id varchar(100) primary key,"
                        + "threefenlei varchar(100) ,"
                        + "content varchar(100) ,"
                        + "renshu varchar(100) ,"
                        + "yinpin varchar(100)" + ")";
        String LISHIZUJI_TABLE_CREATE =
                "create table if not exists lishizuji("
                        + "id varchar(100) primary key ,"
                        + "threefenlei varchar(100) ,"
                        + "tupian varchar(100) ,"
                        + "content varchar(100) ,"
                        + "yinpin varchar(100) ,"
                        + "position varchar(100)" + ")";

        db.execSQL(NEWS_TABLE_CREATE);
        db.execSQL(HISTORY_TABLE_CREATE);
        db.execSQL(LINGSHENGSHC_TABLE_CREATE);
        db.execSQL(LISHIZUJI_TABLE_CREATE);
        // news also holds the essays NewsDao stores.
        for (String column : new String[]{"biaoti", "fenlei", "zishu", "zuowen", "nianji"}) {
            // These alters succeed only because news is always freshly created when they run.
            // onCreate runs on a new database, and onUpgrade drops news just before calling it.
            // Against a news table that already had these columns, the alter would throw.
            db.execSQL("alter table news add column " + column + " varchar(100)");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Only news is dropped, so its rows are lost on any version change. history,
        // lingshengshouchang and lishizuji keep their rows because onCreate uses "if not exists"
        // and skips them.
        db.execSQL("drop table if exists news");

        onCreate(db);
    }
}
