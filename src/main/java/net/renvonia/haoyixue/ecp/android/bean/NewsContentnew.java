/*
 * Holds the first page of a news catalog, reusing NewsContent's DataBean for the articles so the
 * page has the same shape. Alongside it comes the list of sub-catalogs the catalog contains.
 */
package net.renvonia.haoyixue.ecp.android.bean;

import java.util.List;

/** The first page of a news catalog, with the catalog's sub-catalogs. */
public class NewsContentnew extends HttpResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private NewsContent.DataBean articles;
        private List<ArticleCatalogsBean> articleCatalogs;

        public NewsContent.DataBean getArticles() {
            return articles;
        }

        public List<ArticleCatalogsBean> getArticleCatalogs() {
            return articleCatalogs;
        }

        public static class ArticleCatalogsBean {
            /**
             * A long here, while article ids in NewsContent are ints, so converting between them
             * needs a cast.
             */
            private long pkid;
            private String name;
            private String code;

            public long getPkid() {
                return pkid;
            }

            public String getName() {
                return name;
            }

            public String getCode() {
                return code;
            }
        }
    }
}
