/*
 * Wraps a header and a payload so a render-info message can be passed between Android components
 * as a Parcelable. writeToParcel writes the payload first and the header second, and CREATOR reads
 * them back in that same order. The two must stay in step, since a Parcel holds no field names.
 */
package com.mitenia.duer.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RenderInfo implements Parcelable {

    private RenderInfoPayload payload;

    public RenderInfoHeader getHeader() {
        return header;
    }

    public RenderInfoPayload getPayload() {
        return payload;
    }

    public void setHeader(RenderInfoHeader header) {
        this.header = header;
    }

    public void setPayload(RenderInfoPayload payload) {
        this.payload = payload;
    }

    private RenderInfoHeader header;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Either field may be null: writeParcelable records the null and readParcelable gives null
        // back.
        parcel.writeParcelable(payload,i);
        parcel.writeParcelable(header,i);
    }

    public static final Creator<RenderInfo> CREATOR = new Creator<RenderInfo>() {
        @Override
        public RenderInfo createFromParcel(Parcel parcel) {
            RenderInfo obj = new RenderInfo();
            RenderInfoPayload objPayload = parcel.readParcelable(RenderInfoPayload.class.getClassLoader());
            obj.payload = objPayload;
            RenderInfoHeader header = parcel.readParcelable(RenderInfoHeader.class.getClassLoader());
            obj.header = header;
            return obj;
        }

        @Override
        public RenderInfo[] newArray(int i) {
            return new RenderInfo[i];
        }
    };
}
