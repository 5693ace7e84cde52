/*
 * Plain data holder for one city's plate code, together with its province's name, short name and
 * pinyin spellings. It implements the plate-number list's entity type, so the data source can hand
 * its rows straight to the list fragments. Every field is set through the single constructor and
 * can be changed through its setter; nothing is checked or derived.
 */
package cn.valleria.trafficIcon.model.entity;

import cn.valleria.platenumber.NumberEntity;

/**
 * One city plate code, a row of the "CarNumber" table read by CarNumberDao.
 */
public class CarNumber implements NumberEntity {

    /**
     * Row key. The province search keeps only the row with the smallest cityId of each province,
     * and a province's city list is sorted by this value.
     */
    private long cityId;
    /**
     * Groups cities into a province; the per-province city list filters on this value.
     */
    private long provinceId;
    private String cityCode;
    private String provinceName;
    private String provinceShortName;
    private String cityName;
    /**
     * Matched by the province search's LIKE pattern and used as that result's sort order.
     */
    private String provincePinyin;
    private String cityPinyin;
    private String shortPinyin;

    /**
     * Arguments follow the field order; no value is checked, so nulls are stored as given.
     */
    public CarNumber(long cityId, long provinceId, String cityCode, String provinceName, String provinceShortName, String cityName, String provincePinyin, String cityPinyin, String shortPinyin) {
        this.cityId = cityId;
        this.provinceId = provinceId;
        this.cityCode = cityCode;
        this.provinceName = provinceName;
        this.provinceShortName = provinceShortName;
        this.cityName = cityName;
        this.provincePinyin = provincePinyin;
        this.cityPinyin = cityPinyin;
        this.shortPinyin = shortPinyin;
    }

    public long getCityId() {
        return cityId;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    public long getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(long provinceId) {
        this.provinceId = provinceId;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getProvinceShortName() {
        return provinceShortName;
    }

    public void setProvinceShortName(String provinceShortName) {
        this.provinceShortName = provinceShortName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getProvincePinyin() {
        return provincePinyin;
    }

    public void setProvincePinyin(String provincePinyin) {
        this.provincePinyin = provincePinyin;
    }

    public String getCityPinyin() {
        return cityPinyin;
    }

    public void setCityPinyin(String cityPinyin) {
        this.cityPinyin = cityPinyin;
    }

    public String getShortPinyin() {
        return shortPinyin;
    }

    public void setShortPinyin(String shortPinyin) {
        this.shortPinyin = shortPinyin;
    }
}
