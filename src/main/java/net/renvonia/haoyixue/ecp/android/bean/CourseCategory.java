/*
 * Nests a catalog level's reply in three layers: the HttpResult verdict, a DataBean holding the
 * child catalogs, and a CoursesBean page whose rows are RecordListBean courses. No field has a
 * setter or constructor, so values can only be put in by reflective field access. Anything not
 * filled keeps its Java default: 0, false or null. Getters hand out the stored list references, so
 * a caller that changes a list changes it for every holder.
 */
package net.renvonia.haoyixue.ecp.android.bean;

import java.util.List;

/** One level of the course catalog: its sub-catalogs and a page of its courses. */
public class CourseCategory extends HttpResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null when the reply carries no catalogs, so check it before iterating.
         */
        private List<CatalogsBean> catalogs;
        private CoursesBean courses;

        public List<CatalogsBean> getCatalogs() {
            return catalogs;
        }

        public CoursesBean getCourses() {
            return courses;
        }

        public static class CatalogsBean {
            private int pkid;
            private String code_name;
            private int contain;
            private String img_url;

            public int getPkid() {
                return pkid;
            }

            public String getCode_name() {
                return code_name;
            }

            public int getContain() {
                return contain;
            }

            public String getImg_url() {
                return img_url;
            }
        }

        public static class CoursesBean {
            /**
             * Pairs with recordList so a caller can tell which page the rows belong to; 0 if not
             * supplied.
             */
            private int currentPage;
            private List<RecordListBean> recordList;

            public int getCurrentPage() {
                return currentPage;
            }

            public List<RecordListBean> getRecordList() {
                return recordList;
            }

            public static class RecordListBean {
                private int pkid;
                private String course_name;
                private String intro;
                private String img_url;
                /**
                 * Defaults to false when absent, so a missing value reads as not read.
                 */
                private boolean readed;
                private int reg_state;
                /**
                 * Declared as Object, so its value carries no compile-time type and a caller must
                 * test it with instanceof before casting.
                 */
                private Object forced;
                private int thumbup_count;
                private int read_count;

                public int getPkid() {
                    return pkid;
                }

                public String getCourse_name() {
                    return course_name;
                }

                public String getIntro() {
                    return intro;
                }

                public String getImg_url() {
                    return img_url;
                }

                public boolean isReaded() {
                    return readed;
                }

                public int getReg_state() {
                    return reg_state;
                }

                public Object getForced() {
                    return forced;
                }

                public int getThumbup_count() {
                    return thumbup_count;
                }

                public int getRead_count() {
                    return read_count;
                }
            }
        }
    }
}
