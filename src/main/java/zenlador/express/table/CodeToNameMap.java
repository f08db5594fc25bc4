/*
 * Maps the two pay-channel codes to display names; an unknown code yields null.
 */
package zenlador.express.table;

import java.util.HashMap;

class CodeToNameMap extends HashMap {
	
	CodeToNameMap() {
		put("ALIPAY", "支付宝");
		put("WX", "微信");
	}
}
