package net.renvonia.haoyixue.ecp.android.bean;

/** The chosen score category's reply; the screens read nothing from it. */
public class NewChooseScoreBean extends HttpResult {
}
