/*
 * Copies the database file bundled as the raw resource malldb to a given path, replacing any file
 * already there. createDatabase is the only public entry point and simply delegates to
 * openDatabase, which does the copy. Failures are logged and swallowed, so the caller gets no
 * signal when the copy fails.
 */
package com.zenbevio.mall.common;

import android.content.Context;
import android.util.Log;

import com.zenbevio.mall.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 数据库管理器
 */
public class DatabaseManager
{

    /**
     * 数据库名
     */
    public static final String DB_NAME = "malldb.db";

    private Context mContext = null;

    /**
     * Chunk size in bytes for each read from the raw resource.
     */
    private final int BUFFER_SIZE = 400000;

    DatabaseManager(Context context)
    {
        mContext = context;
    }

    /**
     * 创建数据库
     * 
     * @param dbPath
     *            数据库路径
     */
    public void createDatabase(String dbPath)
    {
        this.openDatabase(dbPath);
    }

    /**
     * 将raw资源中的db数据库文件复制到指定位置中
     * 
     * @param dbPath
     *            数据库在应用程序中的路径
     */
    private void openDatabase(String dbPath)
    {
        try
        {
            File db = new File(dbPath);
            // An existing file is deleted first, so the copy always overwrites the database and
            // any local changes are lost.
            if (db.exists())
            {
                db.delete();
            }
            Log.i(DatabaseManager.class.getSimpleName(), "复制DB文件，覆盖数据库文件");
            InputStream is = mContext.getResources().openRawResource(R.raw.malldb);
            FileOutputStream fos = new FileOutputStream(dbPath);

            byte[] buffer = new byte[BUFFER_SIZE];
            int count = 0;
            // The loop ends when read returns -1 at end of stream; each write uses count, so a
            // short final chunk writes only the bytes actually read.
            while ((count = is.read(buffer)) > 0)
            {
                fos.write(buffer, 0, count);
            }
            fos.close();
            is.close();
        }
        catch (FileNotFoundException e)
        {
            Log.e(DatabaseManager.class.getSimpleName(), "File not found");
            e.printStackTrace();
        }
        catch (IOException e)
        {
            Log.e(DatabaseManager.class.getSimpleName(), "IO exception");
            e.printStackTrace();
        }
    }

}
