/*
 * A mutable edge-colour record holding a row id, name, colour and list position. It travels across
 * a Parcel: the Parcel constructor reads the fields in exactly the order writeToParcel writes
 * them, as long, string, int, int.
 */
package com.zenlelor.library.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One stored edge colour: its row id, name, colour and place in the list (order).
 */
public class EdgeEntity implements Parcelable {
    private long id;
    private String name;
    private int color;
    private int order;

    /**
     * Until set, the numbers are 0 and the name is null.
     */
    public EdgeEntity() {
    }

    /**
     * Must match writeToParcel field for field; changing the order on only one side mixes up the
     * values.
     */
    protected EdgeEntity(Parcel in) {
        id = in.readLong();
        name = in.readString();
        color = in.readInt();
        order = in.readInt();
    }

    public static final Creator<EdgeEntity> CREATOR = new Creator<EdgeEntity>() {
        @Override
        public EdgeEntity createFromParcel(Parcel in) {
            return new EdgeEntity(in);
        }

        @Override
        public EdgeEntity[] newArray(int size) {
            return new EdgeEntity[size];
        }
    };

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeInt(color);
        dest.writeInt(order);
    }
}
