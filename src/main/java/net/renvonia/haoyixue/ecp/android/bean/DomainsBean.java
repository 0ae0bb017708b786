/*
 * Lists switchable domains as pairs of code_id and code_name strings behind the HttpResult
 * verdict. data is a bare list with no paging and is null when absent.
 */
package net.renvonia.haoyixue.ecp.android.bean;

import java.util.List;

/** The colleges (domains) the user can switch to. */
public class DomainsBean extends HttpResult {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String code_id;
        private String code_name;

        public String getCode_id() { return code_id; }
        public String getCode_name() { return code_name; }
    }
}
