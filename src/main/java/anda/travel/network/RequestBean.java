package anda.travel.network;

/**
 * A whole server reply {"code":..,"msg":..,"data":..}, for endpoints that declare this type.
 */
public class RequestBean {

    private int code;
    private String msg;
    private Object data;

    public RequestBean(int code, String msg, Object data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Object getData() {
        return data;
    }
}
