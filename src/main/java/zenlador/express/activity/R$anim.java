/*
 * Holds the resource ID that code passes to load the progress bar animation.
 */
package zenlador.express.activity;

public final class R$anim {
    public static final int progressbar = 2130968576;
}
