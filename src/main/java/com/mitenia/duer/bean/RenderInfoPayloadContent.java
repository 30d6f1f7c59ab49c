/*
 * Describes what is shown for an audio item: art, provider, titles, audio item type and length.
 * The class is a plain holder with setters and getters plus Parcelable support. writeToParcel and
 * CREATOR share one fixed field order: art, type, provider, title, the two subtexts, then the
 * length. Nested art and provider go through writeParcelable, which stores their class name so
 * readParcelable can rebuild them.
 */
package com.mitenia.duer.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RenderInfoPayloadContent implements Parcelable {

    private RenderInfoPayloadContentArt art;
    private String title;
    private RenderInfoPayloadContentProvider provider;
    private String titleSubtext1;
    private String titleSubtext2;
    /**
     * Length as a signed int of milliseconds, 0 until set, and the setter takes any int, negatives
     * included. The largest value, 2,147,483,647 ms, is about 24.8 days.
     */
    private int mediaLengthInMilliseconds;
    private String audioItemType;

    public RenderInfoPayloadContentArt getArt() {
        return art;
    }

    public void setArt(RenderInfoPayloadContentArt art) {
        this.art = art;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public RenderInfoPayloadContentProvider getProvider() {
        return provider;
    }

    public void setProvider(RenderInfoPayloadContentProvider provider) {
        this.provider = provider;
    }

    public String getTitleSubtext1() {
        return titleSubtext1;
    }

    public void setTitleSubtext1(String titleSubtext1) {
        this.titleSubtext1 = titleSubtext1;
    }

    public String getTitleSubtext2() {
        return titleSubtext2;
    }

    public void setTitleSubtext2(String titleSubtext2) {
        this.titleSubtext2 = titleSubtext2;
    }

    public int getMediaLengthInMilliseconds() {
        return mediaLengthInMilliseconds;
    }

    public void setMediaLengthInMilliseconds(int mediaLengthInMilliseconds) {
        this.mediaLengthInMilliseconds = mediaLengthInMilliseconds;
    }

    public String getAudioItemType() {
        return audioItemType;
    }

    public void setAudioItemType(String audioItemType) {
        this.audioItemType = audioItemType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(art,i);
        parcel.writeString(audioItemType);
        parcel.writeParcelable(provider,i);
        parcel.writeString(title);
        parcel.writeString(titleSubtext1);
        parcel.writeString(titleSubtext2);
        // The int goes last on write, so readInt must also come last in createFromParcel, or every
        // string before it would be read from the wrong slot.
        parcel.writeInt(mediaLengthInMilliseconds);
    }

    public static final Creator<RenderInfoPayloadContent> CREATOR = new Creator<RenderInfoPayloadContent>() {
        @Override
        public RenderInfoPayloadContent createFromParcel(Parcel parcel) {
            RenderInfoPayloadContent obj = new RenderInfoPayloadContent();
            // The given class loader is used to load the class named in the Parcel, and a null art
            // comes back as null.
            RenderInfoPayloadContentArt art = parcel.readParcelable(RenderInfoPayloadContentArt.class.getClassLoader());
            obj.art = art;
            obj.audioItemType = parcel.readString();
            RenderInfoPayloadContentProvider provider = parcel.readParcelable(RenderInfoPayloadContentProvider.class.getClassLoader());
            obj.provider = provider;
            obj.title = parcel.readString();
            obj.titleSubtext1 = parcel.readString();
            obj.titleSubtext2 = parcel.readString();
            obj.mediaLengthInMilliseconds = parcel.readInt();
            return obj;
        }

        @Override
        public RenderInfoPayloadContent[] newArray(int i) {
            return new RenderInfoPayloadContent[i];
        }
    };
}
