/*
 * Parcelable model of one widget entry: a name, an image id, an isCheck flag that hasCheckedEntry
 * counts as ticked when it is 1, a style, an id and a desktop image. writeToParcel and the Parcel
 * constructor carry only name, image, isCheck and style, in that order. So id and desktopImage
 * come back as 0 after a round trip.
 */
package com.mitenia.widget;

import android.os.Parcel;
import android.os.Parcelable;

public class WidgetBean implements Parcelable {
	private String name;
	private int image;
	private int isCheck;
	private String style;
	private int id;
	
	private int desktopImage;
	
	public int getDesktorImage() {
		return desktopImage;
	}

	public void setDesktorImage(int desktopImage) {
		this.desktopImage = desktopImage;
	}

	public WidgetBean(Parcel source){
		// Reads must follow the order writeToParcel writes, string, int, int, string; changing one
		// side needs the same change on the other.
		this.name = source.readString();
		this.image = source.readInt();    //读出整型数据实例变量的值  
		this.isCheck = source.readInt();
		this.style = source.readString();
	}
	
	public WidgetBean(String name, int image) {
		this.name = name;
		this.image = image;
	}

	
	public WidgetBean(String name, int image, int isCheck) {
		this.name = name;
		this.image = image;
		this.isCheck = isCheck;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getImage() {
		return image;
	}

	public int getIsCheck() {
		return isCheck;
	}

	public void setIsCheck(int isCheck) {
		this.isCheck = isCheck;
	}

	public WidgetBean() {
		super();
	}

	public void setImage(int image) {
		this.image = image;
	}

	public String getStyle() {
		return style;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	@Override
	public String toString() {
		return "WidgetBean [name=" + name + ", image=" + image
				+ ", desktorImage=" + desktopImage + ", isCheck=" + isCheck + ", style="
				+ style + ", id=" + id + "]";
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
	
	/**
	 * CREATOR is the static field Android looks up to rebuild WidgetBean objects and arrays from a
	 * Parcel.
	 */
	public static final Parcelable.Creator<WidgetBean> CREATOR = new WidgetBeanCreator();

	private static class WidgetBeanCreator implements Parcelable.Creator<WidgetBean> {
		@Override
		public WidgetBean createFromParcel(Parcel source) {
			return new WidgetBean(source);
		}

		@Override
		public WidgetBean[] newArray(int size) {
			return new WidgetBean[size];
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeInt(image);
		dest.writeInt(isCheck);
		dest.writeString(style);
		
	}
	
}
