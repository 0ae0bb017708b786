/*
 * Holds the category tree as a list. Each DataBean is a top category with its id, its name and its
 * child categories, and each child carries only an id and a name, so the tree stops at two levels.
 */
package net.renvonia.haoyixue.ecp.android.bean;

import java.util.List;

/** The score categories, two levels deep. */
public class NewScoreBean extends HttpResult {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int pkid;
        private String code_name;
        /**
         * Null unless the reply supplies it, so callers must check it before iterating.
         */
        private List<ChildCodeItemsBean> child_codeItems;

        public int getPkid() {
            return pkid;
        }

        public String getCode_name() {
            return code_name;
        }

        public List<ChildCodeItemsBean> getChild_codeItems() {
            return child_codeItems;
        }

        public static class ChildCodeItemsBean {
            private int pkid;
            private String code_name;

            public int getPkid() {
                return pkid;
            }

            public String getCode_name() {
                return code_name;
            }
        }
    }
}
