/*
 * Static helpers shared across the app: order status colors and names read from OrderStatusMaps,
 * one cached logo bitmap per label, whole-stream reading, a few values kept through SpUtils,
 * toasts, a click debounce and two string checks. The methods do not call each other. The only
 * state they share is static: bitmapCache is reused by every loadBankLogo call, and lastClickTime
 * is carried between isDoubleClick calls.
 */
package zenlador.express.helper;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import zenlador.express.R;
import zenlador.express.common.util.SpUtils;
import zenlador.express.common.ui.ToastUtil;
import zenlador.express.table.OrderStatusMaps;

public class AppUtils {
    /**
     * Maps a label to its decoded bitmap. Nothing is ever removed, so each distinct label keeps
     * its bitmap for the life of the process. A null label is a valid key here because HashMap
     * allows it.
     */
    private static Map bitmapCache = new HashMap();
    private static String logTag = "util";
    /**
     * Starts at 0, so the first isDoubleClick call sees a very large gap and is accepted.
     */
    private static long lastClickTime;

    /**
     * Codes missing from statusColors fall back to the color stored for code 1. For example, 99
     * with no entry returns the color of 1.
     */
    public static int lookupStatusColor(int statusCode) {
        if (!OrderStatusMaps.statusColors.containsKey(statusCode)) {
            statusCode = 1;
        }
        return (Integer) OrderStatusMaps.statusColors.get(statusCode);
    }

    /**
     * Labels are tested in a fixed order and the first match wins. The two exact labels come
     * first, then substring checks, so a label that contains two of the substrings gets the logo
     * of the earlier check. A label that matches nothing gets the default logo, and that logo is
     * also cached under that label. A null label skips the cache lookup and is decoded again on
     * every call.
     */
    public static Bitmap loadBankLogo(Context context, String orderLabel) {
        Log.d(logTag, "name:" + orderLabel);
        Resources resources = context.getResources();
        if (orderLabel == null) {
            bitmapCache.put(orderLabel, BitmapFactory.decodeResource(resources, R.drawable.gankuaidi));
        } else if (bitmapCache.get(orderLabel) == null) {
            if (orderLabel.equals("ALIPAY") && !bitmapCache.containsKey(orderLabel)) {
                bitmapCache.put(orderLabel, BitmapFactory.decodeResource(resources, R.drawable.icon_pay_zfb));
            } else if (orderLabel.equals("WX") && !bitmapCache.containsKey(orderLabel)) {
                bitmapCache.put(orderLabel, BitmapFactory.decodeResource(resources, R.drawable.icon_pay_wx));
            } else if (orderLabel.contains("申通") && !bitmapCache.containsKey(orderLabel)) {
                bitmapCache.put(orderLabel, BitmapFactory.decodeResource(resources, R.drawable.icon_shentong));
            } else if (orderLabel.contains("韵达") && !bitmapCache.containsKey(orderLabel)) {
                bitmapCache.put(orderLabel, BitmapFactory.decodeResource(resources, R.drawable.icon_yunda));
            } else if (orderLabel.contains("中通") && !bitmapCache.containsKey(orderLabel)) {
                bitmapCache.put(orderLabel, BitmapFactory.decodeResource(resources, R.drawable.icon_zhongtong));
            } else if (orderLabel.contains("圆通") && !bitmapCache.containsKey(orderLabel)) {
                bitmapCache.put(orderLabel, BitmapFactory.decodeResource(resources, R.drawable.icon_yuantong));
            } else if (orderLabel.contains("顺丰") && !bitmapCache.containsKey(orderLabel)) {
                bitmapCache.put(orderLabel, BitmapFactory.decodeResource(resources, R.drawable.icon_shunfeng));
            } else if (orderLabel.contains("汇通") && !bitmapCache.containsKey(orderLabel)) {
                bitmapCache.put(orderLabel, BitmapFactory.decodeResource(resources, R.drawable.icon_huitong));
            } else if (orderLabel.contains("天天") && !bitmapCache.containsKey(orderLabel)) {
                bitmapCache.put(orderLabel, BitmapFactory.decodeResource(resources, R.drawable.icon_tiantian));
            } else if (!bitmapCache.containsKey(orderLabel)) {
                bitmapCache.put(orderLabel, BitmapFactory.decodeResource(resources, R.drawable.gankuaidi));
            }
        } else {
            // A cache hit returns here without touching the resources.
            return (Bitmap) bitmapCache.get(orderLabel);
        }
        return (Bitmap) bitmapCache.get(orderLabel);
    }

    /**
     * Returns null when the code has no entry, because no fallback is applied here, unlike
     * lookupStatusColor.
     */
    public static String lookupName(int statusCode) {
        return (String) OrderStatusMaps.statusNames.get(statusCode);
    }

    /**
     * The bytes are gathered whole and decoded once as UTF-8, so a multi-byte character split
     * between two reads stays whole.
     */
    public static String readStream(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        while (true) {
            int n = in.read(b);
            if (n == -1) {
                return out.toString("UTF-8");
            }
            out.write(b, 0, n);
        }
    }

    public static void saveBalance(Context mContext, double balance) {
        // The balance is stored as its decimal string, for example 12.5 becomes "12.5".
        // loadBalance hands back that string without parsing it.
        SpUtils.putString(mContext, "save_balance", String.valueOf(balance));
    }

    public static String loadBalance(Context mContext) {
        return SpUtils.getString(mContext, "save_balance");
    }

    public static void saveFirstLoad(Context mContext, boolean load) {
        SpUtils.putBoolean(mContext, "first_load", load);
    }

    public static boolean isFirstLoad(Context mContext) {
        return SpUtils.getBoolean(mContext, "first_load");
    }

    public static void showLongToast(Context mContext, String msg) {
        // A null context is silently ignored, so no toast appears and nothing is thrown.
        if (mContext != null) {
            ToastUtil.showToast(mContext, msg, 1500);
        }
    }

    public static void showShortToast(Context mContext, String msg) {
        if (mContext != null) {
            ToastUtil.showToast(mContext, msg, 1000);
        }
    }

    /**
     * Returns true when this call comes less than 400 ms after the last accepted click. Only
     * accepted clicks move lastClickTime, so rejected taps do not extend the window. Example:
     * calls at 1000, 1300 and 1500 give false, true, false, because 1300−1000=300 and
     * 1500−1000=500. A zero or negative gap, such as after a clock change, counts as a fresh
     * click. Synchronization keeps the read and update of lastClickTime together.
     */
    public static synchronized boolean isDoubleClick() {
        boolean doubleClick = true;
        long time = System.currentTimeMillis();
        long diffTime = time - lastClickTime;
        if (0 >= diffTime || diffTime >= 400) {
            lastClickTime = time;
            doubleClick = false;
        }
        return doubleClick;
    }

    public static boolean isPhoneNumber(String phoneNum) {
        // The second character is 3, 5, 7 or 8, and matches() requires exactly 11 characters in total.
        return Pattern.compile("1[3578][0-9]{9}").matcher(phoneNum).matches();
    }

    /**
     * Returns true as soon as two neighbouring characters differ, so it is false only when every
     * character is the same. For example, "aaa" gives false and "aab" gives true. Empty and
     * one-character strings give false.
     */
    public static boolean hasDifferentChars(String srcStr) {
        char[] cArray = srcStr.toCharArray();
        int length = cArray.length;
        for (int i = 0; i < length - 1; i++) {
            if (cArray[i] != cArray[i + 1]) {
                return true;
            }
        }
        return false;
    }
}
