/*
 * Pairs attribute-ID arrays with index constants for six custom views. A view reads its attributes
 * with one of the arrays, then picks each value using the matching Name_attr index.
 */
package zenlador.express.activity;

public final class R$styleable {
    /**
     * AccountAddView_account_code = 3 selects AccountAddView[3] = 2130771981, which is
     * R$attr.account_code. Every custom-attribute index here points to its own attribute in the
     * same way.
     */
    public static final int AccountAddView_account_code = 3;
    public static final int AccountAddView_account_name = 2;
    public static final int AccountAddView_android_id = 0;
    public static final int AccountAddView_android_src = 1;
    public static final int CircleImageView_android_id = 0;
    public static final int CircleImageView_border_color = 2;
    public static final int CircleImageView_border_width = 1;
    /**
     * Here android_id is index 1, not 0, because textColor's smaller ID, 16842904, sorts ahead of
     * it.
     */
    public static final int CircleImageWithTextView_android_id = 1;
    public static final int CircleImageWithTextView_android_textColor = 0;
    public static final int CircleImageWithTextView_hasUnderline = 4;
    public static final int CircleImageWithTextView_title_size = 3;
    public static final int CircleImageWithTextView_title_text = 2;
    public static final int SettingGuideItemView_guide_item_title = 0;
    public static final int SettingGuideItemView_guide_item_title_des = 1;
    public static final int SettingItemView_item_hasRedFlag = 1;
    public static final int SettingItemView_item_title = 0;
    public static final int WalletItemView_android_id = 0;
    public static final int WalletItemView_wallet_account = 3;
    public static final int WalletItemView_wallet_icon = 1;
    public static final int WalletItemView_wallet_text = 2;
    /**
     * Each array is in ascending order, so framework attribute IDs such as 16842960 come before
     * the app's own IDs. 16842960 is the entry that every *_android_id index selects.
     */
    public static final int[] CircleImageView = {16842960, 2130771968, 2130771969};
    public static final int[] AccountAddView = {16842960, 16843033, 2130771980, 2130771981};
    public static final int[] CircleImageWithTextView = {16842904, 16842960, 2130771974, 2130771975, 2130771976};
    public static final int[] SettingGuideItemView = {2130771972, 2130771973};
    public static final int[] SettingItemView = {2130771970, 2130771971};
    public static final int[] WalletItemView = {16842960, 2130771977, 2130771978, 2130771979};
}
