/*
 * Carries an audio item's id, token, content and control array across Parcels for RenderInfo.
 * Fields are written as id, controls, content, token, and CREATOR reads them in that order. A
 * field added on one side must be added at the same position on the other.
 */
package com.mitenia.duer.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RenderInfoPayload implements Parcelable {

    private String audioItemId;
    private RenderInfoPayloadContent content;
    /**
     * A null array comes back as null through writeTypedArray and createTypedArray. Elements are
     * rebuilt through RenderInfoPayloadControls.CREATOR rather than through a class loader.
     */
    private RenderInfoPayloadControls[] controls;
    private String token;

    public String getAudioItemId() {
        return audioItemId;
    }

    public RenderInfoPayloadContent getContent() {
        return content;
    }

    public RenderInfoPayloadControls[] getControls() {
        return controls;
    }

    public String getToken() {
        return token;
    }

    public void setAudioItemId(String audioItemId) {
        this.audioItemId = audioItemId;
    }

    public void setContent(RenderInfoPayloadContent content) {
        this.content = content;
    }

    public void setControls(RenderInfoPayloadControls[] controls) {
        this.controls = controls;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(audioItemId);
        parcel.writeTypedArray(controls, i);
        parcel.writeParcelable(content, i);
        parcel.writeString(token);
    }

    public static final Creator<RenderInfoPayload> CREATOR = new Creator<RenderInfoPayload>() {
        @Override
        public RenderInfoPayload createFromParcel(Parcel parcel) {
            RenderInfoPayload payload = new RenderInfoPayload();
            payload.audioItemId = parcel.readString();
            payload.controls = parcel.createTypedArray(RenderInfoPayloadControls.CREATOR);
            // Content goes through readParcelable with its own class loader, so the class name
            // that writeParcelable stored picks the type to build.
            payload.content = parcel.readParcelable(RenderInfoPayloadContent.class.getClassLoader());
            payload.token = parcel.readString();
            return payload;
        }

        @Override
        public RenderInfoPayload[] newArray(int i) {
            return new RenderInfoPayload[i];
        }
    };
}
