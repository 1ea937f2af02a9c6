package anda.travel.network;

/**
 * A reply whose code is not 200; code 401 means the token is no longer valid.
 */
public class RequestError extends RuntimeException {

    public static final int CODE_TOKEN_INVALID = 401;

    private final int code;
    private final String msg;

    public RequestError(int code, String msg) {
        super(code + ": " + msg);
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
