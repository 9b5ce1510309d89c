/*
 * Holds the category list: getBeanClass asks for an ItemBean array, getRequestUrl returns
 * ApiUrls.getTypeListUrl(), and onGetBean stores the array it receives in mBeans.
 */
package tv.galsania.enjoyart.struct.impl;

import tv.galsania.enjoyart.core.ApiUrls;
import tv.galsania.enjoyart.struct.base.StructBase;

public class StructTypes extends StructBase {

    public ItemBean[] mBeans;

    @Override
    protected Class<?> getBeanClass() {
        return ItemBean[].class;
    }

    @Override
    protected String getRequestUrl() {
        return ApiUrls.getTypeListUrl();
    }

    @Override
    protected void onGetBean(Object bean) {
        // The cast throws ClassCastException unless the object passed in is an ItemBean[].
        mBeans = (ItemBean[]) bean;
    }

    public static class ItemBean {
        // 分类ID
        public String id;
        // 分类名称
        public String name;
        public String picture;
        public boolean has_new;
        public String belong;
    }

}
