/*
 * Requests play data for a vid and reads ip, ep and the encoded vid from the first element of the
 * reply's data array into mBean.
 */
package tv.galsania.enjoyart.struct.impl;

import org.json.JSONException;
import org.json.JSONObject;

import tv.galsania.enjoyart.core.ApiUrls;
import tv.galsania.enjoyart.struct.base.StructBase;

public class StructPlayerYouku extends StructBase {

    private String mVid;

    public static class StructBean {
        public String ep;
        public long ip;
        public String vid;
    }

    public StructPlayerYouku.StructBean mBean;

    @Override
    protected Class<?> getBeanClass() {
        // Unused, because parseJson is overridden and nothing here goes through Gson.
        return null;
    }

    @Override
    protected String getRequestUrl() {
        return ApiUrls.getYoukuPlayListUrl(mVid);
    }

    @Override
    protected void onGetBean(Object oData) {
        mBean = (StructPlayerYouku.StructBean) oData;
    }

    @Override
    protected Object parseJson(String data)  throws JSONException{
        StructPlayerYouku.StructBean bean = new StructPlayerYouku.StructBean();
        // A missing data array, an empty array or a missing key throws JSONException, which
        // onResponse reports as Status_ResultError.
        JSONObject jsonObj = new JSONObject(data).getJSONArray("data").getJSONObject(0);
        bean.ip = jsonObj.getLong("ip");
        bean.ep = jsonObj.getString("ep");
        bean.vid = jsonObj.getString("vidEncoded");
        return bean;
    }

    public void setId(String vid) {
        mVid = vid;
    }
}
