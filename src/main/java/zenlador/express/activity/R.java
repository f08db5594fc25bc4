package zenlador.express.activity;

public final class R {
}
