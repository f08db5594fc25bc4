/*
 * Holds app-wide names as mutable static strings: the two local database file names, a version
 * label and the server base URL.
 */
package zenlador.express.config;

public class AppConstants {

	public static String provinceCityDbName = "province_city.db";

	public static String accountDbName = "my_accounts.db";

	public static String versionName = "zenlador_v1.0.0";

	public static String serverUrl = "http://app.courier-service.example:8888/ExpressS";
}
