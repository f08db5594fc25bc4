/*
 * Opens a read-only SQLite database from the app's database directory. If the file is not there
 * yet, it first copies it from an asset of the same name in the APK. openDatabase is the public
 * entry point, and copyFromAssets runs only on that first-open path. Later calls open the file
 * already on disk.
 */
package zenlador.express.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import zenlador.express.common.util.FileUtils;

public class AssetDatabaseOpener {
    
    
    private Context context;
    private String databaseName;
    private String dbHelperKey = "dbHelper";
    
    public AssetDatabaseOpener(Context context, String databaseName){
        this.context = context;
        this.databaseName = databaseName;
    }
    
    /**
     * Streams the asset named databaseName into the given file through FileUtils.writeStream, then
     * closes the asset stream. An IOException from opening or writing goes up to openDatabase.
     */
    private void copyFromAssets(File file) throws IOException{
        
        InputStream is = context.getAssets().open(databaseName);
        
        FileUtils.writeStream(file, is);
        
        is.close();
        
    }
    
    
    /**
     * Synchronized so that two threads cannot both find the file missing and copy it at the same
     * time. The file is opened OPEN_READONLY and an existing file is never copied over, so new
     * contents must come from a fresh install of the asset.
     */
    public synchronized SQLiteDatabase openDatabase(){
        File dbFile = context.getDatabasePath(this.databaseName);
        if (dbFile != null && !dbFile.exists()) {
            try {
                copyFromAssets(dbFile);
            }
            catch (IOException e) {
                // Wraps the copy failure in an unchecked exception, so callers need not declare
                // IOException.
                throw new RuntimeException("Error creating source database", e);
            }
        }
        return SQLiteDatabase.openDatabase(dbFile.getPath(), null, SQLiteDatabase.OPEN_READONLY);
    }
}
