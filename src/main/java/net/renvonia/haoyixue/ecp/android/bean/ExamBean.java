/*
 * Carries one exam arrangement as read-only fields: its identity and paper, its schedule, its
 * scoring and the student's own result. Every getter returns a field directly and none derives a
 * value. A check such as pass or fail therefore has to be made by the caller from stu_score and
 * pass_score.
 */
package net.renvonia.haoyixue.ecp.android.bean;

/** An exam, practice or survey arrangement as the home page lists it. */
public class ExamBean {
    private int pkid;
    private int pk_paper;
    private String arrange_name;
    private String intro;
    private int exam_status;
    private int exam_type;
    private long timeof_start;
    private long timeof_end;
    private int exam_duration;
    /**
     * Scores are doubles, so a comparison such as stu_score >= pass_score works with fractions,
     * e.g. 59.5 against 60 fails.
     */
    private double sum_score;
    private double pass_score;
    private int question_count;
    private boolean allow_repeat;
    private boolean show_intro;
    private int ems_student_id;
    private boolean need_photo;
    private String img_url;
    private double stu_score;

    public int getPkid() { return pkid; }
    public int getPk_paper() { return pk_paper; }
    public String getArrange_name() { return arrange_name; }
    public String getIntro() { return intro; }
    public int getExam_status() { return exam_status; }
    public int getExam_type() { return exam_type; }
    public long getTimeof_start() { return timeof_start; }
    public long getTimeof_end() { return timeof_end; }
    public int getExam_duration() { return exam_duration; }
    public double getSum_score() { return sum_score; }
    public double getPass_score() { return pass_score; }
    public int getQuestion_count() { return question_count; }
    public boolean isAllow_repeat() { return allow_repeat; }
    /**
     * Named with get rather than is, unlike the other boolean getters here.
     */
    public boolean getShow_intro() { return show_intro; }
    public int getEms_student_id() { return ems_student_id; }
    public boolean isNeed_photo() { return need_photo; }
    public String getImg_url() { return img_url; }
    public double getStu_score() { return stu_score; }
}
