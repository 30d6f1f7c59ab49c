package com.mitenia.duer.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 封面图
 */
public class RenderInfoPayloadContentArt implements Parcelable {
    private String src;
    private String text;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(src);
        parcel.writeString(text);
    }

    public static final Creator<RenderInfoPayloadContentArt> CREATOR = new Creator<RenderInfoPayloadContentArt>() {
        @Override
        public RenderInfoPayloadContentArt createFromParcel(Parcel parcel) {
            RenderInfoPayloadContentArt obj = new RenderInfoPayloadContentArt();
            obj.src = parcel.readString();
            obj.text = parcel.readString();
            return obj;
        }

        @Override
        public RenderInfoPayloadContentArt[] newArray(int i) {
            return new RenderInfoPayloadContentArt[i];
        }
    };
}
