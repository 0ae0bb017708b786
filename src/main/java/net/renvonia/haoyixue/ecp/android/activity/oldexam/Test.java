/*
 * Gson-mapped response for a list of exam arrangements: the class adds a "data" list to whatever
 * HttpResult carries, and each DataBean holds one arrangement's ids, times, scores and status
 * flags. Several fields carry @SerializedName, so their JSON keys differ from the Java names the
 * getters use, and renaming any field changes which key it reads. There is no logic here; values
 * arrive only through Gson or the setters and are returned unchanged.
 */
package net.renvonia.haoyixue.ecp.android.activity.oldexam;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.renvonia.haoyixue.ecp.android.bean.HttpResult;

public class Test extends HttpResult{

    /**
     * Stays null when the payload has no "data" key, so callers must check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static so Gson can create entries without an enclosing Test instance; each entry is one exam
     * arrangement.
     */
    public static class DataBean {

        private String arrange_status;
        private String pk_arrange;
        /**
         * Filled from the JSON key arrange_name, so getTitle and setTitle read and write that
         * value.
         */
        @SerializedName("arrange_name")
        private String title;
        private String pk_paper;
        private String pk_subject;
        private String start_time;
        private String end_time;
        /**
         * Primitive doubles default to 0 when the key is absent, which cannot be told apart from a
         * real score of 0.
         */
        private double pass_score;
        private double sum_score;
        /**
         * 题目个数
         */
        @SerializedName("question_count")
        private int ques_number;
        /**
         * The JSON key exam_status lands here and is exposed as getApp_status.
         */
        @SerializedName("exam_status")
        private String app_status;
        /**
         * Flags such as islock, needimg and isimgok are kept as raw strings; this class does no
         * boolean conversion.
         */
        private String islock;
        /**
         * With no annotation, Gson matches this exact field name, including its spelling, against
         * the JSON key.
         */
        private String publishsocre_time;
        private String exam_type;
        //考生得分
        @SerializedName("stu_score")
        private double score;
        //考试时长
        @SerializedName("exam_duration")
        private int exam_length;
        private String needimg;
        private String isimgok;
        /**
         * The JSON key status is read into statusX; getStatusX is the only accessor for it.
         */
        @SerializedName("status")
        private String statusX;
        private int pkid;
        /**
         * These numeric times sit beside the string start_time and end_time; nothing here converts
         * or checks one against the other.
         */
        private long timeof_start;
        private long timeof_end;
        /**
         * Absent boolean keys leave these false, so a missing allow_repeat or show_intro reads as
         * disallowed or hidden.
         */
        private boolean allow_repeat;
        private boolean show_intro;

        public boolean isShow_intro() {
            return show_intro;
        }

        public void setShow_intro(boolean show_intro) {
            this.show_intro = show_intro;
        }

        public boolean isAllow_repeat() {
            return allow_repeat;
        }

        public void setAllow_repeat(boolean allow_repeat) {
            this.allow_repeat = allow_repeat;
        }

        public long getTimeof_end() {
            return timeof_end;
        }

        public void setTimeof_end(long timeof_end) {
            this.timeof_end = timeof_end;
        }

        public long getTimeof_start() {
            return timeof_start;
        }

        public void setTimeof_start(long timeof_start) {
            this.timeof_start = timeof_start;
        }

        public int getPkid() {
            return pkid;
        }

        public void setPkid(int pkid) {
            this.pkid = pkid;
        }

        public String getArrange_status() {
            return arrange_status;
        }

        public void setArrange_status(String arrange_status) {
            this.arrange_status = arrange_status;
        }

        public String getPk_arrange() {
            return pk_arrange;
        }

        public void setPk_arrange(String pk_arrange) {
            this.pk_arrange = pk_arrange;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPk_paper() {
            return pk_paper;
        }

        public void setPk_paper(String pk_paper) {
            this.pk_paper = pk_paper;
        }

        public String getPk_subject() {
            return pk_subject;
        }

        public void setPk_subject(String pk_subject) {
            this.pk_subject = pk_subject;
        }


        public String getPublishsocre_time() {
            return publishsocre_time;
        }

        public void setPublishsocre_time(String publishsocre_time) {
            this.publishsocre_time = publishsocre_time;
        }

        public String getExam_type() {
            return exam_type;
        }

        public void setExam_type(String exam_type) {
            this.exam_type = exam_type;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public int getExam_length() {
            return exam_length;
        }

        public void setExam_length(int exam_length) {
            this.exam_length = exam_length;
        }

        public String getIslock() {
            return islock;
        }

        public void setIslock(String islock) {
            this.islock = islock;
        }

        public String getStatusX() {
            return statusX;
        }

        public void setStatusX(String statusX) {
            this.statusX = statusX;
        }

        public double getSum_score() {
            return sum_score;
        }

        public void setSum_score(double sum_score) {
            this.sum_score = sum_score;
        }

        public double getPass_score() {
            return pass_score;
        }

        public void setPass_score(double pass_score) {
            this.pass_score = pass_score;
        }

        public int getQues_number() {
            return ques_number;
        }

        public void setQues_number(int ques_number) {
            this.ques_number = ques_number;
        }

        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public String getNeedimg() {
            return needimg;
        }

        public void setNeedimg(String needimg) {
            this.needimg = needimg;
        }

        public String getIsimgok() {
            return isimgok;
        }

        public void setIsimgok(String isimgok) {
            this.isimgok = isimgok;
        }

        public String getApp_status() {
            return app_status;
        }

        public void setApp_status(String app_status) {
            this.app_status = app_status;
        }
    }
}
