/*
 * An immutable, parcelable value that pairs a package name with a display name. Equality and
 * hashing use only the package name, so collections treat two entries for one package as the same
 * entry even when their names differ. The Parcel constructor reads the two strings in the order
 * writeToParcel writes them.
 */
package com.zenlelor.library.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A music player app in the player list. Two entries are equal when they name the same package,
 * so a player is listed once.
 */
public class MusicPlayerEntity implements Parcelable {

    private final String packageName;
    private final String name;

    public MusicPlayerEntity(String packageName, String name) {
        this.packageName = packageName;
        this.name = name;
    }

    protected MusicPlayerEntity(Parcel in) {
        packageName = in.readString();
        name = in.readString();
    }

    public String getPackageName() {
        return packageName;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MusicPlayerEntity)) return false;
        String other = ((MusicPlayerEntity) o).packageName;
        // A null package equals only another null package; names are ignored, so ("a", "X") equals
        // ("a", "Y").
        return packageName == null ? other == null : packageName.equals(other);
    }

    @Override
    public int hashCode() {
        // Matches equals: every entry with a null package hashes to 0.
        return packageName == null ? 0 : packageName.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeString(name);
    }

    public static final Creator<MusicPlayerEntity> CREATOR = new Creator<MusicPlayerEntity>() {
        @Override
        public MusicPlayerEntity createFromParcel(Parcel in) {
            return new MusicPlayerEntity(in);
        }

        @Override
        public MusicPlayerEntity[] newArray(int size) {
            return new MusicPlayerEntity[size];
        }
    };
}
