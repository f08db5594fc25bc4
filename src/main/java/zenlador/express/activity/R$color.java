/*
 * Resource IDs for the app's named colors, passed to the platform's resource lookup wherever a
 * color is needed. The same color names are used for the scanner viewfinder, result screens,
 * headers and the super* palette.
 */
package zenlador.express.activity;

public final class R$color {
    /**
     * The 37 IDs cover 2131099648 to 2131099684 with no gap and no repeat. They are listed by name
     * rather than by value.
     */
    public static final int bg_color = 2131099658;
    public static final int contents_text = 2131099659;
    public static final int encode_view = 2131099660;
    public static final int grayBackground = 2131099657;
    public static final int grgray = 2131099684;
    public static final int header = 2131099683;
    public static final int help_button_view = 2131099661;
    public static final int help_view = 2131099662;
    public static final int possible_result_points = 2131099663;
    public static final int result_image_border = 2131099664;
    public static final int result_minor_text = 2131099665;
    public static final int result_points = 2131099666;
    public static final int result_text = 2131099667;
    public static final int result_view = 2131099668;
    public static final int sbc_header_text = 2131099669;
    public static final int sbc_header_view = 2131099670;
    public static final int sbc_layout_view = 2131099672;
    public static final int sbc_list_item = 2131099671;
    public static final int sbc_page_number_text = 2131099673;
    public static final int sbc_snippet_text = 2131099674;
    public static final int share_text = 2131099675;
    public static final int share_view = 2131099676;
    /**
     * Neighbouring names need not have neighbouring values: status_text is 2131099678 while
     * status_view is 2131099677.
     */
    public static final int status_text = 2131099678;
    public static final int status_view = 2131099677;
    /**
     * The nine super* colors hold the lowest values, 2131099648 to 2131099656, with superRed
     * first.
     */
    public static final int superBlack = 2131099653;
    public static final int superBlue = 2131099649;
    public static final int superBlue2 = 2131099650;
    public static final int superBlueTr = 2131099651;
    public static final int superDark = 2131099654;
    public static final int superGreen = 2131099655;
    public static final int superRed = 2131099648;
    public static final int superWhite = 2131099652;
    public static final int superYellow = 2131099656;
    public static final int transparent = 2131099679;
    public static final int viewfinder_frame = 2131099680;
    public static final int viewfinder_laser = 2131099681;
    public static final int viewfinder_mask = 2131099682;
}
