/*
 * Holds the person's wrong-question list as a plain array under data. Each item carries its id,
 * the question text, the correct answer and the answer the person gave.
 */
package net.renvonia.haoyixue.ecp.android.bean;

import java.util.List;

/** The person's wrong-question book: {"data": [...]}. */
public class QustionWrongBean extends HttpResult {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int pk_question_wrong;
        private String content;
        private String answer;
        private String my_answer;

        public int getPk_question_wrong() { return pk_question_wrong; }
        public String getContent() { return content; }
        public String getAnswer() { return answer; }
        public String getMy_answer() { return my_answer; }
    }
}
