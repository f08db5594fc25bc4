/*
 * Shares the two pay-channel tables as static maps, one for each lookup direction.
 */
package zenlador.express.table;

import java.util.Map;

public class PayChannelMaps {

	/**
	 * 支付渠道code对应在前台显示值
	 */
	public static final Map codeToName= new CodeToNameMap();

	/**
	 * 前台显示值对应的支付渠道code
	 */
	public static final Map nameToCode= new NameToCodeMap();

}
