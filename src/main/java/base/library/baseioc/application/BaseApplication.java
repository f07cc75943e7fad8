/*
 * Keeps the running Application as a static instance set in onCreate. It lazily opens the database
 * file baseentrystore.db and caches one master and one session, which every caller then shares. It
 * also passes string and object key/value storage through to BaseUtil. onCreate must run before
 * any of these calls: until it does, app is null, the DAO getters return null and the storage
 * methods pass a null context.
 */
package base.library.baseioc.application;

import android.app.Application;

import base.common.greendao.BaseDaoMaster;
import base.common.greendao.BaseDaoSession;
import base.library.baseioc.iocutil.BaseUtil;

/**
 * 基础Application 可以继承BaseApplication ,同时必须在 AndroidManifest.xml 中设定Application Name
 */
public class BaseApplication extends Application {

    // 单例
    private static BaseApplication app = null;
    private static BaseDaoMaster daoMaster;
    private static BaseDaoSession daoSession;

    public static BaseApplication getApplication() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Every static getter and storage method reads app, not this, so this assignment is what
        // makes them usable.
        app = this;
    }

    private static BaseDaoMaster getDaoMaster() {
        if (app != null) {
            if (daoMaster == null) {
                // 创建数据库 baseentrystore.db
                BaseDaoMaster.OpenHelper helper = new BaseDaoMaster.DevOpenHelper(
                        app, "baseentrystore.db", null);
                // The master is built only on the first call and reused afterwards;
                // getWritableDatabase opens the file, or creates it if it is absent.
                daoMaster = new BaseDaoMaster(helper.getWritableDatabase());
                return daoMaster;
            } else {
                return daoMaster;
            }
        } else {
            return null;
        }
    }

    public static BaseDaoSession getDaoSession() {
        if (getDaoMaster() == null) {
            return null;
        }
        if (daoSession == null) {
            // Reading daoMaster directly is valid here because a non-null result from getDaoMaster
            // means the field was just set.
            daoSession = daoMaster.newSession();
        }
        return daoSession;
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    // 应用程序缓存数据(单机)
    //////////////////////////////////////////////////////////////////////////////////////////////

    public void setData(String strKey, String strValue) {
        // String values go under the store name "propertyString" and beans under "propertyObject",
        // so each kind is addressed by its own name.
        BaseUtil.saveString(app, "propertyString", strKey, strValue);
    }

    public String getData(String strKey) {
        return BaseUtil.getString(app, "propertyString", strKey);
    }

    public void delData(String strKey) {
        BaseUtil.delByKey(app, "propertyString", strKey);
    }

    public void setBean(String strKey, Object objValue) {
        BaseUtil.saveBean(app, "propertyObject", strKey, objValue);
    }

    public <T> T getBean(String strKey, Class<T> cls) {
        return BaseUtil.getBean(app, "propertyObject", strKey, cls);
    }

    public void delBean(String strKey, Class<?> cls) {
        BaseUtil.delBean(app, "propertyObject", strKey, cls);
    }

}
