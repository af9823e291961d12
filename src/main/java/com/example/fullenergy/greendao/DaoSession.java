/*
 * Per-session holder of the single DAO: it clones the config DaoMaster registered, gives the clone
 * its own identity scope of the requested type, and builds ReplaceBatteryBeanDao on it. clear
 * empties that scope.
 */
package com.example.fullenergy.greendao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds the DAO of each entity (here only ReplaceBatteryBean), as greenDAO's generator makes it.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig replaceBatteryBeanDaoConfig;
    private final ReplaceBatteryBeanDao replaceBatteryBeanDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloned so each session keeps its own identity cache instead of sharing one through the
        // master's map; initIdentityScope then sets the cache type passed in.
        replaceBatteryBeanDaoConfig = daoConfigMap.get(ReplaceBatteryBeanDao.class).clone();
        replaceBatteryBeanDaoConfig.initIdentityScope(type);

        replaceBatteryBeanDao = new ReplaceBatteryBeanDao(replaceBatteryBeanDaoConfig, this);

        registerDao(ReplaceBatteryBean.class, replaceBatteryBeanDao);
    }

    public void clear() {
        // Drops the cached entities so later loads read fresh rows from the database.
        replaceBatteryBeanDaoConfig.clearIdentityScope();
    }

    public ReplaceBatteryBeanDao getReplaceBatteryBeanDao() {
        return replaceBatteryBeanDao;
    }
}
