/*
 * Wraps a response describing one certificate: its icon and title, when it was obtained, the
 * arrangement it belongs to, the pass score, the workshop name and the validity term. Every field
 * is read-only.
 */
package net.renvonia.haoyixue.ecp.android.bean;

/** One certificate of the person. */
public class CertificateInforBean extends HttpResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String big_icon;
        private String title;
        /**
         * The time the certificate was obtained, kept as a long.
         */
        private long get_datetime;
        private int pk_arrange;
        private String arrange_name;
        /**
         * A double, so fractional pass scores are kept.
         */
        private double pass_score;
        private String workshop_name;
        /**
         * A whole number, as the response gives it.
         */
        private int validity_term;

        public String getBig_icon() { return big_icon; }
        public String getTitle() { return title; }
        public long getGet_datetime() { return get_datetime; }
        public int getPk_arrange() { return pk_arrange; }
        public String getArrange_name() { return arrange_name; }
        public double getPass_score() { return pass_score; }
        public String getWorkshop_name() { return workshop_name; }
        public int getValidity_term() { return validity_term; }
    }
}
