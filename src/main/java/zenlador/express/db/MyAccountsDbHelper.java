/*
 * Creates the local T_my_accounts table at schema version 1. Each row has an autoincrement id and
 * pairs an account type with an account code.
 */
package zenlador.express.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MyAccountsDbHelper extends SQLiteOpenHelper {
    public MyAccountsDbHelper(Context context, String name){
        super(context, name, null, 1);
    }
    
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Because accountType is unique, a second insert for the same type fails unless the caller
        // uses a conflict strategy such as replace.
        String sql = "create table T_my_accounts (" +
                "id integer primary key autoincrement," +
                "accountType varchar(20) unique," +
                "accountCode varchar(15)" +
                ")";
        
        db.execSQL(sql);
        
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        
    }
}
