/*
 * Holds one course and its list of EpisodesBean chapters behind the HttpResult verdict. Unlike the
 * other reply beans, every field of DataBean and EpisodesBean has a public setter, so a caller
 * holding the object can change it in place after it arrives, for example raising thumbup_count
 * and setting is_agree together. Setters store the given reference as is, so setEpisodes shares
 * the caller's list rather than copying it.
 */
package net.renvonia.haoyixue.ecp.android.bean;

import java.util.List;

/** A course with its chapters (episodes), as the detail page shows it. */
public class CourseDetail extends HttpResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int pkid;
        private String course_name;
        private String cover_pic;
        private int read_count;
        private int thumbup_count;
        /**
         * Kept apart from thumbup_count, and neither setter updates the other. Code that records
         * an agree must call setIs_agree and setThumbup_count both, e.g. false and 12 become true
         * and 13.
         */
        private boolean is_agree;
        /**
         * Typed Object, so it may hold any value type and has to be checked with instanceof before
         * use.
         */
        private Object forced;
        private int reg_state;
        private String intro;
        /**
         * nav, sabaid and config are plain strings held as given; this class does not split or
         * parse them.
         */
        private String nav;
        private String sabaid;
        /**
         * Three fixed teacher slots rather than a list; a slot that is not filled stays null, so
         * display code checks each one.
         */
        private String teacher1;
        private String teacher2;
        private String teacher3;
        private String config;
        /**
         * Null when no chapters are supplied, and setEpisodes(null) restores that state, so
         * callers check for null before iterating chapters.
         */
        private List<EpisodesBean> episodes;

        public int getPkid() {
            return pkid;
        }

        public void setPkid(int pkid) {
            this.pkid = pkid;
        }

        public String getCourse_name() {
            return course_name;
        }

        public void setCourse_name(String course_name) {
            this.course_name = course_name;
        }

        public String getCover_pic() {
            return cover_pic;
        }

        public void setCover_pic(String cover_pic) {
            this.cover_pic = cover_pic;
        }

        public int getRead_count() {
            return read_count;
        }

        public void setRead_count(int read_count) {
            this.read_count = read_count;
        }

        public int getThumbup_count() {
            return thumbup_count;
        }

        public void setThumbup_count(int thumbup_count) {
            this.thumbup_count = thumbup_count;
        }

        public boolean isIs_agree() {
            return is_agree;
        }

        public void setIs_agree(boolean is_agree) {
            this.is_agree = is_agree;
        }

        public Object getForced() {
            return forced;
        }

        public void setForced(Object forced) {
            this.forced = forced;
        }

        public int getReg_state() {
            return reg_state;
        }

        public void setReg_state(int reg_state) {
            this.reg_state = reg_state;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getNav() {
            return nav;
        }

        public void setNav(String nav) {
            this.nav = nav;
        }

        public String getSabaid() {
            return sabaid;
        }

        public void setSabaid(String sabaid) {
            this.sabaid = sabaid;
        }

        public String getTeacher1() {
            return teacher1;
        }

        public void setTeacher1(String teacher1) {
            this.teacher1 = teacher1;
        }

        public String getTeacher2() {
            return teacher2;
        }

        public void setTeacher2(String teacher2) {
            this.teacher2 = teacher2;
        }

        public String getTeacher3() {
            return teacher3;
        }

        public void setTeacher3(String teacher3) {
            this.teacher3 = teacher3;
        }

        public String getConfig() {
            return config;
        }

        public void setConfig(String config) {
            this.config = config;
        }

        public List<EpisodesBean> getEpisodes() {
            return episodes;
        }

        public void setEpisodes(List<EpisodesBean> episodes) {
            this.episodes = episodes;
        }

        /** One chapter: a video. */
        public static class EpisodesBean {
            private int pkid;
            private String episode_name;
            private String video_url;
            /**
             * Kept per chapter next to finished, so a course's overall progress has to be tallied
             * across the episodes list, e.g. 2 finished of 5.
             */
            private int duration;
            /**
             * A boolean here, whereas HomeTypeFive keeps its finished as an int, so values cannot
             * be copied between the two without converting.
             */
            private boolean finished;

            public int getPkid() {
                return pkid;
            }

            public void setPkid(int pkid) {
                this.pkid = pkid;
            }

            public String getEpisode_name() {
                return episode_name;
            }

            public void setEpisode_name(String episode_name) {
                this.episode_name = episode_name;
            }

            public String getVideo_url() {
                return video_url;
            }

            public void setVideo_url(String video_url) {
                this.video_url = video_url;
            }

            public int getDuration() {
                return duration;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public boolean isFinished() {
                return finished;
            }

            public void setFinished(boolean finished) {
                this.finished = finished;
            }
        }
    }
}
