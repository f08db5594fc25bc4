/*
 * Holds the resource ID used to look up the pay type array resource.
 */
package zenlador.express.activity;

public final class R$array {
    public static final int pay_type = 2131296256;
}
