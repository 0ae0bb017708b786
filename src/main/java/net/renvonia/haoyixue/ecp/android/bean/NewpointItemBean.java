package net.renvonia.haoyixue.ecp.android.bean;

/** One point entry, as the edit screen loads it. */
public class NewpointItemBean extends HttpResult {

    private NewpointBean.DataBean data;

    public NewpointBean.DataBean getData() {
        return data;
    }
}
