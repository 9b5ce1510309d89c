/*
 * Requests one page of listings for the type given at construction. The reply is bound to
 * StructBean, and its list and totals are exposed through the paging hooks.
 */
package tv.galsania.enjoyart.struct.impl;

import java.util.List;

import tv.galsania.enjoyart.core.ApiUrls;
import tv.galsania.enjoyart.struct.base.PagedStruct;

public class StructFilter extends PagedStruct {

    private String mType;

    public StructFilter(String type) {
        mType = type;
    }

    @Override
    protected Class<?> getBeanClass() {
        return StructFilter.StructBean.class;
    }

    @Override
    protected List<?> getList(Object oData) {
        return ((StructFilter.StructBean) oData).list;
    }

    @Override
    protected String getRequestUrl() {
        // Requests the page after currentPage(), for example page 3 when currentPage() returns 2.
        return ApiUrls.getTvListUrl(mType, currentPage() + 1);
    }

    @Override
    protected int getTotalCount(Object oData) {
        return ((StructFilter.StructBean) oData).total_count;
    }

    @Override
    protected int getTotalPage(Object oData) {
        return ((StructFilter.StructBean) oData).total_pages;
    }

    public static class StructBean {

        public static class ItemBean {

            /**
             * Gson fills this from a JSON boolean; a missing key leaves it false.
             */
            public boolean has_new;
            public String id;
            public String picture;
            public String video_name;

        }

        public List<StructFilter.StructBean.ItemBean> list;
        public int total_count;
        public int total_pages;

    }
}
