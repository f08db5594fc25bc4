/*
 * Resource IDs for custom view attributes. Each value here also appears inside an R$styleable
 * array, which is how a view matches an attribute it has read to an index.
 */
package zenlador.express.activity;

public final class R$attr {
    public static final int account_code = 2130771981;
    public static final int account_name = 2130771980;
    public static final int border_color = 2130771969;
    /**
     * For example, this value is element 1 of R$styleable.CircleImageView, which matches
     * CircleImageView_border_width = 1.
     */
    public static final int border_width = 2130771968;
    public static final int guide_item_title = 2130771972;
    public static final int guide_item_title_des = 2130771973;
    public static final int hasUnderline = 2130771976;
    public static final int item_hasRedFlag = 2130771971;
    public static final int item_title = 2130771970;
    public static final int title_size = 2130771975;
    public static final int title_text = 2130771974;
    public static final int wallet_account = 2130771979;
    public static final int wallet_icon = 2130771977;
    public static final int wallet_text = 2130771978;
}
