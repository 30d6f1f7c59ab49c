package com.mitenia.main.f041.dialogfragment.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * 模式选择列表的一项: 图标, 名称, 是否选中
 */
public class MafModel implements Parcelable {
    private final int imageId;
    private final String name;
    private boolean isSelect;

    public MafModel(int imageId, String name, boolean isSelect) {
        this.imageId = imageId;
        this.name = name;
        this.isSelect = isSelect;
    }

    protected MafModel(Parcel in) {
        imageId = in.readInt();
        name = in.readString();
        isSelect = in.readByte() != 0;
    }

    public static final Creator<MafModel> CREATOR = new Creator<MafModel>() {
        @Override
        public MafModel createFromParcel(Parcel in) {
            return new MafModel(in);
        }

        @Override
        public MafModel[] newArray(int size) {
            return new MafModel[size];
        }
    };

    public int getImageId() {
        return imageId;
    }

    public String getName() {
        return name;
    }

    public boolean getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(imageId);
        dest.writeString(name);
        dest.writeByte((byte) (isSelect ? 1 : 0));
    }

    @NonNull
    @Override
    public String toString() {
        return "MafModel{name=" + name + ", isSelect=" + isSelect + "}";
    }
}
