/*
 * Maps MusicDaoEntity objects to rows of one SQLite table with an autoincrement id and two text
 * columns, name and logo. Properties gives each field its column index. The same order (0 id, 1
 * name, 2 logo) is used by the create statement and the cursor reads, and, shifted by one, by the
 * statement bindings. After an insert, updateKeyAfterInsert writes the generated row id back into
 * the entity.
 */
package com.bj.carnet.musicDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bj.carnet.music.entity.MusicDaoEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class MusicDaoEntityDao extends AbstractDao<MusicDaoEntity, Long> {

    public static final String TABLENAME = "MUSIC_DAO_ENTITY";

    public static class Properties {
        /**
         * The id maps to the "_id" column and is flagged as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MusicName = new Property(1, String.class, "musicName", false, "MUSIC_NAME");
        public final static Property MusicLogo = new Property(2, String.class, "musicLogo", false, "MUSIC_LOGO");
    }


    public MusicDaoEntityDao(DaoConfig config) {
        super(config);
    }

    public MusicDaoEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"MUSIC_DAO_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MUSIC_NAME\" TEXT," + // 1: musicName
                "\"MUSIC_LOGO\" TEXT);"); // 2: musicLogo
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MUSIC_DAO_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MusicDaoEntity entity) {
        // Clearing matters when a statement runs again: null fields are skipped below, so without
        // it a previous entity's value would stay bound. An unbound parameter is NULL to SQLite,
        // and a NULL id lets autoincrement choose the key.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Statement parameters are 1-based, so id is parameter 1 while its cursor column is
            // offset + 0.
            stmt.bindLong(1, id);
        }

        String musicName = entity.getMusicName();
        if (musicName != null) {
            stmt.bindString(2, musicName);
        }

        String musicLogo = entity.getMusicLogo();
        if (musicLogo != null) {
            stmt.bindString(3, musicLogo);
        }

    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MusicDaoEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String musicName = entity.getMusicName();
        if (musicName != null) {
            stmt.bindString(2, musicName);
        }

        String musicLogo = entity.getMusicLogo();
        if (musicLogo != null) {
            stmt.bindString(3, musicLogo);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column at offset; a NULL column gives a null key, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MusicDaoEntity readEntity(Cursor cursor, int offset) {
        // offset lets the entity be read from a wider row; with offset 3, id, name and logo come
        // from columns 3, 4 and 5.
        MusicDaoEntity entity = new MusicDaoEntity( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // musicName
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // musicLogo
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MusicDaoEntity entity, int offset) {
        // Refills an existing instance instead of creating one, with the same column order and
        // null handling.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMusicName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMusicLogo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(MusicDaoEntity entity, long rowId) {
        // Writing the row id back gives a freshly inserted entity its key, so hasKey returns true
        // for it afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MusicDaoEntity entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MusicDaoEntity entity) {
        // An entity counts as having a key only once its id is set.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Declares that existing instances may be refilled through the three-argument readEntity.
        return true;
    }

}
