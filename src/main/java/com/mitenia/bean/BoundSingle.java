package com.mitenia.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一条已绑定耳机记录(服务器返回的 JSON 由 fastjson 解析), 按型号 type 升序排列
 */
public class BoundSingle implements Parcelable, Comparable<BoundSingle> {
    private int type;
    private String psn;
    private String seqcode;
    private String guaranteeenddate;

    public BoundSingle() {
    }

    protected BoundSingle(Parcel in) {
        type = in.readInt();
        psn = in.readString();
        seqcode = in.readString();
        guaranteeenddate = in.readString();
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPsn() {
        return psn;
    }

    public void setPsn(String psn) {
        this.psn = psn;
    }

    public String getSeqcode() {
        return seqcode;
    }

    public void setSeqcode(String seqcode) {
        this.seqcode = seqcode;
    }

    public String getGuaranteeenddate() {
        return guaranteeenddate;
    }

    public void setGuaranteeenddate(String guaranteeenddate) {
        this.guaranteeenddate = guaranteeenddate;
    }

    @Override
    public int compareTo(BoundSingle another) {
        return Integer.compare(type, another.type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(psn);
        dest.writeString(seqcode);
        dest.writeString(guaranteeenddate);
    }

    public static final Creator<BoundSingle> CREATOR = new Creator<BoundSingle>() {
        @Override
        public BoundSingle createFromParcel(Parcel source) {
            return new BoundSingle(source);
        }

        @Override
        public BoundSingle[] newArray(int size) {
            return new BoundSingle[size];
        }
    };
}
