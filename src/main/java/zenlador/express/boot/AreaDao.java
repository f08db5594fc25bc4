/*
 * Reads region and courier-company lookups from the database that AssetDatabaseOpener opens. Each
 * method opens the database, runs one query, closes the cursor and the database in finally, and
 * then returns an array, a string or a map. Provinces are the level-1 rows of T_province_tree, and
 * cities are the rows whose parent code is the named province's region code. Company names come
 * from T_kuaidi, looked up by id or mapped from display name to id.
 */
package zenlador.express.boot;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import zenlador.express.config.AppConstants;
import zenlador.express.db.AssetDatabaseOpener;

public class AreaDao {
	private AssetDatabaseOpener dbHelper;
	
	private final String daoName="addressdao";
	
	public AreaDao(final Context context){
		dbHelper=new AssetDatabaseOpener(context,AppConstants.provinceCityDbName);
	}
	
	public String[] getProvinces(){
		// Stays null if the query fails, so callers get null on error but an empty array when no
		// provinces exist.
		String[] provinces=null;
		final List list=new ArrayList();
		final SQLiteDatabase sqLiteDatabase=dbHelper.openDatabase();
		Cursor cursor=null;
		try{
			cursor=sqLiteDatabase
			.rawQuery("select * from T_province_tree where Level =1 order by RegionCode",
					null);
			while(cursor.moveToNext()){
				//Purpose is to get prc name,not code
				final String RegionName=cursor.getString(cursor.getColumnIndex("RegionName"));
				list.add(RegionName);
			}
			// Names come out in RegionCode order, because the query sorts by code and not by name.
			provinces=(String[]) list.toArray(new String[0]);
		}catch(final Exception e){
		}finally{
			if(cursor!=null){
				cursor.close();
			}
			if(sqLiteDatabase!=null){
				sqLiteDatabase.close();
			}
		}
		return provinces;
	}
	
	public String[] getCitiesByProvince(final String province){

		final List list=new ArrayList();
		final SQLiteDatabase sqLiteDatabase=dbHelper.openDatabase();
		Cursor cursor=null;
		try{
			final String sql="select RegionName from T_province_tree "
			+"where ParentCode = (select RegionCode from T_province_tree where RegionName = ?)";
			cursor=sqLiteDatabase.rawQuery(sql,new String[] { province });
			while(cursor.moveToNext()){
				final String RegionName=cursor.getString(cursor.getColumnIndex("RegionName"));
				list.add(RegionName);
			}
		}catch(final Exception e){
			e.printStackTrace();
		}finally{
			if(cursor!=null){
				cursor.close();
			}
			if(sqLiteDatabase!=null){
				sqLiteDatabase.close();
			}
		}
		return (String[]) list.toArray(new String[0]);
	}
	
	// 根据company英文名获取中文名
	public String getCompanyNameById(final String companyId){
		String companyName=null;
		Cursor cursor=null;
		final SQLiteDatabase sqLiteDatabase=dbHelper.openDatabase();
		try{
			cursor=sqLiteDatabase.rawQuery("select AllName from T_kuaidi where NameId=?",
					new String[] { companyId });
			// If several rows share the NameId, the last one wins; no matching row leaves null,
			// and only an exception gives other.
			while(cursor.moveToNext()){
				companyName=cursor.getString(cursor.getColumnIndex("AllName"));
			}
		}catch(final Exception e){
			e.printStackTrace();
			companyName="other";
		}finally{
			if(cursor!=null){
				cursor.close();
			}
			if(sqLiteDatabase!=null){
				sqLiteDatabase.close();
			}
		}
		return companyName;
	}
	
	// 根据company中文名获取id
	public Map getCompanyNameMap(){
		final Map companyMap=new HashMap();
		Cursor cursor=null;
		final SQLiteDatabase sqLiteDatabase=dbHelper.openDatabase();
		try{
			cursor=sqLiteDatabase
			.rawQuery("select AllName,NameId from T_kuaidi where NameSort ='#'",null);
			while(cursor.moveToNext()){
				// Keyed by display name, so a repeated AllName keeps the NameId of its last row.
				companyMap.put(cursor.getString(cursor.getColumnIndex("AllName")),cursor
						.getString(cursor.getColumnIndex("NameId")));
			}
		}catch(final Exception e){
			e.printStackTrace();
		}finally{
			if(cursor!=null){
				cursor.close();
			}
			if(sqLiteDatabase!=null){
				sqLiteDatabase.close();
			}
		}
		// "其他" is always added, even after a query error, and points to "other", the same
		// fallback that getCompanyNameById uses.
		companyMap.put("其他","other");
		return companyMap;
	}
	
}
