/*
 * Holds a greenDAO session over one database with a single DAO for music entries. The constructor
 * clones the shared config for MusicDaoEntityDao and gives the clone an identity scope of the
 * requested type. It then builds the DAO on that clone and registers it, so session-level calls
 * for MusicDaoEntity reach it.
 */
package com.bj.carnet.musicDao;

import com.bj.carnet.music.entity.MusicDaoEntity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig musicDaoEntityDaoConfig;

    private final MusicDaoEntityDao musicDaoEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope set up here private to this session, rather than shared
        // through the map.
        musicDaoEntityDaoConfig = daoConfigMap.get(MusicDaoEntityDao.class).clone();
        musicDaoEntityDaoConfig.initIdentityScope(type);

        musicDaoEntityDao = new MusicDaoEntityDao(musicDaoEntityDaoConfig, this);

        registerDao(MusicDaoEntity.class, musicDaoEntityDao);
    }

    /**
     * Drops cached entity instances from the identity scope; stored rows are untouched.
     */
    public void clear() {
        musicDaoEntityDaoConfig.clearIdentityScope();
    }

    public MusicDaoEntityDao getMusicDaoEntityDao() {
        return musicDaoEntityDao;
    }

}
