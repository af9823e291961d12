/*
 * Stores offline swap records locally through one shared static DaoSession. The constructor takes
 * that session, opening it with DevOpenHelper the first time or when a different application
 * context is passed, so every instance shares the same ReplaceBatteryBeanDao. Records are
 * converted from OfflineReplaceBean, inserted with overwrite by replaceCode, updated by id, listed
 * all or by mobile, and deleted by code.
 */
package com.example.fullenergy.greendao;

import android.content.Context;

import com.example.fullenergy.base.Constants;
import com.example.fullenergy.bean.OfflineReplaceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 离线换电记录的本地存取（greenDAO，库名 Constants.GEEN_DAO_TABLE_NAME）。
 * 所有查询都用 QueryBuilder，参数走绑定，不拼 SQL。
 */
public class ReplaceBatteryDaoUtils {
    // 一个应用进程只开一次库；换了 Application（如测试中）就重新打开
    private static Context openedFor;
    private static DaoSession session;

    private final ReplaceBatteryBeanDao dao;

    public ReplaceBatteryDaoUtils(Context context) {
        // The application context is used so the static session never keeps an Activity alive.
        dao = session(context.getApplicationContext()).getReplaceBatteryBeanDao();
    }

    /**
     * synchronized so that two instances created at once do not each open a session.
     */
    private static synchronized DaoSession session(Context app) {
        if (session == null || openedFor != app) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(app, Constants.GEEN_DAO_TABLE_NAME);
            session = new DaoMaster(helper.getWritableDb()).newSession();
            openedFor = app;
        }
        return session;
    }

    /** 离线码解出的内容转成一条未上传的记录 */
    public ReplaceBatteryBean changOff2Replace(OfflineReplaceBean off) {
        ReplaceBatteryBean bean = new ReplaceBatteryBean();
        // getA through getF fill the fields in this fixed order; the id stays null, so insertion
        // treats the record as new unless its code already exists.
        bean.setMobile(off.getA());
        bean.setCabinet_number(off.getB());
        bean.setOld_battery(off.getC());
        bean.setNew_battery(off.getD());
        bean.setEnd_time(off.getE());
        bean.setReplaceCode(off.getF());
        bean.setState(0);
        return bean;
    }

    /** 插入一条；同一换电编号已存在时覆盖那一条，不重复存 */
    public boolean insertReplaceBatteryBean(ReplaceBatteryBean bean) {
        // Only a bean with no id and a non-null code is matched; for example, a new bean with code
        // X takes the id of the stored row with code X, so insertOrReplace overwrites that row. If
        // several rows share the code, the first one returned is used.
        if (bean.getId() == null && bean.getReplaceCode() != null) {
            List<ReplaceBatteryBean> same = queryByCode(bean.getReplaceCode());
            if (!same.isEmpty()) {
                bean.setId(same.get(0).getId());
            }
        }
        // Reports false only when the returned row id is -1.
        return dao.insertOrReplace(bean) != -1;
    }

    public boolean updateReplaceBatteryBean(ReplaceBatteryBean bean) {
        // Without an id there is no row to target, so nothing is written and false is returned.
        if (bean.getId() == null) {
            return false;
        }
        dao.update(bean);
        return true;
    }

    /** 全部记录，返回可修改的新列表 */
    public List<ReplaceBatteryBean> queryAllReplaceBatteryBean() {
        return new ArrayList<>(dao.loadAll());
    }

    public List<ReplaceBatteryBean> queryReplaceBatteryBeanByMobile(String mobile) {
        // A null mobile returns an empty list without querying.
        if (mobile == null) {
            return new ArrayList<>();
        }
        return new ArrayList<>(dao.queryBuilder()
                .where(ReplaceBatteryBeanDao.Properties.Mobile.eq(mobile))
                .list());
    }

    public void deleteByCode(String replaceCode) {
        if (replaceCode != null) {
            // Removes every row with this code in one transaction; a null code does nothing.
            dao.deleteInTx(queryByCode(replaceCode));
        }
    }

    /**
     * The code is a bound query parameter; the result holds every match and may be empty.
     */
    private List<ReplaceBatteryBean> queryByCode(String replaceCode) {
        return dao.queryBuilder()
                .where(ReplaceBatteryBeanDao.Properties.ReplaceCode.eq(replaceCode))
                .list();
    }
}
