/*
 * Reads infrared remote codes from a prebuilt SQLite file, lgdb.db, which copyDataBase copies out
 * of the app assets into the databases folder. Callers share one instance from getInstance.
 * onCreate builds no table, and each query opens the file itself through openDatabase, so the copy
 * has to be in place before any query runs. Each query opens the database, reads rows of the
 * remote table into LgIRModel objects or strings, and then closes the cursor and the database
 * before it returns.
 */
package com.lanvatro.lgtv.remotecontrol.model;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DBHelper extends SQLiteOpenHelper {

    public static final String DB_NAME = "lgdb.db";
    /**
     * Set by the constructor from the package name, so it holds a value only after the first
     * getInstance call.
     */
    public static String DB_PATH = "";
    private static DBHelper mInstance = null;
    private SQLiteDatabase mDatabase;
    private Context mContext;

    /**
     * Version 1 is passed, and onCreate and onUpgrade are empty, so the helper never builds or
     * migrates the schema itself.
     */
    private DBHelper(Context context) {
        super(context, DB_NAME, null, 1);
        this.mContext = context;
        DB_PATH = "/data/data/" + context.getPackageName() + "/databases/";
    }

    /**
     * Synchronized so that two threads cannot each create an instance; the application context is
     * kept so that no screen's context is held by the singleton.
     */
    public static synchronized DBHelper getInstance(Context ctx) {
        if (mInstance == null) {
            mInstance = new  DBHelper(ctx.getApplicationContext());
        }
        return mInstance;
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        db.disableWriteAheadLogging();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Each call replaces mDatabase with a fresh connection, and without a create flag this throws
     * if the copied file is not there yet.
     */
    public void openDatabase () {
        mDatabase = SQLiteDatabase.openDatabase(
                mContext.getDatabasePath(DBHelper.DB_NAME).getPath(),
                null, SQLiteDatabase.OPEN_READWRITE);
    }

    public void closeDatabase () {
        if (mDatabase != null) {
            mDatabase.close();
        }
    }

    /**
     * Returns every distinct row whose fragment equals the given model, one LgIRModel per row, and
     * an empty list when the model has none.
     */
    public ArrayList<LgIRModel> getListButtonFragmentByModel(String fragmentModel){
        openDatabase();
        ArrayList<LgIRModel> listButtonByModel = new ArrayList<>();
        String sql = "SELECT DISTINCT fragment, buttonFragment, device, brand, frequency, pattern FROM remote" +
                " WHERE fragment = ?";
        Cursor cursor = mDatabase.rawQuery(sql, new String[]{fragmentModel});
        while (cursor.moveToNext()) {
            String fragment = cursor.getString(0);
            String buttonFragment = cursor.getString(1);
            String device = cursor.getString(2);
            String brand = cursor.getString(3);
            String frequency = cursor.getString(4);
            String pattern = cursor.getString(5);
            LgIRModel model = new LgIRModel(fragment,buttonFragment, device,brand,frequency, pattern);
            listButtonByModel.add(model);
        }
        cursor.close();
        closeDatabase();
        return listButtonByModel;
    }

    /**
     * The brand is trimmed before matching, so " LG " finds rows stored as "LG"; a null brand
     * throws at trim().
     */
    public ArrayList<String> getListModelByBrand(String brand){
        openDatabase();
        ArrayList<String> listModelByBrand = new ArrayList<>();
        String sql = " SELECT DISTINCT fragment FROM remote" +
                " WHERE brand = ?";
        Cursor cursor = mDatabase.rawQuery(sql, new String[]{brand.trim()});
        while (cursor.moveToNext()){
            String model = cursor.getString(0);
            listModelByBrand.add(model);
        }
        cursor.close();
        closeDatabase();
        return listModelByBrand;
    }


    /**
     * The loop overwrites model on each row, so the last matching row wins, and null comes back
     * when nothing matches.
     */
    public LgIRModel getLgIrModelByButtonFragment(String fragmentModel, String buttonFragment){
        openDatabase();
        LgIRModel model = null;
        String sql = "SELECT DISTINCT fragment, buttonFragment, device, brand, frequency, pattern FROM remote" +
                " WHERE fragment = ? AND buttonFragment = ?";
        Cursor cursor = mDatabase.rawQuery(sql, new String[]{fragmentModel, buttonFragment});
        while (cursor.moveToNext()){
            String fragment = cursor.getString(0);
            String buttonFrag = cursor.getString(1);
            String device = cursor.getString(2);
            String brand = cursor.getString(3);
            String frequency = cursor.getString(4);
            String pattern = cursor.getString(5);
            model = new LgIRModel(fragment,buttonFrag, device,brand,frequency, pattern);
        }
        cursor.close();
        closeDatabase();
        return model;
    }

    /**
     * Copies the asset in 1024-byte chunks over any existing file at the database path and returns
     * false on any exception.
     */
    public boolean copyDataBase(Context context) {
        try {
            InputStream mInput = context.getAssets().open(DB_NAME);
            String outFileName = mContext.getDatabasePath(DB_NAME).toString();
            OutputStream mOutput = new FileOutputStream(outFileName);
            byte[] mBuffer = new byte[1024];
            int mLength = 0;
            // read returns -1 at end of stream, so the loop also stops on a zero-length read.
            while ((mLength = mInput.read(mBuffer)) > 0) {
                mOutput.write(mBuffer, 0, mLength);
            }
            // Close the streams
            mOutput.flush();
            mInput.close();
            mOutput.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
