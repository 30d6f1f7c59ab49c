/*
 * Holds a province, city, district and store tree used for store lookup, with most levels
 * sortable. Provinces and cities sort by their sortCode strings parsed as integers, and districts
 * have no ordering. Stores sort by straight-line distance from a location kept in static fields of
 * the application class. CityBean and DistrictBean are inner non-static classes, so each instance
 * is tied to an enclosing ProvinceBean. StoreBean is static and Parcelable, so it can be passed
 * between Android components.
 */
package com.mitenia.doorstore;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.mitenia.application.FiilApplication;

import java.util.List;
import java.util.Map;

/**
 * 省存储bean类,添加排序功能
 */
public class ProvinceBean implements Comparable<ProvinceBean>{
    public String name = "";
    public String sortCode = "";
    public List<CityBean> cities;
    public Map<String,List<DistrictBean>> districtsByName;
    public List<String> cityNames;
    public List<String> districtNames;

    /**
     * Returning the name lets any widget that renders objects through toString show the province
     * name.
     */
    @Override
    public String toString() {
        return name;
    }

    @Override
    public int compareTo(ProvinceBean another) {
        int f1 = Integer.valueOf(this.sortCode);
        int f2 = Integer.valueOf(another.sortCode);
        return f1 - f2;
    }

    /**
     * This is an inner class, so creating one needs an enclosing ProvinceBean, e.g. province.new
     * CityBean().
     */
    public class CityBean implements Comparable<CityBean>{
        public String name = "";
        public String sortCode = "";
        public List<DistrictBean> districts;
        public Map<String,List<StoreBean>> storesByDistrict;

        @Override
        public String toString() {
            return name;
        }

        @Override
        public int compareTo(CityBean another) {
            // Uses the same numeric sortCode rule as ProvinceBean.compareTo, with the same
            // exception on an empty or non-numeric code.
            int f1 = Integer.valueOf(this.sortCode);
            int f2 = Integer.valueOf(another.sortCode);
            return f1 - f2;
        }
    }

    public class DistrictBean{
        public String name = "";
        public List<StoreBean> stores;

        @Override
        public String toString() {
            return name;
        }
    }

    public static class StoreBean implements Parcelable, Comparable<StoreBean>{

        /**
         * extra and version are not written to the Parcel, so after a round trip they read back as
         * 0.
         */
        public int extra;
        /**
         * 门店在全国列表中的序号
         */
        public int version;
        public String address = "";
        public String city="";
        public int createUserId;
        public int displayOrder;
        public String district = "";
        public String icon = "";
        public int id;
        public String linkman = "";
        public int issell;
        public String mobile = "";
        public String modifyUser = "";
        public int modifyUserId;
        public String name = "";
        public String openHours = "";
        public String phone = "";
        /**
         * compareTo reads positionX as longitude and positionY as latitude, and both must parse as
         * doubles.
         */
        public String positionX = "";
        public String positionY = "";
        public String province = "";
        public String remark= "";
        public int state;
        public String tittlePic="";

        /**
         * Accessor names use lower case after the first word (getTittlepic for tittlePic,
         * getCreateuserid for createUserId), so they differ from the field names.
         */
        public String getTittlepic() {
            return tittlePic;
        }

        public void setTittlepic(String tittlepic) {
            this.tittlePic = tittlepic;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public int getCreateuserid() {
            return createUserId;
        }

        public void setCreateuserid(int createuserid) {
            this.createUserId = createuserid;
        }

        public int getDisplayorder() {
            return displayOrder;
        }

        public void setDisplayorder(int displayorder) {
            this.displayOrder = displayorder;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getLinkman() {
            return linkman;
        }

        public void setLinkman(String linkman) {
            this.linkman = linkman;
        }

        public int getIssell() {
            return issell;
        }

        public void setIssell(int issell) {
            this.issell = issell;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getModifyuser() {
            return modifyUser;
        }

        public void setModifyuser(String modifyuser) {
            this.modifyUser = modifyuser;
        }

        public int getModifyuserid() {
            return modifyUserId;
        }

        public void setModifyuserid(int modifyuserid) {
            this.modifyUserId = modifyuserid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOpenhours() {
            return openHours;
        }

        public void setOpenhours(String openhours) {
            this.openHours = openhours;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPositionx() {
            return positionX;
        }

        public void setPositionx(String positionx) {
            this.positionX = positionx;
        }

        public String getPositiony() {
            return positionY;
        }

        public void setPositiony(String positiony) {
            this.positionY = positiony;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        /**
         * This explicit no-argument constructor is needed because declaring the Parcel constructor
         * removes the implicit default one. Fields keep their empty-string and zero defaults.
         */
        public StoreBean() {
        }

        // 按与当前位置的距离排序
        @Override
        public int compareTo(StoreBean another) {
            // The reference point is read from static application fields on every comparison, so a
            // sort uses whatever location is stored at that moment.
            LatLng latLng = new LatLng( FiilApplication.latitude,
                    FiilApplication.longitude);

            // The difference of the two distances is truncated to int, and nearer stores sort
            // first. For example, 1200.7 - 1200.2 = 0.5 becomes 0, so stores less than one unit
            // apart compare equal. Double.parseDouble throws on an empty or non-numeric
            // coordinate, including the empty default.
            return (int)(AMapUtils.calculateLineDistance(new LatLng(Double.parseDouble(this.positionY),Double.parseDouble(this.positionX)), latLng)-
                    AMapUtils.calculateLineDistance(new LatLng(Double.parseDouble(another.positionY),Double.parseDouble(another.positionX)), latLng));
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so the flags are 0.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order is a contract. The Parcel constructor must read the same fields,
            // with the same types, in exactly this order, or values shift into the wrong fields.
            dest.writeString(this.address);
            dest.writeString(this.city);
            dest.writeInt(this.createUserId);
            dest.writeInt(this.displayOrder);
            dest.writeString(this.district);
            dest.writeString(this.icon);
            dest.writeInt(this.id);
            dest.writeString(this.linkman);
            dest.writeInt(this.issell);
            dest.writeString(this.mobile);
            dest.writeString(this.modifyUser);
            dest.writeInt(this.modifyUserId);
            dest.writeString(this.name);
            dest.writeString(this.openHours);
            dest.writeString(this.phone);
            dest.writeString(this.positionX);
            dest.writeString(this.positionY);
            dest.writeString(this.province);
            dest.writeString(this.remark);
            dest.writeInt(this.state);
            dest.writeString(this.tittlePic);
        }

        /**
         * Mirrors writeToParcel field by field. Adding a field means adding it at the same
         * position in both methods.
         */
        protected StoreBean(Parcel in) {
            this.address = in.readString();
            this.city = in.readString();
            this.createUserId = in.readInt();
            this.displayOrder = in.readInt();
            this.district = in.readString();
            this.icon = in.readString();
            this.id = in.readInt();
            this.linkman = in.readString();
            this.issell = in.readInt();
            this.mobile = in.readString();
            this.modifyUser = in.readString();
            this.modifyUserId = in.readInt();
            this.name = in.readString();
            this.openHours = in.readString();
            this.phone = in.readString();
            this.positionX = in.readString();
            this.positionY = in.readString();
            this.province = in.readString();
            this.remark = in.readString();
            this.state = in.readInt();
            this.tittlePic = in.readString();
        }

        /**
         * Android uses CREATOR to rebuild a StoreBean from a Parcel and to allocate typed arrays
         * of it.
         */
        public static final Parcelable.Creator<StoreBean> CREATOR = new Parcelable.Creator<StoreBean>() {
            @Override
            public StoreBean createFromParcel(Parcel source) {
                return new StoreBean(source);
            }

            @Override
            public StoreBean[] newArray(int size) {
                return new StoreBean[size];
            }
        };
    }
}
