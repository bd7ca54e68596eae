/*
 * A parcelable gift: its Parcel constructor must read the four strings and the skip flag byte in
 * the order writeToParcel writes them.
 */
package com.prisario.appwall;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the app wall's gift: one promoted app. The stand-in wall holds none.
 */
public class GiftEntity implements Parcelable {

    private String packageName;
    private String title;
    private String description;
    private String iconPath;
    private boolean skipPromotion;

    protected GiftEntity(Parcel in) {
        packageName = in.readString();
        title = in.readString();
        description = in.readString();
        iconPath = in.readString();
        skipPromotion = in.readByte() != 0;
    }

    public static final Creator<GiftEntity> CREATOR = new Creator<GiftEntity>() {
        @Override
        public GiftEntity createFromParcel(Parcel in) {
            return new GiftEntity(in);
        }

        @Override
        public GiftEntity[] newArray(int size) {
            return new GiftEntity[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(iconPath);
        dest.writeByte((byte) (skipPromotion ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getIconPath() {
        return iconPath;
    }

    public boolean shouldSkipPromotion() {
        return skipPromotion;
    }
}
