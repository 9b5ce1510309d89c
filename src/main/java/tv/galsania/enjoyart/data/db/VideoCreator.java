/*
 * Rebuilds a StructVideo from a Parcel by reading nine strings in a fixed order into its setters.
 * Parcel values are read back in the order they were written, so a single string out of place
 * shifts every field after it.
 */
package tv.galsania.enjoyart.data.db;

import android.os.Parcel;
import android.os.Parcelable;

final class VideoCreator implements Parcelable.Creator {
  VideoCreator() {
	  
  }

  @Override
  public Object createFromParcel(Parcel parcel) {
      StructVideo video = new StructVideo();
      video.setId(parcel.readString());
      video.setPartId(parcel.readString());
      video.setSourceWebsite(parcel.readString());
      video.setUrl(parcel.readString());
      video.setImage(parcel.readString());
      video.setTitle(parcel.readString());
      video.setSubtitle(parcel.readString());
      video.setDownloadState(parcel.readString());
      video.setFilePath(parcel.readString());
      return video;
  }

  @Override
  public Object[] newArray(int size) {
      return new StructVideo[size];
  }
}
