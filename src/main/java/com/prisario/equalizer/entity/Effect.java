package com.prisario.equalizer.entity;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

/**
 * One equalizer preset: its band values (-1..1 of the device's level range), name, icon and type.
 * Type 0 is a preset with its own bands, type 1 the "custom" effect that holds hand-edited bands.
 * Built-in presets carry a name resource; presets the user saved are custom and carry a name.
 */
public class Effect implements Parcelable {
    public static final int TYPE_PRESET = 0;
    public static final int TYPE_CUSTOM = 1;

    private int id;
    private int type;
    private String name;
    private int nameRes;
    private int iconRes;
    private boolean custom;
    private float[] bands;

    public Effect(int id, int type, String name, int nameRes, int iconRes, boolean custom, float[] bands) {
        this.id = id;
        this.type = type;
        this.name = name;
        this.nameRes = nameRes;
        this.iconRes = iconRes;
        this.custom = custom;
        this.bands = bands.clone();
    }

    protected Effect(Parcel in) {
        id = in.readInt();
        type = in.readInt();
        name = in.readString();
        nameRes = in.readInt();
        iconRes = in.readInt();
        custom = in.readInt() != 0;
        bands = in.createFloatArray();
    }

    public static final Creator<Effect> CREATOR = new Creator<Effect>() {
        @Override
        public Effect createFromParcel(Parcel in) {
            return new Effect(in);
        }

        @Override
        public Effect[] newArray(int size) {
            return new Effect[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(type);
        dest.writeString(name);
        dest.writeInt(nameRes);
        dest.writeInt(iconRes);
        dest.writeInt(custom ? 1 : 0);
        dest.writeFloatArray(bands);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    /** The shown name: the resource of a built-in preset, else the stored name. */
    public String getName(Context context) {
        return nameRes != 0 ? context.getString(nameRes) : name;
    }

    public void setName(String name) {
        this.name = name;
        this.nameRes = 0;
    }

    public int getNameRes() {
        return nameRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public boolean isCustom() {
        return custom;
    }

    public float[] getBands() {
        return bands;
    }

    public void setBand(int index, float value) {
        bands[index] = value;
    }

    /** True for the custom effect: hand-edited bands that no preset holds. */
    public boolean isCustomType() {
        return type == TYPE_CUSTOM;
    }

    /** Becomes the other effect: its id, name, type, icon and bands. */
    public void copyFrom(Effect other) {
        id = other.id;
        custom = other.custom;
        type = other.type;
        name = other.name;
        nameRes = other.nameRes;
        iconRes = other.iconRes;
        bands = other.bands.clone();
    }

    public Effect copy() {
        return new Effect(id, type, name, nameRes, iconRes, custom, bands);
    }

    public boolean hasSameBands(Effect other) {
        return other != null && Arrays.equals(bands, other.bands);
    }
}
