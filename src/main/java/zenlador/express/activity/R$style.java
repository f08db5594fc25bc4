/*
 * Resource IDs for the two themes an activity can apply.
 */
package zenlador.express.activity;

public final class R$style {
    public static final int AppBaseTheme = 2131427329;
    public static final int CustomTheme = 2131427328;
}
