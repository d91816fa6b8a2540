/*
 * Models a feed wallpaper as a parcelable value. The constructor fields are fixed, and the nested
 * State is the one mutable part, changed through its own setters. The unlock flags combine
 * lock.type with state.unlockedBy. Recording an unlock in State therefore flips unlocked,
 * lockedByCoin and hasMysteryAndUnlock without building a new object. The parcel is written and
 * read field by field in one fixed order, with SectionItem, Author, Lock and State nested as
 * parcelables.
 */
package com.valvobex.wallpaper.data.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One wallpaper of the feed; the subclasses add the extra asset of their kind. type is the kind
 * shown (WallpaperType), originType the kind the server sent. state is the user's side (liked,
 * unlocked) and is changed in place.
 */
open class Wallpaper(
    val type: Int,
    val sectionItem: SectionItem,
    val key: String,
    val title: String,
    val thumbUrl: String,
    val microThumb: String?,
    val imageUrl: String,
    val author: Author? = null,
    val lock: Lock,
    val state: State = State()
) : FeedItem, Parcelable {

    /**
     * Starts equal to type and can be reassigned. It is left out of equals, hashCode, toString and
     * the parcel, so a copy read back from a parcel has originType equal to type again.
     */
    var originType: Int = type

    /**
     * Free to use: it has no lock, only a video lock (which asks for no unlock), or was unlocked
     * by any means (coins, ad, mystery, puzzle).
     */
    val unlocked: Boolean
        get() = lock.type == Lock.LOCK_NONE || lock.type == Lock.LOCK_VIDEO ||
                state.unlockedBy != Lock.LOCK_NONE

    /**
     * Depends only on the lock, so it stays true after a coin unlock; lockedByCoin adds the
     * unlocked check.
     */
    val unlockByCoin: Boolean
        get() = lock.type == Lock.LOCK_COIN

    val unlockByPuzzle: Boolean
        get() = lock.type == Lock.LOCK_PUZZLE

    /** Locked by coins and not unlocked yet: the feed shows the coin badge. */
    val lockedByCoin: Boolean
        get() = unlockByCoin && !unlocked

    /** A mystery wallpaper that still has to be unlocked. */
    val hasMysteryAndUnlock: Boolean
        get() = lock.type == Lock.LOCK_MYSTERY && !unlocked

    /**
     * likedState 1 is liked, 0 not liked; unlockedBy is the lock type the wallpaper was unlocked
     * with, 0 while locked.
     */
    class State(
        var likedState: Int = 0,
        var unlockedBy: Int = 0
    ) : Parcelable {

        /**
         * Copies both fields. The syncLikeState overloads touch likedState only and keep any
         * recorded unlock.
         */
        fun set(other: State) {
            likedState = other.likedState
            unlockedBy = other.unlockedBy
        }

        fun syncLikeState(other: State) {
            likedState = other.likedState
        }

        fun syncLikeState(liked: Int) {
            likedState = liked
        }

        /**
         * Storing any value other than Lock.LOCK_NONE here makes Wallpaper.unlocked true, even
         * while the lock is still a coin, mystery or puzzle lock.
         */
        fun updateUnlockedBy(lockType: Int) {
            unlockedBy = lockType
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is State) return false
            return likedState == other.likedState && unlockedBy == other.unlockedBy
        }

        /**
         * Example: likedState 1 and unlockedBy 2 give 31 * 1 + 2 = 33.
         */
        override fun hashCode(): Int = 31 * likedState + unlockedBy

        override fun toString(): String = "State(likedState=$likedState, unlockedBy=$unlockedBy)"

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(likedState)
            parcel.writeInt(unlockedBy)
        }

        override fun describeContents(): Int = 0

        /**
         * Naming the companion CREATOR gives the class the static CREATOR field that Parcel looks
         * up. The two ints are read in the order writeToParcel wrote them.
         */
        companion object CREATOR : Parcelable.Creator<State> {
            override fun createFromParcel(parcel: Parcel): State =
                State(parcel.readInt(), parcel.readInt())

            override fun newArray(size: Int): Array<State?> = arrayOfNulls(size)
        }
    }

    /**
     * State is part of equality, so liking or unlocking one of two equal wallpapers in place makes
     * them unequal. originType is not compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Wallpaper) return false

        if (type != other.type) return false
        if (sectionItem != other.sectionItem) return false
        if (key != other.key) return false
        if (title != other.title) return false
        if (thumbUrl != other.thumbUrl) return false
        if (microThumb != other.microThumb) return false
        if (imageUrl != other.imageUrl) return false
        if (author != other.author) return false
        if (lock != other.lock) return false
        if (state != other.state) return false

        return true
    }

    /**
     * State is left out, so the hash stays the same while State changes in place. Equal objects
     * still hash alike, because equals compares more fields, not fewer.
     */
    override fun hashCode(): Int {
        var result = type
        result = 31 * result + sectionItem.hashCode()
        result = 31 * result + key.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + thumbUrl.hashCode()
        result = 31 * result + (microThumb?.hashCode() ?: 0)
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + (author?.hashCode() ?: 0)
        result = 31 * result + lock.hashCode()
        return result
    }

    override fun toString(): String {
        return "Wallpaper(type=$type, key='$key', title='$title', thumbUrl='$thumbUrl', " +
                "imageUrl='$imageUrl', lock=$lock, state=$state)"
    }

    /**
     * Same order as the subclasses without their extra asset: type, sectionItem, key, title,
     * thumbUrl, microThumb, imageUrl, author, lock, state.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeParcelable(sectionItem, flags)
        parcel.writeString(key)
        parcel.writeString(title)
        parcel.writeString(thumbUrl)
        parcel.writeString(microThumb)
        parcel.writeString(imageUrl)
        // author may be null; writeParcelable records the null and readParcelable gives it back.
        // That is why author and microThumb are the two reads without !!.
        parcel.writeParcelable(author, flags)
        parcel.writeParcelable(lock, flags)
        parcel.writeParcelable(state, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Wallpaper> {
        override fun createFromParcel(parcel: Parcel): Wallpaper {
            // Always builds a plain Wallpaper. A null read back for any field taken with !! throws
            // NullPointerException.
            return Wallpaper(
                parcel.readInt(),
                parcel.readParcelable(SectionItem::class.java.classLoader)!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readParcelable(Author::class.java.classLoader),
                parcel.readParcelable(Lock::class.java.classLoader)!!,
                parcel.readParcelable(State::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<Wallpaper?> {
            return arrayOfNulls(size)
        }
    }
}
