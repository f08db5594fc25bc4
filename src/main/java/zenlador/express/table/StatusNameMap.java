/*
 * Labels order statuses 0 to 3; lookups must use Integer keys.
 */
package zenlador.express.table;

import java.util.HashMap;

class StatusNameMap extends HashMap {

	StatusNameMap() {
		put(0, "已下单");
		put(1, "已被抢");
		put(2, "已取件");
		put(3, "已取消");
	}
}
