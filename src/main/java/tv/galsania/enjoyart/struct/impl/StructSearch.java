/*
 * Requests one page of search results for the key given at construction. Unlike the other paged
 * structs, the reply's items sit under videolist, which getList returns.
 */
package tv.galsania.enjoyart.struct.impl;

import java.util.List;

import tv.galsania.enjoyart.core.ApiUrls;
import tv.galsania.enjoyart.struct.base.PagedStruct;

public class StructSearch extends PagedStruct<StructSearch.StructBean.ItemBean> {

    private String mKey;

    public StructSearch(String key) {
        mKey = key;
    }

    @Override
    protected Class<?> getBeanClass() {
        return StructSearch.StructBean.class;
    }

    @Override
    protected List<?> getList(Object oData) {
        return ((StructSearch.StructBean) oData).videolist;
    }

    @Override
    protected String getRequestUrl() {
        // The page sent is currentPage() + 1, so page 1 when currentPage() returns 0.
        return ApiUrls.getSearchUrl(mKey, currentPage() + 1);
    }

    @Override
    protected int getTotalCount(Object oData) {
        return ((StructSearch.StructBean) oData).total_count;
    }

    @Override
    protected int getTotalPage(Object oData) {
        return ((StructSearch.StructBean) oData).total_pages;
    }

    public static class StructBean {

        public static class ItemBean {

            public String id;
            public String picture;
            public String playfrom;
            public String video_name;

        }

        /**
         * Named to match the reply's JSON key; renaming it would leave the list null after
         * parsing.
         */
        public List<StructSearch.StructBean.ItemBean> videolist;
        public int total_count;
        public int total_pages;

    }
}
