/*
 * Keeps account entries in the T_my_accounts table, each entry made of an account type and a code.
 * Each method opens the database through the helper and closes it before returning, so no
 * connection is held between calls. saveAccounts inserts many rows in one transaction and
 * saveAccount inserts one row. loadAccounts reads every row back, deleteAccount removes rows by
 * type, and clearAccounts empties the table.
 */
package zenlador.express.boot;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import zenlador.express.config.AppConstants;
import zenlador.express.db.MyAccountsDbHelper;
import zenlador.express.model.AccountInfo;

public class AccountDao {
	private MyAccountsDbHelper dbHelper;

	private final String daoName="addressdao";

	public AccountDao(final Context context) {
		dbHelper=new MyAccountsDbHelper(context,AppConstants.accountDbName);

	}

	public void clearAccounts() {
		final SQLiteDatabase sqLiteDatabase=dbHelper.getWritableDatabase();
		// A null where clause deletes every row.
		sqLiteDatabase.delete("T_my_accounts",null,null);
		sqLiteDatabase.close();
	}

	public void saveAccounts(final List accounts) {
		final SQLiteDatabase sqLiteDatabase=dbHelper.getWritableDatabase();
		sqLiteDatabase.beginTransaction();
		ContentValues values;
		// Each element must be an AccountInfo or the cast throws; an empty list commits an empty
		// transaction.
		for(final Object o:accounts) {
			values=new ContentValues();
			values.put("accountType",((AccountInfo) o).getAccountType());
			values.put("accountCode",((AccountInfo) o).getAccountCode());
			sqLiteDatabase.insert("T_my_accounts",null,values);
		}
		sqLiteDatabase.setTransactionSuccessful();
		sqLiteDatabase.endTransaction();
		sqLiteDatabase.close();
	}

	public void saveAccount(final AccountInfo account) {
		final SQLiteDatabase sqLiteDatabase=dbHelper.getWritableDatabase();
		ContentValues values;
		values=new ContentValues();
		values.put("accountType",account.getAccountType());
		values.put("accountCode",account.getAccountCode());
		sqLiteDatabase.insert("T_my_accounts",null,values);
		sqLiteDatabase.close();
	}

	public List loadAccounts() {
		final List list=new ArrayList();
		final SQLiteDatabase sqLiteDatabase=dbHelper.getReadableDatabase();
		Cursor cursor=null;
		try {
			cursor=sqLiteDatabase.rawQuery("select * from T_my_accounts",null);
			AccountInfo accountInfo;
			while(cursor.moveToNext()) {
				accountInfo=new AccountInfo(cursor.getString(cursor.getColumnIndex("accountType")),
						cursor.getString(cursor.getColumnIndex("accountCode")));
				list.add(accountInfo);
			}
		} catch(final Exception e) {
			// Any read failure yields null rather than an empty list, so callers must handle both.
			return null;
		} finally {
			if(cursor!=null) {
				cursor.close();
			}
			if(sqLiteDatabase!=null) {
				sqLiteDatabase.close();
			}
		}
		Log.i("db",list.toString());
		return list;
	}

	public void deleteAccount(final AccountInfo accountInfo) {
		final SQLiteDatabase sqLiteDatabase=dbHelper.getWritableDatabase();
		final String sql="accountType=?";
		// Removes every row with this type, not just one matching account, so duplicate types are
		// all deleted.
		sqLiteDatabase.delete("T_my_accounts",sql,new String[] { accountInfo.getAccountType() });
		sqLiteDatabase.close();
	}

}
