/*
 * Resource IDs for five dimension values. The IDs run consecutively from 2131165184 to 2131165188,
 * but their order differs from the order listed.
 */
package zenlador.express.activity;

public final class R$dimen {
    public static final int activity_horizontal_margin = 2131165184;
    public static final int activity_vertical_margin = 2131165185;
    public static final int fontSizeMid = 2131165187;
    public static final int text_size_tv_distance = 2131165188;
    public static final int titileHeight = 2131165186;
}
