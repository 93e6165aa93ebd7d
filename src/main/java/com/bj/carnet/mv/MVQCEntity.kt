/*
 * Holds a response-shaped tree of three read-only classes: MVQCEntity keeps four nullable strings,
 * three Int counts and a list of ImgsBean items, and each ImgsBean may hold one OwnerBean. Values
 * enter only through each class's single constructor, which stores every argument as given into a
 * private property. Values leave only through hand-written getter functions. No class here has
 * setters or mutating methods, so nothing in these classes changes a value after construction. Any
 * String, List or owner reference may be null, and nothing validates or normalises the values
 * passed in.
 */
package com.bj.carnet.mv

/**
 * With no primary constructor, Kotlin runs the property initializers below before the secondary
 * constructor's body, so the constructor's assignments win even though the declarations come after
 * it.
 */
class MVQCEntity {

    /**
     * Arguments are positional in this order, with the three Int counts after four String? values.
     * Swapping two neighbours of the same type still compiles, so named arguments are the safer
     * way to call it.
     */
    constructor(col: String?, tag: String?, tag3: String?, sort: String?, totalNum: Int, startIndex: Int, returnNumber: Int, imgs: List<ImgsBean>?) {
        this.col = col
        this.tag = tag
        this.tag3 = tag3
        this.sort = sort
        this.totalNum = totalNum
        this.startIndex = startIndex
        this.returnNumber = returnNumber
        this.imgs = imgs
    }

    /**
     * The null and 0 initializers are always overwritten by the constructor, which is the only way
     * to build an instance. Moving these declarations above or below the constructor does not
     * change the stored values.
     */
    private var col: String? = null
    private var tag: String? = null
    private var tag3: String? = null
    private var sort: String? = null
    private var totalNum: Int = 0
    private var startIndex: Int = 0
    private var returnNumber: Int = 0
    private var imgs: List<ImgsBean>? = null

    /**
     * The getters are written by hand because the properties are private. Making a property such
     * as col public would make Kotlin generate its own getCol() on the JVM, which would clash with
     * this function's signature.
     */
    fun getCol(): String? {
        return col
    }

    fun getTag(): String? {
        return tag
    }

    fun getTag3(): String? {
        return tag3
    }

    fun getSort(): String? {
        return sort
    }

    /**
     * The three counts are returned exactly as passed. Nothing here checks that they are
     * non-negative or agree with the size of imgs.
     */
    fun getTotalNum(): Int {
        return totalNum
    }

    fun getStartIndex(): Int {
        return startIndex
    }

    fun getReturnNumber(): Int {
        return returnNumber
    }

    /**
     * Returns the same list reference the constructor received. The read-only List type stops
     * writes through this getter, but a caller that passed a mutable list can still change it. A
     * null list and an empty list are kept apart and are not converted into each other.
     */
    fun getImgs(): List<ImgsBean>? {
        return imgs
    }

    /**
     * A nested class, not inner, so it holds no reference to an MVQCEntity and is created on its
     * own as MVQCEntity.ImgsBean(...).
     */
    class ImgsBean {
        private var id: String? = null
        private var desc: String? = null
        /**
         * Each item holds at most one owner object, and the reference may be null.
         */
        private var owner: OwnerBean? = null
        private var fromPageTitle: String? = null
        private var column: String? = null
        private var parentTag: String? = null
        private var date: String? = null
        private var downloadUrl: String? = null
        private var imageUrl: String? = null
        /**
         * Width and height values are stored as given, so 0 or negative numbers pass through
         * unchanged, and nothing ties a width to its URL being non-null.
         */
        private var imageWidth: Int = 0
        private var imageHeight: Int = 0
        private var thumbnailUrl: String? = null
        private var thumbnailWidth: Int = 0
        private var thumbnailHeight: Int = 0
        private var thumbLargeWidth: Int = 0
        private var thumbLargeHeight: Int = 0
        private var thumbLargeUrl: String? = null
        private var thumbLargeTnWidth: Int = 0
        private var thumbLargeTnHeight: Int = 0
        private var thumbLargeTnUrl: String? = null
        private var siteName: String? = null
        private var siteLogo: String? = null
        private var siteUrl: String? = null
        private var fromUrl: String? = null
        /**
         * This flag is a String?, while isAlbum, isVip and isDapei below are Int. A comparison
         * written for one of these forms does not fit the other.
         */
        private var isBook: String? = null
        private var bookId: String? = null
        private var objUrl: String? = null
        private var shareUrl: String? = null
        private var setId: String? = null
        private var albumId: String? = null
        private var isAlbum: Int = 0
        private var albumName: String? = null
        private var albumNum: Int = 0
        private var userId: String? = null
        private var isVip: Int = 0
        private var isDapei: Int = 0
        private var dressId: String? = null
        private var dressBuyLink: String? = null
        private var dressPrice: Int = 0
        private var dressDiscount: Int = 0
        private var dressExtInfo: String? = null
        private var dressTag: String? = null
        private var dressNum: Int = 0
        private var objTag: String? = null
        private var dressImgNum: Int = 0
        private var hostName: String? = null
        private var pictureId: String? = null
        private var pictureSign: String? = null
        private var dataSrc: String? = null
        private var contentSign: String? = null
        private var albumDi: String? = null
        private var canAlbumId: String? = null
        private var albumObjNum: String? = null
        private var appId: String? = null
        private var photoId: String? = null
        /**
         * Despite its name, fromName is declared as an Int, unlike the String? name fields around
         * it.
         */
        private var fromName: Int = 0
        private var fashion: String? = null
        private var title: String? = null
        /**
         * Keeps the caller's list reference as it is, with null allowed, the same way MVQCEntity
         * keeps imgs.
         */
        private var tags: List<String>? = null

        /**
         * Takes all 59 properties in declaration order, mixing String?, Int, OwnerBean? and
         * List<String>? types. Adjacent parameters of the same type, such as the URL strings or
         * the width and height pairs, can be swapped without a compile error. Adding a property
         * means adding a parameter here, and every caller must pass it.
         */
        constructor(id: String?, desc: String?, owner: OwnerBean?, fromPageTitle: String?, column: String?, parentTag: String?, date: String?, downloadUrl: String?, imageUrl: String?, imageWidth: Int, imageHeight: Int, thumbnailUrl: String?, thumbnailWidth: Int, thumbnailHeight: Int, thumbLargeWidth: Int, thumbLargeHeight: Int, thumbLargeUrl: String?, thumbLargeTnWidth: Int, thumbLargeTnHeight: Int, thumbLargeTnUrl: String?, siteName: String?, siteLogo: String?, siteUrl: String?, fromUrl: String?, isBook: String?, bookId: String?, objUrl: String?, shareUrl: String?, setId: String?, albumId: String?, isAlbum: Int, albumName: String?, albumNum: Int, userId: String?, isVip: Int, isDapei: Int, dressId: String?, dressBuyLink: String?, dressPrice: Int, dressDiscount: Int, dressExtInfo: String?, dressTag: String?, dressNum: Int, objTag: String?, dressImgNum: Int, hostName: String?, pictureId: String?, pictureSign: String?, dataSrc: String?, contentSign: String?, albumDi: String?, canAlbumId: String?, albumObjNum: String?, appId: String?, photoId: String?, fromName: Int, fashion: String?, title: String?, tags: List<String>?) {
            this.id = id
            this.desc = desc
            this.owner = owner
            this.fromPageTitle = fromPageTitle
            this.column = column
            this.parentTag = parentTag
            this.date = date
            this.downloadUrl = downloadUrl
            this.imageUrl = imageUrl
            // Width is assigned before height in each pair, matching the parameter order
            // imageWidth then imageHeight.
            this.imageWidth = imageWidth
            this.imageHeight = imageHeight
            this.thumbnailUrl = thumbnailUrl
            this.thumbnailWidth = thumbnailWidth
            this.thumbnailHeight = thumbnailHeight
            this.thumbLargeWidth = thumbLargeWidth
            this.thumbLargeHeight = thumbLargeHeight
            this.thumbLargeUrl = thumbLargeUrl
            this.thumbLargeTnWidth = thumbLargeTnWidth
            this.thumbLargeTnHeight = thumbLargeTnHeight
            this.thumbLargeTnUrl = thumbLargeTnUrl
            this.siteName = siteName
            this.siteLogo = siteLogo
            this.siteUrl = siteUrl
            this.fromUrl = fromUrl
            this.isBook = isBook
            this.bookId = bookId
            this.objUrl = objUrl
            this.shareUrl = shareUrl
            this.setId = setId
            this.albumId = albumId
            this.isAlbum = isAlbum
            this.albumName = albumName
            this.albumNum = albumNum
            this.userId = userId
            this.isVip = isVip
            this.isDapei = isDapei
            this.dressId = dressId
            this.dressBuyLink = dressBuyLink
            this.dressPrice = dressPrice
            this.dressDiscount = dressDiscount
            this.dressExtInfo = dressExtInfo
            this.dressTag = dressTag
            this.dressNum = dressNum
            this.objTag = objTag
            this.dressImgNum = dressImgNum
            this.hostName = hostName
            this.pictureId = pictureId
            this.pictureSign = pictureSign
            this.dataSrc = dataSrc
            this.contentSign = contentSign
            this.albumDi = albumDi
            this.canAlbumId = canAlbumId
            this.albumObjNum = albumObjNum
            this.appId = appId
            this.photoId = photoId
            this.fromName = fromName
            this.fashion = fashion
            this.title = title
            this.tags = tags
        }

        fun getId(): String? {
            return id
        }

        fun getDesc(): String? {
            return desc
        }

        fun getOwner(): OwnerBean? {
            return owner
        }

        fun getFromPageTitle(): String? {
            return fromPageTitle
        }

        fun getColumn(): String? {
            return column
        }

        fun getParentTag(): String? {
            return parentTag
        }

        fun getDate(): String? {
            return date
        }

        fun getDownloadUrl(): String? {
            return downloadUrl
        }

        fun getImageUrl(): String? {
            return imageUrl
        }

        fun getImageWidth(): Int {
            return imageWidth
        }

        fun getImageHeight(): Int {
            return imageHeight
        }

        fun getThumbnailUrl(): String? {
            return thumbnailUrl
        }

        fun getThumbnailWidth(): Int {
            return thumbnailWidth
        }

        fun getThumbnailHeight(): Int {
            return thumbnailHeight
        }

        fun getThumbLargeWidth(): Int {
            return thumbLargeWidth
        }

        fun getThumbLargeHeight(): Int {
            return thumbLargeHeight
        }

        fun getThumbLargeUrl(): String? {
            return thumbLargeUrl
        }

        fun getThumbLargeTnWidth(): Int {
            return thumbLargeTnWidth
        }

        fun getThumbLargeTnHeight(): Int {
            return thumbLargeTnHeight
        }

        fun getThumbLargeTnUrl(): String? {
            return thumbLargeTnUrl
        }

        fun getSiteName(): String? {
            return siteName
        }

        fun getSiteLogo(): String? {
            return siteLogo
        }

        fun getSiteUrl(): String? {
            return siteUrl
        }

        fun getFromUrl(): String? {
            return fromUrl
        }

        /**
         * Kotlin allows this function to share its name with the private property. It returns the
         * raw String? rather than a Boolean, so callers must interpret the text themselves.
         */
        fun isBook(): String? {
            return isBook
        }

        fun getBookId(): String? {
            return bookId
        }

        fun getObjUrl(): String? {
            return objUrl
        }

        fun getShareUrl(): String? {
            return shareUrl
        }

        fun getSetId(): String? {
            return setId
        }

        fun getAlbumId(): String? {
            return albumId
        }

        /**
         * Returns the stored Int unchanged. No conversion to Boolean happens here, so each caller
         * decides which values count as set.
         */
        fun isAlbum(): Int {
            return isAlbum
        }

        fun getAlbumName(): String? {
            return albumName
        }

        fun getAlbumNum(): Int {
            return albumNum
        }

        fun getUserId(): String? {
            return userId
        }

        /**
         * In this class isVip() returns Int, whereas OwnerBean.isVip() returns String?. Code that
         * reads both must treat them as different types.
         */
        fun isVip(): Int {
            return isVip
        }

        fun isDapei(): Int {
            return isDapei
        }

        fun getDressId(): String? {
            return dressId
        }

        fun getDressBuyLink(): String? {
            return dressBuyLink
        }

        /**
         * Price and discount are plain Int values with no unit or scaling applied in this class.
         */
        fun getDressPrice(): Int {
            return dressPrice
        }

        fun getDressDiscount(): Int {
            return dressDiscount
        }

        fun getDressExtInfo(): String? {
            return dressExtInfo
        }

        fun getDressTag(): String? {
            return dressTag
        }

        fun getDressNum(): Int {
            return dressNum
        }

        fun getObjTag(): String? {
            return objTag
        }

        fun getDressImgNum(): Int {
            return dressImgNum
        }

        fun getHostName(): String? {
            return hostName
        }

        fun getPictureId(): String? {
            return pictureId
        }

        fun getPictureSign(): String? {
            return pictureSign
        }

        fun getDataSrc(): String? {
            return dataSrc
        }

        fun getContentSign(): String? {
            return contentSign
        }

        fun getAlbumDi(): String? {
            return albumDi
        }

        fun getCanAlbumId(): String? {
            return canAlbumId
        }

        /**
         * albumObjNum is kept as a String? even though albumNum and dressNum are Int, so it needs
         * parsing before any arithmetic.
         */
        fun getAlbumObjNum(): String? {
            return albumObjNum
        }

        fun getAppId(): String? {
            return appId
        }

        fun getPhotoId(): String? {
            return photoId
        }

        fun getFromName(): Int {
            return fromName
        }

        fun getFashion(): String? {
            return fashion
        }

        fun getTitle(): String? {
            return title
        }

        /**
         * Returns the stored tag list reference, which may be null, empty or shared with whoever
         * built the item.
         */
        fun getTags(): List<String>? {
            return tags
        }

        /**
         * Nested inside ImgsBean and also not inner, so its full name is
         * MVQCEntity.ImgsBean.OwnerBean and it needs no enclosing instance. Every property is
         * String?, including the is-prefixed values and budgetNum.
         */
        class OwnerBean {

            /**
             * All 15 parameters share the type String?, so any reordering at a call site compiles
             * and silently shifts values into the wrong properties.
             */
            constructor(userName: String?, userId: String?, userSign: String?, isSelf: String?, portrait: String?, isVip: String?, isLanv: String?, isJiaju: String?, isHunjia: String?, orgName: String?, resUrl: String?, cert: String?, budgetNum: String?, lanvName: String?, contactName: String?) {
                this.userName = userName
                this.userId = userId
                this.userSign = userSign
                this.isSelf = isSelf
                this.portrait = portrait
                this.isVip = isVip
                this.isLanv = isLanv
                this.isJiaju = isJiaju
                this.isHunjia = isHunjia
                this.orgName = orgName
                this.resUrl = resUrl
                this.cert = cert
                this.budgetNum = budgetNum
                this.lanvName = lanvName
                this.contactName = contactName
            }

            /**
             * As in the outer class, these initializers run before the constructor body, so the
             * later declaration does not reset the values just assigned.
             */
            private var userName: String? = null
            private var userId: String? = null
            private var userSign: String? = null
            private var isSelf: String? = null
            private var portrait: String? = null
            private var isVip: String? = null
            private var isLanv: String? = null
            private var isJiaju: String? = null
            private var isHunjia: String? = null
            private var orgName: String? = null
            private var resUrl: String? = null
            private var cert: String? = null
            private var budgetNum: String? = null
            private var lanvName: String? = null
            private var contactName: String? = null

            fun getUserName(): String? {
                return userName
            }

            fun getUserId(): String? {
                return userId
            }

            fun getUserSign(): String? {
                return userSign
            }

            /**
             * The is-prefixed getters in this class return String?, not Boolean, and pass the
             * stored text through unchanged.
             */
            fun isSelf(): String? {
                return isSelf
            }

            fun getPortrait(): String? {
                return portrait
            }

            fun isVip(): String? {
                return isVip
            }

            fun isLanv(): String? {
                return isLanv
            }

            fun isJiaju(): String? {
                return isJiaju
            }

            fun isHunjia(): String? {
                return isHunjia
            }

            fun getOrgName(): String? {
                return orgName
            }

            fun getResUrl(): String? {
                return resUrl
            }

            fun getCert(): String? {
                return cert
            }

            /**
             * budgetNum is stored and returned as text, so reading it as a number requires
             * parsing, and parsing can fail on null or non-numeric input.
             */
            fun getBudgetNum(): String? {
                return budgetNum
            }

            fun getLanvName(): String? {
                return lanvName
            }

            fun getContactName(): String? {
                return contactName
            }
        }
    }
}
