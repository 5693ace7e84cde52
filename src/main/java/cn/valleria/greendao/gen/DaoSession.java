/*
 * Holds one DAO per entity type for a single session, each with its own cloned config and identity
 * scope. It registers them by entity class so the session's generic methods can find them.
 * DaoMaster.newSession builds it from the master's config map.
 */
package cn.valleria.greendao.gen;

import cn.valleria.trafficIcon.model.entity.CarNumber;
import cn.valleria.trafficIcon.model.entity.Examination;
import cn.valleria.trafficIcon.model.entity.TrafficIcon;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig carNumberDaoConfig;
    private final DaoConfig examinationDaoConfig;
    private final DaoConfig trafficIconDaoConfig;

    private final CarNumberDao carNumberDao;
    private final ExaminationDao examinationDao;
    private final TrafficIconDao trafficIconDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity cache apart from other sessions built from the
        // same map. The map must hold all three DAO classes; otherwise get returns null and the
        // clone throws.
        carNumberDaoConfig = daoConfigMap.get(CarNumberDao.class).clone();
        carNumberDaoConfig.initIdentityScope(type);

        examinationDaoConfig = daoConfigMap.get(ExaminationDao.class).clone();
        examinationDaoConfig.initIdentityScope(type);

        trafficIconDaoConfig = daoConfigMap.get(TrafficIconDao.class).clone();
        trafficIconDaoConfig.initIdentityScope(type);

        carNumberDao = new CarNumberDao(carNumberDaoConfig, this);
        examinationDao = new ExaminationDao(examinationDaoConfig, this);
        trafficIconDao = new TrafficIconDao(trafficIconDaoConfig, this);

        // Registering by entity class lets generic session calls such as insert or load pick the
        // matching DAO.
        registerDao(CarNumber.class, carNumberDao);
        registerDao(Examination.class, examinationDao);
        registerDao(TrafficIcon.class, trafficIconDao);
    }
    
    /**
     * Empties each identity cache, so later loads build fresh objects from the database.
     */
    public void clear() {
        carNumberDaoConfig.clearIdentityScope();
        examinationDaoConfig.clearIdentityScope();
        trafficIconDaoConfig.clearIdentityScope();
    }

    public CarNumberDao getCarNumberDao() {
        return carNumberDao;
    }

    public ExaminationDao getExaminationDao() {
        return examinationDao;
    }

    public TrafficIconDao getTrafficIconDao() {
        return trafficIconDao;
    }

}
