/*
 * Resource IDs for two raw files, each opened by its ID.
 */
package zenlador.express.activity;

public final class R$raw {
    public static final int beep = 2131034112;
    public static final int realm_properties = 2131034113;
}
