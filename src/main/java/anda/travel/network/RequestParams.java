package anda.travel.network;

import java.util.HashMap;
import java.util.Map;

/**
 * Form fields of a request, collected with {@link Builder}.
 */
public class RequestParams {

    /**
     * Collects the fields; a null value is left out. build() gives the map a @FieldMap takes.
     */
    public static class Builder {

        private final HashMap<String, String> params = new HashMap<>();

        public Builder putParam(String key, String value) {
            if (value != null) {
                params.put(key, value);
            }
            return this;
        }

        public Builder putParam(String key, double value) {
            return putParam(key, String.valueOf(value));
        }

        public Builder putParam(Map<String, String> values) {
            if (values != null) {
                for (Map.Entry<String, String> entry : values.entrySet()) {
                    putParam(entry.getKey(), entry.getValue());
                }
            }
            return this;
        }

        public HashMap<String, String> build() {
            return new HashMap<>(params);
        }
    }
}
