/*
 * Extends the order record with one passenger's details and reuses the parent's Parcel layout: the
 * parent fields go first, then this class's twelve strings. Both sides must run in the same order,
 * parent first, or every later string lands in the wrong field. Coordinates are kept as text, so
 * map code must parse them to numbers before use.
 */
package anda.travel.driver.data.entity;

import android.os.Parcel;

/**
 * 行程中的一位乘客：上下车点、人数、电话与状态；也是一笔行程订单（状态、地址与费用）
 */
public class CityTripPassDetailEntity extends TripListDetailEntity {
    private String passTripUuid;
    private String nickname;
    private String avatar;
    /**
     * The seat count is a string such as "2"; parse it before adding counts.
     */
    private String pass_num;
    private String pass_phone;
    /** "2" 待上车，"3" 已上车，"4" 已送达，"0" 已取消 */
    private String passTripStatus;
    private String passAboard;
    private String passDebus;
    private String aboardLatitude;
    private String aboardLongitude;
    private String debusLatitude;
    private String debusLongitude;

    public String getPassTripUuid() {
        return passTripUuid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPass_num() {
        return pass_num;
    }

    public String getPass_phone() {
        return pass_phone;
    }

    public String getPassTripStatus() {
        return passTripStatus;
    }

    public String getPassAboard() {
        return passAboard;
    }

    public String getPassDebus() {
        return passDebus;
    }

    public String getAboardLatitude() {
        return aboardLatitude;
    }

    public String getAboardLongitude() {
        return aboardLongitude;
    }

    public String getDebusLatitude() {
        return debusLatitude;
    }

    public String getDebusLongitude() {
        return debusLongitude;
    }

    protected CityTripPassDetailEntity(Parcel in) {
        // Must run first: the parent's fields were written first, so reading them here lines the
        // stream up for the twelve strings below.
        super(in);
        passTripUuid = in.readString();
        nickname = in.readString();
        avatar = in.readString();
        pass_num = in.readString();
        pass_phone = in.readString();
        passTripStatus = in.readString();
        passAboard = in.readString();
        passDebus = in.readString();
        aboardLatitude = in.readString();
        aboardLongitude = in.readString();
        debusLatitude = in.readString();
        debusLongitude = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields are written before this class's own, matching the read order in the Parcel
        // constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(passTripUuid);
        dest.writeString(nickname);
        dest.writeString(avatar);
        dest.writeString(pass_num);
        dest.writeString(pass_phone);
        dest.writeString(passTripStatus);
        dest.writeString(passAboard);
        dest.writeString(passDebus);
        dest.writeString(aboardLatitude);
        dest.writeString(aboardLongitude);
        dest.writeString(debusLatitude);
        dest.writeString(debusLongitude);
    }

    /**
     * This CREATOR hides the parent's, so lists typed to this class rebuild the subclass with all
     * its fields. The parent's creator would stop after the base fields and leave the trailing
     * strings unread.
     */
    public static final Creator<CityTripPassDetailEntity> CREATOR = new Creator<CityTripPassDetailEntity>() {
        @Override
        public CityTripPassDetailEntity createFromParcel(Parcel in) {
            return new CityTripPassDetailEntity(in);
        }

        @Override
        public CityTripPassDetailEntity[] newArray(int size) {
            return new CityTripPassDetailEntity[size];
        }
    };
}
