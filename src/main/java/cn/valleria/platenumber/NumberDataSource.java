/*
 * Declares the two lookups the list screens use: a pattern search capped by a limit, and filtering
 * by province id.
 */
package cn.valleria.platenumber;

import java.util.List;

public interface NumberDataSource {
    public List<? extends NumberEntity> queryNumbersLike(String pattern, int limit);
    public List<? extends NumberEntity> queryNumbersByProvinceId(long pid);
}
