/*
 * The HTTP verb that callCommonService takes: a GET query or a POST form.
 */
package net.renvonia.haoyixue.ecp.android.rpc;

public enum Method {
    GET, POST
}
