package net.renvonia.haoyixue.ecp.android.bean;

/** The works of one folder (ResultContract's detail reply; no screen asks for it). */
public class ResultDetails extends HttpResult {
}
