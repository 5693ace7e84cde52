package cn.valleria.trafficIcon.number;

import android.content.Context;

import cn.valleria.greendao.gen.CarNumberDao;
import cn.valleria.platenumber.NumberDataSource;
import cn.valleria.trafficIcon.app.MainApplication;
import cn.valleria.trafficIcon.model.entity.CarNumber;

import java.util.List;

/**
 * Plate numbers from the CarNumber table of the app's database.
 */
public class CarNumberDataSource implements NumberDataSource {

    private final CarNumberDao dao;

    public CarNumberDataSource(Context context) {
        dao = ((MainApplication) context.getApplicationContext()).getDaoSession().getCarNumberDao();
    }

    /**
     * One row per province, the one of its first city, whose pinyin matches the LIKE pattern.
     */
    @Override
    public List<CarNumber> queryNumbersLike(String pattern, int limit) {
        return dao.queryRawCreate("WHERE T.\"provincePinyin\" LIKE ? AND T.\"cityId\" IN "
                + "(SELECT MIN(\"cityId\") FROM \"CarNumber\" GROUP BY \"provinceId\") "
                + "ORDER BY T.\"provincePinyin\" LIMIT ?", pattern, limit).list();
    }

    @Override
    public List<CarNumber> queryNumbersByProvinceId(long pid) {
        return dao.queryBuilder().where(CarNumberDao.Properties.ProvinceId.eq(pid))
                .orderAsc(CarNumberDao.Properties.CityId).list();
    }
}
