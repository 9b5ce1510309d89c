/*
 * Value object for one stored video: setters fill nine string fields, and Parcelable carries them
 * between components, with writeToParcel writing each field in declaration order. Only id, image
 * and title have getters, so the other six fields leave the object only through the Parcel.
 */
package tv.galsania.enjoyart.data.db;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One stored video as the history and favourite lists show it. Written to a Parcel in the order
 * VideoCreator reads it back.
 */
public final class StructVideo implements Parcelable {

    /**
     * Android finds this static field by the name CREATOR when it rebuilds the object from a
     * Parcel, so it must stay public, static and so named.
     */
    public static final Parcelable.Creator CREATOR = new VideoCreator();

    private String id;
    private String partId;
    private String sourceWebsite;
    private String url;
    private String image;
    private String title;
    private String subtitle;
    private String downloadState;
    private String filePath;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPartId(String partId) {
        this.partId = partId;
    }

    public void setSourceWebsite(String sourceWebsite) {
        this.sourceWebsite = sourceWebsite;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setDownloadState(String downloadState) {
        this.downloadState = downloadState;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public int describeContents() {
        // Zero, since only strings are written and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The write order is the format: moving, adding or dropping a field here without the same
        // change in the reader shifts every later field.
        parcel.writeString(id);
        parcel.writeString(partId);
        parcel.writeString(sourceWebsite);
        parcel.writeString(url);
        parcel.writeString(image);
        parcel.writeString(title);
        parcel.writeString(subtitle);
        parcel.writeString(downloadState);
        parcel.writeString(filePath);
    }
}
