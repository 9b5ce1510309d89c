/*
 * Immutable value object for one history or favourite row, together with the two content URIs the
 * DAOs write to. Its fields mirror the table columns, and lastTime is a long so it fits the
 * integer column used for newest-first sorting. toString leaves out partName and image.
 */
package tv.galsania.enjoyart.data.history;

import android.net.Uri;

/**
 * 历史记录的数据
 * 
 */
public final class HistoryInfo {

	/**
	 * The authority and paths must match the ones registered in MyProvider's matcher, or
	 * getTableName resolves no table.
	 */
	public final static Uri HISTORY_URI = Uri.parse("content://tv.galsania.enjoyart/history_info");// 历史信息表的uri
	public final static Uri FAVOURITE_URI = Uri.parse("content://tv.galsania.enjoyart/favourite_info");// 收藏信息表的uri

	private String parentId;// 视频组id
	private String parentName;// 视频组名称
	private String partId;// 视频id
	private String partName;// 视频名称
	private String image;// 视频图片地址
	private long lastTime;// 最后时间


	public HistoryInfo(String parentId, String parentName,String partId,String partName,String image,long lastTime) {
		this.parentId = parentId;
		this.partId = partId;
		this.parentName = parentName;
		this.partName = partName;
		this.image = image;
		this.lastTime = lastTime;
	}

	public String getParentId() {
		return parentId;
	}

	public String getPartId() {
		return partId;
	}

	public long getLastTime() {
		return lastTime;
	}

	public String getParentName() {
		return parentName;
	}

	public String getPartName() {
		return partName;
	}
	
	public String getImage() {
		return image;
	}

	@Override
	public String toString() {
		return "historyInfo [parentId=" + parentId + ", parentName=" + parentName + ", partId=" + partId + ", lastTime=" + lastTime + "]";
	}

}
