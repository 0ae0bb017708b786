/*
 * Holds the list of the user's point entries. Each entry has its category id and name, the text,
 * the self-given and the granted score, a review status and a time stamp.
 */
package net.renvonia.haoyixue.ecp.android.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The user's point entries. status: 1 waiting for review, 2 approved, 3 refused. */
public class NewpointBean extends HttpResult {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int pkid;
        private int pk_code;
        private String code_name;
        private String content;
        private double self_score;
        private double real_score;
        /**
         * Gson fills statusX from the JSON key "status", so the field can be renamed but changing
         * the annotation breaks parsing. getStatusX returns the raw code.
         */
        @SerializedName("status")
        private int statusX;
        private long ts;

        public int getPkid() {
            return pkid;
        }

        public int getPk_code() {
            return pk_code;
        }

        public String getCode_name() {
            return code_name;
        }

        public String getContent() {
            return content;
        }

        public double getSelf_score() {
            return self_score;
        }

        public double getReal_score() {
            return real_score;
        }

        public int getStatusX() {
            return statusX;
        }

        public long getTs() {
            return ts;
        }
    }
}
