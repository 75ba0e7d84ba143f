/*
 * A singleton SQLiteOpenHelper over malldb.db. Its onCreate and onUpgrade callbacks do not build a
 * schema; each replaces the database file with the bundled copy through DatabaseManager, using
 * DB_PATH. getInstance sets DB_PATH on every call, so it must run before any database access. The
 * shared mDB handle is opened lazily by getDbInstance and is used by query, updateDataBase and
 * close.
 */
package com.zenbevio.mall.common;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.zenbevio.mall.util.CommonUtils;

/**
 * sqlite操作类
 * 
 */
public class SQLiteEditor extends SQLiteOpenHelper
{

    // 数据库路径
    public static String DB_PATH = "";

    // 数据库文件名
    public static final String DB_NAME = "malldb.db";

    // 数据库执行SQL脚本
    public static final String DB_SQL = "malldb.sql";

    /**
     * Static, so it holds the context passed on the first getInstance call for the life of the
     * process.
     */
    private static Context mContext = null;

    private SQLiteDatabase mDB = null;

    private static SQLiteEditor mSQLiteEditor;

    private SQLiteEditor(Context context, SQLiteDatabase.CursorFactory factory, int version)
    {
        super(context, DB_NAME, factory, version);
        mContext = context;
    }

    /**
     * 获得SQLiteEditor单例
     */
    public static SQLiteEditor getInstance(Context context, SQLiteDatabase.CursorFactory factory, int version)
    {
        // Only the first call's context, factory and version build the helper; later arguments
        // affect only DB_PATH.
        if (mSQLiteEditor == null)
        {
            mSQLiteEditor = new SQLiteEditor(context, factory, version);
        }
        // 存放数据库的目录（应用的数据目录，设备上即 /data/data/<包名>）
        DB_PATH = context.getApplicationInfo().dataDir;
        return mSQLiteEditor;
    }

    /**
     * 重新创建数据库 从资源中复制db文件
     */
    @Override
    public void onCreate(SQLiteDatabase db)
    {
        Log.i(SQLiteEditor.class.getSimpleName(), "重新创建数据库");
        new DatabaseManager(mContext).createDatabase(DB_PATH + "/" + DB_NAME);
    }

    /**
     * 更新数据库 从资源中重新复制db文件覆盖原数据库
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        Log.i(SQLiteEditor.class.getSimpleName(), "更新数据库");
        new DatabaseManager(mContext).createDatabase(DB_PATH + "/" + DB_NAME);
    }

    /**
     * 在已有的数据库中执行SQL脚本
     * 
     * @param sqlScript
     *            SQL脚本 用 <;> 分割符分割每条SQL
     */
    public void updateDataBase(String sqlScript)
    {
        Log.i(SQLiteEditor.class.getSimpleName(), "进行数据版本更新...");
        // A null or empty script is a no-op.
        if (sqlScript == null || "".equals(sqlScript))
        {
            return;
        }
        try
        {
            // 获取数据库实例
            SQLiteDatabase db = this.getDbInstance();
            // 切分SQL
            String[] sqlscriptList = sqlScript.split("<;>");
            // Each piece between "<;>" markers runs as its own execSQL; pieces that
            // CommonUtils.isEmptyString flags are skipped. The first failing statement aborts the
            // rest, and its exception is only printed.
            for (int i = 0, length = sqlscriptList.length; i < length; i++)
            {
                if (CommonUtils.isEmptyString(sqlscriptList[i]))
                {
                    continue;
                }
                db.execSQL(sqlscriptList[i]);
            }
            // This closes the shared handle; the next getDbInstance reopens it because it checks
            // isOpen.
            db.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * 获得数据库实例
     */
    private SQLiteDatabase getDbInstance()
    {
        if (mDB == null)
        {
            try
            {
                // Called to trigger onCreate or onUpgrade, which copy the bundled file into place.
                // Its return value is not kept, so mDB is opened by path just below.
                this.getWritableDatabase();
            }
            catch (Exception e)
            {
                Log.e(SQLiteEditor.class.getSimpleName(), "默认初始化失败:" + e.getMessage());
            }
        }
        if (mDB == null || !mDB.isOpen())
        {
            // Opens the file directly at DB_PATH/DB_NAME and creates an empty database if the file
            // is absent.
            mDB = SQLiteDatabase.openOrCreateDatabase(DB_PATH + "/" + DB_NAME, null);
        }
        return mDB;
    }

    /**
     * 查询
     * 
     * @param sql
     *            SQL语句，不能执行多段SQL
     * @return Cursor
     */
    public Cursor query(String sql)
    {
        mDB = this.getDbInstance();
        // The caller owns the returned Cursor and must close it.
        return mDB.rawQuery(sql, null);
    }

    @Override
    public void close()
    {
        // Closes only mDB and logs any error; the field keeps its reference, and getDbInstance
        // reopens it when needed.
        if (mDB != null)
        {
            try
            {
                mDB.close();
            }
            catch (Exception e)
            {
                Log.e(SQLiteEditor.class.getSimpleName(), e.getMessage());
            }
        }
    }

}
