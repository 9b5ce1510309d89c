/*
 * Requests one page of an album's items for the id given at construction. The reply is bound to
 * StructBean, whose list and totals are handed to the paging hooks.
 */
package tv.galsania.enjoyart.struct.impl;

import java.util.List;

import tv.galsania.enjoyart.core.ApiUrls;
import tv.galsania.enjoyart.struct.base.PagedStruct;

public class StructAlbum extends PagedStruct {

    private String mId;

    public StructAlbum(String id) {
        mId = id;
    }

    @Override
    protected Class<?> getBeanClass() {
        return StructAlbum.StructBean.class;
    }

    @Override
    protected List<?> getList(Object oData) {
        // Assumes oData came from parseJson using getBeanClass; any other type throws
        // ClassCastException.
        return ((StructAlbum.StructBean) oData).list;
    }

    @Override
    protected String getRequestUrl() {
        // Asks for the page after currentPage(), so when currentPage() returns 0 the URL requests
        // page 1.
        return ApiUrls.getAlbumListUrl(mId, currentPage() + 1);
    }

    @Override
    protected int getTotalCount(Object oData) {
        return ((StructAlbum.StructBean) oData).total_count;
    }

    @Override
    protected int getTotalPage(Object oData) {
        return ((StructAlbum.StructBean) oData).total_pages;
    }

    public static class StructBean {

        public static class ItemBean {

            public String id;
            public String picture;
            public String video_name;

        }

        public List<StructAlbum.StructBean.ItemBean> list;
        public int total_count;
        public int total_pages;

    }
}
