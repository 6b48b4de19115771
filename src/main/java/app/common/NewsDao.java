/*
 * Stores Essay records in the news table, looked up by the biaoti column: insert, existence check,
 * delete and paged read each open the database, run one statement and close it again.
 */
package app.common;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import essay.Essay;

public class NewsDao {
	public NewsDatabaseHelper dbHelper;
	
	public NewsDao(Context context){
		dbHelper = new NewsDatabaseHelper(context);
		dbHelper.getReadableDatabase();
		dbHelper.getWritableDatabase();
	}
	
	public void deleteNews(String biaoti){
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// Removes every row with this biaoti, so duplicate titles all go.
		db.execSQL("delete from news where biaoti = ?", new Object[]{biaoti});
		db.close();
	}
	
	public Boolean existsNews(String biaoti){
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery("select * from news where biaoti = ?", new String[]{biaoti});
		// Any row with this title counts; both branches close the cursor and database.
		if(cursor.getCount()>0){
			cursor.close();
			db.close();
			return true;
		}else{
			cursor.close();
			db.close();
			return false;
		}
	}
	
	public List<Essay> queryNews(int pagenum, int pagesize){
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// pagenum is a row offset: queryNews(0, 10) returns up to the first 10 rows.
		Cursor cursor = db.rawQuery("select * from news LIMIT "+pagenum+","+pagesize, null);
		List<Essay> list = new ArrayList<Essay>();
		while(cursor.moveToNext()){
			Essay essay = new Essay();
			essay.setBiaoti(cursor.getString(cursor.getColumnIndex("biaoti")));
			essay.setFenlei(cursor.getString(cursor.getColumnIndex("fenlei")));
			essay.setZishu(cursor.getString(cursor.getColumnIndex("zishu")));
			essay.setZuowen(cursor.getString(cursor.getColumnIndex("zuowen")));
			essay.setNianji(cursor.getString(cursor.getColumnIndex("nianji")));
			list.add(essay);
		}
		cursor.close();
		db.close();
		return list;
	}
	
	/**
	 * No existence check happens here, so inserting the same biaoti twice adds two rows;
	 * existsNews is the separate test.
	 */
	public void insertNews(Essay essay){
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.execSQL("insert into news(biaoti,fenlei,zishu,zuowen,nianji)values(?,?,?,?,?)",
			new String[]{essay.getBiaoti(),essay.getFenlei(),essay.getZishu(),essay.getZuowen(),essay.getNianji()});
		db.close();
	}
	
}
