/*
 * Holds a paper's questions as a plain array under data. Each has its id, the question text, the
 * correct answer and the person's answer, like the wrong-question rows but keyed by pk_question.
 */
package net.renvonia.haoyixue.ecp.android.bean;

import java.util.List;

/** The questions of one paper with the person's answers: {"data": [...]}. */
public class SupplyQuestionListBean extends HttpResult {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int pk_question;
        private String content;
        private String answer;
        private String my_answer;

        public int getPk_question() { return pk_question; }
        public String getContent() { return content; }
        public String getAnswer() { return answer; }
        public String getMy_answer() { return my_answer; }
    }
}
