/*
 * Shared static, mutable lookup tables keyed by Integer order status: one for labels, one for
 * colors.
 */
package zenlador.express.table;

import java.util.HashMap;

public class OrderStatusMaps {

	/**
	 * 订单状态对应的显示名称
	 */
	public static final HashMap statusNames= new StatusNameMap();

	/**
	 * 订单状态对应的显示颜色
	 */
	public static final HashMap statusColors= new StatusColorMap();

}
