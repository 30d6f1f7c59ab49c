package com.mitenia.duer.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 内容来源
 */
public class RenderInfoPayloadContentProvider implements Parcelable {
    private String name;
    private String logo;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(name);
        parcel.writeString(logo);
    }

    public static final Creator<RenderInfoPayloadContentProvider> CREATOR = new Creator<RenderInfoPayloadContentProvider>() {
        @Override
        public RenderInfoPayloadContentProvider createFromParcel(Parcel parcel) {
            RenderInfoPayloadContentProvider obj = new RenderInfoPayloadContentProvider();
            obj.name = parcel.readString();
            obj.logo = parcel.readString();
            return obj;
        }

        @Override
        public RenderInfoPayloadContentProvider[] newArray(int i) {
            return new RenderInfoPayloadContentProvider[i];
        }
    };
}
