package zenlador.express.common.util;

import java.util.Random;

/**
 * 随机数获取类。
 */
public class RandomUtils {

	/**
	 * 从一定范围内的某个数。范围为min-max，min大于max时返回0
	 * 
	 * @param min
	 *            包括
	 * @param max
	 *            不包括（min等于max时返回min）
	 */
	public static int randomFrom(int min, int max) {
		if (min > max) {
			min = 0;
		} else if (min == max) {
			// do nothing
		} else {
			Random random = new Random();
			min = min + random.nextInt(max - min);
		}
		return min;
	}
}
