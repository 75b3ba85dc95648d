/*
 * Models one delivery address with both region codes and region display names, and joins the names
 * into one line. Each field is tied to a response key twice: by a Gson @SerializedName annotation
 * and by the pair table in replaceKeyFromPropertyName. Every field has a setter except twonName,
 * so a caller can edit an address before sending it back.
 */
package com.welderex.yo.model.person;

import com.google.gson.annotations.SerializedName;
import com.welderex.yo.model.SPModel;

import java.io.Serializable;

/**
 * 收货地址实体类
 * <p>
 * packageName：com.welderex.yo.model.person
 */
public class SPConsigneeAddress implements SPModel,Serializable {
    @SerializedName("address_id")
    private String addressID;
    private String consignee;
    private String mobile;
    private String province;
    private String city;
    private String district;
    /**
     * The response key for town is spelled "twon" here and in the pair table below. Changing only
     * one of the two places leaves them out of step.
     */
    @SerializedName("twon")
    private String town;
    private String address;
    @SerializedName("province_name")
    private String provinceName;
    @SerializedName("city_name")
    private String cityName;
    @SerializedName("district_name")
    private String districtName;
    @SerializedName("twon_name")
    private String twonName;

    @Override
    public String[] replaceKeyFromPropertyName() {
        return new String[]{
                "addressID", "address_id",
                "consignee", "consignee",
                "mobile", "mobile",
                "province", "province",
                "city", "city",
                "district", "district",
                "town", "twon",
                "address", "address",
                "provinceName", "province_name",
                "cityName", "city_name",
                "districtName", "district_name",
                "twonName", "twon_name"
        };
    }

    public String getAddressID() {
        return addressID;
    }

    public void setAddressID(String addressID) {
        this.addressID = addressID;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getTown() {
        return town;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getTwonName() {
        return twonName;
    }

    /**
     * Appends the display names from province down to town, then the street address. There is no
     * separator, and null parts are skipped. For example, "A", "B", null, null and "12 Road" give
     * "AB12 Road". If all five are null, the result is an empty string.
     */
    public String getFullAddress() {
        StringBuilder sb = new StringBuilder();
        // The array order sets the order of the output, from largest region to the street.
        for (String s : new String[]{provinceName, cityName, districtName, twonName, address}) {
            if (s != null) sb.append(s);
        }
        return sb.toString();
    }
}
