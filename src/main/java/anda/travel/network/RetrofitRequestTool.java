package anda.travel.network;

import anda.travel.utils.SP;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * Builds the Retrofit that talks to the server. Every request carries the saved token as header
 * "token". Replies are {"code":200,"msg":"..","data":..}: on code 200 data becomes the declared
 * type (RequestBean gets the whole reply, String gets data as text or msg when data is absent);
 * any other code fails the call with {@link RequestError}.
 */
public class RetrofitRequestTool {

    /** SP key of the token and name of the header that carries it. */
    public static final String KEY_TOKEN = "token";
    public static final int CODE_SUCCESS = 200;
    private static final long TIMEOUT_SECONDS = 15;

    public static void saveToken(SP sp, String token) {
        sp.putString(KEY_TOKEN, token);
    }

    private static String getToken(SP sp) {
        return sp.getString(KEY_TOKEN);
    }

    /**
     * baseUrl must end with "/". The token is read from sp on every request, so a later login or
     * logout applies to calls made afterwards.
     */
    public static Retrofit getRetrofit(SP sp, String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request.Builder request = chain.request().newBuilder();
                    String token = getToken(sp);
                    if (!TextUtils.isEmpty(token)) {
                        request.header(KEY_TOKEN, token);
                    }
                    return chain.proceed(request.build());
                })
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(new ReplyConverterFactory(new Gson()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    /**
     * Unwraps the {code,msg,data} reply into the type the endpoint declares.
     */
    static final class ReplyConverterFactory extends Converter.Factory {

        private final Gson gson;

        ReplyConverterFactory(Gson gson) {
            this.gson = gson;
        }

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            return body -> {
                try {
                    return parse(body.string(), type);
                } finally {
                    body.close();
                }
            };
        }

        private Object parse(String text, Type type) {
            JsonObject reply = new JsonParser().parse(text).getAsJsonObject();
            int code = isPresent(reply.get("code")) ? reply.get("code").getAsInt() : -1;
            String msg = isPresent(reply.get("msg")) ? reply.get("msg").getAsString() : null;
            JsonElement data = reply.get("data");
            if (code != CODE_SUCCESS) {
                throw new RequestError(code, msg);
            }
            if (type == RequestBean.class) {
                return new RequestBean(code, msg, isPresent(data) ? gson.fromJson(data, Object.class) : null);
            }
            if (type == String.class) {
                if (!isPresent(data)) {
                    return msg;
                }
                return data.isJsonPrimitive() ? data.getAsString() : data.toString();
            }
            return isPresent(data) ? gson.fromJson(data, type) : null;
        }

        private static boolean isPresent(JsonElement element) {
            return element != null && !element.isJsonNull();
        }
    }
}
