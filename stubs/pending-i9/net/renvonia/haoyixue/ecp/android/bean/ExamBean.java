// issue 9 TEMPORARY placeholder of net.renvonia.haoyixue.ecp.android.bean.ExamBean (owned by another issue); the integrator deletes stubs/pending-i9.
package net.renvonia.haoyixue.ecp.android.bean;

public class ExamBean {
    private int pkid;
    private String name;
    private String intro;
    private int status;
    private int type;
    private int pk_paper;
    private int show_intro;
    private long timeof_start;
    private long timeof_end;
    private int exam_duration;
    private double sum_score;
    private double pass_score;
    private int question_count;
    private boolean allow_repeat;
    private int ems_student_id;
    private boolean need_photo;
    private String img_url;
    private double stu_score;

    public int getPkid() { return pkid; }
    public String getName() { return name; }
    public String getIntro() { return intro; }
    public int getStatus() { return status; }
    public int getType() { return type; }
    public int getPk_paper() { return pk_paper; }
    public int getShow_intro() { return show_intro; }
    public long getTimeof_start() { return timeof_start; }
    public long getTimeof_end() { return timeof_end; }
    public int getExam_duration() { return exam_duration; }
    public double getSum_score() { return sum_score; }
    public double getPass_score() { return pass_score; }
    public int getQuestion_count() { return question_count; }
    public boolean isAllow_repeat() { return allow_repeat; }
    public int getEms_student_id() { return ems_student_id; }
    public boolean isNeed_photo() { return need_photo; }
    public String getImg_url() { return img_url; }
    public double getStu_score() { return stu_score; }
}
