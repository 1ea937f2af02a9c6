/*
 * One order within a trip: its status codes, times, fare, endpoints and optional passenger, and it
 * can be carried in a Parcel. writeToParcel and the constructor share one field order. The
 * passenger is sent as a presence int, followed by its two strings only when it exists, so a null
 * passenger is still null after the round trip. CityTripPassDetailEntity appends its own fields
 * after these, so this layout must stay a prefix it can rely on. Only subStatus has a setter.
 */
package anda.travel.driver.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 行程中的一笔订单：乘客、起终点、状态与费用
 */
public class TripListDetailEntity implements Parcelable {
    private String uuid;
    /** 40 完成 */
    private int mainStatus;
    /** ≤20300 待接，20400 待送，30100 到达，40100 已支付 */
    private int subStatus;
    /** 出发时间，毫秒 */
    private long departTime;
    /** 到达后剩余的确认时间，秒 */
    private long confirmTime;
    /** 1 超时 */
    private int overTime;
    private int actualPassNum;
    private double drvTotalFare;
    private String originAddress;
    /**
     * Coordinates are strings; parse them, for example with Double.parseDouble, before map use,
     * and expect null or empty values.
     */
    private String originLat;
    private String originLng;
    private String destAddress;
    private String destLat;
    private String destLng;
    private String cancelReason;
    private String remark;
    private Passenger passenger;

    /**
     * 乘客
     */
    public static class Passenger {
        private String mobile;
        private String avatar;

        public String getMobile() {
            return mobile;
        }

        public String getAvatar() {
            return avatar;
        }
    }

    public String getUuid() {
        return uuid;
    }

    public int getMainStatus() {
        return mainStatus;
    }

    public int getSubStatus() {
        return subStatus;
    }

    /**
     * Changes only the local copy; mainStatus is not updated with it, so the two can disagree
     * until the data is read again.
     */
    public void setSubStatus(int subStatus) {
        this.subStatus = subStatus;
    }

    public long getDepartTime() {
        return departTime;
    }

    public long getConfirmTime() {
        return confirmTime;
    }

    public int getOverTime() {
        return overTime;
    }

    public int getActualPassNum() {
        return actualPassNum;
    }

    public double getDrvTotalFare() {
        return drvTotalFare;
    }

    public String getOriginAddress() {
        return originAddress;
    }

    public String getOriginLat() {
        return originLat;
    }

    public String getOriginLng() {
        return originLng;
    }

    public String getDestAddress() {
        return destAddress;
    }

    public String getDestLat() {
        return destLat;
    }

    public String getDestLng() {
        return destLng;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public String getRemark() {
        return remark;
    }

    public Passenger getPassenger() {
        return passenger;
    }

    protected TripListDetailEntity(Parcel in) {
        uuid = in.readString();
        mainStatus = in.readInt();
        subStatus = in.readInt();
        departTime = in.readLong();
        confirmTime = in.readLong();
        overTime = in.readInt();
        actualPassNum = in.readInt();
        drvTotalFare = in.readDouble();
        originAddress = in.readString();
        originLat = in.readString();
        originLng = in.readString();
        destAddress = in.readString();
        destLat = in.readString();
        destLng = in.readString();
        cancelReason = in.readString();
        remark = in.readString();
        // This is the flag that writeToParcel writes: 1 means two passenger strings follow, 0
        // means none. Reading those strings regardless of the flag would shift the stream for the
        // fields a subclass appends.
        if (in.readInt() == 1) {
            passenger = new Passenger();
            passenger.mobile = in.readString();
            passenger.avatar = in.readString();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uuid);
        dest.writeInt(mainStatus);
        dest.writeInt(subStatus);
        dest.writeLong(departTime);
        dest.writeLong(confirmTime);
        dest.writeInt(overTime);
        dest.writeInt(actualPassNum);
        dest.writeDouble(drvTotalFare);
        dest.writeString(originAddress);
        dest.writeString(originLat);
        dest.writeString(originLng);
        dest.writeString(destAddress);
        dest.writeString(destLat);
        dest.writeString(destLng);
        dest.writeString(cancelReason);
        dest.writeString(remark);
        // Writes 1, then mobile and avatar, when a passenger exists; otherwise it writes only 0,
        // so a null passenger costs one int.
        dest.writeInt(passenger == null ? 0 : 1);
        if (passenger != null) {
            dest.writeString(passenger.mobile);
            dest.writeString(passenger.avatar);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Always builds the base type. Given a subclass's Parcel, it would leave that subclass's
     * trailing fields unread, so subclasses declare their own CREATOR.
     */
    public static final Creator<TripListDetailEntity> CREATOR = new Creator<TripListDetailEntity>() {
        @Override
        public TripListDetailEntity createFromParcel(Parcel in) {
            return new TripListDetailEntity(in);
        }

        @Override
        public TripListDetailEntity[] newArray(int size) {
            return new TripListDetailEntity[size];
        }
    };
}
