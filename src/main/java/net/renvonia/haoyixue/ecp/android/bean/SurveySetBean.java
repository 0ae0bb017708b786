/*
 * Holds the user's practice settings as one object. It gives the chosen bank's id and name and two
 * separate counts, one for practice questions and one for simulation questions. All fields are
 * read-only, so an absent count reads as 0.
 */
package net.renvonia.haoyixue.ecp.android.bean;

/** The user's practice settings: question bank, practice question count, simulation count. */
public class SurveySetBean extends HttpResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int pk_catalog;
        private String catalog_name;
        private int question_count;
        private int sim_question_count;

        public int getPk_catalog() {
            return pk_catalog;
        }

        public String getCatalog_name() {
            return catalog_name;
        }

        public int getQuestion_count() {
            return question_count;
        }

        public int getSim_question_count() {
            return sim_question_count;
        }
    }
}
