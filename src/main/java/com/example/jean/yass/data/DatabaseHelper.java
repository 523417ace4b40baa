/*
 * Stores songs in one SQLite table, insertSong, with an autoincrement id plus title, songpath and
 * favorite columns. openDatabase must be called before any read or write method, because they all
 * use the database field it sets, and close closes that same handle. Rows are matched by title,
 * not by id, so update and delete act on every row with that title.
 */
package com.example.jean.yass.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.example.jean.yass.model.Song;

import java.util.ArrayList;

public class DatabaseHelper extends SQLiteOpenHelper {

    static String databaseName = "Songs.db";
    String createTableSql = "CREATE TABLE IF NOT EXISTS insertSong(song_id integer primary key autoincrement," +
            "title text," +
            "songpath text," +
            "favorite integer)";

    Context context;
    SQLiteDatabase database;
    /**
     * Schema version 1; onCreate builds the table the first time the file is opened for writing.
     */
    public DatabaseHelper(Context context) {
        super(context, databaseName, null, 1);

        this.context = context;
    }

    public long updateSong(String title,String songPath, int favorite){
        ContentValues values = new ContentValues();

        values.put("title", title);
        values.put("songpath", songPath);
        values.put("favorite", favorite);

        // Returns the number of rows changed; every row whose title equals the argument gets the
        // new values.
        return database.update("insertSong", values, "title= ?", new String[]{title});

    }


    @Override
    public void close() {
            database.close();

    }

    public long deleteSong(String title){

       return database.delete("insertSong","title = ?",new String[]{title});
    }



    public ArrayList<Song> getAllSongs(){
        ArrayList<Song> listSong= new ArrayList<>();
        Song Song;

        // Columns are read by position in CREATE order: 0 is song_id and is skipped, then 1 title,
        // 2 songpath, 3 favorite. An empty table gives an empty list.
        Cursor c = database.rawQuery("select * from insertSong",null);
        c.moveToFirst();

        for(int i=0;i<c.getCount();i++ ){
            Song = new Song();
            Song.setTitle(c.getString(1));
            Song.setPath(c.getString(2));
            Song.setFavorite(c.getInt(3));
            listSong.add(Song);
           c.moveToNext();
        }
        c.close();

        return listSong;
    }

    /**
     * Returns 0 when no row has the title, otherwise the favorite of the first match.
     */
    public Integer getFavoriteByTitle(String title) {
        Integer favorite= 0;
        Cursor cursor = database.rawQuery("select favorite from insertSong WHERE title= ?", new String[]{title});
        if (cursor.getCount() > 0) {
            if(cursor.moveToFirst()) {
                favorite = cursor.getInt(0);
            }
            cursor.close();
        }
        // With no matching row the block above never closes the cursor, so this check does.
        if(cursor!= null && !cursor.isClosed()){
            cursor.close();
        }
        return favorite;
    }


    /**
     * Returns the first matching title, or the initial empty string when nothing matches.
     */
    public String findTitle(String title) {
        String titleValiue= "";
        Cursor cursor = database.rawQuery("select title from insertSong WHERE title= ?", new String[]{title});
         if (cursor.getCount() > 0) {
                if(cursor.moveToFirst()) {
                    titleValiue = cursor.getString(0);
                }
                cursor.close();
        }
        if(cursor!= null && !cursor.isClosed()){
            cursor.close();
        }
        return titleValiue;

    }


    public long insertSong(String title, String songPath, int favorite){
        ContentValues values = new ContentValues();

        values.put("title", title);
        values.put("songpath", songPath);
        values.put("favorite", favorite);

        // SQLiteDatabase.insert returns the new row id, or -1 on error.
        long song_id = database.insert("insertSong", null, values);
        return song_id;

    }

    public void openDatabase() {
        database = this.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        db.execSQL(createTableSql);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + "SONG_TAB");
    }
}
