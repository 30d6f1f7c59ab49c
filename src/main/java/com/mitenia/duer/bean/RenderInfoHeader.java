package com.mitenia.duer.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 指令头
 */
public class RenderInfoHeader implements Parcelable {
    private String namespace;
    private String name;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(namespace);
        parcel.writeString(name);
    }

    public static final Creator<RenderInfoHeader> CREATOR = new Creator<RenderInfoHeader>() {
        @Override
        public RenderInfoHeader createFromParcel(Parcel parcel) {
            RenderInfoHeader obj = new RenderInfoHeader();
            obj.namespace = parcel.readString();
            obj.name = parcel.readString();
            return obj;
        }

        @Override
        public RenderInfoHeader[] newArray(int i) {
            return new RenderInfoHeader[i];
        }
    };
}
