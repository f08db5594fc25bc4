/*
 * Reverse of CodeToNameMap: turns the two display names back into codes.
 */
package zenlador.express.table;

import java.util.HashMap;

class NameToCodeMap extends HashMap {
	
	NameToCodeMap() {
		put("支付宝", "ALIPAY");
		put("微信", "WX");
	}
}
