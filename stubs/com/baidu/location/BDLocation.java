// Stand-in for the Baidu location SDK (com.baidu.location), which no registry serves: one position
// fix: latitude and longitude in degrees, its type (TypeGpsLocation for a fix, TypeServerError when
// locating failed) and, when the client's option asks for an address, the address and the city.
// Parcelable, so it can travel in an Intent.
package com.baidu.location;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Keeps only coordinates, type, address and city, and its parcel carries just these. The SDK's
 * BDLocation also holds radius, time, altitude, speed and more, and parcels them as well.
 */
public class BDLocation implements Parcelable {

    public static final int TypeGpsLocation = 61;
    public static final int TypeServerError = 167;

    private double latitude;
    private double longitude;
    private int locType;
    private Address address;
    private String city;

    public BDLocation() {
    }

    public BDLocation(BDLocation other) {
        latitude = other.latitude;
        longitude = other.longitude;
        locType = other.locType;
        address = other.address;
        city = other.city;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getLocType() {
        return locType;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }

    /** The address, or null when the option did not ask for it. */
    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    /** The city, e.g. "深圳市", or null when the option did not ask for the address. */
    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeInt(locType);
        dest.writeString(address != null ? address.address : null);
        dest.writeString(city);
    }

    public static final Creator<BDLocation> CREATOR = new Creator<BDLocation>() {
        @Override
        public BDLocation createFromParcel(Parcel in) {
            BDLocation location = new BDLocation();
            location.latitude = in.readDouble();
            location.longitude = in.readDouble();
            location.locType = in.readInt();
            String address = in.readString();
            location.address = address != null ? new Address(address) : null;
            location.city = in.readString();
            return location;
        }

        @Override
        public BDLocation[] newArray(int size) {
            return new BDLocation[size];
        }
    };
}
