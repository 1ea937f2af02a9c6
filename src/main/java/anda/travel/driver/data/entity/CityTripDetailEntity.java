/*
 * Carries one intercity trip and its passenger list, and can be passed as a Parcelable. A Parcel
 * carries no field names, so writeToParcel and the Parcel constructor must keep the same field
 * order. The passenger list is written and read with the CityTripPassDetailEntity creator, so each
 * element goes through that class's own parcel code, parent fields included.
 */
package anda.travel.driver.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 城际行程详情与其乘客
 */
public class CityTripDetailEntity implements Parcelable {
    /** "1" 等待出发，"2" 去接乘客，"3" 行程已开始 */
    private String driverTiprStatus;
    /** yyyy-MM-dd */
    private String time;
    private String startCity;
    private String endCity;
    private String startTime;
    private String endTime;
    private String totleMoney;
    /** 1 拼车，其余包车 */
    private int tripType;
    private int passNums;
    private List<CityTripPassDetailEntity> tripDetails;

    public String getDriverTiprStatus() {
        return driverTiprStatus;
    }

    public String getTime() {
        return time;
    }

    public String getStartCity() {
        return startCity;
    }

    public String getEndCity() {
        return endCity;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getTotleMoney() {
        return totleMoney;
    }

    public int getTripType() {
        return tripType;
    }

    public int getPassNums() {
        return passNums;
    }

    public List<CityTripPassDetailEntity> getTripDetails() {
        return tripDetails;
    }

    /**
     * Reads fields in the order writeToParcel wrote them: seven strings, two ints, then the typed
     * list. Swapping two reads of the same type would move values into the wrong fields without
     * any error.
     */
    protected CityTripDetailEntity(Parcel in) {
        driverTiprStatus = in.readString();
        time = in.readString();
        startCity = in.readString();
        endCity = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        totleMoney = in.readString();
        tripType = in.readInt();
        passNums = in.readInt();
        // createTypedArrayList returns null when a null list was written, so tripDetails can come
        // back null rather than empty.
        tripDetails = in.createTypedArrayList(CityTripPassDetailEntity.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(driverTiprStatus);
        dest.writeString(time);
        dest.writeString(startCity);
        dest.writeString(endCity);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeString(totleMoney);
        dest.writeInt(tripType);
        dest.writeInt(passNums);
        // A null list is written as a marker that reads back as null, not as an empty list.
        dest.writeTypedList(tripDetails);
    }

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }

    /**
     * The framework and createTypedArrayList use this to rebuild instances through the protected
     * constructor; newArray only allocates an empty array of the given size.
     */
    public static final Creator<CityTripDetailEntity> CREATOR = new Creator<CityTripDetailEntity>() {
        @Override
        public CityTripDetailEntity createFromParcel(Parcel in) {
            return new CityTripDetailEntity(in);
        }

        @Override
        public CityTripDetailEntity[] newArray(int size) {
            return new CityTripDetailEntity[size];
        }
    };
}
