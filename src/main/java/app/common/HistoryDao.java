/*
 * Reads and writes four tables through one helper: history and lishizuji hold full AudioItem rows,
 * lingshengshouchang holds content and yinpin pairs, and news can be cleared or appended to with
 * the same five columns. Every method opens the database, runs one statement or query, maps rows
 * onto new AudioItem objects where it reads, and closes the database before returning, so no
 * connection is held between calls. Lookups use bound parameters; paged queries build their LIMIT
 * clause from integers.
 */
package app.common;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import audio.AudioItem;

public class HistoryDao {
	public NewsDatabaseHelper dbHelper;
	
	public HistoryDao(Context context){
		dbHelper = new NewsDatabaseHelper(context);
		dbHelper.getReadableDatabase();
		dbHelper.getWritableDatabase();
	}
	
	public void clearNews(){
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// Removes every row of news with no condition.
		db.execSQL("delete from news");
		db.close();
	}
	
	public void deleteFavorite(String content){
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// Deletes all rows whose content equals the argument, whatever their yinpin.
		db.execSQL("delete from lingshengshouchang where content = ?", new Object[]{content});
		db.close();
	}
	
	public List<AudioItem> queryFavorites(){
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery("select * from lingshengshouchang", null);
		List<AudioItem> list = new ArrayList<AudioItem>();
		while(cursor.moveToNext()){
			AudioItem item = new AudioItem();
			item.setContent(cursor.getString(cursor.getColumnIndex("content")));
			item.setYinpin(cursor.getString(cursor.getColumnIndex("yinpin")));
			list.add(item);
		}
		cursor.close();
		db.close();
		return list;
	}
	
	public Boolean existsHistory(String threefenlei, String content){
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery("select * from history where threefenlei = ? "
					+" and content = ?", new String[]{threefenlei, content});
		// Any matching row counts; the cursor and database are closed on both branches before
		// returning.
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
	
	public List<AudioItem> queryHistory(int pagenum, int pagesize){
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// pagenum is the row offset, not a page index: queryHistory(20, 10) skips 20 rows and
		// returns up to 10, and with no ORDER BY the row order is whatever SQLite returns.
		Cursor cursor = db.rawQuery("select * from history LIMIT "+pagenum+","+pagesize, null);
		List<AudioItem> list = new ArrayList<AudioItem>();
		while(cursor.moveToNext()){
			AudioItem item = new AudioItem();
			item.setThreefenlei(cursor.getString(cursor.getColumnIndex("threefenlei")));
			item.setTupian(cursor.getString(cursor.getColumnIndex("tupian")));
			item.setContent(cursor.getString(cursor.getColumnIndex("content")));
			item.setYinpin(cursor.getString(cursor.getColumnIndex("yinpin")));
			// position is read back as text, as insertHistory stores it.
			item.setPosition(cursor.getString(cursor.getColumnIndex("position")));
			list.add(item);
		}
		cursor.close();
		db.close();
		return list;
	}
	
	public Boolean existsFavorite(String content, String yinpin){
		// A favorite exists only when one row matches both content and yinpin.
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery("select * from lingshengshouchang where content = ? "
					+" and yinpin = ? ", new String[]{content, yinpin});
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
	
	public Boolean existsListened(String content){
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// Looks up lishizuji by content alone.
		Cursor cursor = db.rawQuery("select * from lishizuji where content = ?", new String[]{content});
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
	
	public List<AudioItem> queryListened(int pagenum, int pagesize){
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery("select * from lishizuji LIMIT "+pagenum+","+pagesize, null);
		List<AudioItem> list = new ArrayList<AudioItem>();
		while(cursor.moveToNext()){
			AudioItem item = new AudioItem();
			item.setThreefenlei(cursor.getString(cursor.getColumnIndex("threefenlei")));
			item.setTupian(cursor.getString(cursor.getColumnIndex("tupian")));
			item.setContent(cursor.getString(cursor.getColumnIndex("content")));
			item.setYinpin(cursor.getString(cursor.getColumnIndex("yinpin")));
			item.setPosition(cursor.getString(cursor.getColumnIndex("position")));
			list.add(item);
		}
		cursor.close();
		db.close();
		return list;
	}

	/**
	 * No duplicate check is made here; existsHistory is the separate test for a threefenlei and
	 * content pair.
	 */
	public void insertHistory(AudioItem item){
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.execSQL("insert into history(threefenlei,tupian,content,yinpin,position)values(?,?,?,?,?)",
			new String[]{item.getThreefenlei(),item.getTupian(),item.getContent(),item.getYinpin(),item.getPosition()});
		db.close();
	}
	
	public void insertNewsItem(AudioItem item){
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// Writes AudioItem fields into news with the same column set as history.
		db.execSQL("insert into news(threefenlei,tupian,content,yinpin,position)values(?,?,?,?,?)",
			new String[]{item.getThreefenlei(),item.getTupian(),item.getContent(),item.getYinpin(),item.getPosition()});
		db.close();
	}
	
	public void insertFavorite(AudioItem item){
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// Only content and yinpin are stored for a favorite, matching what queryFavorites reads
		// back.
		db.execSQL("insert into lingshengshouchang(content,yinpin)values(?,?)",
			new String[]{item.getContent(),item.getYinpin()});
		db.close();
	}
	
	public void insertListened(AudioItem item){
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// Same five columns as history, but into lishizuji, which queryListened pages through.
		db.execSQL("insert into lishizuji(threefenlei,tupian,content,yinpin,position)values(?,?,?,?,?)",
			new String[]{item.getThreefenlei(),item.getTupian(),item.getContent(),item.getYinpin(),item.getPosition()});
		db.close();
	}
	
}
