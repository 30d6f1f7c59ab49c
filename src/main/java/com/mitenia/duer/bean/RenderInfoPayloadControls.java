package com.mitenia.duer.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 播放卡片上的一个控件
 */
public class RenderInfoPayloadControls implements Parcelable {
    private String type;
    private String name;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(type);
        parcel.writeString(name);
    }

    public static final Creator<RenderInfoPayloadControls> CREATOR = new Creator<RenderInfoPayloadControls>() {
        @Override
        public RenderInfoPayloadControls createFromParcel(Parcel parcel) {
            RenderInfoPayloadControls obj = new RenderInfoPayloadControls();
            obj.type = parcel.readString();
            obj.name = parcel.readString();
            return obj;
        }

        @Override
        public RenderInfoPayloadControls[] newArray(int i) {
            return new RenderInfoPayloadControls[i];
        }
    };
}
