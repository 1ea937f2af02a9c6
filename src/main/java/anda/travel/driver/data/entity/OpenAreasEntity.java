/*
 * One opened station with its province and city, held as read-only strings that can travel in a
 * Parcel. The constructor reads the four strings in the order writeToParcel writes them, uuid
 * first. All four are strings, so a mismatch would swap names without any error.
 */
package anda.travel.driver.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 开通的站点：所在省、市与站点名称
 */
public class OpenAreasEntity implements Parcelable {
    private String uuid;
    private String provinceName;
    private String cityName;
    private String areaName;

    public String getUuid() {
        return uuid;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAreaName() {
        return areaName;
    }

    protected OpenAreasEntity(Parcel in) {
        uuid = in.readString();
        provinceName = in.readString();
        cityName = in.readString();
        areaName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uuid);
        dest.writeString(provinceName);
        dest.writeString(cityName);
        dest.writeString(areaName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds instances from a Parcel through the protected constructor; newArray allocates an
     * empty array of the given size.
     */
    public static final Creator<OpenAreasEntity> CREATOR = new Creator<OpenAreasEntity>() {
        @Override
        public OpenAreasEntity createFromParcel(Parcel in) {
            return new OpenAreasEntity(in);
        }

        @Override
        public OpenAreasEntity[] newArray(int size) {
            return new OpenAreasEntity[size];
        }
    };
}
