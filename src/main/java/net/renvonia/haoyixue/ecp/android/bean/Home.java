/*
 * Carries the whole home page in one reply. DataBean holds the person, the slide carousel with its
 * height, the current domain, two module lists, and the update and logout settings.
 * MainModulesBean reuses the row classes HomeTypeFive, HomeTypeTwoAndThree, HomeTypeSix, ExamBean,
 * HomeTypeEpub and HomeTypeLive, so a change to one of them alters both the home page and the
 * lists that share it. No class here has setters, so absent fields keep their Java defaults.
 */
package net.renvonia.haoyixue.ecp.android.bean;

import java.util.List;

/** The home page: the signed-in person, slides, shortcut buttons, dynamic modules and the update info. */
public class Home extends HttpResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private PersonBean person;
        private List<SlideBean> slides;
        /**
         * A double, so fractional values survive; it is 0.0 when the reply leaves it out.
         */
        private double slidesHeight;
        /**
         * Kept as a plain string beside currentDomainObj, which carries the domain's display name;
         * the two are filled independently.
         */
        private String currentDomain;
        private CurrentDomainObjBean currentDomainObj;
        private List<GotoModulesBean> gotoModules;
        private List<MainModulesBean> mainModules;
        private AndroidupdateInfoBean androidupdateInfo;
        private LogoutPermission logout_permission;

        public PersonBean getPerson() { return person; }
        public List<SlideBean> getSlides() { return slides; }
        public double getSlidesHeight() { return slidesHeight; }
        public String getCurrentDomain() { return currentDomain; }
        public CurrentDomainObjBean getCurrentDomainObj() { return currentDomainObj; }
        public List<GotoModulesBean> getGotoModules() { return gotoModules; }
        public List<MainModulesBean> getMainModules() { return mainModules; }
        public AndroidupdateInfoBean getAndroidupdateInfo() { return androidupdateInfo; }
        public LogoutPermission getLogout_permission() { return logout_permission; }

        public static class Domains {
            private String id;
            private String name;

            public String getId() { return id; }
            public String getName() { return name; }
        }

        public static class PersonBean {
            private int pkid;
            private String username;
            private String psnname;
            private String img_url;
            /**
             * False when absent, so a missing value reads as not sealed.
             */
            private boolean sealed;
            private AboutBean about;
            /**
             * Both name and value are strings, so a numeric board value arrives as text and is
             * shown as given.
             */
            private List<BoardBean> person_board;

            public int getPkid() { return pkid; }
            public String getUsername() { return username; }
            public String getPsnname() { return psnname; }
            public String getImg_url() { return img_url; }
            public boolean isSealed() { return sealed; }
            public AboutBean getAbout() { return about; }
            public List<BoardBean> getPerson_board() { return person_board; }

            public static class AboutBean {
                private String param_value;
                private String ref1;

                public String getParam_value() { return param_value; }
                public String getRef1() { return ref1; }
            }

            /** One row of the person's board on the "mine" page, e.g. 月积分. */
            public static class BoardBean {
                private String name;
                private String value;

                public String getName() { return name; }
                public String getValue() { return value; }
            }
        }

        public static class SlideBean {
            private String url;
            /**
             * action is an int here but a String in GotoModulesBean and MainModulesBean, so code
             * that dispatches on an action must handle the two forms separately.
             */
            private int action;
            private String ref1;

            public String getUrl() { return url; }
            public int getAction() { return action; }
            public String getRef1() { return ref1; }
        }

        public static class CurrentDomainObjBean {
            private String code_id;
            private String code_name;

            public String getCode_name() { return code_name; }
        }

        public static class GotoModulesBean {
            private String iconUrl;
            private String tittle;
            private String action;
            private String ref1;
            /**
             * A long, wider than the int pkid of the row classes, so it can hold ids above
             * 2,147,483,647.
             */
            private long refid;

            public String getIconUrl() { return iconUrl; }
            public String getTittle() { return tittle; }
            public String getAction() { return action; }
            public String getRef1() { return ref1; }
            public long getRefid() { return refid; }
        }

        public static class MainModulesBean {
            /**
             * Each module carries one list per content kind. A list the reply does not fill stays
             * null, so readers check a list for null before iterating it.
             */
            private String action;
            private String tittle;
            private long refid;
            private String ref1;
            private List<HomeTypeFive> courses;
            private List<ExpertBean> experts;
            private List<HomeTypeTwoAndThree> articles;
            private List<HomeTypeSix> workshops;
            private List<ExamBean> exams;
            private List<HomeTypeEpub> ebooks;
            private List<HomeTypeLive> liveBroadcasts;

            public String getAction() { return action; }
            public String getTittle() { return tittle; }
            public long getRefid() { return refid; }
            public String getRef1() { return ref1; }
            public List<HomeTypeFive> getCourses() { return courses; }
            public List<ExpertBean> getExperts() { return experts; }
            public List<HomeTypeTwoAndThree> getArticles() { return articles; }
            public List<HomeTypeSix> getWorkshops() { return workshops; }
            public List<ExamBean> getExams() { return exams; }
            public List<HomeTypeEpub> getEbooks() { return ebooks; }
            public List<HomeTypeLive> getLiveBroadcasts() { return liveBroadcasts; }

            /** An expert of the EXPERT module. */
            public static class ExpertBean {
                /**
                 * An int pkid here, whereas Expert.ExpertBean uses a long and different fields, so
                 * the two classes are not interchangeable.
                 */
                private int pkid;
                private String name;
                private String img_url;

                public int getPkid() { return pkid; }
                public String getName() { return name; }
                public String getImg_url() { return img_url; }
            }
        }

        public static class AndroidupdateInfoBean {
            private String updateurl;
            /**
             * Kept as an int, so it compares numerically: 100 ranks above 99, which a text
             * comparison would reverse.
             */
            private int buildno;
            private String info;

            public String getUpdateurl() { return updateurl; }
            public int getBuildno() { return buildno; }
            public String getInfo() { return info; }
        }

        public static class LogoutPermission {
            /**
             * False when the reply leaves it out, so a missing permission reads as not allowed;
             * message holds the text that goes with it.
             */
            private boolean allowde;
            private String message;

            public boolean isAllowde() { return allowde; }
            public String getMessage() { return message; }
        }
    }
}
