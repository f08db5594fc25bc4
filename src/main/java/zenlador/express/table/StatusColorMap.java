/*
 * Statuses 0 and 1 share one red and 2 is blue; status 3 has no color entry.
 */
package zenlador.express.table;

import android.graphics.Color;

import java.util.HashMap;

class StatusColorMap extends HashMap {
	
	StatusColorMap() {
		put(0, Color.rgb(226, 60, 60));
		put(1, Color.rgb(226, 60, 60));
		put(2, Color.rgb(53, 166, 225));
	}
}
