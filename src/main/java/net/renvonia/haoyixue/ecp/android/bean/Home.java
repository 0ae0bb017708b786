package net.renvonia.haoyixue.ecp.android.bean;

/** The home page's data (issue 9 owns Home; only what the task book reads). */
public class Home extends HttpResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private PersonBean person;

        public PersonBean getPerson() {
            return person;
        }

        public static class PersonBean {
            private int pkid;
            private String psnname;

            public int getPkid() {
                return pkid;
            }

            public String getPsnname() {
                return psnname;
            }
        }
    }
}
