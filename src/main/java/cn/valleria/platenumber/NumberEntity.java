/*
 * Describes one plate record with city and province fields; being Serializable lets it travel
 * inside a fragment argument Bundle.
 */
package cn.valleria.platenumber;

import java.io.Serializable;

/**
 * <p>车牌数据接口</p>
 */
public interface NumberEntity extends Serializable {
    long getCityId();
    String getCityName();
    String getCityCode();
    long getProvinceId();
    String getProvinceName();
    String getProvinceShortName();
}
