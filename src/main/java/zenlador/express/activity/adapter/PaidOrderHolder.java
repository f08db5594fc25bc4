package zenlador.express.activity.adapter;

/**
 * Holds the views of one row of the courier's finished (history) orders.
 */
public class PaidOrderHolder extends OrderHolder {
}
