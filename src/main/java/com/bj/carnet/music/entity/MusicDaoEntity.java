/*
 * greenDAO maps this class to one table row per saved song: an id, a name and a cover URL.
 */
package com.bj.carnet.music.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A song saved "locally": its name and small cover URL (table MUSIC_DAO_ENTITY, see
 * MusicDaoEntityDao).
 */
@Entity
public class MusicDaoEntity {
    /**
     * Leave id null on insert; greenDAO then lets SQLite assign the next key and writes it back to
     * the entity.
     */
    @Id(autoincrement = true)
    private Long id;
    private String musicName;
    private String musicLogo;

    public MusicDaoEntity(Long id, String musicName, String musicLogo) {
        this.id = id;
        this.musicName = musicName;
        this.musicLogo = musicLogo;
    }

    /**
     * Empty constructor for building an entity before its fields are set.
     */
    public MusicDaoEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMusicName() {
        return this.musicName;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public String getMusicLogo() {
        return this.musicLogo;
    }

    public void setMusicLogo(String musicLogo) {
        this.musicLogo = musicLogo;
    }
}
